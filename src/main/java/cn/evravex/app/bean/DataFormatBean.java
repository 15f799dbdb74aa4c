/*
 * Plain holder of day and week text, without a selection flag.
 */
package cn.evravex.app.bean;

public class DataFormatBean {

    public String day;
    public String week;

}
