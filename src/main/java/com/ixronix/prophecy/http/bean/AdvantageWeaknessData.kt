/*
 * Holds description lines, a Friend list, a lock flag, a title and a status.
 */
package com.ixronix.prophecy.http.bean

data class AdvantageWeaknessData(
    var desc: List<String>,
    var friends: List<Friend>,
    var lock: Boolean,
    var title: String,
    var status: String
)
