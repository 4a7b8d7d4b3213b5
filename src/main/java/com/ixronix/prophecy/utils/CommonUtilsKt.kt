/*
 * Collects app-wide helpers in one Kotlin object, so callers reach them without an instance.
 * Sharing goes through Umeng: each share method builds a UMImage or UMMin, binds a platform,
 * attaches a listener if one is given and then calls share(). Many helpers read the current user
 * from MyApp.getUser(), so a user must be loaded first. That user's user_id keys mini-program
 * paths, A/B branches and per-user SPUtils flags. The other helpers build drawables and picker
 * dialogs, parse or extend URLs, save bitmaps with a media-scanner broadcast and route task codes
 * to activities.
 */
package com.ixronix.prophecy.utils

import android.annotation.TargetApi
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.util.Base64
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import com.ixronix.prophecy.R
import com.ixronix.prophecy.base.BaseActivity
import com.ixronix.prophecy.base.BasePresenter
import com.ixronix.prophecy.base.MyApp
import com.ixronix.prophecy.http.bean.TimeManageGetListResp
import com.ixronix.prophecy.http.bean.WechatAuthInfo
import com.ixronix.prophecy.ui.activity.CurrentGoalListActivity
import com.ixronix.prophecy.ui.activity.CurrentGoalSubmitActivity
import com.ixronix.prophecy.ui.activity.DailyTodoEventActivity
import com.ixronix.prophecy.ui.activity.GiftReceiveInfoSubmitActivity
import com.ixronix.prophecy.ui.activity.LifeCourseActivity
import com.ixronix.prophecy.ui.activity.LifeTimeLineActivity
import com.ixronix.prophecy.ui.activity.LuckyDailySignActivity
import com.ixronix.prophecy.ui.activity.MyAdvantageWeaknessActivity
import com.ixronix.prophecy.ui.activity.MyPortraitReportActivity
import com.ixronix.prophecy.ui.activity.OrderConfirmActivity
import com.ixronix.prophecy.ui.activity.ProfileActivity
import com.ixronix.prophecy.ui.activity.RelationReportActivity
import com.ixronix.prophecy.ui.activity.WeChatMiniProgramPublicAccountActivity
import com.ixronix.prophecy.view.CustomAlertDialog
import com.ixronix.prophecy.view.HomeMenuPopupWindow
import com.ixronix.prophecy.view.LevelPrivilegeDialog
import com.ixronix.prophecy.view.MyQrCodeView
import com.ixronix.prophecy.view.TabbarView
import com.ixronix.prophecy.view.ToolbarView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import jsc.kit.wheel.base.WheelItem
import jsc.kit.wheel.dialog.ColumnWheelDialog
import jsc.kit.wheel.dialog.DateTimeWheelDialog
import org.json.JSONObject
import q.rorbin.badgeview.QBadgeView
import retrofit2.adapter.rxjava.HttpException
import rx.Observable

/**
 * A Kotlin object holds one instance and declares no fields. All state the helpers touch lives
 * elsewhere: MyApp, SPUtils, the clipboard, files or the views passed in.
 */
object CommonUtilsKt {

    /**
     * A null RecyclerView is ignored. The count is read once before the loop, and a count of zero
     * skips the loop entirely.
     */
    fun clearRecyclerviewItemDecorations(recyclerView: RecyclerView?) {
        recyclerView?.let {
            val count = it.itemDecorationCount
            if (count > 0) {
                for (i in count - 1 downTo 0) {
                    it.removeItemDecorationAt(i)
                }
            }
        }
    }

    /**
     * Shares a WeChat mini-program card through Umeng. The thumbnail comes from the thumb URL when
     * it has visible text, otherwise from the defaultThumb resource. The title is also used as the
     * description, and path selects the mini-program page to open.
     */
    fun wxMiniProgramShare(
        activity: Activity,
        thumb: String?,
        defaultThumb: Int,
        title: String,
        path: String,
        shareListener: UMShareListener?
    ) {
        val weChatMini = UMMin("http://www.app-site.example")
        // isNullOrBlank is checked before the inner let, so whitespace-only text such as "  "
        // takes the default-image branch rather than being loaded as a URL.
        if (!thumb.isNullOrBlank()) {
            thumb?.let {
                weChatMini.thumb = UMImage(activity, it)
            }
        } else {
            // The shadowing value lets 0 mean "no resource given". For example, defaultThumb 0
            // becomes relation_invite_thumb, while any other id is used unchanged.
            val defaultThumb = if (defaultThumb == 0) R.drawable.relation_invite_thumb else defaultThumb
            weChatMini.thumb = UMImage(activity, defaultThumb)
        }
        weChatMini.title = title
        weChatMini.description = title
        weChatMini.path = path
        weChatMini.userName = "MINI_PROGRAM_USER_NAME"

        // withMedia and setPlatform only configure the action. Nothing is sent until share() runs,
        // so the callback must be attached before that call.
        val action = ShareAction(activity)
                .withMedia(weChatMini)
                .setPlatform(SHARE_MEDIA.WEIXIN)
        // With a null listener, the share still runs but no result is reported back to the caller.
        shareListener?.let {
            action.setCallback(it)
        }
        action.share()
    }

    /**
     * The empty thumb string forces the mini_program_share drawable. The title places the current
     * user's nick_name before a fixed invitation text, and the path comes from getLoginPath.
     */
    fun wxMiniProgramLoginShare(activity: Activity) {
        val user = MyApp.getUser()
        wxMiniProgramShare(activity, "", R.drawable.mini_program_share, "${user.nick_name} 邀请你加入不南", getLoginPath(), null)
    }

