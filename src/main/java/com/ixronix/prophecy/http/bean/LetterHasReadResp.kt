/*
 * Carries one non-null has_not_read flag, with generated equality and copy.
 */
package com.ixronix.prophecy.http.bean

data class LetterHasReadResp(
    var has_not_read: Boolean
)
