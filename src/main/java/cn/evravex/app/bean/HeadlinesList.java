/*
 * Standalone model, not a BaseModel. Its list sits under result rather than data, next to a state
 * string, and every item field is a string, the date included.
 */
package cn.evravex.app.bean;

import java.io.Serializable;
import java.util.List;

public class HeadlinesList implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Guid : 54320583-b4df-449c-a423-daf9096d7fb4
     * t_Style : 1
     * t_Title : 9月22日USDTCNY行情日报：USDT矿池的利润空间分析
     * t_Pic : /images/logo.png
     * t_AddDate : 2018-09-17T00:00:00
     */

    public String state;
    public List<DataBean> result;

    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;
        public String Guid;
        public String t_Style;
        public String t_Title;
        public String t_Pic;
        public String t_Contents;
        public String t_AddDate;
    }
}
