/*
 * Mutable data holder for a self-portrait response: relation counts, Self, Temperature, unlock
 * data and two share-text lists.
 */
package com.ixronix.prophecy.http.bean

data class GetSelfPortraitResp(
    var no_relation_num: Int,
    var relation_num: Int,
    var self: Self,
    var temperature: Temperature,
    var canUnLock: UnlockData,
    var share_desc: List<String>,
    var wx_share_desc: List<String>
)
