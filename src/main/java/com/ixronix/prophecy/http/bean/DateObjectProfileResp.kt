/*
 * Plain mutable data holder for one profile: identity fields, a list of info strings and integer
 * scores.
 */
package com.ixronix.prophecy.http.bean

data class DateObjectProfileResp(
        var age: Int,
        var avatar: String,
        var birthday: String,
        var constellation: String,
        var gender: Int,
        var info_array: List<String>,
        var love_value: LoveValue,
        var lust_value: LoveValue,
        var match_value: Int,
        var nick_name: String,
        var rank_value: Int,
        var user_id: Int
) {


    /**
     * Pairs a value with a bonus and is shared by both love_value and lust_value.
     */
    data class LoveValue(
            var bonus: Int,
            var value: Int
    )
}
