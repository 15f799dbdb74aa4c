package com.tencent.mm.opensdk.modelpay;

/**
 * Stand-in for WeChat's pay request (WeChat's SDK is a billing service that can't be had here).
 */
public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
