/*
 * Shows one text field for editing a single recipient value and hands the entry back to the
 * calling activity. startSelf puts type and the initial content into the intent, and onCreate
 * reads them before super.onCreate so both fields are set before anything super.onCreate triggers.
 * initView uses type to pick the header title and prefills the field. The confirm button finishes
 * with the typed text under the "content" key, or with RESULT_CANCELED when the field is empty.
 */
package com.ixronix.prophecy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.utils.TextUtils;

public class GiftInfoInputActivity extends BaseActivity<BasePresenter> {

    /**
     * These values index into titles, so only 0, 1 and 2 are valid; any other type makes
     * titles[type] throw ArrayIndexOutOfBoundsException in initView.
     */
    public static final int TYPE_NAME = 0;
    public static final int TYPE_PHONE = 1;
    public static final int TYPE_ADDRESS = 2;

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_content)
    EditText etContent;

    private int type;
    private String[] titles = {"收件人姓名","收件人电话","收件人地址"};
    private String content;

    @Override
    protected void initView() {

        setHeaderTitle(titles[type]);
        tvRight.setText("确认");

        tvRight.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            // An empty field ends with RESULT_CANCELED and no data, which is the same result Back
            // gives, so the caller sees a cleared field the way it sees an abandoned edit.
            if(etContent.getText().length() == 0){
                setResult(RESULT_CANCELED);
                finish();
            }else{
                Intent intent = new Intent();
                intent.putExtra("content", etContent.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        if (TextUtils.isNotEmpty(content)){
            etContent.setText(content);
            // Puts the cursor after the prefilled text, for example at index 3 for "abc".
            etContent.setSelection(etContent.length());
        }
    }

    public static void startSelf(Activity context, int type, String content, int requestCode){
        Intent intent = new Intent(context, GiftInfoInputActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("content", content);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(getIntent() != null){
            content = getIntent().getStringExtra("content");
            // Without the extra, type defaults to 0, which selects the first title.
            type = getIntent().getIntExtra("type", 0);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_info_input;
    }
}
