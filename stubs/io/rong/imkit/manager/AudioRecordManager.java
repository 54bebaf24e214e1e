// Stand-in for RongCloud IMKit's AudioRecordManager (the SDK is not served by any registry).
package io.rong.imkit.manager;

/** Voice recording is not offered by this stand-in's input bar, so there is never a recording to end. */
public class AudioRecordManager {
    private static final AudioRecordManager INSTANCE = new AudioRecordManager();

    public static AudioRecordManager getInstance() {
        return INSTANCE;
    }

    public void destroyRecord() {
    }
}
