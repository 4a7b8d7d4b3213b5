/*
 * Guide result of an unpaid order whose answer exists (from the question input and the record
 * list): the order guide arrives AES-encrypted, is decrypted with decrypt and parsed as
 * ProphecyFakeResult, and its guide lines are listed. The button leads to model selection, where
 * the full answer is paid for.
 */
package com.ixronix.prophecy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.OrderGuideResp;
import com.ixronix.prophecy.http.bean.ProphecyFakeResult;
import com.ixronix.prophecy.ui.contract.ProphecyFakeResultContract;
import com.ixronix.prophecy.ui.presenter.ProphecyFakeResultPresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.ListUtil;
import com.ixronix.prophecy.utils.MyLogger;
import com.ixronix.prophecy.utils.RVUtils;
import com.ixronix.prophecy.utils.TextUtils;
import com.ixronix.prophecy.utils.ToastShow;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ProphecyFakeResultActivity extends BaseActivity<ProphecyFakeResultPresenter> implements ProphecyFakeResultContract.View {

    /** The same key and IV ProphecyQuestionInputActivity uses for the order-guide payload. */
    private static final String AES_KEY = "YOUR_AES_KEY";
    private static final String AES_IV = "YOUR_AES_IV";

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Order number from the "orderSN" extra; used for the guide request and passed on to model
     * selection.
     */
    private String orderSN;
    /**
     * The adapter is built over this list, so it is refilled in place and never replaced.
     */
    private List<String> guides = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> adapter;

    public static void startSelf(Context context, String orderSN) {
        Intent intent = new Intent(context, ProphecyFakeResultActivity.class);
        intent.putExtra("orderSN", orderSN);
        context.startActivity(intent);
    }

    /**
     * AES/CBC/PKCS5Padding over Base64 text. Key and IV are the caller's UTF-8 bytes, zero-padded
     * (or cut) to 16 bytes. Any failure gives an empty string, which callers skip.
     */
    public static String decrypt(String key, String iv, String data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Both key and IV go through Arrays.copyOf to 16 bytes, so AES-128 is used and longer
            // strings lose their tail, e.g. a 20-byte key keeps only its first 16.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"),
                    new IvParameterSpec(Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), 16)));
            // Base64.DEFAULT accepts line breaks in the text; a wrong key or IV usually shows up
            // as a padding error from doFinal, which lands in the catch.
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Only the message is logged; the empty result tells the caller to stop.
            MyLogger.e(e.getMessage());
            return "";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            orderSN = getIntent().getStringExtra("orderSN");
        }
        // The guide is requested once per onCreate, with orderSN as read from the intent, which is
        // null if the extra is absent.
        mPresenter.orderGuide(orderSN);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_prophecy_fake_result;
    }

    @Override
    protected void initView() {
        setHeaderTitle("预测结果");
        // Attaching the view here lets the presenter deliver the guide reply to responseCallback.
        mPresenter.attachView(this, this);
        RVUtils.setLinearLayout(recyclerview, this);
        // Each guide line is one row showing the string in tv_content.
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_prophecy_fake_result, guides) {
            @Override
            protected void convert(BaseViewHolder helper, @Nullable String item) {
                helper.setText(R.id.tv_content, item);
            }
        };
        recyclerview.setAdapter(adapter);
        // Goes to model selection for the same order and finishes, so back does not return to the
        // guide.
        tvSubmit.setOnClickListener(v -> {
            ProphecyModelSelectActivity.startSelf(pContext, orderSN);
            finish();
        });
    }

    /**
     * A null reply is the presenter's failure signal.
     */
    @Override
    public void responseCallback(BaseBean<OrderGuideResp> bean) {
        if (!CommonUtils.checkResp(bean)) {
            ToastShow.showError(pContext, "获取预测结果失败");
            return;
        }
        // Decrypted only after checkResp passes; the plaintext is expected to be JSON for
        // ProphecyFakeResult.
        String data = decrypt(AES_KEY, AES_IV, bean.getResult().getData());
        // An empty string means decryption failed; the list then stays as it was, with no message.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            // Gson returns null for a blank document and throws JsonSyntaxException on malformed
            // text; both leave the list unchanged.
            ProphecyFakeResult fakeResult = new Gson().fromJson(data, ProphecyFakeResult.class);
            if (fakeResult != null && ListUtil.isNotEmpty(fakeResult.getGuide_result())) {
                guides.clear();
                // Entries are taken as Object and shown through String.valueOf, so entries that
                // are not strings still get a row.
                for (Object guide : fakeResult.getGuide_result()) {
                    guides.add(String.valueOf(guide));
                }
                // A full refresh is used because the whole list was replaced.
                adapter.notifyDataSetChanged();
            }
        } catch (JsonSyntaxException e) {
            MyLogger.e(e.getMessage());
        }
    }
}
