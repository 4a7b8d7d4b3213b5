package com.ixronix.prophecy.http.bean

/**
 * @param content 描述说明
 * @param tem 温度范围
 * @param title 标题
 */
data  class Tag (
    var content: String,
    var tem: String,
    var title: String,
    var color: String,
)
