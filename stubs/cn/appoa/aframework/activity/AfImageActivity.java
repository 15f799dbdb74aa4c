package cn.appoa.aframework.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import cn.appoa.aframework.dialog.BaseDialog;
import cn.appoa.aframework.presenter.BasePresenter;

/**
 * Stand-in for the aframework library's image-picking activity base (not served by Maven
 * Central): {@link #dialogUpload} offers the camera or the gallery; the picked picture comes back
 * through {@link #getImageBitmap(Uri, String, Bitmap)}, plus helpers to convert bitmaps.
 */
public abstract class AfImageActivity<P extends BasePresenter> extends AfActivity<P> {

    private static final int REQUEST_CAMERA = 0x1101;
    private static final int REQUEST_GALLERY = 0x1102;

    protected UploadImageDialog dialogUpload;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogUpload = new UploadImageDialog(this);
    }

    /** A picture was taken or picked: its uri, its file path when known, and the decoded bitmap. */
    public abstract void getImageBitmap(Uri uri, String path, Bitmap bitmap);

    /** A processed picture (e.g. a cropped one) is ready. */
    public void getImageBitmap(Bitmap bitmap) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) return;
        if (requestCode == REQUEST_GALLERY && data.getData() != null) {
            Uri uri = data.getData();
            getImageBitmap(uri, pathOf(uri), uriToBitmap(uri));
        } else if (requestCode == REQUEST_CAMERA && data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            File file = bitmapToFile(bitmap);
            if (file != null) getImageBitmap(Uri.fromFile(file), file.getAbsolutePath(), bitmap);
        }
    }

    private String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) return null;
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public Bitmap uriToBitmap(Uri uri) {
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        } finally {
            if (in != null) try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    public String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Writes the bitmap as a JPEG file in the cache folder. */
    public File bitmapToFile(Bitmap bitmap) {
        if (bitmap == null) return null;
        File file = new File(getCacheDir(), "image_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file;
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Lowers the JPEG quality until the picture is under 100 KB. */
    public Bitmap compressImageQuality(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > 100 * 1024 && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        Bitmap compressed = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return compressed == null ? bitmap : compressed;
    }

    /** Bottom dialog: take a picture, pick one from the gallery, or cancel. */
    public class UploadImageDialog extends BaseDialog {

        public UploadImageDialog(Context context) {
            super(context);
        }

        @Override
        public Dialog initDialog(Context context) {
            LinearLayout view = new LinearLayout(context);
            view.setOrientation(LinearLayout.VERTICAL);
            view.setBackgroundColor(Color.WHITE);
            view.addView(item(context, "拍照", 1));
            view.addView(item(context, "从相册选择", 2));
            view.addView(item(context, "取消", 3));
            return initBottomInputMethodDialog(view, context);
        }

        private TextView item(Context context, String text, int id) {
            TextView item = new TextView(context);
            item.setId(id);
            item.setText(text);
            item.setTextColor(Color.parseColor("#333333"));
            item.setTextSize(16);
            item.setGravity(Gravity.CENTER);
            int padding = Math.round(14 * context.getResources().getDisplayMetrics().density);
            item.setPadding(0, padding, 0, padding);
            item.setOnClickListener(this);
            return item;
        }

        @Override
        public void onClick(View v) {
            dismissDialog();
            if (v.getId() == 1) {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            } else if (v.getId() == 2) {
                startActivityForResult(new Intent(Intent.ACTION_PICK)
                        .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), REQUEST_GALLERY);
            }
        }
    }
}
