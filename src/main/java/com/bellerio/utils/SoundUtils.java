package com.bellerio.utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Short sound effects from res/raw.
 */
public class SoundUtils {

    /** Plays the raw sound once; the player is released when it ends or fails. */
    public static void playSound(Context context, int rawResId) {
        if (context == null) {
            return;
        }
        try {
            // The application context keeps a playing sound from holding on to the activity.
            // create returns null when the resource cannot be prepared.
            MediaPlayer player = MediaPlayer.create(context.getApplicationContext(), rawResId);
            if (player == null) {
                return;
            }
            player.setOnCompletionListener(MediaPlayer::release);
            player.setOnErrorListener((mp, what, extra) -> {
                mp.release();
                // Returning true marks the error as handled, so the completion listener does not
                // run and release a second time.
                return true;
            });
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
