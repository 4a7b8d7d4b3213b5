// Stand-in for Umeng Share's SHARE_MEDIA (share SDK, not served by any registry): the platforms the app shares to or signs in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
