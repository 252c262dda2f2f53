// Stand-in for the TRTC live video SDK (com.tencent.trtc), a vendor video-call SDK that is not
// rebuilt here: the constants and parameter holders that the app sets.
package com.tencent.trtc;

public class TRTCCloudDef {
    public static final int TRTCRoleAnchor = 20;
    public static final int TRTCRoleAudience = 21;
    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0;
    public static final int TRTC_VIDEO_STREAM_TYPE_SMALL = 1;
    public static final int TRTC_VIDEO_RENDER_MODE_FILL = 0;
    public static final int TRTC_VIDEO_RENDER_MODE_FIT = 1;

    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public String strRoomId;
        public int role;
        public String streamId;
        public String userDefineRecordId;
    }

    public static class TRTCVideoEncParam {
        public int videoResolution;
        public int videoResolutionMode;
    }

    public static class TRTCRenderParams {
        public int fillMode;
    }

    public static class TRTCQuality {
        public String userId;
        public int quality;
    }
}
