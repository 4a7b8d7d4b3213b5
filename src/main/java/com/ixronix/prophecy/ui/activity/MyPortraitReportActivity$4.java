/*
 * Runnable that, when run, calls share() on the MyPortraitReportActivity passed to its
 * constructor.
 */
package com.ixronix.prophecy.ui.activity;

class MyPortraitReportActivity$4 implements Runnable {
    final MyPortraitReportActivity activity;

    MyPortraitReportActivity$4(MyPortraitReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.share();
    }
}
