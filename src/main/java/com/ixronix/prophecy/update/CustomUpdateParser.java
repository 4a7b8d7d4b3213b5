/*
 * Turns the update-check JSON into the update library's entity and decides whether an update is
 * offered by comparing the remote version string with the installed one. A parsed response always
 * yields an entity carrying the remote title, texts and download URL. Only hasUpdate depends on
 * the comparison, and the update is forced exactly when is_forced_update equals 1.
 */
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
            // A response with no result or data throws here, and parseJson lets the exception
            // reach the library.
            CheckUpdateResp.Data data = regResp.getResult().getData();
                boolean hasUpdate = false;
                // An empty remote version means no update. Otherwise an update is offered only
                // when checkAppVersion finds the remote version strictly newer.
                if (!TextUtils.isEmpty(data.getAndroid_version()) && checkAppVersion(data.getAndroid_version())) {
                    Log.v("prophecy","remote "+data.getAndroid_version());
                    Log.v("prophecy","local"+CommonUtils.getAppVersion(MyApp.getAppContext()));
                    hasUpdate = true;
                }
                // The custom setters come first in the chain because they return
                // CustomUpdateEntity, so the built object keeps the title and button text.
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
        // Reached only when Gson returns null, for example for empty input.
        return null;
    }

    private boolean checkAppVersion(String version) {
        String app_version = CommonUtils.getAppVersion(MyApp.getAppContext());
            // Compares dot-separated numeric parts from left to right and treats missing parts as
            // 0. Remote "1.10" against local "1.9.5" gives 1 = 1, then 10 > 9, so true. "2.0"
            // against "2.0.0" ends equal, so false.
            String[] remoteParts = version.split("\\.");
            String[] localParts = app_version.split("\\.");
            try {
                for (int i = 0; i < Math.max(remoteParts.length, localParts.length); i++) {
                    int remote = i < remoteParts.length ? Integer.parseInt(remoteParts[i].trim()) : 0;
                    int local = i < localParts.length ? Integer.parseInt(localParts[i].trim()) : 0;
                    if (remote > local) {
                        return true;
                    } else if (remote < local) {
                        return false;
                    }
                }
            } catch (NumberFormatException e) {
                return false;
            }
        return false;
    }

}
