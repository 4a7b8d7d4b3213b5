/*
 * Edits a name for a caller that started this screen for a result: the "name" extra fills the
 * field, and a counter tracks the length. The confirm button answers RESULT_OK with the new text
 * under "name", or RESULT_CANCELED when the field is empty.
 */
package com.ixronix.prophecy.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;

public class ModifyNameActivity extends BaseActivity<BasePresenter> {


    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_count_hint)
    TextView tvCountHint;
    private String name;

    @Override
    protected void initView() {
        setHeaderTitle("修改姓名");
        if (getIntent() != null) {
            name = getIntent().getStringExtra("name");
        }
        tvRight.setText("确认");
        tvRight.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // An empty field cancels with no data. Any other text, even spaces only, is returned
            // as typed.
            if (etName.getText().length() == 0) {
                setResult(RESULT_CANCELED);
                finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("name", etName.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Display only, for example "abc" shows "3/10"; the limit is not applied in this
                // class.
                tvCountHint.setText(String.format("%d/10", etName.getText().length()));

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The watcher is added before this setText so the counter reflects the prefilled name. A
        // missing extra leaves the field empty.
        etName.setText(name);
        // Puts the cursor after the last character of the prefilled name.
        etName.setSelection(etName.length());


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_name;
    }

}
