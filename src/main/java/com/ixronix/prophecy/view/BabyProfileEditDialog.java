/*
 * Dialog for editing a baby profile. It supplies its layout to BaseDialog, gets its views through
 * field bindings, dismisses itself when the close icon is tapped, and exposes the other views
 * through getters so callers can fill in values and attach their own handlers.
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

public class BabyProfileEditDialog extends BaseDialog {
    public BabyProfileEditDialog(@NonNull Context context) {
        // Uses the CustomDialog theme by default.
        this(context, R.style.CustomDialog);
    }

    public BabyProfileEditDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // ivClose is used right after super returns, so it must already be bound by then;
        // otherwise this line throws NullPointerException. VdsAgent.lambdaOnClick is called before
        // dismiss.
        ivClose.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            dismiss();
        });
    }

    @Override
    protected int getLayoutId() {
        // Layout resource handed to BaseDialog for this dialog's content.
        return R.layout.baby_profile_edit_dialog;
    }

    /**
     * 自定义组件
     */
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * The bound fields are package-private so that the binder class in this package can assign
     * them and set them to null.
     */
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Adds nothing beyond BaseDialog's onCreate.
        super.onCreate(savedInstanceState);
    }

    /* 自定义组件 start */


    public ImageView getIvClose() {
        return ivClose;
    }


    /**
     * Each getter returns the bound view, which is null again after the bindings are cleared.
     */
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

    /* 自定义组件 end*/


}
