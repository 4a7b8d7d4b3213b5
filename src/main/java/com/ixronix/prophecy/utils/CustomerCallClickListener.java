/*
 * Buttons of the customer-service dialog: confirm opens the dialer with the service number,
 * either button closes the dialog.
 */
package com.ixronix.prophecy.utils;

import android.content.Context;
import android.view.View;

import com.ixronix.prophecy.R;
import com.ixronix.prophecy.view.CustomAlertDialog;

public class CustomerCallClickListener implements View.OnClickListener {

    private final CustomAlertDialog dialog;
    private final Context context;

    public CustomerCallClickListener(CustomAlertDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            CommonUtils.callPhone(context, "400-0000-000");
        }
        dialog.dismiss();
    }
}
