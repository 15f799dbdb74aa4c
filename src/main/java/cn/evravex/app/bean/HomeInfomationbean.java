package cn.evravex.app.bean;

/**
 * Holds only a title.
 */
public class HomeInfomationbean {
    public String title;
}
