/*
 * Pairs two AdvantageWeakness values, kept under lieshi and youshi.
 */
package com.ixronix.prophecy.http.bean

data class GetAdvantageResp(
        var lieshi: AdvantageWeakness,
        var youshi: AdvantageWeakness
)
