/*
 * Shows short on-screen messages through a few toasts kept in static fields. Each toast is built
 * on its first use and then reused, so a new call replaces the text of the toast already in place
 * instead of creating another. The show overloads and showToast use plain text toasts. showError,
 * showCorrect and showMsg inflate custom layouts, and the first two stretch the toast across the
 * top of the screen and swap its window animation through getField. Every show() is followed by
 * VdsAgent.showToast on the same toast, and all of this static state is unsynchronized and shared
 * across the process.
 */
package com.ixronix.prophecy.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;

import java.lang.reflect.Field;

public class ToastShow {
    public static final int SHOW = 0;
    public static final int LONG = 1;

    /**
     * Used only by showToast, together with oldMsg, oneTime and twoTime.
     */
    protected static Toast locationToast;
    /**
     * 存放修改之前的信息记录
     */
    private static String oldMsg;
    /**
     * 第一次显示的时间
     */
    private static long oneTime;
    /**
     * 第二次显示的时间
     */
    private static long twoTime;
    /**
     * Shared by both show overloads, so the duration of whichever call creates it stays fixed for
     * later calls.
     */
    private static Toast toast;

    /**
     * Each of these is created from the application context of its first call and kept for later
     * calls.
     */
    private static Toast msgToast;
    private static Toast errorToast;
    private static Toast correctToast;

    /**
     * A null context does nothing; otherwise the existing toast only gets its text replaced before
     * being shown again.
     */
    public static void show(Context context, String msg) {
        if (context != null) {
            if (toast == null) {
                toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            } else {
                toast.setText(msg);
            }
            toast.show();
            VdsAgent.showToast(toast);
        }

    }

    /**
     * duration is only used when the toast is first made. For example, if the first call passes
     * Toast.LENGTH_LONG, later calls to either overload reuse that long toast and change only its
     * text.
     */
    public static void show(Context context, String msg, int duration) {
        if (context != null) {
            if (toast == null) {
                toast = Toast.makeText(context, msg, duration);
            } else {
                toast.setText(msg);
            }
            toast.show();
            VdsAgent.showToast(toast);
        }

    }

    /**
     * Cuts down repeats: text equal to the last changed text is shown again only when enough time
     * has passed, while different text is recorded and shown at once. msg must be non-null because
     * of msg.equals. The first call does not store msg in oldMsg, so the same text on the second
     * call takes the changed-text path.
     */
    public static void showToast(Context context, String msg, int duration) {
        if (locationToast == null) {
            locationToast = Toast.makeText(context, msg, duration);
            locationToast.show();
            VdsAgent.showToast(locationToast);
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            if (msg.equals(oldMsg)) {
                // duration is turned into milliseconds for the standard constants before being
                // compared against the gap between timestamps.
                long gap = duration == Toast.LENGTH_LONG ? 3500 : duration == Toast.LENGTH_SHORT ? 2000 : duration;
                if (twoTime - oneTime > gap) {
                    locationToast.show();
                    VdsAgent.showToast(locationToast);
                }
            } else {
                oldMsg = msg;
                locationToast.setText(msg);
                locationToast.show();
                VdsAgent.showToast(locationToast);
            }
        }
        // The next call measures its gap from this call's stored timestamp.
        oneTime = twoTime;
    }

    /**
     * 通过反射来修改提示框动画（悬浮窗）
     */
    private static Object getField(Object object, String fieldName)
            throws NoSuchFieldException, IllegalAccessException {
        // getDeclaredField searches only the object's own runtime class, not its superclasses, and
        // throws NoSuchFieldException when the name is absent; setAccessible lets a private field
        // be read.
        Field field = object.getClass().getDeclaredField(fieldName);
        if (field != null) {
            field.setAccessible(true);
        } else {
            return null;
        }
        return field.get(object);
    }

    public static Toast showError(Context context, String msg) {
        // Color 0 means "keep the default background".
        return showError(context, msg, 0);
    }

