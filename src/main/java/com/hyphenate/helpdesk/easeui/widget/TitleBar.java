package com.hyphenate.helpdesk.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.helpdesk.R;

/**
 * The chat screen's title bar: a back area on the left and the title in the middle.
 */
public class TitleBar extends RelativeLayout {

    private final View leftLayout;
    private final TextView titleView;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.hd_widget_title_bar, this);
        leftLayout = findViewById(R.id.hd_left_layout);
        titleView = findViewById(R.id.hd_title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }
}
