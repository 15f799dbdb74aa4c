/*
 * Holds a context, an image url and an ImageDownLoadCallBack given at construction, and saves
 * bitmaps into a fixed folder under the public Pictures directory. saveImageToGallery writes the
 * bitmap as a JPEG and records the file in currentFile. It then broadcasts a media-scanner request
 * for that file so gallery apps can list it.
 */
package cn.evravex.app.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Description:下载图片到本地
 */
public class DownLoadImageService implements Runnable {

    private Context context;

    private ImageDownLoadCallBack callBack;
    /*
    * 图片的url地址
    * */
    private String url;

    /*最后下载成功的当前文件*/
    private File currentFile;

    public DownLoadImageService(Context context, String url, ImageDownLoadCallBack callBack) {
        this.url = url;
        this.callBack = callBack;
        this.context = context;
    }

    @Override
    public void run() {
    }

    public void saveImageToGallery(Context context, Bitmap bmp) {

        // 首先保存图片

        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile(), "新建文件夹");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // The name comes from the current time in milliseconds; a clock reading of 123456 gives
        // 123456.jpg.
        String fileName = System.currentTimeMillis() + ".jpg";
        currentFile = new File(appDir, fileName);
        FileOutputStream fos = null;
        // Write and flush errors are only printed; the stream is still closed and the scan
        // broadcast below is still sent.
        try {
            fos = new FileOutputStream(currentFile);
            // 100 is the highest JPEG quality setting.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(new File(currentFile.getPath()))));

    }

}
