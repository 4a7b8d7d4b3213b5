/*
 * Holds a detail entry: description lines, a count, monthly and yearly ranks, and a key.
 */
package com.ixronix.prophecy.http.bean

data class DayShipmentDetail(
    var desc: List<String>,
    var num: Int,
    var month_rank: Int,
    var year_rank: Int,
    var key: String
)
