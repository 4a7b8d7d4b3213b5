package com.ixronix.prophecy.http.bean

/**
 * @param list 目标列表
 */
data  class TimeManageGetGoalListResp (
    var list: List<Data>
){
    /**
     * @param icon 图标
     * @param remark 备注
     * @param title 标题
     * @param icon_no_border 无边框图标
     */
    data class Data (
        var icon: String?,
        var remark: String?,
        var title: String?,
        var icon_no_border: String   ,
    )
}
