// Stand-in for RongCloud IMLib's MessageContent (the SDK is not served by any registry).
package io.rong.imlib.model;

import android.os.Parcelable;

/**
 * Base of every message body. A subclass carries @MessageTag, encodes itself to bytes (JSON in
 * UTF-8) and has a constructor taking those bytes back.
 */
public abstract class MessageContent implements Parcelable {

    public MessageContent() {
    }

    public abstract byte[] encode();
}
