/*
 * Mutable data holder pairing description lines with name, picture, URLs, layer and lock flag.
 */
package com.ixronix.prophecy.http.bean

data class Incarnation(
    var desc: List<String>,
    var font_url: String,
    var layer: Int,
    var name: String,
    var pic: String,
    var url: String,
    var lock : Boolean
)