    fun wxMiniProgramLoginShare(activity: Activity, shareListener: UMShareListener) {
        val user = MyApp.getUser()
        wxMiniProgramShare(activity, "", R.drawable.mini_program_share, "${user.nick_name} 邀请你加入不南", getLoginPath(), shareListener)
    }

    fun wxMiniProgramLoginShare(activity: Activity, view: View) {
        wxMiniProgramLoginShare(activity, null, view)
    }

    /**
     * Users with rate_abtest 1 and an even user_id get the plain card at once; everyone else goes
     * through a QR-code view whose listener finishes the share. For example, user_id 42 in that
     * test shares directly, while user_id 43 takes the QR path.
     */
    fun wxMiniProgramLoginShare(activity: Activity, shareListener: UMShareListener?, view: View) {
        val user = MyApp.getUser()
        if (user.rate_abtest == 1 && user.user_id % 2 == 0) {
            wxMiniProgramShare(activity, "", R.drawable.mini_program_share, "${user.nick_name} 邀请你加入不南", getLoginPath(), shareListener)
            return
        }
        // Only BaseActivity exposes showProgress. Other activities take the QR path without a
        // progress indicator.
        if (activity is BaseActivity<*>) {
            activity.showProgress()
        }

        val qrCodeView = MyQrCodeView(activity)
        qrCodeView.run {
            setListener(WxMiniProgramLoginListener(activity, shareListener))
        }
        // The QR view is wrapped in a runnable and posted through the given view with a 500 ms
        // delay, so the work runs later on that view's message queue rather than inside this call.
        view.postDelayed(WxMiniProgramLoginRunnable(qrCodeView), 500)
    }

    /**
     * Each path helper embeds the current user's id as shareId. For example, user_id 42 gives
     * /pages/entry/index?url=invite&shareId=42.
     */
    fun getInvitePath(): String {
        val user = MyApp.getUser()
        return "/pages/entry/index?url=invite&shareId=${user.user_id}"
    }

    /**
     * The login path also carries relation=1 and scene_code=101. scene_code is the same query key
     * that getSceneCodeFromClipboard looks for when reading pasted links.
     */
    fun getLoginPath(): String {
        val user = MyApp.getUser()
        return "/pages/login/index?shareId=${user.user_id}&relation=1&scene_code=101"
    }

    fun getRelationPath(): String {
        val user = MyApp.getUser()
        return "/pages/entry/index?url=relation&shareId=${user.user_id}"
    }

    /**
     * 图片分享
     */
    fun imageShare(activity: Activity, image: Bitmap, shareMedia: SHARE_MEDIA, shareListener: UMShareListener?) {
        // The same bitmap serves as both the shared image and its thumbnail. Umeng's default
        // compression applies here, unlike in imageShareQuality.
        val shareImage = UMImage(activity, image)
        shareImage.thumb = UMImage(activity, image)
        val action = ShareAction(activity)
                .setPlatform(shareMedia)
                .withMedia(shareImage)
        shareListener?.let {
            action.setCallback(it)
        }
        action.share()
    }

    fun imageShareQuality(activity: Activity, image: Bitmap, shareMedia: SHARE_MEDIA, shareListener: UMShareListener?) {
        val shareImage = UMImage(activity, image)
        shareImage.thumb = UMImage(activity, image)
        // Switches Umeng to quality-based compression with PNG encoding instead of the defaults
        // used by imageShare.
        shareImage.compressStyle = UMImage.CompressStyle.QUALITY
        shareImage.compressFormat = Bitmap.CompressFormat.PNG
        val action = ShareAction(activity)
                .setPlatform(shareMedia)
                .withMedia(shareImage)
        shareListener?.let {
            action.setCallback(it)
        }
        action.share()
    }

    /**
     * 弹窗日期选择器
     */
    fun getDateTimePickerDialog(context: Context, callback: DateTimeWheelDialog.OnClickCallBack): DateTimeWheelDialog {

        // The selectable range runs from 1 January 1920 00:00 to 31 December of the current year.
        // The start keeps the current seconds and milliseconds. The end keeps the current time of
        // day, unlike getBirthdayEndDate, which pins it to 23:59.
        val start = Calendar.getInstance()
        start.set(Calendar.YEAR, 1920)
        start.set(Calendar.MONTH, Calendar.JANUARY)
        start.set(Calendar.DAY_OF_MONTH, 1)
        start.set(Calendar.HOUR_OF_DAY, 0)
        start.set(Calendar.MINUTE, 0)
        val startDate = start.time

        val end = Calendar.getInstance()
        end.set(Calendar.MONTH, Calendar.DECEMBER)
        end.set(Calendar.DAY_OF_MONTH, 31)
        val endDate = end.time

        val dateTimePickerDialog = DateTimeWheelDialog(context)
        // The dialog is shown before configShowUI, setDateArea, updateSelectedDate and the
        // callback are applied. Keep that order when changing the setup, since these calls act on
        // the dialog already on screen.
        dateTimePickerDialog.show()
        dateTimePickerDialog.configShowUI(4)
        dateTimePickerDialog.setDateArea(startDate, endDate, true)
        // Preselects 1990-01-01 00:00:00, which lies inside the area set just above, so the wheel
        // opens at a valid date.
        dateTimePickerDialog.updateSelectedDate(TimeUtils.getDateByString("1990-01-01 00:00:00"))
        dateTimePickerDialog.setConfirmCallback(callback)
        return dateTimePickerDialog
    }

