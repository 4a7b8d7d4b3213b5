/*
 * Base of every screen. onCreate sets the layout from getLayoutId, binds the @BindView fields,
 * creates the presenter named by the type argument, wires the toolbar's back button, registers
 * the screen on EventBus when it has @Subscribe methods, and only then calls initView. It also
 * offers the helpers the screens share: launching screens, keeping subscriptions until the screen
 * is destroyed, the toolbar title, two progress dialogs, the bottom share menu and a bitmap cache
 * shared by all screens.
 */
package com.ixronix.prophecy.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixronix.prophecy.R;
import com.ixronix.prophecy.utils.ActivityCollector;
import com.ixronix.prophecy.view.CustomProgressDialog;
import com.ixronix.prophecy.view.CustomProgressDialog2;
import com.ixronix.prophecy.view.ShareAllMenuPopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;

import butterknife.ButterKnife;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    /**
     * Bitmaps kept by key for every screen and fragment, e.g. a share card built once; they belong to
     * the signed-in user (MyApp.setUser clears them when the user changes).
     */
    static final HashMap<String, Bitmap> BITMAPS = new HashMap<>();

    protected String TAG = getClass().getSimpleName();
    public BaseActivity<P> pContext;
    public P mPresenter;

    private CompositeSubscription mCompositeSubscription;
    private CustomProgressDialog progressDialog;
    private CustomProgressDialog2 loadingDialog;
    private ShareAllMenuPopupWindow sharePopupWindow;
    private ShareAllMenuPopupWindow.OnSelectListener shareCallback;
    private OnShareCancelListener shareCancelListener;
    private boolean shareSelected;
    private boolean eventBusRegistered;

    public interface OnShareCancelListener {
        void onCancel();
    }

    public abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pContext = this;
        ActivityCollector.addActivity(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mPresenter = createPresenter(getClass(), BaseActivity.class);
        if (mPresenter != null) {
            mPresenter.attachView(this, this);
        }
        View back = findViewById(R.id.go_back);
        if (back != null) {
            back.setOnClickListener(v -> onBackPressed());
        }
        if (hasSubscriber(getClass(), BaseActivity.class)) {
            EventBus.getDefault().register(this);
            eventBusRegistered = true;
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
            eventBusRegistered = false;
        }
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
            sharePopupWindow.dismiss();
        }
        ActivityCollector.removeActivity(this);
    }

    /**
     * Creates the presenter named by the first presenter type argument found on the way from cls up
     * to base (a plain BasePresenter too); null when none names a class.
     */
    @SuppressWarnings("unchecked")
    static <T> T createPresenter(Class<?> cls, Class<?> base) {
        for (; cls != null && cls != base; cls = cls.getSuperclass()) {
            if (!(cls.getGenericSuperclass() instanceof ParameterizedType)) {
                continue;
            }
            Type type = ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[0];
            if (type instanceof ParameterizedType) {
                type = ((ParameterizedType) type).getRawType();
            }
            if (type instanceof Class && BasePresenter.class.isAssignableFrom((Class<?>) type)) {
                try {
                    return (T) ((Class<?>) type).newInstance();
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return null;
    }

    /**
     * EventBus refuses a subscriber without @Subscribe methods, so only such screens register.
     */
    static boolean hasSubscriber(Class<?> cls, Class<?> base) {
        for (; cls != null && cls != base; cls = cls.getSuperclass()) {
            for (Method method : cls.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void addSubscription(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    public void launch(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void launchForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public void setHeaderTitle(String title) {
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(this, R.style.CustomDialog);
        }
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new CustomProgressDialog2(this);
        }
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Shows the bottom share menu. A pick goes to the callback set by setShareCallback (read when
     * the pick is made); closing the menu without a pick calls the cancel listener.
     */
    public void showSharePop() {
        if (sharePopupWindow == null) {
            sharePopupWindow = new ShareAllMenuPopupWindow(this);
            sharePopupWindow.setSelectListener(media -> {
                shareSelected = true;
                if (shareCallback != null) {
                    shareCallback.onSelect(media);
                }
            });
            sharePopupWindow.setOnDismissListener(() -> {
                if (!shareSelected && shareCancelListener != null) {
                    shareCancelListener.onCancel();
                }
            });
        }
        shareSelected = false;
        sharePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void setShareCallback(ShareAllMenuPopupWindow.OnSelectListener callback) {
        this.shareCallback = callback;
    }

    public void setShareCancelListener(OnShareCancelListener listener) {
        this.shareCancelListener = listener;
    }

    public Bitmap getBitmap(String key) {
        return BITMAPS.get(key);
    }

    public void setBitmap(String key, Bitmap bitmap) {
        BITMAPS.put(key, bitmap);
    }
}
