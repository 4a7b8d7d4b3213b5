/*
 * Runnable that, when run, calls share() on the MyPortraitReportActivity passed to its
 * constructor.
 */
package com.ixronix.prophecy.ui.activity;

class MyPortraitReportShareRunnable implements Runnable {
    final MyPortraitReportActivity activity;

    MyPortraitReportShareRunnable(MyPortraitReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.share();
    }
}
