package com.ixronix.prophecy.http.bean

/**
 * 人物画像
 */
data class Portrait(
    var desc: List<String>,
    var describe: List<String>,
    var font_url: String,//字体地址
    var head_pic: String,//头像
    var layer: Int,//层级
    var name: String,//名称
    var title: String,//标题
    var url: String,
    var lock: Boolean,//是否锁定
    var adjective_pic: String,//形容词图片
    var portrait_pic: String//人物画像图片
)
