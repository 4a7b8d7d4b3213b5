/*
 * A bottom dialog that asks for a gender. Tapping an icon records a code and highlights only that
 * icon. Confirm passes the code to the OnSelectListener and closes the dialog, but only once a
 * choice exists. setSelectGender preselects a choice by replaying a tap, so it shares the same
 * path as a user's click.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;

public class GenderSelectDialog extends BaseBottomDialog {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_male)
    ImageView ivMale;
    @BindView(R.id.iv_female)
    ImageView ivFemale;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    // 0 = none selected, 1 = male, 2 = female
    private int gender = 0;

    public GenderSelectDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each icon sets the code and updates the selected state of both icons, so at most one
        // appears selected.
        ivMale.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            gender = 1;
            ivMale.setSelected(true);
            ivFemale.setSelected(false);
        });
        ivFemale.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            gender = 2;
            ivFemale.setSelected(true);
            ivMale.setSelected(false);
        });
        ivClose.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dismiss();
        });
        tvConfirm.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Confirm does nothing until a gender is picked, so the dialog stays open.
            if (gender == 0) {
                return;
            }
            if (onSelectListener != null) {
                onSelectListener.onSelect(gender);
            }
            // If no listener is set, the choice is simply dropped when the dialog closes.
            dismiss();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gender_select_dialog;
    }

    private OnSelectListener onSelectListener;

    public interface OnSelectListener {

        void onSelect(int gender);
    }

    public void hideClose() {
        // This writes directly to ivClose, so it needs the bound views, the same as
        // setSelectGender.
        ivClose.setVisibility(View.GONE);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    /**
     * performClick runs the same handler a tap would, keeping the code and both icons in sync.
     * Values other than 1 or 2 leave the current choice unchanged. Call this only after onCreate
     * has attached the handlers; before that, the views are not bound.
     */
    public void setSelectGender(int gender) {
        if (gender == 1) {
            ivMale.performClick();
        } else if (gender == 2) {
            ivFemale.performClick();
        }
    }
}
