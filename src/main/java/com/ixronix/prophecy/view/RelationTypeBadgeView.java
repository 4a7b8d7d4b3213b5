/*
 * A badge with two looks. Unselected, it shows a label over a coloured bar; selected, it shows the
 * same label inside a filled rounded text view. initView inflates the layout, reads the label,
 * text colour, bar colour and initial selection from the RelationTypeBadgeView styleable, and
 * applies them to both states. setSelect then switches visibility between the two states. Hidden
 * parts use INVISIBLE, so they keep their space and the badge does not change size.
 */
package com.ixronix.prophecy.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.ixronix.prophecy.R;

public class RelationTypeBadgeView extends FrameLayout {


    private RoundLinearLayout bar;
    private TextView text;
    private LinearLayout textBar;
    private RoundTextView selectText;
    /**
     * Starts false. setSelect compares against it to skip work when the state does not change.
     */
    private boolean selected;

    public RelationTypeBadgeView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public RelationTypeBadgeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public RelationTypeBadgeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @TargetApi(21)
    public RelationTypeBadgeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.item_relation_badge_view, this);
        text = view.findViewById(R.id.tv_text);
        textBar = view.findViewById(R.id.ll_text_bar);
        selectText = view.findViewById(R.id.tv_select_text);
        bar = view.findViewById(R.id.ll_bar);
        // selectText must be hidden here to match selected being false, because the later
        // setSelect(false) call changes nothing while selected is already false.
        selectText.setVisibility(INVISIBLE);
        // attrs is null for the code-only constructor. In that case the defaults below apply and
        // the label is null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RelationTypeBadgeView);
        // The same styleable index gives both text views their label, and index 0 gives both
        // backgrounds their colour. So both states share label and colour until setBarColor or the
        // text colour setters change them.
        text.setText(typedArray.getString(4));
        text.setTextColor(typedArray.getColor(3, Color.parseColor("#00A274")));
        bar.getDelegate().setBackgroundColor(typedArray.getColor(0, Color.parseColor("#43CA99")));
        selectText.getDelegate().setBackgroundColor(typedArray.getColor(0, Color.parseColor("#43CA99")));
        selectText.setText(typedArray.getString(4));
        // With the attribute true, selected flips from false to true, which hides text and bar and
        // shows selectText. With false or no attribute the guard skips, leaving the state set
        // above.
        setSelect(typedArray.getBoolean(2, false));
        typedArray.recycle();

    }

    /**
     * Because of the guard, calling with the current value does nothing. A repeat call does not
     * reset visibilities that were changed elsewhere.
     */
    public void setSelect(boolean selected) {
        if (this.selected != selected) {
            this.selected = selected;
            selectText.setVisibility(selected ? VISIBLE : INVISIBLE);
            text.setVisibility(selected ? INVISIBLE : VISIBLE);
            bar.setVisibility(selected ? INVISIBLE : VISIBLE);
        }
    }

    public void setTextColor(int color) {
        text.setTextColor(color);
    }

    public void setSelectTextColor(int color) {
        selectText.setTextColor(color);
    }

    /**
     * Updates the bar and the selected background together, so both states keep the same colour.
     */
    public void setBarColor(int color) {
        bar.getDelegate().setBackgroundColor(color);
        selectText.getDelegate().setBackgroundColor(color);
    }
}
