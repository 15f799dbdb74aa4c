/*
 * Plain holder with a single title string.
 */
package cn.evravex.app.bean;

public class HomeInformationBean {
    public String title;
}
