/*
 * Builds a blank ChatRecord for a message the app adds to the chat itself.
 */
package com.ixronix.prophecy.http.bean

fun getNewChatRecord(): ChatRecord {
    // Every number is zero, every string empty, no animation and no recommendation or order.
    return ChatRecord(0, 0, 0, 0, "", "", 0, "", 0, 0,
        0, "", "", 0, 0, false, null, null)
}
