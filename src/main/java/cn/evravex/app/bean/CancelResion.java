package cn.evravex.app.bean;

public class CancelResion {

	public String title;
	public boolean isSelect;

    /**
     * isSelect always starts false; only the title is set here.
     */
    public CancelResion(String title) {
        this.title = title;
    }
}
