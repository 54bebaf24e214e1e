// Stand-in for AliyunVideoRecorder of the Aliyun short-video recorder SDK (demo recorder module + QuSdk),
// which no registry serves. There is no recorder here: nothing is started and nothing is recorded, so no
// result comes back to the caller's onActivityResult.
package com.aliyun.demo.recorder;

import android.app.Activity;
import android.util.Log;

import com.aliyun.struct.snap.AliyunSnapVideoParam;

public class AliyunVideoRecorder {

    public static void startRecordForResult(Activity activity, int requestCode, AliyunSnapVideoParam param) {
        Log.w("AliyunVideoRecorder", "no video recorder in this build");
    }
}
