/*
 * Holds a day-event response: a chart series and today's event entries.
 */
package com.ixronix.prophecy.http.bean

data class DayEventGetDataResp(var chart_data: ChartData, var title: String, var today_list: List<DayEvent>, var show: Boolean) {
    /**
     * These are parallel lists, and nothing here checks that their lengths match.
     */
    data class ChartData(var num: List<Int>, var x_axis: List<String>, var date_arr: List<String>)
    data class DayEvent(var color: Color, var content: String, var feedback: Int, var id: Int, var type: Int) {
        data class Color(var color_1: String, var color_2: String, var color_3: String, var color_4: String)
    }

}
