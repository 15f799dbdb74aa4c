package cn.appoa.aframework.titlebar;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the aframework library's title bar base (not served by Maven Central): the view a
 * screen shows above its content.
 */
public abstract class BaseTitlebar extends LinearLayout {

    public BaseTitlebar(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public interface OnClickMenuListener {
        void onClickMenu(View view);
    }
}
