/*
 * Implements ShakeDetector.ShakeListener with fields for a detector, context and bug report
 * dialog, but every method body is empty, so calls have no effect.
 */
package com.ixronix.prophecy.utils;

import android.content.Context;

import com.ixronix.prophecy.view.BugReportDialog;

public final class DebugOnOff implements ShakeDetector.ShakeListener {

	private ShakeDetector mShakeDetector;
	private Context mContext;
	private BugReportDialog bugReportDialog;
	@SuppressWarnings("unused")
	public DebugOnOff(Context mContext) {
	}
	public void registerShakeDetector() {

	}

	public void unregisterShakeDetector() {

	}
	public static void register() {

	}

	@Override
	public void onShake() {

	}
}
