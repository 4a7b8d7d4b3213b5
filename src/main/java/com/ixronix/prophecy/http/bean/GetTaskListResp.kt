/*
 * Response holding privilege and task lists plus two title strings; Privilege and Task are nested
 * data holders.
 */
package com.ixronix.prophecy.http.bean

data class GetTaskListResp(
    var privilege_list: List<Privilege>,
    var task_list: List<Task>,
    var title_top: String,
    var title_mid: String
) {
    data class Privilege(
        var num: String,
        var title: String,
        var the_detail: String
    )

    /**
     * complete_num, target_num and has_complete are stored separately, and nothing here derives or
     * checks one against another.
     */
    data class Task(
        var complete_num: Int,
        var has_complete: Boolean,
        var num: String,
        var target_num: Int,
        var task_name: String,
        var title: String
    )
}
