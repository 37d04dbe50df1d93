/*
 * Plays the short sounds for a stone being placed and for a capture, using one MediaPlayer for
 * each. load creates the players the first time, or again after release; after stop it re-prepares
 * the existing players asynchronously. The two ready flags gate the play methods, so a sound is
 * played only once its player is ready. stop and release clear the flags before touching the
 * players.
 */
package net.calvavio.android.pro.ui.goban;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import net.calvavio.android.R;

/**
 * SE MediaPlayer.
 *
 */
public class SoundEffectPlayer implements MediaPlayer.OnPreparedListener {
    private static final String TAG = "net.calvavio.android.pro.ui.goban.x0";
    private final Context context;
    /**
     * Volatile because the flags are set in onPrepared callbacks as well as by the calling thread.
     */
    private volatile boolean moveReady;
    private volatile boolean captureReady;
    private MediaPlayer moveSound;
    private MediaPlayer captureSound;

    /**
     * Play capture SE.
     */
    void playCapture() {
        if (captureReady) {
            captureSound.start();
        }
    }

    /**
     * Play move SE.
     */
    void playMove() {
        if (moveReady) {
            moveSound.start();
        }
    }

    /**
     * Load SE.
     */
    void load() {
        try {
            moveReady = false;
            captureReady = false;

            // MediaPlayer.create returns an already prepared player, so the flags can be set right
            // away; existing players, for example after stop, are prepared again and the flags
            // wait for onPrepared.
            if (moveSound == null || captureSound == null) {
                moveSound = MediaPlayer.create(context, R.raw.move);
                captureSound = MediaPlayer.create(context, R.raw.capture);
                moveReady = true;
                captureReady = true;
            } else {
                moveSound.setOnPreparedListener(this);
                moveSound.prepareAsync();
                captureSound.setOnPreparedListener(this);
                captureSound.prepareAsync();
            }
        } catch (IllegalStateException ex) {
            // prepareAsync throws this when a player is in a state that cannot be prepared; the
            // flags stay false, so the play methods do nothing.
            Log.e(TAG, "MediaPlayer cannot prepareAsync().", ex);
        }
    }

    /**
     * Release MediaPlayer.
     */
    void release() {
        moveReady = false;
        captureReady = false;

        if (moveSound != null) {
            moveSound.release();
            moveSound = null;
        }
        if (captureSound != null) {
            captureSound.release();
            captureSound = null;
        }
    }

    /**
     * Set volume rate.
     *
     * @param percent Percent
     */
    void setVolume(final float percent) {
        // The same factor is used for both channels; MediaPlayer expects values from 0.0 to 1.0,
        // so the argument is a fraction despite its name.
        if (moveSound != null) {
            moveSound.setVolume(percent, percent);
        }
        if (captureSound != null) {
            captureSound.setVolume(percent, percent);
        }
    }

    /**
     * Stop sound.
     */
    void stop() {
        moveReady = false;
        captureReady = false;

        if (moveSound != null) {
            moveSound.stop();
        }
        if (captureSound != null) {
            captureSound.stop();
        }
    }

    SoundEffectPlayer(final Context context) {
        this.context = context;
    }

    @Override
    public void onPrepared(final MediaPlayer mediaPlayer) {
        // Compared by identity to tell which of the two players has finished preparing.
        if (mediaPlayer == moveSound) {
            moveReady = true;
        } else if (mediaPlayer == captureSound) {
            captureReady = true;
        }
    }
}
