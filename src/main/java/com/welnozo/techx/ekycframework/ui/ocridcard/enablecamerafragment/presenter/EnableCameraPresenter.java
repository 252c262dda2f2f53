/*
 * Turns camera-permission events into calls on the one view it holds. Resume with permission
 * granted finishes the activity, and the action button opens settings or the permission dialog. A
 * dialog result either goes on to the front card scan or updates the status and button.
 */
package com.welnozo.techx.ekycframework.ui.ocridcard.enablecamerafragment.presenter;

import org.jetbrains.annotations.NotNull;

public final class EnableCameraPresenter implements EnableCameraContract.Presenter {
   @NotNull
   private final EnableCameraContract.View view;

   public EnableCameraPresenter(@NotNull EnableCameraContract.View view) {
      this.view = view;
   }

   @Override
   public void onResume(boolean isAllowCameraPermission) {
      if (isAllowCameraPermission) {
         this.view.activityFinish();
      }

   }

   @Override
   public void setActionButton(boolean isEnable) {
      if (isEnable) {
         this.view.navigateToSettings();
      } else {
         this.view.requestCameraPermissionDialog();
      }

   }

   @Override
   public void setActionPermissionDialog(boolean isAllowCameraPermission, boolean isHasDoNotAskAgain) {
      if (isAllowCameraPermission) {
         this.view.navigateToScanFrontIdCard();
      } else {
         this.view.setShouldShowStatus();
         // The button is enabled only when the permission was refused with do-not-ask-again set; a
         // plain refusal only updates the status.
         if (isHasDoNotAskAgain) {
            this.view.setEnableButton();
         }
      }

   }
}
