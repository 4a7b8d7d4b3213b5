/*
 * Builds a blank Data entry dated today in TimeUtils.DATE_FORMAT.
 */
package com.ixronix.prophecy.http.bean

import com.ixronix.prophecy.utils.TimeUtils

fun getTimeManageGetListRespData(): TimeManageGetListResp.Data {
    val date = TimeUtils.getCurrentTimeInString(TimeUtils.DATE_FORMAT)
    // Every other field is zero or empty except type, which is 1.
    return TimeManageGetListResp.Data(0, 0, 0, "", "", date,
        "", "", "", "", 0, 0, 0,
        0, 0L, 1, "", 0, "")
}
