/*
 * Declares the camera-permission screen contract: the presenter reacts to resume, button taps and
 * permission dialog results, and the view carries out navigation, permission requests and button
 * state.
 */
package com.welnozo.techx.ekycframework.ui.ocridcard.enablecamerafragment.presenter;

public interface EnableCameraContract {

    interface Presenter {

        void onResume(boolean isAllowCameraPermission);

        void setActionButton(boolean isEnable);

        void setActionPermissionDialog(boolean isAllowCameraPermission, boolean isHasDoNotAskAgain);
    }

    interface View {

        void navigateToScanFrontIdCard();

        void navigateToSettings();

        void activityFinish();

        void requestCameraPermissionDialog();

        void setEnableButton();

        void setShouldShowStatus();

        boolean isShowDoNotAskAgain();
    }
}
