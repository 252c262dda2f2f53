// Stand-in for the TRTC live video SDK (com.tencent.trtc), a vendor video-call SDK that is not
// rebuilt here: the callbacks that the app overrides, each doing nothing by default.
package com.tencent.trtc;

import android.os.Bundle;

import java.util.ArrayList;

public abstract class TRTCCloudListener {
    public void onError(int errCode, String errMsg, Bundle extraInfo) {}

    public void onEnterRoom(long result) {}

    public void onExitRoom(int reason) {}

    public void onCameraDidReady() {}

    public void onMicDidReady() {}

    public void onFirstAudioFrame(String userId) {}

    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {}

    public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {}

    public void onRemoteUserEnterRoom(String userId) {}

    public void onSendFirstLocalAudioFrame() {}

    public void onSendFirstLocalVideoFrame(int streamType) {}

    public void onUserVideoAvailable(String userId, boolean available) {}
}
