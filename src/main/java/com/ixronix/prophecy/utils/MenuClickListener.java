/*
 * Handles the entries of the home "+" menu: scan a code, my QR code, contacts, find account; the
 * menu closes after a choice.
 */
package com.ixronix.prophecy.utils;

import android.content.Context;
import android.view.View;

import com.ixronix.prophecy.R;
import com.ixronix.prophecy.ui.activity.AccountFindActivity;
import com.ixronix.prophecy.ui.activity.ContactsActivity;
import com.ixronix.prophecy.ui.activity.MyQRCodeActivity;
import com.ixronix.prophecy.ui.activity.QRCodeScanActivity;
import com.ixronix.prophecy.view.HomeMenuPopupWindow;

public class MenuClickListener implements View.OnClickListener {

    /**
     * Context used to start each target screen.
     */
    private final Context context;
    private final HomeMenuPopupWindow menuWindow;

    public MenuClickListener(Context context, HomeMenuPopupWindow menuWindow) {
        this.context = context;
        this.menuWindow = menuWindow;
    }

    @Override
    public void onClick(View v) {
        // Routes by the id of the clicked view, so this one listener has to be set on every menu
        // entry; any other id starts nothing.
        switch (v.getId()) {
            case R.id.ll_scan:
                // The false flag is only passed through to QRCodeScanActivity.startSelf.
                QRCodeScanActivity.startSelf(context, false);
                break;
            case R.id.ll_qrcode:
                CommonUtils.startActivity(context, MyQRCodeActivity.class);
                break;
            case R.id.ll_contact:
                CommonUtils.startActivity(context, ContactsActivity.class);
                break;
            case R.id.ll_account:
                CommonUtils.startActivity(context, AccountFindActivity.class);
                break;
            default:
                break;
        }
        // Runs after every branch, the default one included, so any click on a view that uses this
        // listener closes the popup, whether or not a screen was started.
        menuWindow.dismiss();
    }
}
