// Stand-in for ExoMedia (an outside video library kept in the app under this package, which the
// registry does not serve): the renderer kinds whose tracks VideoView lists and selects.
package com.melnevex.core.bnkcore.exomedia;

public class ExoMedia {
    public enum RendererType {
        AUDIO, VIDEO, CLOSED_CAPTION, METADATA
    }
}
