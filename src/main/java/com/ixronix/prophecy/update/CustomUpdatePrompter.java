/*
 * Shows the update prompt in the app's own CustomMessageDialog. Title and button text come from a
 * CustomUpdateEntity, with default labels when they are missing or empty. Pressing the button
 * starts the download through the library's proxy and closes the dialog. For a forced update the
 * close icon is hidden.
 */
package com.ixronix.prophecy.update;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.view.CustomMessageDialog;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;

public class CustomUpdatePrompter implements IUpdatePrompter {

    /**
     * Created once and reused, so each showPrompt replaces the previous texts and click listener.
     */
    private CustomMessageDialog dialog;
    private Context mContext;

    public CustomUpdatePrompter(Context context) {
        mContext = context;
    }

    @Override
    public void showPrompt(@NonNull final UpdateEntity updateEntity, @NonNull final IUpdateProxy updateProxy) {
        if (dialog == null) {
            dialog = new CustomMessageDialog(mContext,R.style.CustomDialog);
        }
        String title = "";
        String buttonText = "";
        // Entities of other types lack these fields and keep the empty strings, which choose the
        // default labels below.
        if (updateEntity instanceof CustomUpdateEntity) {
            CustomUpdateEntity entity = (CustomUpdateEntity) updateEntity;
            buttonText = entity.getButtonText();
            title = entity.getTitle();
        }
        dialog.setTitle(TextUtils.isEmpty(title) ? "发现新版本" : title);
        dialog.setMessage(updateEntity.getUpdateContent());
        dialog.setImage(R.drawable.popup_upgrade);
        dialog.setButton1(TextUtils.isEmpty(buttonText) ? "确定" : buttonText);
        dialog.setClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // All the download callbacks are empty, and onCompleted returns true, so the
                // finished file is left to the library's own handling.
                updateProxy.startDownload(updateEntity, new OnFileDownloadListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                    }

                    @Override
                    public boolean onCompleted(File file) {
                        return true;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
                // The dialog is closed right after the download starts, so it shows no progress.
                dialog.dismiss();
            }
        });
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
        // The close icon is set after show(), based only on isForce.
        if (updateEntity.isForce()){
            dialog.hideCloseIcon();
        }else {
            dialog.showCloseIcon();
        }
    }
}
