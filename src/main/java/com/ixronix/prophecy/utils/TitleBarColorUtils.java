/*
 * Makes the status bar translucent or tinted and then moves app content clear of it. Translucency
 * is switched through window flags, the tint is drawn by a SystemBarTintManager, and the bar
 * height comes from getStastusBarHeight. That height is applied either as a top margin on a target
 * view or as the height of a placeholder view. Each method casts the view's layout params to
 * LinearLayout or RelativeLayout params, so the view's parent must match.
 */
package com.ixronix.prophecy.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.lang.reflect.Field;

public class TitleBarColorUtils {
	// 设置系统顶部颜色
	public static void setTitleBarSystemColor(Activity activity,int color,int layoutStatus,int id){
		// 设置透明状态栏
			if (Build.VERSION.SDK_INT >= 19) {
					setTranslucentStatus(activity, true);
			}
		// The tint is enabled on every SDK level, while translucency is requested only from 19.
		// layoutStatus 0 treats the view as a LinearLayout child, 1 as a RelativeLayout child, and
		// any other value adds no margin.
		SystemBarTintManager tintManager = new SystemBarTintManager(activity);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintColor(color);
		if (layoutStatus == 0) {
			settingMarginTopLinearLayout(activity,id);
		}else if(layoutStatus == 1){
			settingMarginTopRelativeLayout(activity,id);
		}
	}
	
