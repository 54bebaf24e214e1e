// Stand-in for AliyunSnapVideoParam of the Aliyun short-video recorder SDK, which no registry serves: the
// recording settings. The recorder stand-in records nothing, so the settings are not kept.
package com.aliyun.struct.snap;

import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;

public class AliyunSnapVideoParam {

    public static class Builder {
        public Builder setResulutionMode(int mode) {
            return this;
        }

        public Builder setRatioMode(int mode) {
            return this;
        }

        public Builder setRecordMode(int mode) {
            return this;
        }

        public Builder setFilterList(String[] filters) {
            return this;
        }

        public Builder setBeautyLevel(int level) {
            return this;
        }

        public Builder setBeautyStatus(boolean on) {
            return this;
        }

        public Builder setCameraType(CameraType type) {
            return this;
        }

        public Builder setFlashType(FlashType type) {
            return this;
        }

        public Builder setNeedClip(boolean needClip) {
            return this;
        }

        public Builder setMaxDuration(int millis) {
            return this;
        }

        public Builder setMinDuration(int millis) {
            return this;
        }

        public Builder setVideQuality(VideoQuality quality) {
            return this;
        }

        public Builder setGop(int gop) {
            return this;
        }

        public Builder setFrameRate(int fps) {
            return this;
        }

        /**
         * build() returns a param that holds none of the values given to the setters above, unlike
         * the SDK's builder, whose param carries them to the recorder.
         */
        public AliyunSnapVideoParam build() {
            return new AliyunSnapVideoParam();
        }
    }
}
