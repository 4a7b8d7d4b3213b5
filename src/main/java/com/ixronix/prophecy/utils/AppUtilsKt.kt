/*
 * Exposes facts about the device and its screen as read-only properties. The Build values come
 * straight from the running OS, while density and densityDpi read the display metrics through
 * MyApp's application context on every access, so no value is cached here.
 */
package com.ixronix.prophecy.utils

import android.os.Build
import com.ixronix.prophecy.base.MyApp

object AppUtilsKt {

    /**
     * android的版本号（7.0）
     */
    val androidVersion: String?
        get() = Build.VERSION.RELEASE

    /**
     * 安卓系统sdk版本号
     */
    val sDKInt: Int
        get() = Build.VERSION.SDK_INT

    /**
     * 设备的产品型号 例如vivo X9
     */
    val deviceModel: String?
        get() = Build.MODEL

    /**
     * 获取设备品牌 例如vivo
     */
    val deviceBrand: String?
        get() = Build.BRAND

    /**
     * 获取制造商 例如samsung
     */
    val manufacturer: String?
        get() = Build.MANUFACTURER

    /**
     * 获取屏幕密度
     *
     * @return 屏幕密度
     */
    val density: Float
        get() = MyApp.getAppContext().resources.displayMetrics.density

    /**
     * 获取屏幕密度
     *
     * @return 屏幕密度
     */
    val densityDpi: Int
        get() = MyApp.getAppContext().resources.displayMetrics.densityDpi

}
