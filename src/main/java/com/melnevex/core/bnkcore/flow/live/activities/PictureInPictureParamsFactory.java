/*
 * A static helper that returns a new, unconfigured PictureInPictureParams.Builder on each call,
 * for callers to fill in and build.
 */
package com.melnevex.core.bnkcore.flow.live.activities;

import android.app.PictureInPictureParams;

public abstract class PictureInPictureParamsFactory {

    public static PictureInPictureParams.Builder createPictureInPictureParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }
}
