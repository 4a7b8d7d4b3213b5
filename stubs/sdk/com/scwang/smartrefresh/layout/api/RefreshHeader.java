// Stand-in for SmartRefreshLayout 1.x: the pull-down header shown above the content.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