	// 设置系统顶部背景图
	public static void setTitleBarSystemBg(Activity activity,int layoutStatus,int id){
		// 设置透明状态栏
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(activity, true);

			SystemBarTintManager tintManager = new SystemBarTintManager(activity);
			tintManager.setStatusBarTintEnabled(true);
			// Alpha 0 makes the tint invisible, so the window background shows under the
			// translucent bar; below SDK 19 nothing in this method runs.
			tintManager.setStatusBarAlpha(0);

			if (layoutStatus == 0) {
				settingMarginTopLinearLayout(activity,id);
			}else if(layoutStatus == 1){
				settingMarginTopRelativeLayout(activity,id);
			}
		}
	}
	
	
	@TargetApi(19)
	private static void setTranslucentStatus(Activity activity, boolean on) {
		Window win = activity.getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			// The flag change takes effect only once the params are passed back through
			// setAttributes below.
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);

	}
	
	@SuppressLint("InlinedApi")
	private static void setTranslucentStatus(Activity activity) {
		 Window window = activity.getWindow();  
		    //5.x开始需要把颜色设置透明，否则导航栏会呈现系统默认的浅灰色  
		    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){  
		            // On API 21 and up, transparency comes from the status bar color set below,
		            // which needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS; the translucent flag ends up
		            // cleared.
		            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		            //让应用的主体内容占用系统状态栏的空间  
		            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		            //设置系统栏的颜色  
		            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		            //去掉4.x版本遗留下来的透明度设置  
		            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		            window.setStatusBarColor(Color.TRANSPARENT);
		    } else if(Build.VERSION.SDK_INT >= 19){  
		            //4.4 全透明状态栏  
		            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		    }  
	}

	  	//获取statusBar高度
		public static int getStastusBarHeight(Activity mActivity){
			  int result = 0;  
			  try {
				  /*反射拿到status_bar_height，然后再拿到值*/  
		            Class<?> c = Class.forName("com.android.internal.R$dimen");  
		            Object obj = c.newInstance();  
		            Field field = c.getField("status_bar_height");  
		            int x = Integer.parseInt(field.get(obj).toString());  
		            result = mActivity.getResources().getDimensionPixelSize(x);  
		        } catch (Exception e) { 
		        	int resId = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		        	result = resId > 0 ? mActivity.getResources().getDimensionPixelSize(resId) : 0;
		        } 
			 return result;
			
		}
		
		public static void settingMarginStatusVis(){
		}
		
		// 设置LinearLayout 顶部距离
		public static void settingMarginTopLinearLayout(Activity mActivity,int id){
			int statusBarHeight = getStastusBarHeight(mActivity);
			View view = mActivity.findViewById(id);
			// The cast throws ClassCastException unless the view sits in a LinearLayout, and a
			// null result from findViewById throws NullPointerException here.
			LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) view.getLayoutParams();
			mParams.topMargin = statusBarHeight;
			view.setLayoutParams(mParams);
		}
		
		// 设置LinearLayout 顶部距离
		public static void settingMarginTopLinearLayoutfg(Activity mActivity,View view){
			int statusBarHeight = getStastusBarHeight(mActivity);
			// A null view is skipped, though the height lookup still runs.
			if (view != null) {
				LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) view.getLayoutParams();
				mParams.topMargin = statusBarHeight;
				view.setLayoutParams(mParams);
			}
		}
		
		@SuppressLint("InlinedApi")
		public static void settingMarginTopLinearLayout(Activity mActivity,View layout){
		}
		
		
		//设置title margin top
		@SuppressLint("InlinedApi")
		public static void settingMarginTopRelativeLayout(Activity mActivity,int id){
			int statusBarHeight = getStastusBarHeight(mActivity);
			View relativeLayout = mActivity.findViewById(id);
			RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
			mParams.topMargin =statusBarHeight;
			relativeLayout.setLayoutParams(mParams);
		}

		@SuppressLint("InlinedApi")
		public static void settingMarginTopGone(){
		}
	
	
	/**
	 * 设置透明状态栏
	 */
	public static void setBg(Activity mActivity) {
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(mActivity, true);
			// Tint color 0 together with alpha 0 keeps the tint layer fully transparent.
			SystemBarTintManager tintManager = new SystemBarTintManager(mActivity);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintColor(0);  //设置状态栏颜色
			tintManager.setStatusBarAlpha(0);
		}
	}


	/**
	 * 设置状态栏颜色,若要自定义色值则需要将该方法的color参数改为16进制, 如:0xffffffff
	 */
	public static void setStatusColor(Activity mActivity,int color){
			// Version handling happens inside the one-argument setTranslucentStatus; the tint is
			// enabled and colored on every SDK level.
			setTranslucentStatus(mActivity);
			SystemBarTintManager tintManager = new SystemBarTintManager(mActivity);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintColor(color);
	}

		public static void settingMarginTopLinearLayout(Activity mActivity,View rootView,int id){
			int statusBarHeight = getStastusBarHeight(mActivity);
			// Looks up the id under rootView instead of in the activity's window.
			View view = rootView.findViewById(id);
			LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) view.getLayoutParams();
			mParams.topMargin = statusBarHeight;
			view.setLayoutParams(mParams);
		}
		
		/**
		 * 自定义状态栏颜色
		 * LinearLayout.LayoutParams LayoutParams.WRAP_CONTENT
		 * @param mActivity
		 * @param frameLayout
		 */
		@SuppressLint("InlinedApi")
		public static void customStatusLinearLayout(Activity mActivity,View frameLayout){
			if(Build.VERSION.SDK_INT >= 19){
				int statusBarHeight = getStastusBarHeight(mActivity);
				if (frameLayout != null) {
					LinearLayout.LayoutParams lp =
							(LinearLayout.LayoutParams) frameLayout.getLayoutParams();
					// The placeholder takes the bar's height, so content laid out after it starts
					// just below the bar.
					lp.height = statusBarHeight;
					frameLayout.setLayoutParams(lp);
				}
				}else{
					if (frameLayout != null) {
						// Below SDK 19 the bar is not made translucent, so the placeholder is
						// hidden, and VdsAgent receives the same visibility change.
						frameLayout.setVisibility(View.GONE);
						VdsAgent.onSetViewVisibility(frameLayout, View.GONE);
					}
			}
	} 
		
		

@SuppressLint("InlinedApi")
public static void customStatusRelativeLayout(Activity mActivity,View frameLayout){
		// There is no SDK check here, so the height is applied on every level, and the view must
		// sit in a RelativeLayout.
		int statusBarHeight = getStastusBarHeight(mActivity);
		if (frameLayout != null) {
			RelativeLayout.LayoutParams lp =
					(RelativeLayout.LayoutParams) frameLayout.getLayoutParams();
			lp.height = statusBarHeight;
			frameLayout.setLayoutParams(lp);
		}
}
}
