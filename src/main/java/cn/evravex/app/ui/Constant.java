/*
 * Holds the app identifiers, merchant ids and signing keys for the two payment providers the app
 * integrates, as static constants added to those inherited from AfConstant.
 */
package cn.evravex.app.ui;

import cn.appoa.aframework.constant.AfConstant;

public final class Constant extends AfConstant {
    //微信AppId
    public static final String WX_APP_ID = "";
    //微信商户号
    public static final String WX_MCH_ID = "";
    //微信APIkey
    public static final String WX_API_KEY = "";
    // 支付宝
    public static final String ALI_APPID = "";
    public static final String ALI_RSA_PRIVATE = "";
    public static final String ALI_RSA2_PRIVATE = "";
    //支付宝商户号 合作身份者ID
    public static final String ALI_PID = "";
    //支付宝收款支付宝账号 卖家支付宝账号
    public static final String ALI_TARGET_ID = "";

}
