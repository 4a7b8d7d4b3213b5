/*
 * Response pairing a can_free flag with a model_info that is never null.
 */
package com.ixronix.prophecy.http.bean

data class CheckOrderCanFreeResp(
    var can_free: Boolean,
    var model_info: ModelBean
)
