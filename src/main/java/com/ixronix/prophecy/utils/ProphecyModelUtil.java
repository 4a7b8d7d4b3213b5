/*
 * Labels, colours and badges for the prophecy model levels (1 初级, 2 中级, 3 高级, 4 黄金) and the
 * texts for order states (0 unpaid, 1 and 4 being predicted, 2 and 3 done, 5 cannot predict).
 */
package com.ixronix.prophecy.utils;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;

import com.ixronix.prophecy.R;

public class ProphecyModelUtil {

    public static String getModelName(int level) {
        switch (level) {
            case 2:
                return "中级模型";
            case 3:
                return "高级模型";
            case 4:
                return "黄金模型";
            default:
                return "初级模型";
        }
    }

    /**
     * The same tints ChatbotActivity gives the model badge's stroke, plus gold for level 4.
     */
    @ColorInt
    public static int getModelTextColor(int level) {
        switch (level) {
            case 2:
                return 0xFFC0D5EC;
            case 3:
                return 0xFFBF9CBF;
            case 4:
                return 0xFFE6C27A;
            default:
                return 0xFFA4BAE6;
        }
    }

    @DrawableRes
    public static int getModelImage(int level) {
        switch (level) {
            case 2:
                return R.drawable.ic_model_level2;
            case 3:
                return R.drawable.ic_model_level3;
            case 4:
                return R.drawable.ic_model_level4;
            default:
                return R.drawable.ic_model_level1;
        }
    }

    public static String getOrderStatus(int status) {
        switch (status) {
            case 0:
                return "待支付";
            case 1:
            case 4:
                return "预测中";
            case 2:
            case 3:
                return "预测完成";
            case 5:
                return "无法预测";
            default:
                return "";
        }
    }

    /**
     * Follows the model name in a result title, e.g. "中级模型预测结果".
     */
    public static String getProphecyResultStatus(int status) {
        switch (status) {
            case 1:
            case 4:
                return "预测中";
            case 5:
                return "无法预测";
            default:
                return "预测结果";
        }
    }
}
