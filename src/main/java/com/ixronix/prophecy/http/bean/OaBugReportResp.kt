/*
 * Holds a single integer id; as a data class, equality and copies go by this id.
 */
package com.ixronix.prophecy.http.bean

data class OaBugReportResp(var id: Int)
