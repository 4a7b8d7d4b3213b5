/*
 * Holds the unlock count returned by a self-portrait unlock request.
 */
package com.ixronix.prophecy.http.bean

data class SelfPortraitUnlockResp(var unlockNum:Int)
