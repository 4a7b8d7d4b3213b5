// Stand-in for SmartRefreshLayout 1.x: how a header or footer moves while pulled.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** The part slides in with the content. */
    Translate
}
