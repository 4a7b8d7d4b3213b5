package com.ixronix.prophecy.http.bean

/**
 * 性格关键词

 * @param key 相关五行元素
 * @param layer 五行程度
 * @param font_url 五行解析（文章）
 * @param pic  五行图片
 * @param lock 是否解锁
 *
 */
data class Fiveelement(
        var desc: MutableList<String>,
        var font_url: String,
        var key: String,
        var layer: Int,
        var name: String,
        var pic: String,
        var url: String,
        var lock:Boolean
)
