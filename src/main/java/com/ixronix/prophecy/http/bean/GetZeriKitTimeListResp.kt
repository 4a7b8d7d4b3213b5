/*
 * Holds one non-null list of strings, and the list field can be replaced.
 */
package com.ixronix.prophecy.http.bean

data class GetZeriKitTimeListResp(
    var list: List<String>
)
