/*
 * Wraps one mutable Boolean, update; two instances are equal when their flags match.
 */
package com.ixronix.prophecy.http.bean

data class UpdateProfileEvent(var update:Boolean)
