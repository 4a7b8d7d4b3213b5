/*
 * Gives a text view a checked flag that drawable selectors can react to through the android
 * state_checked attribute.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.Checkable;

public class CheckableTextView extends AppCompatTextView implements Checkable {
	
	private boolean mChecked;
	
	private static final int[] CHECKED_STATE_SET = {
		android.R.attr.state_checked
	};
	
	public CheckableTextView(Context context) {
		super(context);
	}
	
	public CheckableTextView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override protected int[] onCreateDrawableState(int extraSpace) {
		// Requests one extra slot so mergeDrawableStates has room to add state_checked when the
		// view is checked.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (isChecked()) {
			mergeDrawableStates(drawableState, CHECKED_STATE_SET);
		}
		return drawableState;
	}
	
	@Override public void setChecked(boolean checked) {
		mChecked = checked;
		// Rebuilds the drawable state through onCreateDrawableState, so selector backgrounds and
		// colours switch at once.
		refreshDrawableState();
	}
	
	@Override public boolean isChecked() {
		return mChecked;
	}
	
	@Override public void toggle() {
		setChecked(!mChecked);
	}
}
