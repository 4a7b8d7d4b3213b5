/*
 * Wraps one popup and a show flag; every field is non-null.
 */
package com.ixronix.prophecy.http.bean

data class GetPopup2Resp(
    var popups: Popup,
    var show: Boolean
) {
    /**
     * Popup adds type, link, level and order_sn beside its display text.
     */
    data class Popup(
        var image: String,
        var type: Int,
        var url: String,
        var baby_id: Int,//宝宝ID
        var new_level: Int,
        var title: String,
        var content: String,
        var button: String,
        var order_sn: String,
    )
}
