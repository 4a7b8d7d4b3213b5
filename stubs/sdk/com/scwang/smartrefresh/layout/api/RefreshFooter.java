// Stand-in for SmartRefreshLayout 1.x: the pull-up footer shown below the content.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    /** Tells the footer whether all data has been loaded; returns whether it shows that state. */
    boolean setNoMoreData(boolean noMoreData);
}
