// Stand-in for the FaceTec SDK (com.facetec.sdk): look of the session's cancel button.
package com.facetec.sdk;

public final class FaceTecCancelButtonCustomization {
    public enum ButtonLocation { TOP_LEFT, DISABLED }

    public boolean hideForCameraPermissions;
    public int customImage;
    private ButtonLocation location = ButtonLocation.TOP_LEFT;

    public void setLocation(ButtonLocation value) { location = value; }
    public ButtonLocation getLocation() { return location; }
}
