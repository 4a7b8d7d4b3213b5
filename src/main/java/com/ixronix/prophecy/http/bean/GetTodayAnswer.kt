/*
 * Single-flag response whose toGet has no default, so callers must supply it.
 */
package com.ixronix.prophecy.http.bean

data class GetTodayAnswer(
    var toGet: Boolean
)
