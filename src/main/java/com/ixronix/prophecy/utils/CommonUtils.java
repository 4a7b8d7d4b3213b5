/*
 * Static helpers shared by the screens: reply checks, page and share statistics, tab jumps into
 * MainActivity (extra "gotoTab", handled in its onNewIntent), styled text, animators, file hashes,
 * device facts, address texts and the city picker's preselection.
 */
package com.ixronix.prophecy.utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;

import com.ixronix.common.bean.CityBean;
import com.ixronix.common.bean.CountryBean;
import com.ixronix.common.bean.ProvinceBean;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.DiyDailyGetIconListResp;
import com.ixronix.prophecy.ui.activity.BasicInfoInputActivity;
import com.ixronix.prophecy.ui.activity.CastStartActivity;
import com.ixronix.prophecy.ui.activity.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import jsc.kit.wheel.dialog.CityPickerWheelDialog;

public class CommonUtils {

    /**
     * A reply is usable when it arrived and carries a result; callers read getResult() right after.
     */
    public static boolean checkResp(BaseBean<?> bean) {
        return bean != null && bean.getResult() != null;
    }

    /**
     * Reports a page view; the reply is not used.
     */
    public static void pageStat(Context context, BasePresenter presenter, int pageId) {
        presenter.addSubscription(HttpConnect.INSTANCE.statPage(pageId).subscribe(new HttpSubscriber<BaseBean<List<Object>>>(context) {
            @Override
            public void onResponse(BaseBean<List<Object>> bean) {
            }
        }));
    }

    /**
     * Reports a finished share of a scene on a channel (CommonUtilsKt.getShareChannelType).
     */
    public static void shareStat(Context context, BasePresenter presenter, String scene, int channel) {
        presenter.addSubscription(HttpConnect.INSTANCE.shareStat(scene, channel).subscribe(new HttpSubscriber<BaseBean<List<Object>>>(context) {
            @Override
            public void onResponse(BaseBean<List<Object>> bean) {
            }
        }));
    }

    public static void startActivity(Context context, Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void gotoHome(Context context) {
        gotoTab(context, "home");
    }

    public static void gotoHot(Context context) {
        gotoTab(context, "hot");
    }

    public static void gotoAnalyse(Context context) {
        gotoTab(context, "analyse");
    }

    public static void gotoRelationship(Context context) {
        gotoTab(context, "relationship");
    }

    public static void gotoLifePlan(Context context) {
        gotoTab(context, "lifePlan");
    }

    /**
     * Brings the running MainActivity to the front (or starts it) with the tab to show.
     */
    private static void gotoTab(Context context, String tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("gotoTab", tab);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Routes as Login2Activity does: a user without the blind test goes to CastStartActivity, one
     * without gender, birthday and birthplace to the basic-info screen; others go to MainActivity
     * (unless already there).
     */
    public static void verifyProfile(Context context) {
        if (MyApp.getUser_2().getIs_blind_tests() == 0 || MyApp.getUser_2().getIs_blind() == 0) {
            startActivity(context, CastStartActivity.class);
        } else if (!CommonUtilsKt.INSTANCE.hasBasicInfo()) {
            startActivity(context, BasicInfoInputActivity.class);
        } else if (!(context instanceof MainActivity)) {
            startActivity(context, MainActivity.class);
        }
    }

    /**
     * Joins the lines with line breaks; null gives "".
     */
    public static String stringArrayAppend(List<String> list) {
        return list == null ? "" : android.text.TextUtils.join("\n", list);
    }

    /**
     * Joins the lines into one paragraph; null gives "".
     */
    public static String stringArrayConcat(List<String> list) {
        return list == null ? "" : android.text.TextUtils.join("", list);
    }

    public static CharSequence spannBoldString(String text, String[] keys) {
        return spannBoldString(text, Arrays.asList(keys));
    }

    /**
     * Every occurrence of every key is bold.
     */
    public static CharSequence spannBoldString(String text, List<String> keys) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        for (String key : keys) {
            setSpans(spannable, key, -1, true);
        }
        return spannable;
    }

    public static CharSequence spannBoldHightlightString(String text, String key, int color) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        setSpans(spannable, key, color, true);
        return spannable;
    }

