// Stand-in for the TRTC SDK's beauty filter (com.tencent.liteav.beauty): keeps the settings that
// the app makes and applies none, as the stand-in TRTCCloud sends no video.
package com.tencent.liteav.beauty;

import android.graphics.Bitmap;

public class TXBeautyManager {
    private int beautyStyle;
    private float whitenessLevel, ruddyLevel, filterStrength;
    private Bitmap filter;

    public void setBeautyStyle(int style) { beautyStyle = style; }
    public void setWhitenessLevel(float level) { whitenessLevel = level; }
    public void setRuddyLevel(float level) { ruddyLevel = level; }
    public void setFilter(Bitmap image) { filter = image; }
    public void setFilterStrength(float strength) { filterStrength = strength; }
}
