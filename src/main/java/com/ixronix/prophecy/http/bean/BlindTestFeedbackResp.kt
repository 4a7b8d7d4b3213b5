/*
 * Holds two boolean flags read as one response value.
 */
package com.ixronix.prophecy.http.bean

/**
 * Backticks let the keyword continue serve as a property name.
 */
data class BlindTestFeedbackResp(var `continue`: Boolean, var continue_new: Boolean)
