/*
 * Carries the result of a self-portrait payment as one success flag.
 */
package com.ixronix.prophecy.http.bean

data class SelfPortraitPayEvent(var success:Boolean)
