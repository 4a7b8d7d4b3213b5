/*
 * Shows a bottom-anchored dialog with three side-by-side wheels for picking a country, a province
 * and a city from a nested list of country beans. The views are built in onCreate, so
 * setCountryBeans, setTitle, setSelected and hideClose only work after show(). Selecting a country
 * rebuilds the province and city wheels from that country's first province and resets both to
 * index 0. Selecting a province rebuilds only the city wheel. The three item arrays are shared
 * state: every wheel change replaces them through setItems, and the confirm button reads the
 * current selection from them.
 */
package jsc.kit.wheel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.common.bean.CityBean;
import com.ixronix.common.bean.CountryBean;
import com.ixronix.common.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

import jsc.kit.wheel.R;
import jsc.kit.wheel.base.IWheel;
import jsc.kit.wheel.base.WheelItemView;
import jsc.kit.wheel.base.WheelView;

public class CityPickerWheelDialog extends Dialog {

    private WheelItemView wheelItemViewCountry, wheelItemViewProvince, wheelItemViewCity;
    /**
     * Display items backing each wheel; a wheel's selected index indexes straight into its array,
     * so each array must stay in step with what its wheel shows.
     */
    private ZoneItem[] itemsCountry, itemsProvince, itemsCity;
    private TextView tvConfirm, tvTitle,tvTimeZone;
    private ImageView ivClose;
    private OnClickCallBack confirmCallBack;
    /**
     * Set once initView runs; setItems refuses to run before that.
     */
    private boolean isViewInitialized;
    /**
     * Toast text shown when confirm is tapped mid-scroll; an empty value suppresses the toast.
     */
    private CharSequence clickTipsWhenIsScrolling = "Scrolling, wait a minute.";
    private float textSize;
    /**
     * countryIndex and provinceIndex remember the last wheel selections so the province listener
     * can find the current country.
     */
    private int itemVerticalSpace, cityIndex, countryIndex, provinceIndex;
    private List<CountryBean> countryBeans;

