/*
 * Holds one chart point: an x-axis label with four integer counts, printed by field name.
 */
package com.ixronix.prophecy.http.bean

data class DayShipmentChartData(var num: Num, var x_axis: String) {

    data class Num(var 事业: Int, var 健康: Int, var 爱情: Int, var 金钱: Int) {
        override fun toString(): String =
            "Num(事业=$事业, 健康=$健康, 爱情=$爱情, 金钱=$金钱)"
    }
}
