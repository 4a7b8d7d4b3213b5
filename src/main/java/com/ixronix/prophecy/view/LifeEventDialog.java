/*
 * Shows a small dialog about a life-event quiz answer, using the dialog_life_event layout: a
 * heading, a question title and content, three text buttons and a close icon. Callers fill the
 * texts through chained setters, then wire the buttons through the getters. This class sets no
 * text or listener on buttons 1 and 3, and only text on button 2. The dialog closes through the
 * close icon or a touch outside it.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;

public class LifeEventDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_question_title)
    TextView tvQuestionTitle;
    @BindView(R.id.tv_question_content)
    TextView tvQuestionContent;
    @BindView(R.id.tv_button1)
    TextView tvButton1;
    @BindView(R.id.tv_button2)
    TextView tvButton2;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_button3)
    TextView tvButton3;

    /**
     * Without an explicit theme, falls back to R.style.CustomDialog.
     */
    public LifeEventDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
    }

    public LifeEventDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside the dialog cancel it, in addition to the close icon.
        setCanceledOnTouchOutside(true);
        ivClose.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dismiss();
        });
    }

    /**
     * Writes to tvQuestionTitle, not to the heading tvTitle, which only setRight fills. As a
     * String overload, it is chosen over Dialog.setTitle(CharSequence) for String arguments.
     */
    public LifeEventDialog setTitle(String title) {
        tvQuestionTitle.setText(title);
        return this;
    }

    public LifeEventDialog setContent(String content) {
        tvQuestionContent.setText(content);
        return this;
    }

    /**
     * Builds the heading from a fixed prefix, a right-or-wrong word and a time-frame word. For
     * example, right = true with choose "now" gives "小测猜准的现状", and button 2 reads "改为不准确". An
     * unknown choose adds no suffix, and a null choose throws NullPointerException from the string
     * switch.
     */
    public LifeEventDialog setRight(boolean right, String choose) {
        String title = "小测" + (right ? "猜准的" : "猜错的");
        switch (choose) {
            case "past":
                title += "过往";
                break;
            case "now":
                title += "现状";
                break;
            case "future":
                title += "未来";
                break;
        }
        tvTitle.setText(title);
        tvButton2.setText(right ? "改为不准确" : "改为准确");
        return this;
    }

    /**
     * These getters expose the bound views so callers can set the texts and click listeners that
     * this class leaves unset.
     */
    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvContent() {
        return tvQuestionContent;
    }

    public TextView getButton1() {
        return tvButton1;
    }

    public TextView getButton2() {
        return tvButton2;
    }

    public TextView getButton3() {
        return tvButton3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_life_event;
    }
}
