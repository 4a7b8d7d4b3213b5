/*
 * A fragment that loads when the user first sees it. In a ViewPager that is when its page becomes
 * the visible one (setUserVisibleHint); added on its own it is visible as soon as its view exists.
 * onFirstUserVisible runs once, onUserVisible on every later return to the page.
 */
package com.ixronix.prophecy.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

public abstract class BaseFragmentLazy<P extends BasePresenter, T> extends BaseFragment<P, T> {

    private boolean isFirstVisible = true;
    private boolean isPrepared;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        if (getUserVisibleHint()) {
            dispatchUserVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isPrepared) {
            dispatchUserVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
    }

    private void dispatchUserVisible() {
        if (isFirstVisible) {
            isFirstVisible = false;
            onFirstUserVisible();
        } else {
            onUserVisible();
        }
    }

    protected abstract void onFirstUserVisible();

    public void onUserVisible() {
    }
}
