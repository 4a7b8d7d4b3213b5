/*
 * Base of the fragments. The root view is inflated from getContentLayout once and kept in
 * mRootView; the @BindView fields are bound and the presenter named by the first type argument is
 * created and attached before initView runs. Later calls of onCreateView hand back the same view.
 * Progress dialogs, the share menu and the bitmap cache are those of the hosting BaseActivity.
 */
package com.ixronix.prophecy.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixronix.prophecy.view.ShareAllMenuPopupWindow;

import butterknife.ButterKnife;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment<P extends BasePresenter, T> extends Fragment {

    public P mPresenter;
    protected View mRootView;

    private CompositeSubscription mCompositeSubscription;

    protected abstract int getContentLayout();

    protected abstract void initView(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(getContentLayout(), container, false);
            ButterKnife.bind(this, mRootView);
            if (mPresenter == null) {
                mPresenter = getPresenter();
                if (mPresenter != null) {
                    mPresenter.attachView(this, getContext());
                }
            }
            initView(mRootView);
        } else if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    /**
     * A new instance of the presenter class given as the first type argument.
     */
    protected P getPresenter() {
        return BaseActivity.createPresenter(getClass(), BaseFragment.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    public void addSubscription(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    private BaseActivity host() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    public void showProgress() {
        if (host() != null) {
            host().showProgress();
        }
    }

    public void hideProgress() {
        if (host() != null) {
            host().hideProgress();
        }
    }

    public void showLoading() {
        if (host() != null) {
            host().showLoading();
        }
    }

    public void hideLoading() {
        if (host() != null) {
            host().hideLoading();
        }
    }

    public void showSharePop() {
        if (host() != null) {
            host().showSharePop();
        }
    }

    public void setShareCallback(ShareAllMenuPopupWindow.OnSelectListener callback) {
        if (host() != null) {
            host().setShareCallback(callback);
        }
    }

    public Bitmap getBitmap(String key) {
        return BaseActivity.BITMAPS.get(key);
    }

    public void setBitmap(String key, Bitmap bitmap) {
        BaseActivity.BITMAPS.put(key, bitmap);
    }
}
