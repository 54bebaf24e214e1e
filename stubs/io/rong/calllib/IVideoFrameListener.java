// Stand-in for RongCloud CallLib's IVideoFrameListener (the SDK is not served by any registry).
package io.rong.calllib;

import io.rong.rongcall.CallVideoFrame;

public interface IVideoFrameListener {
    CallVideoFrame processVideoFrame(CallVideoFrame frame);
}
