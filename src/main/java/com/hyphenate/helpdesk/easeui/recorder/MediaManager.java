package com.hyphenate.helpdesk.easeui.recorder;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one voice message at a time.
 */
public class MediaManager {

    private static MediaPlayer player;
    private static String playingPath;

    /** Plays the recording at the path, stopping whatever played before. */
    public static void playSound(String path) {
        release();
        player = new MediaPlayer();
        playingPath = path;
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                release();
            }
        });
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (IOException e) {
            release();
        }
    }

    /** Stops and frees the player, if one is playing. */
    public static void release() {
        if (player != null) {
            player.release();
            player = null;
            playingPath = null;
        }
    }

    /** Stops the player only when it is playing the recording at the path. */
    public static void release(String path) {
        if (path != null && path.equals(playingPath)) {
            release();
        }
    }
}
