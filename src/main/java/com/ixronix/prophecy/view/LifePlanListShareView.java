/*
 * Builds an off-screen, theme-coloured share card from a user's life-course timeline and turns it
 * into a bitmap. setData paints the theme backgrounds, keeps only entries with content, caps them
 * at 28, chooses which footer block shows and requests QR codes. The inner Adapter then lays the
 * kept entries out as a zigzag timeline, with a header item first and, when nothing was cut, a
 * goal item last. createImage measures, lays out and draws the view into a bitmap, saves it and
 * passes it to the Listener. The adapter reads the state that setData stores, so setData must run
 * first.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.DiyDailyGetIconListResp;
import com.ixronix.prophecy.http.bean.TimeManageGetListResp;
import com.ixronix.prophecy.http.bean.TimeManagerQRCodeResp;
import com.ixronix.prophecy.http.bean.UserProfile;
import com.ixronix.prophecy.ui.fragment.LifeCourseFragment;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.RVUtils;
import com.ixronix.prophecy.utils.TextUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LifePlanListShareView extends FrameLayout {

    @BindView(R.id.rootview)
    LinearLayout rootview;
    @BindView(R.id.cover)
    View cover;
    @BindView(R.id.iv_cover2)
    ImageView ivCover2;
    @BindView(R.id.iv_bottom)
    ImageView ivBottom;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_list)
    LinearLayout llList;
    @BindView(R.id.ll_list_bottom)
    LinearLayout llListBottom;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.iv_qrcode2)
    ImageView ivQrcode2;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_text1)
    TextView tvText1;
    @BindView(R.id.tv_text2)
    TextView tvText2;
    /**
     * Backing list given to the adapter once in initView; setData clears and refills this same
     * instance rather than handing the adapter a new list.
     */
    private List<TimeManageGetListResp.Data> timeManageData = new ArrayList<>();
    private Adapter timeManageAdapter;
    /**
     * Theme tables: every array here is indexed by themeIndex and holds four entries, so
     * themeIndex must be 0 to 3 or setData throws ArrayIndexOutOfBoundsException. rootViewColors1
     * and rootViewColors2 are the top and bottom stops of the root's vertical gradient.
     */
    private static int[] rootViewColors1 = new int[]{0xffffea00, 0xfffaeecf, 0xff545870, 0xff735c38};
    private static int[] rootViewColors2 = new int[]{0xffdfa400, 0xffe1ce9c, 0xff8b8fa0, 0xffb78d55};
    /**
     * Fill of the list panel and colour of both footer texts per theme; indices 2 and 3 use white
     * text.
     */
    private static int[] llListBgColors = new int[]{Color.WHITE, 0xfff6f3f2, 0xff333333, 0xff45361e};
    private static int[] textColors = new int[]{0xff333333, 0xff333333, Color.WHITE, Color.WHITE};
    /**
     * Per-theme drawables for the cover image and the bottom image, in the same theme order as the
     * colour tables.
     */
    private static int[] cover2res = new int[]{R.drawable.life_plan_list_share_view_cover2_white, R.drawable.life_plan_list_share_view_cover2_yellow, R.drawable.life_plan_list_share_view_cover2_black, R.drawable.life_plan_list_share_view_cover2_brown};
    private static int[] bottomres = new int[]{R.drawable.life_plan_list_share_bottom_white, R.drawable.life_plan_list_share_bottom_yellow, R.drawable.life_plan_list_share_bottom_black, R.drawable.life_plan_list_share_bottom_brown};


    /**
     * Footer prompts: VIEW is shown when the list was cut at 28 entries, EDIT when every entry
     * fits.
     */
    private static final String VIEW = "扫码查看全部人生历程";
    private static final String EDIT = "扫码撰写你的人生历程";
    /**
     * True when more than 28 entries had content. The list is then truncated, the goal item is
     * left out, the outer footer replaces the in-list one, and the QR request sends 1 instead of
     * 2.
     */
    private boolean excludeGoal;

    public LifePlanListShareView(@NonNull Context context) {
        super(context);
        initView();
    }

    public LifePlanListShareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LifePlanListShareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the card layout into this FrameLayout and binds the fields, then attaches the
     * adapter backed by timeManageData. Every constructor calls it, so the bound views exist
     * before setData runs.
     */
    private void initView() {
        View view = View.inflate(getContext(), R.layout.life_plan_list_share_view, this);
        ButterKnife.bind(this, view);

        RVUtils.setLinearLayout(recyclerview, getContext());
        timeManageAdapter = new Adapter();
        timeManageAdapter.setNewData(timeManageData);
        recyclerview.setAdapter(timeManageAdapter);
    }

    /**
     * Inputs kept from the last setData call: the adapter reads profile for the header item,
     * themeIndex for every colour, diyDailyGetIconListResp for icon lookup and getListResp for the
     * goal item.
     */
    private UserProfile profile;
    private int themeIndex;
    private DiyDailyGetIconListResp diyDailyGetIconListResp;
    private TimeManageGetListResp getListResp;

    /**
     * Fills the card for one share. Entries without content are dropped before counting. A goalId
     * above zero is sent to the QR request, otherwise null is sent. The server receives themeIndex
     * + 1, while the local tables use themeIndex directly.
     */
    public void setData(List<TimeManageGetListResp.Data> data, UserProfile profile, DiyDailyGetIconListResp diyDailyGetIconListResp, TimeManageGetListResp getListResp, int goalId, int themeIndex, SHARE_MEDIA share_media) {
        this.profile = profile;
        this.themeIndex = themeIndex;
        rootview.setBackground(CommonUtilsKt.INSTANCE.getGradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{rootViewColors1[themeIndex], rootViewColors2[themeIndex]}, 0, 0, 0));
        // Fade from transparent to white laid over the cover, identical for every theme.
        cover.setBackground(CommonUtilsKt.INSTANCE.getGradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0x00ffffff, 0xffffffff}, 0, 0, 0));

        // Only the top corners are rounded: setCornerRadii takes x/y pairs for top-left,
        // top-right, bottom-right and bottom-left, and the last four values are zero.
        GradientDrawable gradientDrawable = CommonUtilsKt.INSTANCE.getGradientDrawable(llListBgColors[themeIndex], 5, 0, 0);
        gradientDrawable.setCornerRadii(new float[]{DensityUtil.dp2px(5), DensityUtil.dp2px(5), DensityUtil.dp2px(5), DensityUtil.dp2px(5), 0, 0, 0, 0});

        ivCover2.setImageResource(cover2res[themeIndex]);
        ivBottom.setImageResource(bottomres[themeIndex]);

        llList.setBackground(gradientDrawable);
        // Cleared before refilling so that calling setData again does not append to the previous
        // share's entries.
        timeManageData.clear();
        List<TimeManageGetListResp.Data> filterData = new ArrayList<>();
        for (TimeManageGetListResp.Data d : data) {
            if (TextUtils.isNotEmpty(d.getContent())) {
                filterData.add(d);
            }
        }
        // Example: 30 entries with content give excludeGoal true, keep positions 0 to 27 and show
        // the outer footer. 20 entries keep all 20, show the in-list footer and allow the goal
        // item.
        if (filterData.size() > 28) {
            excludeGoal = true;
            timeManageData.addAll(filterData.subList(0, 28));
            llListBottom.setVisibility(GONE);
            llBottom.setVisibility(VISIBLE);
        } else {
            excludeGoal = false;
            timeManageData.addAll(filterData);
            llListBottom.setVisibility(VISIBLE);
            llBottom.setVisibility(GONE);
        }
        this.diyDailyGetIconListResp = diyDailyGetIconListResp;
        this.getListResp = getListResp;

        // The request is asynchronous, so the QR images change only when onResponse runs. A
        // createImage call before that draws whatever the QR views held until then.
        HttpConnect.INSTANCE.getQrcodeByTheme(themeIndex + 1, goalId > 0 ? goalId : null, excludeGoal ? 1 : 2).subscribe(new HttpSubscriber<BaseBean<TimeManagerQRCodeResp>>(getContext()) {
            @Override
            public void onResponse(BaseBean<TimeManagerQRCodeResp> it) {
                // ivQrcode gets the pyq code, the godetail one when truncated and the godownload
                // one otherwise; ivQrcode2 gets the plain code or the godownload one under the
                // same test.
                if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    ivQrcode.setImageBitmap(CommonUtilsKt.INSTANCE.getBitmapFromBase64(excludeGoal ? (it.getResult().getQrcode_base64_pyq_godetail()) : (it.getResult().getQrcode_base64_pyq_godownload())));
                    ivQrcode2.setImageBitmap(CommonUtilsKt.INSTANCE.getBitmapFromBase64(excludeGoal ? (it.getResult().getQrcode_base64()) : (it.getResult().getQrcode_base64_godownload())));
                } else {
                    ivQrcode.setImageBitmap(CommonUtilsKt.INSTANCE.getBitmapFromBase64(excludeGoal ? (it.getResult().getQrcode_base64_pyq_godetail()) : (it.getResult().getQrcode_base64_pyq_godownload())));
                    ivQrcode2.setImageBitmap(CommonUtilsKt.INSTANCE.getBitmapFromBase64(excludeGoal ? (it.getResult().getQrcode_base64()) : (it.getResult().getQrcode_base64_godownload())));
                }
            }
        });

        // Both footer texts always carry the same prompt; only the visible footer block differs.
        tvText1.setText(excludeGoal ? VIEW : EDIT);
        tvText2.setText(excludeGoal ? VIEW : EDIT);

        tvText1.setTextColor(textColors[themeIndex]);
        tvText2.setTextColor(textColors[themeIndex]);
    }

    /**
     * Pixel size found by the last createImage measurement.
     */
    private int IMAGE_WIDTH, IMAGE_HEIGHT;

    /**
     * Measuring with UNSPECIFIED in both directions lets the card take its full content size
     * whatever its parent is. layout then places it at the origin so that draw paints all of it
     * into a bitmap of that size. A zero measured size makes createBitmap throw. The bitmap is
     * saved to the album under the name mask before the listener, if set, receives it.
     */
    public void createImage() {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec
                        .makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        IMAGE_WIDTH = getMeasuredWidth();
        IMAGE_HEIGHT = getMeasuredHeight();
        layout(0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);

        Bitmap bmp = Bitmap.createBitmap(IMAGE_WIDTH, IMAGE_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        draw(canvas);
        CommonUtilsKt.INSTANCE.saveBitmapToAlbum(bmp, "mask", getContext());
        if (listener != null) {
            listener.onSuccess(bmp);
        }
    }

    /**
     * Timeline adapter: rows alternate sides by position, with separate layouts for the first row
     * and for the last row when the goal is shown.
     */
    private class Adapter extends BaseQuickAdapter<TimeManageGetListResp.Data, BaseViewHolder> {

        public Adapter() {
            super(null);
            // Type by position: position 0 is the header (1), odd positions are left (2) and even
            // positions are right (3). The last position takes left-end (4) or right-end (5) only
            // when excludeGoal is false. Example with 5 entries and no cut: types 1, 2, 3, 2, 5.
            // The position comes from indexOf, which returns the first equal item.
            setMultiTypeDelegate(new MultiTypeDelegate<TimeManageGetListResp.Data>() {
                @Override
                protected int getItemType(TimeManageGetListResp.Data data) {
                    int index = timeManageData.indexOf(data);
                    if (index == 0) return 1;
                    if (index % 2 == 1 && index == timeManageData.size() - 1) return excludeGoal ? 2 : 4;
                    if (index % 2 == 0 && index == timeManageData.size() - 1) return excludeGoal ? 3 : 5;
                    if (index % 2 == 1) return 2;
                    if (index % 2 == 0) return 3;
                    return 1;
                }
            });
            // These type numbers must match the values getItemType returns.
            getMultiTypeDelegate().registerItemType(1, R.layout.item_life_plan_first)
                    .registerItemType(2, R.layout.item_life_plan_left)
                    .registerItemType(3, R.layout.item_life_plan_right)
                    .registerItemType(4, R.layout.item_life_plan_left_end)
                    .registerItemType(5, R.layout.item_life_plan_right_end);
        }

        /**
         * Searches every group and icon for the id; the labelled break A leaves both loops at the
         * first match. Returns an empty string when nothing matches, and that string is then
         * passed to the image loader. Needs diyDailyGetIconListResp from setData.
         */
        private String getIconFromTheme(int id) {
            DiyDailyGetIconListResp.Data.IconBean iconBean = null;
            A:
            for (DiyDailyGetIconListResp.Data data : diyDailyGetIconListResp.getList()) {
                for (DiyDailyGetIconListResp.Data.IconBean item : data.getList()) {
                    if (item.getId() == id) {
                        iconBean = item;
                        break A;
                    }
                }
            }
            if (iconBean == null) return "";
            return iconBean.getHk_icon();
        }

        @Override
        protected void convert(BaseViewHolder helper, TimeManageGetListResp.Data item) {
            // The position is found with indexOf, as in getItemType, so the header and goal
            // branches below run on the same positions that received those layouts.
            int index = timeManageData.indexOf(item);
            GlideUtil.load(getContext(), getIconFromTheme(item.getIcon_id()), helper.getView(R.id.iv_icon));
            ImageView ivEdit = helper.getView(R.id.iv_edit);
            ImageView ivEdit2 = helper.getView(R.id.iv_edit2);
            ImageView ivEdit3 = helper.getView(R.id.iv_edit3);
            // Only some layouts contain the edit icons, hence the null checks; the share card
            // keeps them hidden.
            if (ivEdit != null) {
                ivEdit.setVisibility(GONE);
            }
            if (ivEdit2 != null) {
                ivEdit2.setVisibility(GONE);
            }
            if (ivEdit3 != null) {
                ivEdit3.setVisibility(GONE);
            }
            // Header views exist in the type 1 layout used at position 0. The name falls back to
            // the nickname when it is empty; gender 1 selects the male text and icon, and any
            // other value selects the female ones.
            if (index == 0) {
                GlideUtil.load(getContext(), profile.getAvatar(), helper.getView(R.id.iv_header), R.drawable.user_avatar);
                helper.setText(R.id.tv_name, TextUtils.isNotEmpty(profile.getName()) ? profile.getName() : profile.getNick_name());
                helper.setText(R.id.tv_gender, profile.getGender() == 1 ? "男性" : "女性");
                TextView tvGender = helper.getView(R.id.tv_gender);
                tvGender.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(profile.getGender() == 1 ? LifeCourseFragment.genderIconMale[LifePlanListShareView.this.themeIndex] : LifeCourseFragment.genderIconFemale[LifePlanListShareView.this.themeIndex]), null, null, null);
                //主题色
                helper.setTextColor(R.id.tv_name, LifeCourseFragment.nameColors[LifePlanListShareView.this.themeIndex]);
                helper.setTextColor(R.id.tv_gender, LifeCourseFragment.genderColors[LifePlanListShareView.this.themeIndex]);
                helper.setBackgroundColor(R.id.view_line, LifeCourseFragment.lineColors[LifePlanListShareView.this.themeIndex]);
            }
            // Targets the end layouts (types 4 and 5), which carry the goal views. When the goal
            // image is empty the default drawable is used. When the goal content is empty, a
            // placeholder prompt is shown without the divider.
            if (index == timeManageData.size() - 1 && !excludeGoal) {
                LineDividerTextView tvGoal = helper.getView(R.id.tv_goal);
                if (TextUtils.isNotEmpty(getListResp.getGoal().getImage())) {
                    GlideUtil.load(getContext(), getListResp.getGoal().getImage(), helper.getView(R.id.iv_goal), R.drawable.ic_life_goal_default);
                } else {
                    helper.setImageResource(R.id.iv_goal, R.drawable.ic_life_goal_default);
                }
                if (TextUtils.isNotEmpty(getListResp.getGoal().getContent())) {
                    helper.setText(R.id.tv_goal, getListResp.getGoal().getContent());
                    tvGoal.setLineDividerShow(true);
                    tvGoal.setLineDividerColor(LifeCourseFragment.lineDividerColors[LifePlanListShareView.this.themeIndex]);
                } else {
                    helper.setText(R.id.tv_goal, "你的人生目标是什么?");
                    tvGoal.setLineDividerShow(false);
                }
                //主题颜色
                helper.setImageResource(R.id.iv_goal_text, LifeCourseFragment.lifeGoalTexts[LifePlanListShareView.this.themeIndex]);
                helper.setTextColor(R.id.tv_goal, LifeCourseFragment.lifeGoalTextColors[LifePlanListShareView.this.themeIndex]);
            }
            helper.setText(R.id.tv_title, item.getDiy_title());
            // 主题色 + 当前今天的历史点状态
            helper.setImageResource(R.id.iv_point, item.is_future() == 0 ? LifeCourseFragment.pastPoints[LifePlanListShareView.this.themeIndex] : (item.is_future() == 1 ? LifeCourseFragment.nowPoints[LifePlanListShareView.this.themeIndex] : LifeCourseFragment.futurePoints[LifePlanListShareView.this.themeIndex]));
            // Middle rows start with the badge hidden (setGone with false). The checks below show
            // it again on a past row whose next row is current, or a current row whose next row is
            // future, as long as that next row is not the final one.
            if (index > 0 && index < timeManageData.size() - 1) {
                helper.setGone(R.id.iv_badge, false);
            }
            if (item.is_future() == 0) {
                if (index + 1 < timeManageData.size() - 1 && timeManageData.get(index + 1).is_future() == 1) {
                    // 主题色 + 当前今天的现在标记状态
                    helper.setImageResource(R.id.iv_badge, index % 2 == 0 ? LifeCourseFragment.badgeNowLeft[LifePlanListShareView.this.themeIndex] : LifeCourseFragment.badgeNowRight[LifePlanListShareView.this.themeIndex]);
                    helper.setVisible(R.id.iv_badge, true);
                }
            }
            if (item.is_future() == 1) {
                if (index + 1 < timeManageData.size() - 1 && timeManageData.get(index + 1).is_future() == 2) {
                    // 主题色 + 当前今天的预见标记状态
                    helper.setImageResource(R.id.iv_badge, index % 2 == 0 ? LifeCourseFragment.badgeFutureLeft[LifePlanListShareView.this.themeIndex] : LifeCourseFragment.badgeFutureRight[LifePlanListShareView.this.themeIndex]);
                    helper.setVisible(R.id.iv_badge, true);
                }
            }
            // Entries here already passed setData's content filter; the notice-text branch uses a
            // different colour table.
            if (TextUtils.isNotEmpty(item.getContent())) {
                helper.setText(R.id.tv_content, item.getContent());
                helper.setTextColor(R.id.tv_content, LifeCourseFragment.contentColors[LifePlanListShareView.this.themeIndex]);
            } else {
                helper.setTextColor(R.id.tv_content, LifeCourseFragment.contentColors3[LifePlanListShareView.this.themeIndex]);
                helper.setText(R.id.tv_content, item.getNotice_text());
            }
            TextView tvContent = helper.getView(R.id.tv_content);
            // Three lines when getTitle_hidden is 1, otherwise two.
            tvContent.setMaxLines(item.getTitle_hidden() == 1 ? 3 : 2);
            // Text of 14 characters or fewer is centred. Longer text aligns right on even
            // positions and left on odd ones.
            if ((item.getContent()).length() <= 14) {
                tvContent.setGravity(Gravity.CENTER);
            } else {
                tvContent.setGravity(index % 2 == 0 ? Gravity.RIGHT : Gravity.LEFT);
            }
            ImageView ivCircle = helper.getView(R.id.iv_circle);
            CircleImageView ivHeader = helper.getView(R.id.iv_header);
            CircleImageView ivGoal = helper.getView(R.id.iv_goal);
            //主题色
            helper.setTextColor(R.id.tv_title, LifeCourseFragment.titleColors[LifePlanListShareView.this.themeIndex]);
            ivCircle.setColorFilter(LifeCourseFragment.circleColors[LifePlanListShareView.this.themeIndex]);
            // The avatar and goal circles exist only in the header and end layouts, so either may
            // be null here.
            if (ivHeader != null) {
                ivHeader.setBorderColor(LifeCourseFragment.circleColors[LifePlanListShareView.this.themeIndex]);
            }
            if (ivGoal != null) {
                ivGoal.setBorderColor(LifeCourseFragment.circleColors[LifePlanListShareView.this.themeIndex]);
            }

            // setGone with false hides the view, so title_hidden 1 hides the title and any other
            // value shows it.
            if (item.getTitle_hidden() == 1) {
                helper.setGone(R.id.tv_title, false);
            } else {
                helper.setGone(R.id.tv_title, true);
            }
        }
    }

    /**
     * Set this before createImage; createImage skips the callback when no listener is set.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private Listener listener;

    public interface Listener {
        void onSuccess(Bitmap bitmap);
    }
}
