/*
 * Holds one user's profile as a data class; all twelve mutable properties feed the generated
 * equals, hashCode and copy.
 */
package com.ixronix.prophecy.http.bean

/**
 * Every property is non-null with no default, so each constructor call must supply all twelve
 * values.
 */
data class Self(
        var adjective: Adjective,
        var age: Int,
        var avatar: String,
        var backgroundcolor: Backgroundcolor,
        var fiveelement: Fiveelement,
        var incarnation: Incarnation,
        var moonandsun: Moonandsun,
        var nick_name: String,
        var plant: Plant,
        var portrait: Portrait,
        var tran_nick_name: String,
        var user_id: Int
)