    /**
     * 创建可点击的文字span
     */
    fun createClickSpan(spannableString: String, bold: Boolean, textView: TextView, clickableSpan: ClickableSpan) {
        // The spans cover the whole string, from 0 to its length. The styled text is appended
        // after whatever the TextView already holds, so repeated calls build a line made of
        // several separately clickable parts.
        val style = SpannableString(spannableString)
        if (bold) {
            style.setSpan(StyleSpan(Typeface.BOLD), 0, style.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The caller's ClickableSpan is wrapped in ForwardingClickSpan. LinkMovementMethod is what
        // makes clickable spans react to taps, and the transparent highlight color hides the tap
        // highlight.
        style.setSpan(ForwardingClickSpan(clickableSpan), 0, style.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.append(style)
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = MyApp.getAppContext().resources.getColor(android.R.color.transparent)
    }

    /**
     * 设置View的高度
     */
    fun setViewHeight(view: View?, height: Float) {
        // The Float overloads treat the size as dp and convert it with DensityUtil; the Int
        // overloads write raw pixels. Both only edit the existing layoutParams field, so the new
        // size shows at the next layout pass. A null view is skipped.
        view?.let {
            view.layoutParams.height = DensityUtil.dp2px(MyApp.getAppContext(), height)
        }
    }

    fun setViewHeight(view: View?, height: Int) {
        view?.let {
            view.layoutParams.height = height
        }
    }

    /**
     * 设置View的宽
     */
    fun setViewWidth(view: View?, width: Float) {
        view?.let {
            view.layoutParams.width = DensityUtil.dp2px(MyApp.getAppContext(), width)
        }
    }

    fun setViewWidth(view: View?, width: Int) {
        view?.let {
            view.layoutParams.width = width
        }
    }

    /**
     * Same lower bound as the date picker dialog: 1 January 1920 at 00:00, with seconds and
     * milliseconds left at their current values.
     */
    fun getBirthdayStartDate(): Date {
        val start = Calendar.getInstance()
        start.set(Calendar.YEAR, 1920)
        start.set(Calendar.MONTH, Calendar.JANUARY)
        start.set(Calendar.DAY_OF_MONTH, 1)
        start.set(Calendar.HOUR_OF_DAY, 0)
        start.set(Calendar.MINUTE, 0)
        return start.time
    }

    /**
     * The upper bound is 31 December of the current year at 23:59, so any birthday up to the last
     * minute of the year stays in range.
     */
    fun getBirthdayEndDate(): Date {
        val end = Calendar.getInstance()
        end.set(Calendar.MONTH, Calendar.DECEMBER)
        end.set(Calendar.DAY_OF_MONTH, 31)
        end.set(Calendar.HOUR_OF_DAY, 23)
        end.set(Calendar.MINUTE, 59)
        return end.time
    }

    /**
     * 获取背景色
     */
    fun getGradientDrawable(color: Int = 0, cornerRadius: Int = 0, strokeWidth: Int = 0, strokeColor: Int = 0): GradientDrawable {
        // Zero means "not set" for every argument. Color 0 leaves the default fill, radius 0 gives
        // square corners, and a stroke is drawn only when both width and color are non-zero.
        // Radius and stroke width are dp converted to pixels. For example, radius 25 becomes
        // DensityUtil.dp2px(25).
        val gd = GradientDrawable()
        if (color != 0) {
            gd.setColor(color)
        }
        if (cornerRadius > 0) {
            gd.cornerRadius = DensityUtil.dp2px(cornerRadius).toFloat()
        }
        if (strokeWidth > 0 && strokeColor != 0) {
            gd.setStroke(DensityUtil.dp2px(strokeWidth), strokeColor)
        }
        return gd
    }

    fun getGradientDrawable(orientation: GradientDrawable.Orientation, colors: IntArray, cornerRadius: Int = 0, strokeWidth: Int = 0, strokeColor: Int = 0): GradientDrawable {
        // In this gradient variant the colors are spread along the given orientation. Radius and
        // stroke follow the same zero-means-absent rules as the solid variant.
        val gd = GradientDrawable(orientation, colors)
        if (cornerRadius > 0) {
            gd.cornerRadius = DensityUtil.dp2px(cornerRadius).toFloat()
        }
        if (strokeWidth > 0 && strokeColor != 0) {
            gd.setStroke(DensityUtil.dp2px(strokeWidth), strokeColor)
        }
        return gd
    }

    /**
     * Puts content on the system clipboard as plain text under a fixed label, replacing whatever
     * clip was there before.
     */
    fun copyToClipboard(content: String, context: Context) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("Label", content)
        clipboard.setPrimaryClip(clipData)
    }

    fun getClipboardContent(context: Context): String {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val primaryClip = clipboard.primaryClip
        // Only the first item of the primary clip is read; any further items are ignored.
        val item = primaryClip?.getItemAt(0)
        return item?.text?.toString() ?: ""
    }

    /**
     * Treats the first clipboard item as a URI and returns its scene_code query value. It returns
     * null when the text is empty, not hierarchical or lacks that key. For example, pasted text
     * built by getLoginPath yields "101".
     */
    fun getSceneCodeFromClipboard(context: Context): String? {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val primaryClip = clipboard.primaryClip
        val item = primaryClip?.getItemAt(0)
        val text = item?.text.toString()
        if (!text.isNullOrEmpty()) {
            val uri = Uri.parse(text)
            // Query parameters can only be read from hierarchical URIs
            if (uri.isHierarchical) {
                // On reaching scene_code, the inner return leaves the whole function.
                // getQueryParameter returns the decoded first value when a key appears more than
                // once.
                uri.queryParameterNames.forEach {
                    val value = uri.getQueryParameter(it)
                    if (it == "scene_code") {
                        return value
                    }
                }
            }
        }
        return null
    }

    /**
     * 保存图片到相册
     */
    fun saveBitmapToAlbum(imageView: ImageView, fileName: String, context: Context) {
        // The drawing cache is switched on only long enough to copy it. createBitmap makes an
        // independent bitmap, so the cache can be turned off and the copy recycled after
        // compressing.
        imageView.isDrawingCacheEnabled = true
        val bitmap = Bitmap.createBitmap(imageView.drawingCache)
        imageView.isDrawingCacheEnabled = false
        // The image is written to the root of external storage as <fileName>.jpg at JPEG quality
        // 100. An existing file with that name is deleted and replaced.
        val file = File(Environment.getExternalStorageDirectory(), "$fileName.jpg")
        if (file.exists()) {
            file.delete()
        }
        val fos = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        fos.close()
        bitmap.recycle()
        val intent = Intent()
        // The media-scanner broadcast carries the file URI, asking the system to index the new
        // image so gallery apps list it.
        intent.action = "android.intent.action.MEDIA_SCANNER_SCAN_FILE"
        intent.data = Uri.fromFile(file)
        context.sendBroadcast(intent)
    }

    /**
     * Same save path and format as the ImageView overload. Here the caller's bitmap is neither
     * copied nor recycled, so the caller still owns it, and the written File is returned.
     */
    fun saveBitmapToAlbum(bitmap: Bitmap, fileName: String, context: Context): File {
        val file = File(Environment.getExternalStorageDirectory(), "$fileName.jpg")
        if (file.exists()) {
            file.delete()
        }
        val fos = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        fos.close()
        val intent = Intent()
        intent.action = "android.intent.action.MEDIA_SCANNER_SCAN_FILE"
        intent.data = Uri.fromFile(file)
        context.sendBroadcast(intent)
        return file
    }

    /**
     * Stores a PNG under DCIM using fileName exactly, with no extension appended. It then hands
     * the file path to MediaStore.Images.Media.insertImage and broadcasts a scan. An IOException
     * from writing propagates to the caller, while a FileNotFoundException from the insert is only
     * printed.
     */
    @Throws(IOException::class)
    fun saveBitmapToAlbum2(bitmap: Bitmap, fileName: String, context: Context) {
        // 首先保存图片
        val file = File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM), fileName)
        if (file.exists()) {
            file.delete()
        }
        val fos = FileOutputStream(file)

        // Quality 100 is passed, but PNG is lossless, so the value does not reduce the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        fos.close()

        // 其次把文件插入到系统图库
        try {
            MediaStore.Images.Media.insertImage(context.contentResolver,
                    file.absolutePath, fileName, null)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

        // 最后通知图库更新
        val intent = Intent()
        intent.action = "android.intent.action.MEDIA_SCANNER_SCAN_FILE"
        intent.data = Uri.fromFile(file)
        context.sendBroadcast(intent)
    }

    /**
     * The empty string is just the single item that starts the chain. The mapping function was
     * built with content and size and produces the bitmap, and applyNetSchedulers decides which
     * threads run it. Nothing is generated until someone subscribes.
     */
    fun createQRCode(content: String, size: Int): Observable<Bitmap> {
        return Observable.just("")
                .map(QrCodeFunc(content, size))
                .compose(BasePresenter.applyNetSchedulers<Bitmap>())
    }

    /**
     * Same chain as above, with the foreground and background colors also handed to
     * QrCodeColorFunc.
     */
    fun createQRCode(content: String, size: Int, foregroundColor: Int, backgroundColor: Int): Observable<Bitmap> {
        return Observable.just("")
                .map(QrCodeColorFunc(content, size, foregroundColor, backgroundColor))
                .compose(BasePresenter.applyNetSchedulers<Bitmap>())
    }

    /**
     * 启动微信
     */
    fun openWeChat(context: Context) {
        // Starts WeChat's launcher activity by explicit component. FLAG_ACTIVITY_NEW_TASK lets a
        // non-Activity context start it. If the app is missing, startActivity throws
        // ActivityNotFoundException, which is turned into a long toast.
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_LONG).show()
        }

    }

    /**
     * A top-to-bottom two-color gradient with 25 dp corners and no stroke. The toInt() calls are
     * needed because ARGB literals with a high alpha byte exceed Int's range and are typed as Long
     * in Kotlin.
     */
    fun getGoldenBtnBg(): GradientDrawable = getGradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(0xFFF7DCAA.toInt(), 0xFFEFCC97.toInt()), 25)

    /**
     * White fill with 25 dp corners and a 1 dp stroke in the app's primary text color.
     */
    fun getBlueStrokeBg(): GradientDrawable = getGradientDrawable(Color.WHITE, 25, 1, MyApp.getPrimaryTextColor())

    /**
     * A 100 dp radius exceeds half the height of most buttons. GradientDrawable clamps the radius
     * in that case, so the ends come out fully round.
     */
    fun getYellowStrokeBg(): GradientDrawable = getGradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(0xFFFFFA4F.toInt(), 0xFFFFE100.toInt()), 100)

    /**
     * Only retrofit HttpException bodies are read. They must be JSON with result.errmsg, for
     * example {"result":{"errmsg":"x"}}, which shows "x" as an error toast. A parse failure, a
     * missing key or any other throwable type shows nothing.
     */
    fun processHttpError(throwable: Throwable, context: Context) {
        if (throwable is HttpException) {
            try {
                // errorBody().string() consumes the response body, so nothing else can read this
                // error body afterwards.
                val jsonString = throwable.response().errorBody().string()
                val json = JSONObject(jsonString)
                val errMsg = json.getJSONObject("result").getString("errmsg")
                if (!errMsg.isNullOrEmpty()) {
                    ToastShow.showError(context, errMsg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 创建选择对话框
     */
    fun createItemSelectDialog(context: Context,
                               data: List<String>,
                               title: String,
                               okText: String,
                               callback: ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>,
                               selectedIndex: Int = 0,
                               cancelText: String): ColumnWheelDialog<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem> {
        // Builds a single-column picker: only the first of the five columns gets items. Because
        // selectedIndex has a default but the cancelText after it does not, a caller skipping
        // selectedIndex must pass cancelText by name.
        val itemPickerDialog = ColumnWheelDialog<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>(context)
        itemPickerDialog.show()
        // An empty cancelText falls back to the built-in cancel label. No listener is attached to
        // the cancel button.
        if (android.text.TextUtils.isEmpty(cancelText)) {
            itemPickerDialog.setCancelButton("取消", null)
        } else {
            itemPickerDialog.setCancelButton(cancelText, null)
        }
        itemPickerDialog.setOKButton(okText, callback)
        itemPickerDialog.setTitle(title)
        var wheelList: Array<WheelItem>
        // Each string becomes one WheelItem in the same order, so selectedIndex and the chosen
        // item correspond to positions in data.
        wheelList = Array(data.size) { i ->
            WheelItem(data[i])
        }
        itemPickerDialog.setItems(wheelList, null, null, null, null)
        // selectedIndex picks the row in the first column. The zeros are for the four columns that
        // receive null items.
        itemPickerDialog.setSelected(selectedIndex, 0, 0, 0, 0)
        return itemPickerDialog
    }

    /**
     * Maps the current user's gender code. 1 and 2 get their own labels; 0 and any other value get
     * the unknown label.
     */
    fun getGenderText(): String {
        val user = MyApp.getUser()
        return when (user.gender) {
            0 -> "未知"
            1 -> "男"
            2 -> "女"
            else -> "未知"
        }
    }

    /**
     * Same mapping for a code supplied by the caller, so the labels match the no-argument version.
     */
    fun getGenderText(gender: Int): String {
        return when (gender) {
            0 -> "未知"
            1 -> "男"
            2 -> "女"
            else -> "未知"
        }
    }

    /**
     * 到应用市场
     */
    fun gotoMarket(context: Context) {
        val appPkg = context.packageName
        try {
            val uri = Uri.parse("market://details?id=" + appPkg)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(goToMarket)
        } catch (e: Exception) {
            ToastShow.showError(context, "您的手机未安装应用市场")
            e.printStackTrace()
        }
    }

    /**
     * 隐藏状态栏
     */
    fun hideStatusbar(activity: Activity) {
        // Sets FLAG_FULLSCREEN on the window. showStatusbar clears the same flag, so the two calls
        // undo each other.
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * 显示状态栏
     */
    fun showStatusbar(activity: Activity) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * 设置状态栏颜色
     */
    @TargetApi(21)
    fun setStatusBarColor(activity: Activity, statusColor: Int) {
        // Coloring the status bar needs API 21, and below that nothing changes. Translucent status
        // is cleared and system-bar backgrounds are enabled because the window must draw the bar
        // background itself for statusBarColor to show.
        if (Build.VERSION.SDK_INT >= 21) {
            val window = activity.window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = statusColor
        }
    }

    /**
     * 设置状态栏主题
     */
    @TargetApi(23)
    fun setStatusTheme(activity: Activity, light: Boolean) {
        // The light status bar flag needs API 23. It is either ORed in or masked out with its
        // inverse, which leaves every other visibility bit as it was.
        if (Build.VERSION.SDK_INT >= 23) {
            val window = activity.window
            val decorView = window.decorView
            var vis = decorView.systemUiVisibility
            vis = if (light) {
                vis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                vis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            decorView.systemUiVisibility = vis
        }
    }

    /**
     * 设置透明状态栏
     */
    fun setStatusBarTransparent(activity: Activity) {
        // 0xFFFFFF has a zero alpha byte, so the color passed is fully transparent despite its
        // white RGB part.
        setStatusBarColor(activity, 0xFFFFFF)
    }

    fun getViewBitmap(view: View): Bitmap {
        // Draws the view into a new ARGB_8888 bitmap at its current size. The view must already be
        // laid out, because a zero width or height makes createBitmap throw.
        val returnedBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnedBitmap)
        view.draw(canvas)
        return returnedBitmap
    }

    /**
     * 显示工具栏
     */
    fun toolbarViewControl(recyclerView: RecyclerView?, toolbarView: ToolbarView) {
        // A null RecyclerView adds nothing. This function and toolbarViewControl2 differ only in
        // which scroll listener class drives the toolbar.
        recyclerView?.addOnScrollListener(ToolbarScrollListener(toolbarView))
    }

    /**
     * 显示工具栏2
     */
    fun toolbarViewControl2(recyclerView: RecyclerView?, toolbarView: ToolbarView) {
        recyclerView?.addOnScrollListener(ToolbarScrollListener2(toolbarView))
    }

    /**
     * 设置角标数字
     */
    fun setQBadgeViewNumber(badgeView: QBadgeView, number: Int) {
        // When number is 0 or negative, the badge's parent view is hidden rather than the badge
        // itself. Otherwise the parent is shown and the count is set. If the parent is not a View,
        // nothing changes.
        val parent = badgeView.parent
        if (parent is View) {
            val view = parent
            if (number <= 0) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
                badgeView.badgeNumber = number
            }
        }
    }

    /**
     * 设置底部工具栏可见性
     */
    fun showToolbar(recyclerview: RecyclerView, toolbarView: ToolbarView) {
        // Sums the heights of the attached children, which in a RecyclerView are only the rows
        // currently laid out. If the sum exceeds the screen height the toolbar hides. For example,
        // rows of 800 and 1200 px on a 1920 px screen give 2000, so hideView runs.
        var totalHeight = 0
        for (i in 0 until recyclerview.childCount) {
            val child = recyclerview.getChildAt(i)
            totalHeight += child.height
        }
        if (totalHeight > ScreenUtil.getScreenHeight()) {
            toolbarView.hideView()
        } else {
            toolbarView.showView()
        }
    }

    //写文件
    fun writeFileData(context: Context, filename: String, content: String) {
        try {
            // MODE_PRIVATE replaces any existing file of that name in app-private storage. Errors
            // are printed and not rethrown, so the caller cannot tell whether the write succeeded.
            val fos = context.openFileOutput(filename, Context.MODE_PRIVATE)//获得FileOutputStream
            //将要写入的字符串转换为byte数组
            val bytes = content.toByteArray()
            fos.write(bytes)//将byte数组写入文件
            fos.close()//关闭文件输出流
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //读文件
    fun readFileData(context: Context, fileName: String): String {
        // res stays an empty string whenever opening or reading fails, because the exception is
        // caught. A missing file and an empty file therefore look the same to callers.
        var res = ""
        try {
            val fin = context.openFileInput(fileName)
            val length = fin.available()
            val buffer = ByteArray(length)
            fin.read(buffer)
            fin.close()
            // Decodes as UTF-8, which matches the default charset of Kotlin's toByteArray used in
            // writeFileData.
            res = buffer.toString(charset("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return res
    }

    fun getMetaData(context: Context, dataName: String): String? {
        // Looks up a meta-data entry declared on the application in the manifest. getString
        // returns null when the key is absent.
        val appInfo = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return appInfo.metaData.getString(dataName)
    }

    /**
     * Uses the same even-user_id split as the QR share path, but gated on toolbar_abtest. For
     * example, user_id 10 with toolbar_abtest 1 returns true.
     */
    fun showTabBar(): Boolean {
        val user = MyApp.getUser()
        return user.user_id % 2 == 0 && user.toolbar_abtest == 1
    }

    fun getBitmapFromBase64(content: String): Bitmap {
        // Decodes the Base64 text with default flags, then decodes the resulting bytes as an
        // image.
        val bitmapArray = Base64.decode(content, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.size)
    }

    /**
     * Collects each distinct query key with its first decoded value. A URL with no query gives an
     * empty map.
     */
    fun getParamsFromUrl(url: String): HashMap<String, String> {
        val result = HashMap<String, String>()

        val uri = Uri.parse(url)
        uri.queryParameterNames.forEach {
            val value = uri.getQueryParameter(it)
            result[it] = value
        }
        return result
    }

    /**
     * Returns an empty string, not null, when key is absent. return@forEach only ends the current
     * iteration, but queryParameterNames holds each name once, so no later name can overwrite the
     * match.
     */
    fun getParamFromUrl(url: String, key: String): String? {
        val uri = Uri.parse(url)
        var result = ""
        uri.queryParameterNames.forEach {
            val value = uri.getQueryParameter(it)
            if (it == key) {
                result = value
                return@forEach
            }
        }
        return result
    }

    /**
     * Builds key=value by plain concatenation with no encoding. The "key" text in the template is
     * replaced by the key name. The separator is "&" when a "?" appears after the first character,
     * "?" otherwise. For example, ("/p?x=1", "y", "2") gives "/p?x=1&y=2".
     */
    fun addParamToUrl(url: String, key: String, value: String?): String {
        return if (url.indexOf("?") > 0) {
            url + "&key=".replace("key", key) + value
        } else {
            url + "?key=".replace("key", key) + value
        }
    }

    /**
     * URI-based variant: appendQueryParameter encodes both key and value and chooses the separator
     * itself.
     */
    fun addEncodedParamToUrl(url: String, key: String, value: String?): String {
        val uri = Uri.parse(url)
        return uri.buildUpon().appendQueryParameter(key, value).toString()
    }

    fun showMenuPopup(context: Context, view: View) {
        // MenuClickListener receives both the context and the popup window. The popup drops down
        // below the anchor view.
        val menuWindow = HomeMenuPopupWindow(context)
        menuWindow.setClickListener(MenuClickListener(context, menuWindow))
        menuWindow.showAsDropDown(view)
    }

    fun getWeChatAuth(activity: Activity, listener: UMAuthListener) {
        // Requests authorization whenever user info is fetched. The config is applied to the
        // instance from UMShareAPI.get before asking for the WeChat profile, and the result is
        // delivered to listener.
        val config = UMShareConfig().apply {
            this.isNeedAuthOnGetUserInfo(true)
        }
        val shareAPI = UMShareAPI.get(activity)
        shareAPI.setShareConfig(config)
        shareAPI.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, listener)
    }

    /**
     * Copies fields from the Umeng WeChat profile map into WechatAuthInfo and serializes it with
     * Gson; missing keys stay null. The male label becomes "1", the female label "2" and anything
     * else "0", matching the codes getGenderText reads.
     */
    fun getWeChatLoginInfo(data: Map<String, String>): String {
        val authInfo = WechatAuthInfo()
        authInfo.apply {
            city = data["city"]
            country = data["country"]
            headimgurl = data["profile_image_url"]
            language = data["language"]
            nickname = data["name"]
            openid = data["openid"]
            province = data["province"]
            sex = if (data["gender"] == "男") "1" else if (data["gender"] == "女") "2" else "0"
            unionid = data["unionid"]
            phone_model = CommonUtils.getPhoneModel()
        }
        return Gson().toJson(authInfo)
    }

    fun getShowCardViewGuide(): Boolean {
        // Per-user flag: user_id is appended to the key, so user 42 reads showCardViewGuide42. It
        // defaults to false until the setter stores true.
        return SPUtils.getInstance().getBoolean("showCardViewGuide${MyApp.getUser().user_id}", false)
    }

    fun setShowCardViewGuide() {
        SPUtils.getInstance().put("showCardViewGuide${MyApp.getUser().user_id}", true)
    }

    fun getEventRecordGuide(): Boolean {
        // Same per-user pattern as the card-view guide: false until setEventRecordGuide has run
        // for this user id.
        return SPUtils.getInstance().getBoolean("eventRecordGuide${MyApp.getUser().user_id}", false)
    }

    fun setEventRecordGuide() {
        SPUtils.getInstance().put("eventRecordGuide${MyApp.getUser().user_id}", true)
    }

    fun getLoginType(): String {
        // A global key not tied to any user; it reads empty until setLoginType stores a value.
        return SPUtils.getInstance().getString("loginType", "")
    }

    fun setLoginType(type: String) {
        SPUtils.getInstance().put("loginType", type)
    }

    fun getShowPrivaryPolicyDialog(): Boolean {
        // Unlike the per-user guide keys, these flags are global, start true and are set to false
        // by their setters. Nothing here sets them back to true.
        return SPUtils.getInstance().getBoolean("showPrivaryPolicyDialog", true)
    }

    fun setShowPrivaryPolicyDialog() {
        return SPUtils.getInstance().put("showPrivaryPolicyDialog", false)
    }

    fun getShowWelcome(): Boolean {
        return SPUtils.getInstance().getBoolean("showWelcome", true)
    }

    fun setShowWelcome() {
        SPUtils.getInstance().put("showWelcome", false)
    }

    /**
     * 获取首次显示改名的标志
     */
    fun getShowAppRename(): Boolean {
        // Global like the privacy and welcome flags: true until setShowAppRename records false.
        return SPUtils.getInstance().getBoolean("showAppRename", true)
    }

    fun setShowAppRename() {
        SPUtils.getInstance().put("showAppRename", false)
    }

    fun getShowTodoDragTips(): Boolean {
        return SPUtils.getInstance().getBoolean("showTodoDragTips", true)
    }

    fun setShowTodoDragTips() {
        SPUtils.getInstance().put("showTodoDragTips", false)
    }

    fun getShowUserGuide(): Boolean {
        // Per user again, but with the default-true, set-false pattern, so each newly signed-in
        // user id sees the guide once.
        return SPUtils.getInstance().getBoolean("showUserGuide${MyApp.getUser().user_id}", true)
    }

    fun setShowUserGuide() {
        SPUtils.getInstance().put("showUserGuide${MyApp.getUser().user_id}", false)
    }

    fun customerServiceCall(context: Context) {
        // The dialog's title text is the number to call. CustomerCallClickListener receives the
        // dialog and the context to handle the confirm and cancel choices.
        var dialog = CustomAlertDialog(context, R.style.CustomDialog)
        dialog.setTitle("400-0000-000")
        dialog.setConfirm("呼叫")
        dialog.setCancel("取消")
        dialog.setClickListener(CustomerCallClickListener(dialog, context))
        dialog.show()
    }

    fun getUserLevel(): String {
        val user = MyApp.getUser()
        // bn_level values 1 to 7 map to star-level labels. 0, negatives and anything above 7 get
        // the no-level label.
        return when (user.bn_level) {
            1 -> "不南一星"
            2 -> "不南二星"
            3 -> "不南三星"
            4 -> "不南四星"
            5 -> "不南五星"
            6 -> "不南六星"
            7 -> "不南七星"
            else -> "尚无星级"
        }
    }

    fun showLevelPrivilegeDialog(context: Context, level: Int) {
        val dialog = LevelPrivilegeDialog(context)
        dialog.setLevel(level)
        dialog.show()
    }

    fun gotoSampleReport(context: Context) {
        // Always opens the same report id, 76, regardless of the current user.
        RelationReportActivity.startSelf(context, 76)
    }

    /**
     * Routes a task code to the screen where that task can be done. Several codes share one
     * destination, and an unknown code does nothing. The LuckyDailySignActivity cases all pass 3
     * and the current date; the GiftReceiveInfoSubmitActivity cases pass their own code along.
     */
    fun taskGotoPage(context: Context, task: String) {
        when (task) {
            "lxltjlfsdsj", "lxstjlfsdsj", "lxwtjlfsdsj", "scstzn" -> {
                CommonUtils.gotoHome(context)
            }
            "glyc" -> {
                CommonUtils.gotoHot(context)
            }
            "szsshy" -> {
                CommonUtils.startActivity(context, ProfileActivity::class.java)
            }
            "hyzyygbnsxcy", "hyzy15gbnexcy", "glrmdzsyghy" -> {
                CommonUtils.gotoRelationship(context)
            }
            "bcwsydgrxx" -> {
                CommonUtils.startActivity(context, ProfileActivity::class.java)
            }
            "ljwcwcglyc", "gjglyc", "ljwcscglyc" -> {
                CommonUtils.gotoHot(context)
            }
            "jlycsj" -> {
                CommonUtils.gotoHome(context)
            }
            "sjgh" -> {
                TabbarView.showLifeTimeDialog(context)
            }
            "slnddqfx" -> {
                CommonUtils.startActivity(context, CurrentGoalSubmitActivity::class.java)
            }
            "dktjdhyrcst", "dktjdhyrcwt", "dkdzdhyrcst" -> {
                CommonUtils.gotoHome(context)
            }
            "tjygdzhyrc" -> {
                CommonUtils.startActivity(context, DailyTodoEventActivity::class.java)
            }
            "dkdzdhyrclt" -> {
                CommonUtils.gotoHome(context)
            }
            "dkdzdhyrcwt" -> {
                CommonUtils.gotoHome(context)
            }
            "jsnzls" -> {
                MyAdvantageWeaknessActivity.startSelf(context, false)
            }
            "rsmbc10ryd" -> {
                CommonUtils.startActivity(context, LifeCourseActivity::class.java)
            }
            "fxndrsmb" -> {
                CommonUtils.startActivity(context, LifeCourseActivity::class.java)
            }
            "jsrgfx" -> {
                MyPortraitReportActivity.startSelf(context)
            }
            "scsxhydlb" -> {
                GiftReceiveInfoSubmitActivity.startSelf(context, "scsxhydlb")
            }
            "jdwrstsgdxz" -> {
                LifeTimeLineActivity.startSelf(context)
            }
            "dqfxhd3gz" -> {
                CommonUtils.startActivity(context, CurrentGoalListActivity::class.java)
            }
            "cwbnhy" -> {
                OrderConfirmActivity.startSelf(context, true)
            }
            "hyrllxqdlt" -> {
                LuckyDailySignActivity.startSelf(context, 3, Calendar.getInstance())
            }
            "hyrllxqdst" -> {
                LuckyDailySignActivity.startSelf(context, 3, Calendar.getInstance())
            }
            "hyrllxqdwt" -> {
                LuckyDailySignActivity.startSelf(context, 3, Calendar.getInstance())
            }
            "sznc" -> {
                CommonUtils.startActivity(context, ProfileActivity::class.java)
            }
            "yysdpj" -> {
                GiftReceiveInfoSubmitActivity.startSelf(context, "yysdpj")
            }
            "scwxdzkysj" -> {
                GiftReceiveInfoSubmitActivity.startSelf(context, "scwxdzkysj")
            }
            "jsygsdfx" -> {
                MyPortraitReportActivity.startSelf(context)
            }
            "hygxfx" -> {
                gotoSampleReport(context)
            }
            "gzwxgzh" -> {
                CommonUtils.startActivity(context, WeChatMiniProgramPublicAccountActivity::class.java)
            }
            "sczn" -> {
                CommonUtils.gotoHome(context)
            }
            "sztx" -> {
                CommonUtils.startActivity(context, ProfileActivity::class.java)
            }
            "fxycrslc" -> {
                CommonUtils.gotoLifePlan(context)
            }
            "rlyd" -> {
                LuckyDailySignActivity.startSelf(context, 3, Calendar.getInstance())
            }
            else -> {
            }
        }
    }

    /**
     * Adds the decoration only when the RecyclerView has none, so calling this on every refresh
     * cannot stack spacing. Any other existing decoration also blocks the add.
     */
    fun addItemDecoration(recyclerview: RecyclerView, itemDecoration: RecyclerView.ItemDecoration) {
        val count = recyclerview.itemDecorationCount
        if (count <= 0) {
            recyclerview.addItemDecoration(itemDecoration)
        }
    }

    /// 是否有基础信息
    fun hasBasicInfo(): Boolean {
        // True only with a non-empty birthday, a non-empty birthplace and gender 1 or 2. Gender 0
        // or any other code counts as missing basic info.
        val user = MyApp.getUser()
        return if (TextUtils.isNotEmpty(user.birthday) && TextUtils.isNotEmpty(user.birthplace) && user.gender == 1) {
            true
        } else if (TextUtils.isNotEmpty(user.birthday) && TextUtils.isNotEmpty(user.birthplace) && user.gender == 2) {
            true
        } else {
            false
        }
    }

    /**
     * destroyDrawingCache drops the old cache so a fresh one is built from the current screen. The
     * returned bitmap is the decor view's own cache, which the next capture destroys. Caching
     * stays enabled after return.
     */
    fun capture(activity: Activity): Bitmap {
        val dView = activity.window.decorView
        dView.destroyDrawingCache()
        activity.window.decorView.isDrawingCacheEnabled = true
        return activity.window.decorView.drawingCache
    }

    fun getSelectListDrawable(context: Context, normal: Int, active: Int): StateListDrawable {
        val normalDrawable = context.resources.getDrawable(normal)
        val activeDrawable = context.resources.getDrawable(active)
        // Loads both resources and builds a selector that shows active when the view is selected
        // and normal otherwise.
        return getStateListDrawable(normalDrawable, activeDrawable, android.R.attr.state_selected)
    }

    fun getStateListDrawable(normal: Drawable, active: Drawable, attribute: Int): StateListDrawable {
        val stateListDrawable = StateListDrawable()
        // Order matters: StateListDrawable picks the first matching state set. The empty set
        // matches every state, so it must be added last as the fallback.
        stateListDrawable.addState(intArrayOf(attribute), active)
        stateListDrawable.addState(intArrayOf(), normal)
        return stateListDrawable
    }

    /**
     * Common fields are always added, and extra keys depend on type. Types 1 and 2 add date, 3
     * adds age, and 4 adds age, education_stage and age_hidden; other types add nothing. For
     * example, type 3 yields six keys.
     */
    fun getMapFromTimeManageData(data: TimeManageGetListResp.Data): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        map["type"] = data.type
        map["id"] = data.id
        map["icon_id"] = data.icon_id
        map["content"] = data.content
        map["title_hidden"] = data.title_hidden
        when (data.type) {
            1, 2 -> map["date"] = data.date
            3 -> map["age"] = data.age
            4 -> {
                map["age"] = data.age
                map["education_stage"] = data.education_stage
                map["age_hidden"] = data.age_hidden
            }
            else -> {
            }
        }
        return map
    }

    /**
     * Maps the share platform to a numeric channel code. A null platform is treated like WEIXIN
     * and gives 2, and SINA shares code 1 with every unlisted platform.
     */
    fun getShareChannelType(shareMedia: SHARE_MEDIA?): Int {
        return when (shareMedia) {
            null -> {
                2
            }
            SHARE_MEDIA.QZONE -> {
                5
            }
            SHARE_MEDIA.QQ -> {
                4
            }
            SHARE_MEDIA.WEIXIN_CIRCLE -> {
                3
            }
            SHARE_MEDIA.WEIXIN -> {
                2
            }
            SHARE_MEDIA.SINA -> {
                1
            }
            else -> {
                1
            }
        }
    }
}
