/*
 * Recovers an account from a code the user types. Submit trims the input and, if it is not empty,
 * sends a restore request; when that succeeds it fetches the user profile, stores it in the app,
 * shows a success toast and goes home. If the profile fetch fails, the screen still goes home
 * after the default error handling. Empty input shows an error toast and sends nothing.
 */
package com.ixronix.prophecy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.TextUtils;
import com.ixronix.prophecy.utils.ToastShow;
import com.ixronix.prophecy.view.StatueBarView;

import java.util.List;

public class AccountFindActivity extends BaseActivity<BasePresenter> {


    @BindView(R.id.statusbarView)
    StatueBarView statusbarView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected void initView() {
        setHeaderTitle("恢复账号");
        tvSubmit.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Trimming makes input made only of spaces count as empty, so it never reaches the
            // server.
            String s = etAccount.getText().toString().trim();
            if (TextUtils.isNotEmpty(s)) {
                // Both requests go through the presenter's subscription list; the restore call has
                // no onError override, so on failure the default HttpSubscriber handling runs and
                // the user stays on this screen.
                mPresenter.addSubscription(HttpConnect.INSTANCE.restoreByCode(s).subscribe(new HttpSubscriber<BaseBean<List<Object>>>(pContext) {
                    @Override
                    public void onResponse(BaseBean<List<Object>> data) {
                        if (!CommonUtils.checkResp(data)) {
                            return;
                        }
                        // After restoring, reload the user profile
                        mPresenter.addSubscription(HttpConnect.INSTANCE.getProfile().subscribe(new HttpSubscriber<BaseBean<UserProfileResp>>(pContext) {
                            @Override
                            public void onResponse(BaseBean<UserProfileResp> data) {
                                // If checkResp rejects the profile reply, nothing else happens: no
                                // user is stored, no toast appears and the screen stays open.
                                if (CommonUtils.checkResp(data)) {

                                    // The stored user is replaced before going home, so the home
                                    // screen reads the restored account.
                                    MyApp.setUser(data.getResult().getData());
                                    ToastShow.showCorrect(pContext, "恢复账号成功!");
                                    CommonUtils.gotoHome(pContext);
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                // Super runs first so the usual error handling still happens; the
                                // user is then sent home even though the profile was not
                                // refreshed.
                                super.onError(t);
                                CommonUtils.gotoHome(pContext);
                            }
                        }));


                    }
                }));
            } else {
                ToastShow.showError(pContext, "请输入账号码");
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_find;
    }
}
