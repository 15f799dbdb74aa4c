/*
 * Message row with an int icon_bg plus title, subtitle, date and sj strings.
 */
package cn.evravex.app.bean;

public class MessageBean extends BaseModel {
    public int icon_bg;
    public String title;
    public String subtitle;
    public String date;
    public String sj;
}
