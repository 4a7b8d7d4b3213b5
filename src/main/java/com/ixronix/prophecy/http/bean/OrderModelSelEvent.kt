/*
 * Pairs an orderSn string with a modelName string; equality compares both fields.
 */
package com.ixronix.prophecy.http.bean

data class OrderModelSelEvent(var orderSn: String, var modelName: String)
