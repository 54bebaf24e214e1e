// Stand-in for RongCloud Push's PushType (the SDK is not served by any registry).
package io.rong.push;

/** The channel a push came through; this stand-in only raises local (RONG) notifications. */
public enum PushType {
    RONG
}
