/*
 * Reports an image download's result: a Bitmap or saved File on success, or failure.
 */
package cn.evravex.app.service;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Description:下载图片回调
 */
public interface ImageDownLoadCallBack {

    void onDownLoadSuccess(Bitmap bitmap);

    void onDownLoadFailed();

    void onDownLoadSuccess(File file);
}
