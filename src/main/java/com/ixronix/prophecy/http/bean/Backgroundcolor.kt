/*
 * Bundles two URLs, a name and an integer layer as one value.
 */
package com.ixronix.prophecy.http.bean

data class Backgroundcolor(
    var font_url: String,
    var layer: Int,
    var name: String,
    var url: String
)
