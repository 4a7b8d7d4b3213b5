/*
 * Three tappable labels let the user switch between day, month and year, with a separate indicator
 * view for each that is shown only for the current choice. Every tap first checks canClick; month
 * and year also require a VIP user, and otherwise open the activation screen that usedType picks.
 * setSelectedType hides the previous indicator, shows the new one, then passes the same type
 * constant to the listener.
 */
package com.ixronix.prophecy.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.ixronix.prophecy.R
import com.ixronix.prophecy.base.MyApp
import com.ixronix.prophecy.ui.activity.VipGotoActivateActivity
import com.ixronix.prophecy.ui.activity.VipGotoActivateV2Activity

/**
 * 年/月/日切换控件
 */
class YearMonthDaySwitchView : FrameLayout {
    /**
     * When false, all three click handlers return at once, but calling setSelectedType directly
     * still works.
     */
    private var canClick = true

    /**
     * 点击-年-view
     */
    private var clickYear: TextView? = null

    /**
     * 点击-月-view
     */
    private var clickMonth: TextView? = null

    /**
     * 点击-日-view
     */
    private var clickDay: TextView? = null

    /**
     * 展示-日-view
     */
    private var day: TextView? = null

    /**
     * 展示-月-view
     */
    private var month: TextView? = null

    /**
     * 展示-年-view
     */
    private var year: TextView? = null

    /**
     * Picks the activation screen: 1 opens calendar mode, 2 opens relation mode, and anything
     * else, including the default 0, opens the older activation screen.
     */
    private var usedType = 0

    /**
     * The indicator that is visible now, or null before the first selection, so that
     * setSelectedType hides only the previous one.
     */
    private var currentSelected: TextView? = null

    private var switchListener: SwitchListener? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    private fun initView(context: Context) {
        inflate(context, R.layout.year_month_day_switch_view, this)

        clickDay = findViewById(R.id.tv_click_day)
        clickMonth = findViewById(R.id.tv_click_month)
        clickYear = findViewById(R.id.tv_click_year)

        day = findViewById(R.id.tv_day)
        month = findViewById(R.id.tv_month)
        year = findViewById(R.id.tv_year)

        // All indicators start hidden, so nothing looks selected until setSelectedType runs.
        day!!.visibility = INVISIBLE
        month!!.visibility = INVISIBLE
        year!!.visibility = INVISIBLE

        clickDay?.setOnClickListener(View.OnClickListener {
            if (!canClick) {
                return@OnClickListener
            }
            setSelectedType(DAY_SELECTED)
        })
        clickMonth?.setOnClickListener(View.OnClickListener {
            if (!canClick) {
                return@OnClickListener
            }

            // Day needs no VIP check; month and year both depend on the user's VIP flag.
            val user = MyApp.getUser_2()
            if (user.isIs_vip) {
                setSelectedType(MONTH_SELECTED)

            } else {
                gotoActivateActivity()
            }
        })
        clickYear?.setOnClickListener(View.OnClickListener {
            if (!canClick) {
                return@OnClickListener
            }

            val user = MyApp.getUser_2()
            if (user.isIs_vip) {
                setSelectedType(YEAR_SELECTED)
            } else {
                gotoActivateActivity()
            }
        })
    }

    fun setUsedType(userdType: Int) {
        this.usedType = userdType
    }

    /**
     * 打开 激活/续费页面
     */
    fun gotoActivateActivity() {
        // Both kinds of screen start from the application context, not from this view's context.
        when (usedType) {
            1 -> VipGotoActivateV2Activity.startSelf(MyApp.getAppContext(), "MODE_CALENDAR")
            2 -> VipGotoActivateV2Activity.startSelf(MyApp.getAppContext(), "MODE_RELATION")
            else -> VipGotoActivateActivity.startSelf(MyApp.getAppContext())
        }
    }

    fun setCanClick(canClick: Boolean) {
        this.canClick = canClick
    }

    fun setSwitchListener(switchListener: SwitchListener) {
        this.switchListener = switchListener
    }

    interface SwitchListener {
        fun onSwitch(switchType: Int)
    }

    fun setSelectedType(type: Int) {
        // Hiding first keeps at most one indicator visible, and repeating the same type hides and
        // then re-shows the same view. An unknown type leaves every indicator hidden but still
        // reaches the listener.
        currentSelected?.visibility = View.INVISIBLE

        when (type) {
            YEAR_SELECTED -> {
                year?.let {
                    it.visibility = View.VISIBLE

                    currentSelected = it
                }
            }
            MONTH_SELECTED -> {
                month?.let {
                    it.visibility = View.VISIBLE
                    currentSelected = it
                }
            }
            DAY_SELECTED -> {
                day?.let {
                    it.visibility = View.VISIBLE
                    currentSelected = it
                }
            }
        }

        switchListener?.onSwitch(type)
    }

    /**
     * Type values passed to setSelectedType and reported through SwitchListener.onSwitch.
     */
    companion object {
        /**
         * 选择-日
         */
        const val DAY_SELECTED = 3

        /**
         * 选择-月
         */
        const val MONTH_SELECTED = 2

        /**
         * 选择-年
         */
        const val YEAR_SELECTED = 1
    }

}
