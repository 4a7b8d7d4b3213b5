/*
 * Pairs a status string with a nested TaskInfo that holds an integer level, a string list and a
 * name.
 */
package com.ixronix.prophecy.http.bean

data class GetUploadTaskInfoResp(
    var status_str: String,
    var task_info: TaskInfo
){
    data class TaskInfo(
        var bn_level: Int,
        var image_detail: List<String>,
        var name: String
    )
}
