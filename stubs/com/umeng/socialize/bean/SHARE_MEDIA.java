// Stand-in for the UMeng share SDK's platform enum (com.umeng.socialize, not served by Maven
// Central), reduced to the two platforms the app shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /** WeChat chat. */
    WEIXIN,
    /** WeChat Moments. */
    WEIXIN_CIRCLE
}