    /**
     * Only reached through the public constructor, which supplies the WheelDialog style.
     */
    private CityPickerWheelDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        confirmCallBack = null;
        isViewInitialized = false;
        itemVerticalSpace = 60;
    }


    /**
     * tvTitle is looked up in initView, so this needs the dialog to have been shown first.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Needs a non-empty list whose first country has at least one province. The first wheels show
     * every country, the first country's provinces and its first province's cities: two countries,
     * where the first has provinces P1 and P2 and P1 has cities C1, C2, C3, give wheels of 2, 2
     * and 3 items.
     */
    public void setCountryBeans(List<CountryBean> countryBeans) {
        this.countryBeans = countryBeans;
        itemsCountry = new ZoneItem[countryBeans.size()];
        int a = 0, b = 0, c = 0;
        for (CountryBean countryBean : countryBeans) {
            itemsCountry[a] = new ZoneItem(countryBean.getName());
            a++;
        }
        itemsProvince = new ZoneItem[countryBeans.get(0).getChild().size()];
        for (ProvinceBean provinceBean : countryBeans.get(0).getChild()) {
            itemsProvince[b] = new ZoneItem(provinceBean.getName());
            b++;
        }

        itemsCity = new ZoneItem[countryBeans.get(0).getChild().get(0).getChild().size()];
        for (CityBean cityBean : countryBeans.get(0).getChild().get(0).getChild()) {
            itemsCity[c] = new ZoneItem(cityBean.getName());
            c++;
        }

        // Throws IllegalStateException through ensureIsViewInitialized if called before the dialog
        // was created.
        setItems(itemsCountry, itemsProvince, itemsCity);
    }

    public CityPickerWheelDialog(@NonNull Context context) {
        this(context, R.style.WheelDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            // Drops the window's default background so only the layout's own drawing shows.
            getWindow().setBackgroundDrawable(null);
            getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        }

        setContentView(R.layout.city_picker_wheel_dialog);
        initView();
    }

    private void initView() {
        isViewInitialized = true;
        LinearLayout linearLayoutWheelPickerContainer = ((LinearLayout) this.findViewById(R.id.wheel_id_picker_container));
        wheelItemViewCountry = new WheelItemView(linearLayoutWheelPickerContainer.getContext());
        wheelItemViewCountry.setShowCount(3);
        // Width 0 with weight 1 splits the container's width equally among the three wheels.
        linearLayoutWheelPickerContainer.addView(wheelItemViewCountry, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheelItemViewProvince = new WheelItemView(linearLayoutWheelPickerContainer.getContext());
        wheelItemViewProvince.setShowCount(3);
        linearLayoutWheelPickerContainer.addView(wheelItemViewProvince, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheelItemViewCity = new WheelItemView(linearLayoutWheelPickerContainer.getContext());
        wheelItemViewCity.setShowCount(3);
        linearLayoutWheelPickerContainer.addView(wheelItemViewCity, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // A textSize of 0, the unset value, leaves the wheel's own default.
        if (textSize > 0) {
            wheelItemViewCountry.setTextSize(textSize);
            wheelItemViewProvince.setTextSize(textSize);
            wheelItemViewCity.setTextSize(textSize);
        }
        if (itemVerticalSpace > 0) {
            wheelItemViewCountry.setItemVerticalSpace(itemVerticalSpace);
            wheelItemViewProvince.setItemVerticalSpace(itemVerticalSpace);
            wheelItemViewCity.setItemVerticalSpace(itemVerticalSpace);
        }

        wheelItemViewCountry.setOnSelectedListener(new WheelView.OnSelectedListener() {
            @Override
            public void onSelected(Context context, int index) {
                countryIndex = index;
                // Shows the chosen country's time zone in the label.
                tvTimeZone.setText("所在时区 " + countryBeans.get(countryIndex).getTimezone());
                ZoneItem[] itemsProvince = new ZoneItem[countryBeans.get(countryIndex).getChild().size()];
                int b = 0;
                for (ProvinceBean provinceBean : countryBeans.get(countryIndex).getChild()) {
                    itemsProvince[b] = new ZoneItem(provinceBean.getName());
                    b++;
                }
                // Cities come from the new country's first province, matching the province wheel
                // being reset to index 0 below.
                boolean noProvince = countryBeans.get(countryIndex).getChild().isEmpty();
                ZoneItem[] itemsCity = new ZoneItem[noProvince ? 0 : countryBeans.get(countryIndex).getChild().get(0).getChild().size()];
                int c = 0;
                for (CityBean cityBean : noProvince ? new ArrayList<CityBean>() : countryBeans.get(countryIndex).getChild().get(0).getChild()) {
                    itemsCity[c] = new ZoneItem(cityBean.getName());
                    c++;
                }


                // The itemsCountry field is passed back unchanged; setItems stores the new
                // province and city arrays into the fields the confirm button reads.
                setItems(itemsCountry, itemsProvince, itemsCity);
                wheelItemViewProvince.setSelectedIndex(0);
                wheelItemViewCity.setSelectedIndex(0);
            }
        });
        wheelItemViewProvince.setOnSelectedListener(new WheelView.OnSelectedListener() {
            @Override
            public void onSelected(Context context, int index) {
                // Uses countryIndex from the last country selection, so it stays 0 until the
                // country wheel reports a change.
                if (countryBeans.get(countryIndex).getChild().isEmpty()) {
                    return;
                }
                provinceIndex = index;
                ZoneItem[] itemsCity = new ZoneItem[countryBeans.get(countryIndex).getChild().get(provinceIndex).getChild().size()];
                int c = 0;
                for (CityBean cityBean : countryBeans.get(countryIndex).getChild().get(provinceIndex).getChild()) {
                    itemsCity[c] = new ZoneItem(cityBean.getName());
                    c++;
                }

                setItems(itemsCountry, itemsProvince, itemsCity);
                wheelItemViewCity.setSelectedIndex(0);
            }
        });

        // These lookups come after the listener setup. The listeners only touch tvTimeZone once a
        // wheel is selected, and by then it is assigned.
        tvTimeZone = this.findViewById(R.id.tv_timezone);
        ivClose = this.findViewById(R.id.iv_close);
        tvConfirm = this.findViewById(R.id.tv_confirm);
        tvTitle = this.findViewById(R.id.tv_title);
        ivClose.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dismiss();
        });
        tvConfirm.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Without a callback, confirm simply closes the dialog.
            if (confirmCallBack == null) {
                dismiss();
                return;
            }
            // While any visible wheel is still moving, the selection isn't final, so the tap is
            // ignored and the dialog stays open.
            if (isScrolling()) {
                if (!TextUtils.isEmpty(clickTipsWhenIsScrolling)) {
                    Toast toast = Toast.makeText(v.getContext(), clickTipsWhenIsScrolling, Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
                return;
            }
            // A hidden wheel, one with an empty array, passes null; otherwise each wheel's
            // selected index picks from its current array.
            boolean isConsumed = confirmCallBack.callBack(v, wheelItemViewCountry.isShown() ? itemsCountry[wheelItemViewCountry.getSelectedIndex()] : null,
                    wheelItemViewProvince.isShown() ? itemsProvince[wheelItemViewProvince.getSelectedIndex()] : null,
                    wheelItemViewCity.isShown() ? itemsCity[wheelItemViewCity.getSelectedIndex()] : null);
            // A true return keeps the dialog open for the caller to handle.
            if (!isConsumed) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        VdsAgent.showDialog(this);
        // Set after super.show() so the window spans the full width at content height.
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setClickTipsWhenIsScrolling(CharSequence clickTipsWhenIsScrolling) {
        this.clickTipsWhenIsScrolling = clickTipsWhenIsScrolling;
    }

    /**
     * Read only in initView, so it must be set before show() to take effect.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * Like textSize, only applied in initView; values of 0 or less leave the wheel's default
     * spacing.
     */
    public void setItemVerticalSpace(int itemVerticalSpace) {
        this.itemVerticalSpace = itemVerticalSpace;
    }

    public void setConfirmCallBack(@Nullable OnClickCallBack confirmCallBack) {
        this.confirmCallBack = confirmCallBack;
    }

    /**
     * Passing -1 makes the offset come from the wheel_picker_total_offset_x dimension.
     */
    private void setItems(ZoneItem[] itemsCountry, ZoneItem[] itemsProvince, ZoneItem[] itemsCity) {
        setItems(itemsCountry, itemsProvince, itemsCity, -1);
    }

    /**
     * Stores the arrays as the current items, hides any wheel whose array is empty and loads the
     * rest.
     */
    private void setItems(ZoneItem[] itemsCountry, ZoneItem[] itemsProvince, ZoneItem[] itemsCity, int totalOffsetX) {
        ensureIsViewInitialized();
        if (totalOffsetX == -1)
            totalOffsetX = getContext().getResources().getDimensionPixelSize(R.dimen.wheel_picker_total_offset_x);
        this.itemsCountry = itemsCountry;
        this.itemsProvince = itemsProvince;
        this.itemsCity = itemsCity;
        updateShowPicker(wheelItemViewCountry, itemsCountry);
        updateShowPicker(wheelItemViewProvince, itemsProvince);
        updateShowPicker(wheelItemViewCity, itemsCity);
        updateOffsetX(totalOffsetX);
    }

    /**
     * Selects the country at once, then posts the province after 50 ms and the city after 100 ms
     * on tvConfirm, so the three changes apply in that order. Wheels that aren't shown are
     * skipped.
     */
    public void setSelected(final int cunntryIndex, int provinceIndex, int cityIndex) {
        executeSelected(wheelItemViewCountry, cunntryIndex);
        tvConfirm.postDelayed(new Runnable() {
            @Override
            public void run() {
                executeSelected(wheelItemViewProvince, provinceIndex);
            }
        }, 50);
        tvConfirm.postDelayed(new Runnable() {
            @Override
            public void run() {
                executeSelected(wheelItemViewCity, cityIndex);
            }
        }, 100);
    }

    private boolean isScrolling() {
        // Stops at the first visible wheel that is still moving.
        return isScrolling(wheelItemViewCountry) || isScrolling(wheelItemViewProvince) || isScrolling(wheelItemViewCity);
    }

    private void ensureIsViewInitialized() {
        if (!isViewInitialized) {
            throw new IllegalStateException("View wasn't initialized, call show() first.");
        }
    }

    /**
     * A null or empty array hides the wheel and leaves its old items in place; otherwise the wheel
     * becomes visible and takes the new items.
     */
    private void updateShowPicker(WheelItemView wheelItemView, IWheel[] items) {
        boolean isInvisible = (items == null || items.length == 0);
        int visibility = isInvisible ? View.GONE : View.VISIBLE;
        wheelItemView.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(wheelItemView, visibility);
        if (!isInvisible) {
            wheelItemView.setItems(items);
        }
    }

    private void executeSelected(WheelItemView wheelItemView, int index) {
        // Hidden wheels are left untouched, so an index is never applied to a wheel with no items.
        if (wheelItemView.isShown()) {
            wheelItemView.setSelectedIndex(index, false);
        }
    }

    private void updateOffsetX(int totalOffsetX) {
        List<WheelItemView> wheelItemViewList = new ArrayList<>();
        addVisibleView(wheelItemViewList, wheelItemViewCountry);
        addVisibleView(wheelItemViewList, wheelItemViewProvince);
        addVisibleView(wheelItemViewList, wheelItemViewCity);
        for (int i = 0; i < wheelItemViewList.size(); i++) {
            wheelItemViewList.get(i).setTotalOffsetX(0);
        }
    }


    private void addVisibleView(List<WheelItemView> wheelItemViewList, WheelItemView wheelItemView) {
        // isShown also requires every ancestor to be visible and the view to be attached, not just
        // this view's own visibility.
        if (wheelItemView.isShown()) {
            wheelItemViewList.add(wheelItemView);
        }
    }

    /**
     * ivClose is found in initView, so call this after show().
     */
    public void hideClose() {
        ivClose.setVisibility(View.GONE);
    }

    private boolean isScrolling(WheelItemView wheelItemView) {
        // A hidden wheel never counts as scrolling.
        return wheelItemView.isShown() && wheelItemView.isScrolling();
    }


    public interface OnClickCallBack {
        /**
         * 当确认按钮点击时回调
         *
         * @param view         控件
         * @return true，拦截默认操作关闭窗口， false,默认关闭窗口
         */
        boolean callBack(View view, @Nullable ZoneItem itemCountry, @Nullable ZoneItem itemProvince, @Nullable ZoneItem itemCity);
    }
}
