package com.ixronix.prophecy.update;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.CheckUpdateResp;
import com.ixronix.prophecy.utils.CommonUtils;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;

public class CustomUpdateParser implements IUpdateParser {
    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        Gson gson = new Gson();
        BaseBean<CheckUpdateResp> regResp = gson.fromJson(json, new TypeToken<BaseBean<CheckUpdateResp>>() {
        }.getType());
        if (regResp != null) {
            CheckUpdateResp.Data data = regResp.getResult().getData();
                boolean hasUpdate = false;
                if (!TextUtils.isEmpty(data.getAndroid_version()) && checkAppVersion(data.getAndroid_version())) {
                    Log.v("prophecy","remote "+data.getAndroid_version());
                    Log.v("prophecy","local"+CommonUtils.getAppVersion(MyApp.getAppContext()));
                    hasUpdate = true;
                }
                return new CustomUpdateEntity()
                        .setButtonText(data.getButton_text())
                        .setTitle(data.getTitle())
                        .setHasUpdate(hasUpdate)
                        .setIsIgnorable(false)
                        .setVersionCode(0)
                        .setVersionName(data.getAndroid_version())
                        .setUpdateContent(data.getContent())
                        .setDownloadUrl(data.getDownload_url())
                        .setForce(data.getIs_forced_update()==1);

        }
        return null;
    }

    private boolean checkAppVersion(String version) {
        String app_version = CommonUtils.getAppVersion(MyApp.getAppContext());
            if (version.length() == 5 && app_version.length() == 5) {
                if (version.charAt(0) > app_version.charAt(0)) {
                    return true;
                } else if (version.charAt(0) == app_version.charAt(0)) {
                    if (version.charAt(2) > app_version.charAt(2)) {
                        return true;
                    } else if (version.charAt(2) == app_version.charAt(2)) {
                        if (version.charAt(4) > app_version.charAt(4)) {
                            return true;
                        }
                    }
                }
            } else {
                return false;
            }
        return false;
    }

}
