/*
 * Plays one looping background track on behalf of clients bound through IMusicService. onCreate
 * builds a single MediaPlayer, and onBind hands every client the same binder, so start, play and
 * pause from any client act on that one player. start loads a track only when the source key
 * changes, while play and pause resume or halt whatever is loaded. onDestroy stops and releases
 * the player.
 */
package com.bellerio.wish;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bellerio.IMusicService;
import com.bellerio.R;

import java.io.IOException;

public class BackgroundMusicService extends Service {

    /**
     * Keys for start: each of these three maps to a bundled raw resource, and any other non-empty
     * string goes to MediaPlayer as a path or URI.
     */
    public static String localSource = "local";//内部源
    public static String wishTreeSource = "wishTree";//许愿树背景音乐
    public static String lampSource = "lamp";//灯背景音乐
    private MediaPlayer mediaPlayer;
    /**
     * Key last loaded by start; it is null at first, so the first non-empty source always loads.
     */
    private String currentSource;
    private Binder binder = new IMusicService.Stub() {

        @Override
        public void pause() throws RemoteException {
            // Every Throwable is swallowed here and in play, so a player in a bad state makes the
            // call do nothing.
            try {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
            } catch (Throwable e) {
            }
        }

        @Override
        public void play() throws RemoteException {
            try {
                if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
            } catch (Throwable e) {
            }
        }

        @Override
        public void start(String source) throws RemoteException {
            // The player is null if construction failed in onCreate; that, or an empty source,
            // makes this call a no-op.
            if (mediaPlayer == null || TextUtils.isEmpty(source)) {
                return;
            }
            try {
                // Calling start("lamp") twice only resumes on the second call, keeping the
                // position; "local" after "lamp" resets the player and loads the other resource.
                if (!TextUtils.equals(currentSource, source)) {
                    currentSource = source;
                    // reset puts the player back in the Idle state that setDataSource requires.
                    mediaPlayer.reset();
                    if (localSource.equals(source)) {
                        //内置背景音乐
                        AssetFileDescriptor assetFileDescriptor =
                                getResources().openRawResourceFd(R.raw.wish_background_music);
                        mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(),
                                assetFileDescriptor.getLength());
                    } else {
                        if (lampSource.equals(source)) {
                            //灯音乐
                            AssetFileDescriptor assetFileDescriptor =
                                    getResources().openRawResourceFd(R.raw.lamp);
                            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(),
                                    assetFileDescriptor.getLength());
                        } else {
                            if (wishTreeSource.equals(source)) {
                                //许愿树音乐
                                AssetFileDescriptor assetFileDescriptor =
                                        getResources().openRawResourceFd(R.raw.wishing_tree);
                                mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(),
                                        assetFileDescriptor.getLength());
                            } else {
                                mediaPlayer.setDataSource(source);
                            }
                        }
                    }

                    mediaPlayer.setLooping(true);
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            if (!BackgroundMusicService.this.mediaPlayer.isPlaying()) {
                                BackgroundMusicService.this.mediaPlayer.start();
                            }
                        }
                    });
                    // prepareAsync returns at once, so playback starts in the listener above when
                    // preparation ends.
                    mediaPlayer.prepareAsync();
                } else {
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                    }
                }
            } catch (IOException e) {
                // Only IOException is caught, so other failures such as an illegal player state
                // reach the caller.
                e.printStackTrace();
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setLooping(true);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (mediaPlayer != null) {
                // release runs whether or not stop was needed, and errors are ignored while the
                // service shuts down.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
}
