/*
 * Serializable single notice with sj, contents, simplecontent, type and title strings.
 */
package cn.evravex.app.bean;

import java.io.Serializable;

public class MessageNoticeBean extends BaseModel implements Serializable{

    public String sj;
    public String contents;
    public String simplecontent;
    public String type;
    public String title;
}
