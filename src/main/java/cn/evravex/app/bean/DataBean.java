/*
 * Plain holder of day and week text with a selection flag.
 */
package cn.evravex.app.bean;

public class DataBean {
    public String day;
    public boolean select;
    public String week;

}
