/*
 * Models a push message as its text plus nested options: a badge count, a sound and a custom
 * payload of business fields.
 */
package com.ixronix.prophecy.http.bean

data class PushMsg(
        var options: Options,
        var text: String
) {
    data class Options(
            var badge: Int,
            var custom: Custom,
            var sound: String
    ) {
        data class Custom(
                var business_type: String,
                var order_sn: String,
                var diy_content: String,
                var uid: Int
        )
    }
}
