/*
 * Groups three AdvantageWeaknessData values, nian, yisheng and yue, in one object.
 */
package com.ixronix.prophecy.http.bean

data class AdvantageWeakness(
    var nian: AdvantageWeaknessData,
    var yisheng: AdvantageWeaknessData,
    var yue: AdvantageWeaknessData
)
