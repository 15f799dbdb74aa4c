/*
 * Selectable cancellation reason; the constructor sets only the title, and isSelect starts false.
 */
package cn.evravex.app.bean;

public class CancelReason {

	public String title;
	public boolean isSelect;

    public CancelReason(String title) {
        this.title = title;
    }
}
