/*
 * Shows a centered dialog with an image loaded from a URL and a save button. show(url) stores the
 * URL, loads it into the image view that initDialog looked up, and opens the dialog. A tap on save
 * passes the stored URL to save, and the dialog then closes.
 */
package cn.evravex.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.appoa.aframework.dialog.BaseDialog;
import cn.evravex.app.R;
import cn.evravex.app.utils.ImageUtils;

// 保存二维码对话框
public class SaveQrcodeDialog extends BaseDialog implements View.OnClickListener {

    private ImageView iv_image;

    public SaveQrcodeDialog(Context context) {
        super(context);
    }

    @Override
    public Dialog initDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_save_qrcode, null);
        view.findViewById(R.id.tv_save).setOnClickListener(this);
        iv_image = view.findViewById(R.id.iv_image);
        return initCenterToastDialog(view, context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                // An empty URL, such as the initial "" before any show call, skips saving, but the
                // dialog still closes below.
                if (!TextUtils.isEmpty(codeurl)) {
                    save(codeurl);
                }
                break;
        }
        // Outside the switch, so the dialog closes whether or not save ran.
        dismissDialog();
    }

    /**
     * Holds the last URL passed to show; it starts empty so onClick can tell that no image was
     * given.
     */
    private String codeurl = "";

    public void show(String url) {
        this.codeurl = url;
        ImageUtils.loadImage(iv_image, url);
        showDialog();
    }

    private void save(String url) {
    }
}
