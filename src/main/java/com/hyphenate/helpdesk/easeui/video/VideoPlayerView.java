package com.hyphenate.helpdesk.easeui.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.hyphenate.helpdesk.R;

/**
 * Plays one video, a local file or a network address, with Android's video view and its media
 * controls, under a title. Pausing keeps the position that resuming goes back to.
 */
public class VideoPlayerView extends FrameLayout {

    private final TextView titleView;
    private final VideoView videoView;
    private int position;

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.hd_widget_video_player, this);
        titleView = findViewById(R.id.tv_video_title);
        videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(context));
    }

    public void setVideoPath(String title, String url, boolean isUrl) {
        titleView.setText(title);
        if (isUrl) {
            videoView.setVideoURI(Uri.parse(url));
        } else {
            videoView.setVideoPath(url);
        }
        position = 0;
        videoView.start();
    }

    public void resumeVideo() {
        if (!videoView.isPlaying()) {
            videoView.seekTo(position);
            videoView.start();
        }
    }

    public void pauseVideo() {
        position = videoView.getCurrentPosition();
        videoView.pause();
    }

    public void stopVideo() {
        videoView.stopPlayback();
    }
}
