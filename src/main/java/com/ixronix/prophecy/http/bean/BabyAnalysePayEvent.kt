/*
 * Wraps one mutable success flag, and events with the same flag compare equal.
 */
package com.ixronix.prophecy.http.bean

data class BabyAnalysePayEvent(var success: Boolean)
