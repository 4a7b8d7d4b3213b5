/*
 * Groups integers fenmu, fenzi, level and status with reward_key and receive flag.
 */
package com.ixronix.prophecy.http.bean

data class LevelStatus(
    var fenmu: Int,
    var fenzi: Int,
    var level: Int,
    var status: Int,
    var reward_key: String,
    var receive: Boolean
)
