// Stand-in for RongCloud CallLib's RongCallCommon (the SDK is not served by any registry).
package io.rong.calllib;

public class RongCallCommon {

    public enum CallMediaType {
        AUDIO(0), VIDEO(1);

        private final int value;

        CallMediaType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static CallMediaType valueOf(int value) {
            return value == 0 ? AUDIO : VIDEO;
        }
    }

    public enum CallDisconnectedReason {
        CANCEL(0), REJECT(1), HANGUP(2), BUSY_LINE(3), NO_RESPONSE(4), ENGINE_UNSUPPORTED(5), NETWORK_ERROR(6),
        REMOTE_CANCEL(11), REMOTE_REJECT(12), REMOTE_HANGUP(13), REMOTE_BUSY_LINE(14), REMOTE_NO_RESPONSE(15),
        REMOTE_ENGINE_UNSUPPORTED(16), REMOTE_NETWORK_ERROR(17), OTHER_DEVICE_HAD_ACCEPTED(18), INIT_VIDEO_ERROR(19);

        private final int value;

        CallDisconnectedReason(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static CallDisconnectedReason valueOf(int value) {
            for (CallDisconnectedReason r : values()) {
                if (r.value == value) return r;
            }
            return HANGUP;
        }
    }

    /**
     * This stub declares no error codes, unlike CallLib, whose CallErrorCode lists them, so
     * onError can never be given a value here.
     */
    public enum CallErrorCode {
    }

    public enum CallVideoProfile {
        VD_720x1280_24f, VD_1080x1920_24f
    }
}
