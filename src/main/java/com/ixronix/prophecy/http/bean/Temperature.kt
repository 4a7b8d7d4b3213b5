package com.ixronix.prophecy.http.bean

/**
 * @param ave 显示平均温度字符串
 * @param ave_temp 平均温度
 * @param color 背景颜色
 * @param describe 描述
 * @param desc 描述
 * @param tag 标签
 * @param percent 百分比
 */
data class Temperature(
    var ave: String  ,
    var ave_temp: Double   ,
    var color: String  ,
    var describe: List<String> ,
    var desc: List<String>  ,
    var tag: List<Tag> ,
    var lock: Boolean,
    var percent: Int,
)
