/*
 * Model mapping each asset key to its display label, as the sample shows.
 */
package cn.evravex.app.bean;

import java.util.Map;

public class AssetsChooseList extends BaseModel {
    /**
     * data : {"eth":"(eth)","usdt":"(usdt)"}
     */

    public Map<String,String> data;
}
