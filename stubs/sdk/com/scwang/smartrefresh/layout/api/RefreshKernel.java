// Stand-in for SmartRefreshLayout 1.x: the handle a header or footer is given in onInitialized (the project uses the type only).
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
