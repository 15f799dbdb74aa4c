/*
 * The setters only store values in fields, and onCreateView applies them when it inflates the
 * layout. Text and listeners must therefore be set before the dialog is shown; later calls don't
 * reach a dialog that is already open.
 */
package com.hyphenate.helpdesk.easeui.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.helpdesk.R;

/**
 * A confirm dialog with a title, a text and two buttons. A button without a listener closes the
 * dialog; a button without a text keeps its default (cancel, confirm).
 */
public class AlertDialogFragment extends DialogFragment {

    private String titleText;
    private String contentText;
    private String leftText;
    private String rightText;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setupLeftButton(String text, View.OnClickListener listener) {
        this.leftText = text;
        this.leftListener = listener;
    }

    public void setupRightBtn(String text, View.OnClickListener listener) {
        this.rightText = text;
        this.rightListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the platform's title bar, because the layout's own title view shows
        // titleText.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hd_dialog_alert, container, false);
        ((TextView) view.findViewById(R.id.hd_alert_title)).setText(titleText);
        ((TextView) view.findViewById(R.id.hd_alert_content)).setText(contentText);
        setUpButton(view.findViewById(R.id.hd_alert_left), leftText, leftListener);
        setUpButton(view.findViewById(R.id.hd_alert_right), rightText, rightListener);
        return view;
    }

    private void setUpButton(TextView button, String text, final View.OnClickListener listener) {
        // A null text keeps the layout's label, while an empty string replaces it with nothing.
        // For example, setupLeftButton(null, l) keeps "cancel" but still runs l.
        if (text != null) button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, the click doesn't dismiss, so the listener must call
                // dismiss if the dialog should close.
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
    }
}
