/*
 * Data class grouping a day count, two time strings, four named DayShipmentDetail fields and a
 * further list.
 */
package com.ixronix.prophecy.http.bean

data class DayShipmentDetailResp(
    var sign_day_num: Int,//签到的天数
    var time: String,
    var time_type: String,
    var 事业: DayShipmentDetail,
    var 健康: DayShipmentDetail,
    var 爱情: DayShipmentDetail,
    var 金钱: DayShipmentDetail,
    var other: List<DayShipmentDetail>
)
