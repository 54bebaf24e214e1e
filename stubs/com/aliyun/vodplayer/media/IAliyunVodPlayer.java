// Stand-in for IAliyunVodPlayer of the Aliyun VOD player SDK 3.x (AliyunVodPlayer AAR), which no registry
// serves: the listener types and enums the app uses with AliyunVodPlayer.
package com.aliyun.vodplayer.media;

public interface IAliyunVodPlayer {

    enum PlayerState {
        Idle, Prepared, Started, Paused, Replay, Completed, Stopped, Error, Released
    }

    enum VideoScalingMode {
        VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnErrorListener {
        void onError(int code, int extra, String msg);
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnStoppedListener {
        void onStopped();
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(int percent);
    }
}
