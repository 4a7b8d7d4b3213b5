/*
 * Groups an avatar, user_id, an Int color and an is_new flag; all are mutable.
 */
package com.ixronix.prophecy.http.bean

data class DateObject(var avatar:String, var user_id: Int,var color:Int,var is_new:Boolean)
