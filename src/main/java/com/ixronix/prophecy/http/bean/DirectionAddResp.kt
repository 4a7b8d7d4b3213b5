/*
 * Response holder that carries a single Int id and nothing else.
 */
package com.ixronix.prophecy.http.bean

data class DirectionAddResp(
    var id: Int
)
