/*
 * Groups desc lines, font_url, a layer number, name, pic, url and a lock flag as one mutable
 * value.
 */
package com.ixronix.prophecy.http.bean

data class Plant(var desc: List<String>,var font_url: String,var layer: Int,var name: String,var pic: String, var url: String,var lock: Boolean)
