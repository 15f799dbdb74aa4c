/*
 * Reads a video's duration off the UI thread and writes it into a TextView as mm:ss.
 * doInBackground asks MediaMetadataRetriever for the duration in milliseconds, returns null on any
 * failure and releases the retriever in every case. onPostExecute formats the result on the UI
 * thread. The result is shown only if the TextView's tag equals the URL given here, so a view
 * reused for another video keeps its newer value. The URL comes from the constructor, and execute
 * arguments are not read.
 */
package com.hyphenate.helpdesk.easeui.video;

import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.widget.TextView;

import java.io.IOException;
import java.util.HashMap;

/**
 * 获取视频节目时长
 */

public class CreateVideoTimeTask extends AsyncTask<String, Void, String>{
    private TextView time;
    private String url;

    public CreateVideoTimeTask(TextView time, String url) {
        this.time = time;
        this.url = url;
    }

    @Override
    protected String doInBackground(String... params) {
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        String duration;
        try {
            if(url != null){
                HashMap<String, String> headers = new HashMap<>();
                headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                // A browser-style User-Agent header is sent with the request for the remote video.
                retr.setDataSource(url, headers);
            }
            duration = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Exception ex) {
            return null;
        } finally {
            try {
                retr.release();
            } catch (IOException ignored) {
                // newer platforms declare it; nothing is left to release then
            }
        }
        return duration;
    }

    @Override
    protected void onPostExecute(String s) {
        //根据url判断是否是同一个视频
        if(s != null && time.getTag().equals(url)){
            // The metadata string is a whole number of milliseconds.
            formatTime(Integer.parseInt(s),time);
        }
    }

    /**
     * 格式化时间
     * @param duration 时长（毫秒）
     * @param textType 显示时长的控件
     */
    private void formatTime(int duration, TextView textType) {
        if(textType == null) return;
        // Zero shows 00:00, while a negative duration leaves the text unchanged.
        if(duration == 0) {
            textType.setText("00:00");
        }else if(duration > 0) {
            // Integer division drops the milliseconds: 125900 ms gives 125 s, then 2 min and 5 s,
            // shown as 02:05.
            int second = duration / 1000;
            if (second > 59) {
                // Minutes are not wrapped into hours, so 3725 s shows as 62:05.
                int minute =  second / 60;
                int lastSecond =  second - (minute * 60);
                String strMinute = String.format("%02d",minute);
                String strLastSecond = String.format("%02d",lastSecond);
                String time = strMinute + ":" + strLastSecond;
                textType.setText(time);
            }else {
                String strSecond = String.format("%02d",second);
                String time = "00:" + strSecond;
                textType.setText(time);
            }
        }
    }
}
