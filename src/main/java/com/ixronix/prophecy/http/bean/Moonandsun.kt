/*
 * Holds description lines, font_url, key, name, pic and url, integer layer, yang and yin, plus a
 * lock flag.
 */
package com.ixronix.prophecy.http.bean

data class Moonandsun(
    var desc: List<String>,
    var font_url: String,
    var key: String,
    var layer: Int,
    var name: String,
    var pic: String,
    var url: String,
    var yang: Int,
    var yin: Int,
    var lock : Boolean
)
