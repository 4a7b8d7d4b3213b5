/*
 * The application: holds what the screens share while the app runs (the signed-in user's profile,
 * the app config, the home and share links, the OA directory caches) and, when created, sets up
 * the pull-to-refresh header and footer, the push service and the notification channel the app posts to.
 *
 * Written in Kotlin because the static getUser() the screens call would clash, in Java source,
 * with Context's own getUser() of the android-all class path; the JVM methods differ in return
 * type, so from Java every member below is still called as MyApp.x().
 */
package com.ixronix.prophecy.base

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.ixronix.common.bean.AppConfigBean
import com.ixronix.common.bean.ModelBean
import com.ixronix.prophecy.http.bean.DiyDailyGetIconListResp
import com.ixronix.prophecy.http.bean.UserProfile
import com.ixronix.prophecy.view.CustomFooter
import com.ixronix.prophecy.view.CustomHeader
import com.ixronix.prophecy.ui.service.UmengNotificationService
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.umeng.message.PushAgent
import java.util.concurrent.atomic.AtomicReference

class MyApp : Application() {

    @JvmField
    var oaDeps: HashMap<String, String> = HashMap()
    @JvmField
    var oaUsers: HashMap<String, String> = HashMap()
    @JvmField
    var oaDepUsers: HashMap<String, HashMap<String, String>> = HashMap()

    override fun onCreate() {
        super.onCreate()
        instance = this
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> CustomHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> CustomFooter(context) }
        PushAgent.getInstance(this).setPushIntentServiceClass(UmengNotificationService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(NotificationChannel("systemNotify", "系统通知", NotificationManager.IMPORTANCE_DEFAULT))
        }
    }

    companion object {
        /** The server's home address; MainActivity fills it in from /api/app/getHomeUrl. */
        @JvmField
        var homeUrl: String? = ""

        /** The agreement page. Login2Activity swaps the placeholder host for the server's home address. */
        @JvmField
        var CUSTOMER_PRIVARCY_URL: String = "http://host.example/privacy"

        private lateinit var instance: MyApp
        /**
         * Read through AtomicReference.get(), so getUser() and getUser_2() have the platform type
         * UserProfile! a Java getter would have: Kotlin callers use it as non-null, Java callers
         * see null before a user is set.
         */
        private val user = AtomicReference<UserProfile>()
        private var appConfig: AppConfigBean? = null
        private var downloadShareUrl: String? = ""
        private var diyDailyGetIconListResp: DiyDailyGetIconListResp? = null

        @JvmStatic
        fun getInstance(): MyApp = instance

        @JvmStatic
        fun getAppContext(): Context = instance.applicationContext

        @JvmStatic
        fun getUser() = user.get()

        @JvmStatic
        fun getUser_2() = user.get()

        /** A change of user (a logout, a login as someone else) drops the screens' cached bitmaps. */
        @JvmStatic
        fun setUser(userProfile: UserProfile?) {
            if (user.getAndSet(userProfile)?.user_id != userProfile?.user_id) {
                BaseActivity.BITMAPS.clear()
            }
        }

        @JvmStatic
        fun getAppConfig(): AppConfigBean? = appConfig

        @JvmStatic
        fun setAppConfig(config: AppConfigBean?) {
            appConfig = config
        }

        /** The model of the given level in the app config; null when there is none. */
        @JvmStatic
        fun getModelInfo(level: Int): ModelBean? =
            appConfig?.config?.model_list?.firstOrNull { it.level == level }

        @JvmStatic
        fun getDownloadShareUrl(): String? = downloadShareUrl

        @JvmStatic
        fun setDownloadShareUrl(url: String?) {
            downloadShareUrl = url
        }

        @JvmStatic
        fun getDiyDailyGetIconListResp(): DiyDailyGetIconListResp? = diyDailyGetIconListResp

        @JvmStatic
        fun setDiyDailyGetIconListResp(resp: DiyDailyGetIconListResp?) {
            diyDailyGetIconListResp = resp
        }

        @JvmStatic
        fun getPrimaryColor(): Int = 0xFFFFEA00.toInt()

        @JvmStatic
        fun getPrimaryTextColor(): Int = 0xFF3A79FF.toInt()

        @JvmStatic
        fun getOaDep(): HashMap<String, String> = instance.oaDeps

        @JvmStatic
        fun getOaUsers(): HashMap<String, String> = instance.oaUsers

        @JvmStatic
        fun getOaDepUsers(): HashMap<String, HashMap<String, String>> = instance.oaDepUsers
    }
}
