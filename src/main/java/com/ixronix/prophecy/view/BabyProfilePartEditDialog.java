/*
 * Shows a dialog built from baby_profile_part_edit_dialog that holds a name field, several labels,
 * a header image and a submit view. BaseDialog inflates and binds the layout before this class's
 * constructor body runs, so every view field is already set there. Callers reach each view through
 * its getter to fill in values and attach their own listeners; only the close icon is wired here.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;

public class BabyProfilePartEditDialog extends BaseDialog {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_button1)
    RoundRelativeLayout tvButton1;
    @BindView(R.id.tv_gender)
    RoundTextView tvGender;
    @BindView(R.id.tv_birthday)
    RoundTextView tvBirthday;
    @BindView(R.id.tv_birthplace)
    RoundTextView tvBirthplace;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_content)
    RoundLinearLayout llContent;

    public BabyProfilePartEditDialog(@NonNull Context context) {
        // Uses the CustomDialog style when no theme is given.
        this(context, R.style.CustomDialog);
    }

    public BabyProfilePartEditDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        // ivClose is already set here because the BaseDialog constructor inflated the layout and
        // ran ButterKnife.bind before this body runs; dismiss() also clears the dialog's
        // subscriptions through BaseDialog.dismiss.
        ivClose.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dismiss();
        });
    }

    @Override
    protected int getLayoutId() {
        // BaseDialog inflates this layout in its constructor, and the binder looks up every
        // @BindView id with findRequiredView, so each of those ids must exist in it.
        return R.layout.baby_profile_part_edit_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public ImageView getIvClose() {
        return ivClose;
    }

    public ImageView getIvHeader() {
        return ivHeader;
    }

    public ImageView getIvEdit() {
        return ivEdit;
    }

    public EditText getEtName() {
        return etName;
    }

    public RoundRelativeLayout getTvButton1() {
        return tvButton1;
    }

    public RoundTextView getTvGender() {
        return tvGender;
    }

    public RoundTextView getTvBirthday() {
        return tvBirthday;
    }

    public RoundTextView getTvBirthplace() {
        return tvBirthplace;
    }

    public TextView getTvSubmit() {
        return tvSubmit;
    }
}
