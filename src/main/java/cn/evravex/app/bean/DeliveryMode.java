package cn.evravex.app.bean;

/**
 * 配送方式
 */
public class DeliveryMode {

    /** 配送方式id */
    public String Id;
    /** 配送方式名称 */
    public String Name;

}
