/*
 * Serializable set of prepay parameters: appid, timestamp, partnerid, noncestr, prepayid and sign,
 * plus NotifyUrl and OrderNo.
 */
package cn.evravex.app.bean;

import java.io.Serializable;

/**
 * 支付信息
 */
public class Pay implements Serializable {

    private static final long serialVersionUID = 1L;

    public String appid;
    public String timestamp;
    public String partnerid;
    public String noncestr;
    public String prepayid;
    public String sign;
    public String NotifyUrl;
    public String OrderNo;
}