    /**
     * The first call builds and styles the view. Later calls only change the message and
     * background on the same view.
     */
    public static Toast showError(Context context, String msg, int color) {
        if (errorToast == null) {
            errorToast = new Toast(context.getApplicationContext());
            View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.toast_error, null);
            // With color 0 on the first build, the background set in the toast_error layout stays.
            if (color != 0) {
                view.setBackgroundColor(color);
            }
            TextView tvMsg = view.findViewById(R.id.tv_msg);
            tvMsg.setText(msg);
            errorToast.setView(view);
            // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN lays the view out as if the status bar were hidden,
            // and FILL_HORIZONTAL | TOP spans the toast across the top edge.
            errorToast.getView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            errorToast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 0);
            // Reaches into Toast's private fields to set the window animation. Any failure is
            // caught and printed, and the toast is still shown with its default animation.
            try {
                Object mTN = getField(errorToast, "mTN");
                if (mTN != null) {
                    Object mParams = getField(mTN, "mParams");
                    if (mParams != null
                            && mParams instanceof WindowManager.LayoutParams) {
                        WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
                        params.windowAnimations = R.style.CustomToast;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            TextView tvMsg = errorToast.getView().findViewById(R.id.tv_msg);
            tvMsg.setText(msg);
            // On reuse, color 0 explicitly restores color_toast_error, so a custom color from an
            // earlier call does not carry over.
            if (color != 0) {
                errorToast.getView().setBackgroundColor(color);
            } else {
                errorToast.getView().setBackgroundColor(MyApp.getInstance().getResources().getColor(R.color.color_toast_error));
            }
        }
        errorToast.show();
        VdsAgent.showToast(errorToast);
        return errorToast;
    }

    public static Toast showCorrect(Context context, String msg) {
        // Defaults are color 0, duration 0 (Toast.LENGTH_SHORT) and the dark style.
        return showCorrect(context, msg, 0);
    }

    public static Toast showSuccess(Context context, String msg) {
        return showCorrect(context, msg);
    }

    public static Toast showCorrect(Context context, String msg, int color) {
        return showCorrect(context, msg, color, Toast.LENGTH_SHORT);
    }

    public static Toast showCorrect(Context context, String msg, int color, boolean isdark) {
        return showCorrect(context, msg, color, Toast.LENGTH_SHORT,isdark);
    }

    public static Toast showCorrect(Context context, String msg, int color, int duration) {
        return showCorrect(context, msg, color, duration, true);
    }

    /**
     * duration is applied only when the toast is first built and is ignored after that. isDark
     * chooses the dark text color and dark icon; otherwise the text is white and the light icon is
     * used.
     */
    public static Toast showCorrect(Context context, String msg, int color, int duration, boolean isDark) {
        if (correctToast == null) {
            correctToast = new Toast(context.getApplicationContext());
            View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.toast_correct, null);
            if (color != 0) {
                view.setBackgroundColor(color);
            }
            TextView tvMsg = view.findViewById(R.id.tv_msg);
            tvMsg.setText(msg);
            correctToast.setDuration(duration);
            correctToast.setView(view);
            correctToast.getView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            correctToast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 0);
            if (isDark) {
                tvMsg.setTextColor(0xff333333);
                ImageView iv = view.findViewById(R.id.iv_correct);
                iv.setImageResource(R.drawable.toast_icon_correct_dark);
            } else {
                tvMsg.setTextColor(Color.WHITE);
                ImageView iv = view.findViewById(R.id.iv_correct);
                iv.setImageResource(R.drawable.toast_icon_correct);
            }
            try {
                Object mTN = getField(correctToast, "mTN");
                if (mTN != null) {
                    Object mParams = getField(mTN, "mParams");
                    if (mParams != null
                            && mParams instanceof WindowManager.LayoutParams) {
                        WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
                        params.windowAnimations = R.style.CustomToast;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            TextView tvMsg = correctToast.getView().findViewById(R.id.tv_msg);
            tvMsg.setText(msg);
            // On reuse, color 0 sets MyApp.getPrimaryColor(), while color 0 on the first build
            // leaves the layout's own background.
            if (color != 0) {
                correctToast.getView().setBackgroundColor(color);
            } else {
                correctToast.getView().setBackgroundColor(MyApp.getPrimaryColor());
            }
            if (isDark) {
                tvMsg.setTextColor(0xff333333);
                ImageView iv = correctToast.getView().findViewById(R.id.iv_correct);
                iv.setImageResource(R.drawable.toast_icon_correct_dark);
            } else {
                tvMsg.setTextColor(Color.WHITE);
                ImageView iv = correctToast.getView().findViewById(R.id.iv_correct);
                iv.setImageResource(R.drawable.toast_icon_correct);
            }
        }
        correctToast.show();
        VdsAgent.showToast(correctToast);
        return correctToast;
    }


    /**
     * An icon is set only when resId > 0. Otherwise the icon is left as it is, so a reused toast
     * keeps the icon from an earlier call. This toast is centered and keeps its default animation.
     */
    public static Toast showMsg(Context context, int resId, String msg) {
        if (msgToast == null) {
            msgToast = new Toast(context.getApplicationContext());
            View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.toast_custom, null);
            TextView tvMsg = view.findViewById(R.id.tv_msg);
            tvMsg.setText(msg);
            ImageView iv_icon = view.findViewById(R.id.iv_icon);
            if (resId > 0) {
                iv_icon.setImageResource(resId);
            }
            msgToast.setView(view);
            msgToast.getView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            msgToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            TextView tvMsg = msgToast.getView().findViewById(R.id.tv_msg);
            tvMsg.setText(msg);
            ImageView iv_icon = msgToast.getView().findViewById(R.id.iv_icon);
            if (resId > 0) {
                iv_icon.setImageResource(resId);
            }
        }
        msgToast.show();
        VdsAgent.showToast(msgToast);
        return msgToast;
    }
}