    /**
     * Every occurrence of every key is bold and in the given colour.
     */
    public static CharSequence spannBoldHightlightString(String text, List<String> keys, int color) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        for (String key : keys) {
            setSpans(spannable, key, color, true);
        }
        return spannable;
    }

    /**
     * Highlights the keywords (e.g. both nick names) in the app's primary colour.
     */
    public static CharSequence spannString(String text, List<String> keywords) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        for (String key : keywords) {
            setSpans(spannable, key, MyApp.getPrimaryColor(), false);
        }
        return spannable;
    }

    public static CharSequence setTextSpanColor(String text, String part, int color) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        setSpans(spannable, part, color, false);
        return spannable;
    }

    public static CharSequence setTextSpanBold(String text) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * color -1 leaves the colour alone.
     */
    private static void setSpans(SpannableString spannable, String key, int color, boolean bold) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        String text = spannable.toString();
        int start = text.indexOf(key);
        while (start >= 0) {
            int end = start + key.length();
            if (bold) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (color != -1) {
                spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            start = text.indexOf(key, end);
        }
    }

    public static ObjectAnimator getTranslationXAnimation(View view, float... values) {
        return ObjectAnimator.ofFloat(view, "translationX", values);
    }

    public static ObjectAnimator getTranslationYAnimation(View view, float... values) {
        return ObjectAnimator.ofFloat(view, "translationY", values);
    }

    public static ObjectAnimator getScaleXAnimation(View view, float... values) {
        return ObjectAnimator.ofFloat(view, "scaleX", values);
    }

    public static ObjectAnimator getScaleYAnimation(View view, float... values) {
        return ObjectAnimator.ofFloat(view, "scaleY", values);
    }

    public static ObjectAnimator getAlphaAnimation(View view, float... values) {
        return ObjectAnimator.ofFloat(view, "alpha", values);
    }

    /**
     * The file's MD5 as 32 lower-case hex digits (used as the upload key); null if it can't be read.
     */
    public static String getFileMD5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the bitmap as PNG into the app's pictures folder and returns the file's path, or null
     * when writing fails.
     */
    public static String saveImage(Bitmap bitmap, String fileName) {
        Context context = MyApp.getAppContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        File file = new File(dir, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The versionName, e.g. "1.2.3".
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A meta-data value of the application in the manifest (e.g. "UMENG_CHANNEL"); "" if absent.
     */
    public static String getMetaValue(String key) {
        Context context = MyApp.getAppContext();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getPhoneModel() {
        return Build.BRAND + " " + Build.MODEL;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * A random int from min (inclusive) to max (exclusive).
     */
    public static int getRandom(int max, int min) {
        return new Random().nextInt(max - min) + min;
    }

    /**
     * The number in a percent text such as "40%" or "40"; 0 when there is none.
     */
    public static double getPercentByText(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Double.parseDouble(text.replace("%", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Stored addresses are "country province city"; China is left out of the displayed text.
     */
    public static String getUserAddress(String address) {
        if (address == null) {
            return "";
        }
        String text = address.trim();
        if (text.startsWith("中国 ")) {
            text = text.substring(3).trim();
        }
        return text;
    }

    /**
     * Preselects the country, province and city named in the stored address ("country province
     * city", a part equal to the one before it left out); unknown parts stay at 0.
     */
    public static void setCityPickerDialogSelectedIndex(List<CountryBean> countries, String address, CityPickerWheelDialog dialog) {
        if (countries == null || TextUtils.isEmpty(address)) {
            return;
        }
        List<String> parts = Arrays.asList(address.trim().split(" +"));
        int countryIndex = 0, provinceIndex = 0, cityIndex = 0;
        for (int i = 0; i < countries.size(); i++) {
            if (parts.contains(countries.get(i).getName())) {
                countryIndex = i;
                break;
            }
        }
        List<ProvinceBean> provinces = countries.isEmpty() ? null : countries.get(countryIndex).getChild();
        if (provinces != null) {
            for (int i = 0; i < provinces.size(); i++) {
                if (parts.contains(provinces.get(i).getName())) {
                    provinceIndex = i;
                    break;
                }
            }
            List<CityBean> cities = provinces.isEmpty() ? null : provinces.get(provinceIndex).getChild();
            if (cities != null) {
                for (int i = 0; i < cities.size(); i++) {
                    if (parts.contains(cities.get(i).getName())) {
                        cityIndex = i;
                        break;
                    }
                }
            }
        }
        dialog.setSelected(countryIndex, provinceIndex, cityIndex);
    }

    /**
     * Keeps spaces out of the text and limits it to maxLength characters.
     */
    public static void setEditTextInputSpaceAndLength(EditText editText, int maxLength) {
        InputFilter noSpace = (source, start, end, dest, dstart, dend) ->
                source.toString().contains(" ") ? source.toString().replace(" ", "") : null;
        editText.setFilters(new InputFilter[]{noSpace, new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * The icon URL of a timeline icon for theme 1..4 (hk, cs, hs, qhs variants) from the icon
     * catalogue kept in MyApp; "" when the id is not in it.
     */
    public static String getTimeManageIconById(int iconId, int theme) {
        DiyDailyGetIconListResp resp = MyApp.getDiyDailyGetIconListResp();
        if (resp == null) {
            return "";
        }
        for (DiyDailyGetIconListResp.Data group : resp.getList()) {
            for (DiyDailyGetIconListResp.Data.IconBean icon : group.getList()) {
                if (icon.getId() == iconId) {
                    switch (theme) {
                        case 2:
                            return icon.getCs_icon();
                        case 3:
                            return icon.getHs_icon();
                        case 4:
                            return icon.getQhs_icon();
                        default:
                            return icon.getHk_icon();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Where a contact came from: 1 scan, 2 phone book, 3 WeChat, anything else other sources.
     */
    public static String getFromTextByType(int from) {
        switch (from) {
            case 1:
                return "扫一扫";
            case 2:
                return "通讯录";
            case 3:
                return "微信";
            default:
                return "其他来源";
        }
    }

    public static void stopRefreshAndLoadMore(SmartRefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
