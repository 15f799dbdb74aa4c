/*
 * Player screen that reads a title, a path or URL and a network/local flag from the launching
 * intent and passes them to VideoPlayerView. The lifecycle callbacks forward to the player: resume
 * in onResume, pause in onPause and stop in onDestroy. initView must run before initData, because
 * initData uses the view that initView finds.
 */
package com.hyphenate.helpdesk.easeui.video;

import android.os.Bundle;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.hyphenate.helpdesk.R;
import com.hyphenate.helpdesk.easeui.ui.BaseActivity;

public class VideoPlayerActivity extends BaseActivity  {

     private String title; //播放视频的标题
     private String url; //播放视频的地址
     private boolean isUrlVideo; //是否为网络视频

    private VideoPlayerView mVideoPlayerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avtivity_video_player);
        //初始化控件
        initView();
        initData();
    }

    //初始化控件
    public void initView() {
        // The status bar is made translucent so the player can extend under it.
        StateAppBar.translucentStatusBar(this, true);

        mVideoPlayerView = findViewById(R.id.mVideoPlayerView);
    }

    //视频播放相关设置
    public void initData() {

        title = getIntent().getStringExtra("title");

        url = getIntent().getStringExtra("url");

        // Without this extra, the video is treated as local.
        isUrlVideo = getIntent().getBooleanExtra("isUrlVideo", false);

        mVideoPlayerView.setVideoPath(title, url, isUrlVideo);
    }

    /**
     * Picks a fixed title from the source type and starts the player again with the current url.
     */
    private void initTest(boolean isUrlVideo) {

        this.isUrlVideo = isUrlVideo;

        if (isUrlVideo) {
            title = "播放网络视频";
        } else {
            title = "播放本地视频";
        }

        mVideoPlayerView.setVideoPath(title, url, isUrlVideo);
    }

    @Override
    protected void onResume() {
        //播放视频继续播放
        mVideoPlayerView.resumeVideo();
        super.onResume();
    }

    @Override
    protected void onPause() {
        //视频暂停
        mVideoPlayerView.pauseVideo();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        ///视频停止
        mVideoPlayerView.stopVideo();
        super.onDestroy();
    }
}
