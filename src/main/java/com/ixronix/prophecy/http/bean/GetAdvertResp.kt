/*
 * Groups Ad entries into three mutable lists named back, defult and middle.
 */
package com.ixronix.prophecy.http.bean

data class GetAdvertResp(
        var back: MutableList<Ad>,
        var defult: MutableList<Ad>,
        var middle: MutableList<Ad>
) {
    /**
     * Every field of an ad is a plain string.
     */
    data class Ad(
            var content: String,
            var image: String,
            var title: String,
            var url: String
    )
}
