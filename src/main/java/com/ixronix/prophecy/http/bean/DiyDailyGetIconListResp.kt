/*
 * Holds a response that groups icons into titled sections, where the outer list holds the sections
 * and each section holds its own list of icons.
 */
package com.ixronix.prophecy.http.bean

data class DiyDailyGetIconListResp(
        var list: List<Data>
) {
    data class Data(
            var list: List<IconBean>,
            var title: String
    ) {
        /**
         * Each icon entry has an id, a type string and four separate icon string fields.
         */
        data class IconBean(
                var cs_icon: String,
                var hk_icon: String,
                var hs_icon: String,
                var id: Int,
                var qhs_icon: String,
                var type: String
        )
    }
}
