// Stand-in for RongCloud Push's RongPushClient (the SDK is not served by any registry).
package io.rong.push;

public class RongPushClient {

    public enum ConversationType {
        NONE(0),
        PRIVATE(1),
        DISCUSSION(2),
        GROUP(3),
        CHATROOM(4),
        CUSTOMER_SERVICE(5),
        SYSTEM(6);

        private final int value;

        ConversationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static ConversationType setValue(int value) {
            for (ConversationType t : values()) {
                if (t.value == value) return t;
            }
            // The SDK's public-service types, above 6, become PRIVATE here.
            return PRIVATE;
        }
    }
}
