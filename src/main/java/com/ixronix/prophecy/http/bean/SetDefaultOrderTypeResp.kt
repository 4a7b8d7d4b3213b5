package com.ixronix.prophecy.http.bean

/**
 * @param res 设置是否成功
 */
data  class SetDefaultOrderTypeResp (
    var res: Boolean
)
