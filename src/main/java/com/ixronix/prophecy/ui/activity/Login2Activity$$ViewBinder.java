/*
 * Fills Login2Activity's nine @BindView fields from the views found by id; findRequiredView fails
 * when a view is missing. bind returns an InnerUnbinder that later sets those same fields back to
 * null, and it can be used only once.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class Login2Activity$$ViewBinder<T extends Login2Activity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Created before any field is set. It holds the target until unbind, so the activity stays
        // reachable through it.
        Unbinder unbinder = createUnbinder(target);
        target.tvPrivacyDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_privacy_desc, "field 'tvPrivacyDesc'"), R.id.tv_privacy_desc, "field 'tvPrivacyDesc'");
        target.tvSubmit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'"), R.id.tv_submit, "field 'tvSubmit'");
        target.llPrivacyAgree = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_privacy_agree, "field 'llPrivacyAgree'"), R.id.ll_privacy_agree, "field 'llPrivacyAgree'");
        target.tvTips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'"), R.id.tv_tips, "field 'tvTips'");
        target.llPhoneLogin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_phone_login, "field 'llPhoneLogin'"), R.id.ll_phone_login, "field 'llPhoneLogin'");
        target.llWechatLogin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_wechat_login, "field 'llWechatLogin'"), R.id.ll_wechat_login, "field 'llWechatLogin'");
        target.llLogin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_login, "field 'llLogin'"), R.id.ll_login, "field 'llLogin'");
        target.tvPhoneLogin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_phone_login, "field 'tvPhoneLogin'"), R.id.tv_phone_login, "field 'tvPhoneLogin'");
        target.tvWechatLogin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_wechat_login, "field 'tvWechatLogin'"), R.id.tv_wechat_login, "field 'tvWechatLogin'");
        return unbinder;
    }

    /**
     * Protected so a subclass binder can supply its own unbinder for extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends Login2Activity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws instead of silently repeating. Nulling target afterwards
            // drops the reference to the activity.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Must list the same fields as bind; a field bound but not cleared here would keep its
         * view reachable after unbinding.
         */
        protected void unbind(T target) {
            target.tvPrivacyDesc = null;
            target.tvSubmit = null;
            target.llPrivacyAgree = null;
            target.tvTips = null;
            target.llPhoneLogin = null;
            target.llWechatLogin = null;
            target.llLogin = null;
            target.tvPhoneLogin = null;
            target.tvWechatLogin = null;
        }
    }
}
