/*
 * Models the self-portrait home page reply as plain mutable data: a banner with a flag for whether
 * it can be clicked, the lieshi and youshi values, and the list of babies.
 */
package com.ixronix.prophecy.http.bean

data class SelfPortraitHomePageResp(
    var banner: Banner,
    var lieshi: AdvantageWeaknessData,
    var youshi: AdvantageWeaknessData,
    var babies:List<BabyInfo>,
    var banner_can_click:Boolean
){
    /**
     * One entry in babies; every field is non-null, and the dates and age are kept as plain
     * strings, not parsed.
     */
    data class  BabyInfo(
        var avatar: String,
        var birthday: String,
        var birthplace: String,
        var constellation: String,
        var created_at: String,
        var gender: Int,
        var id: Int,
        var name: String,
        var parent_id: Int,
        var updated_at: String,
        var zodiac: String,
        var age_str: String,
        var is_update: Boolean
    )
}
