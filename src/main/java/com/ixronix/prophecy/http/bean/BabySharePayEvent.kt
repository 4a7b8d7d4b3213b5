/*
 * Carries one success flag; equality and copy come from the data class.
 */
package com.ixronix.prophecy.http.bean

data class BabySharePayEvent(var success:Boolean)
