// Stand-in for AliyunVodPlayer of the Aliyun VOD player SDK 3.x (AliyunVodPlayer + AlivcPlayer AARs), which
// no registry serves. It decodes and draws nothing: every source is a clip of length 0. It keeps the player
// states and reports them through the listeners set on it, on the main Looper as the SDK does. A missing
// local file, an empty path or a vid source without vid or play auth is reported through OnErrorListener.
// Without circle play, playing reaches the end at once and OnCompletionListener fires.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.alivc.player.AliyunErrorCode;

import java.io.File;

public class AliyunVodPlayer implements IAliyunVodPlayer {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlayerState state = PlayerState.Idle;
    private boolean circlePlay;
    private boolean hasSource;

    private OnPreparedListener onPreparedListener;
    private OnErrorListener onErrorListener;
    private OnCompletionListener onCompletionListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnStoppedListener onStoppedListener;

    public AliyunVodPlayer(Context context) {
    }

    public void setCirclePlay(boolean circlePlay) {
        this.circlePlay = circlePlay;
    }

    /** Nothing is heard. */
    public void setMuteMode(boolean mute) {
    }

    /** Nothing is drawn. */
    public void setScreenBrightness(int brightness) {
    }

    /** Nothing is drawn. */
    public void setVideoScalingMode(VideoScalingMode mode) {
    }

    /** Nothing is drawn. */
    public void setDisplay(SurfaceHolder holder) {
    }

    /** Nothing is drawn. */
    public void surfaceChanged() {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnStoppedListner(OnStoppedListener listener) {
        onStoppedListener = listener;
    }

    /** Nothing is buffered, so this listener is never called. */
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    public void prepareAsync(AliyunLocalSource source) {
        String path = source.getSource();
        boolean missingFile = path != null && path.startsWith("/") && !new File(path).isFile();
        prepare(!TextUtils.isEmpty(path) && !missingFile, "invalid input file: " + path);
    }

    public void prepareAsync(AliyunPlayAuth playAuth) {
        prepare(!TextUtils.isEmpty(playAuth.getVid()) && !TextUtils.isEmpty(playAuth.getPlayAuth()),
                "invalid vid or play auth");
    }

    private void prepare(boolean valid, final String errorMsg) {
        mainHandler.removeCallbacksAndMessages(null);
        state = PlayerState.Idle;
        hasSource = valid;
        if (valid) {
            mainHandler.post(() -> {
                state = PlayerState.Prepared;
                if (onPreparedListener != null) onPreparedListener.onPrepared();
            });
        } else {
            mainHandler.post(() -> {
                state = PlayerState.Error;
                if (onErrorListener != null) {
                    onErrorListener.onError(AliyunErrorCode.ALIVC_ERR_INVALID_INPUTFILE.getCode(), 0, errorMsg);
                }
            });
        }
    }

    public void start() {
        if (state == PlayerState.Prepared || state == PlayerState.Paused) {
            play(PlayerState.Started);
        }
    }

    public void resume() {
        if (state == PlayerState.Paused) {
            play(PlayerState.Started);
        }
    }

    /** Plays the last source that prepared without error again from its start, also after reset(). */
    public void replay() {
        if (hasSource && state != PlayerState.Released) {
            play(PlayerState.Replay);
        }
    }

    private void play(PlayerState playing) {
        state = playing;
        if (!circlePlay) {
            mainHandler.post(() -> {
                if (state != playing) return;
                state = PlayerState.Completed;
                if (onCompletionListener != null) onCompletionListener.onCompletion();
            });
        }
    }

    public void pause() {
        if (isPlaying()) {
            state = PlayerState.Paused;
        }
    }

    public void seekTo(int position) {
        mainHandler.post(() -> {
            if (onSeekCompleteListener != null) onSeekCompleteListener.onSeekComplete();
        });
    }

    /** Only one quality exists here. */
    public void changeQuality(String quality) {
    }

    public void stop() {
        if (state == PlayerState.Released) return;
        mainHandler.removeCallbacksAndMessages(null);
        state = PlayerState.Stopped;
        mainHandler.post(() -> {
            if (onStoppedListener != null) onStoppedListener.onStopped();
        });
    }

    public void reset() {
        if (state == PlayerState.Released) return;
        mainHandler.removeCallbacksAndMessages(null);
        state = PlayerState.Idle;
    }

    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
        state = PlayerState.Released;
        onPreparedListener = null;
        onErrorListener = null;
        onCompletionListener = null;
        onSeekCompleteListener = null;
        onStoppedListener = null;
    }

    public PlayerState getPlayerState() {
        return state;
    }

    public boolean isPlaying() {
        return state == PlayerState.Started || state == PlayerState.Replay;
    }

    public long getCurrentPosition() {
        return 0;
    }

    public long getDuration() {
        return 0;
    }
}
