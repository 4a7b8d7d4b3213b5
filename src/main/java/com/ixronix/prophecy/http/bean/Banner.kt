/*
 * Groups seven strings and a describe list; the empty body adds no members.
 */
package com.ixronix.prophecy.http.bean

data class Banner(
    var background: String,
    var moonandsun: String,
    var title: String,
    var head_pic: String,
    var adjective_pic: String,
    var portrait_pic: String,
    var portrait_status: String,
    var describe: List<String>
) {

}
