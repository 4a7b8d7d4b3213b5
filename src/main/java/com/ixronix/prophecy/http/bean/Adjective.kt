/*
 * Holds three mutable strings, font_url, name and url, compared by value.
 */
package com.ixronix.prophecy.http.bean

data class Adjective(
    var font_url: String,
    var name: String,
    var url: String
)
