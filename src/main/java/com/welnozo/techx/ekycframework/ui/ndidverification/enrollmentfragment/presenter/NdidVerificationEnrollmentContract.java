/*
 * Defines the two sides of the NDID enrollment screen. The presenter fetches status, reacts to
 * bank-tile and cancel taps and derives timer values. The view carries out UI work: loading
 * dialogs, timer control, navigation, package checks and the final callback to the integrating
 * client.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.presenter;

import com.welnozo.techx.ekycframework.domain.ndid.model.response.NdidStatus;
import com.welnozo.techx.ekycframework.ui.base.BasePresenter;
import com.welnozo.techx.ekycframework.ui.base.BaseView;
import com.welnozo.techx.ekycframework.util.EkycUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NdidVerificationEnrollmentContract {

    interface Presenter extends BasePresenter {

        void getNdidStatus(boolean initialized);

        /**
         * Both arguments are nullable, so an implementation must handle a tile that lacks a node
         * id or a package name.
         */
        void onClickBankTile(@Nullable String nodeId, @Nullable String packageName);

        void onClickCancel();

        void postRequestCancel();

        /**
         * Turns an int expiry into a long, the same type the view accepts in setTimer.
         */
        long timerCalculated(int expireTime);

    }

    interface View extends BaseView {

        /**
         * The transaction id is required, while errorCode, ndidError and ndidData are nullable, so
         * any of them may be left out depending on the outcome.
         */
        void handleCallbackToClient(
                boolean isSuccess,
                @NotNull String transactionId,
                @Nullable String errorCode,
                @Nullable EkycUtilities.NdidError ndidError,
                @Nullable EkycUtilities.NdidData ndidData
        );

        void handleErrorEkyc(@NotNull String errorMessage);

        void handleNotPendingNdidStatus(@NotNull NdidStatus status);

        void hideLoadingDialog();

        /**
         * Package lookups are exposed through the view, so the presenter can ask about installed
         * apps without touching Android APIs itself.
         */
        boolean isPackageInstalled(@NotNull String packageName);

        void navigateDeeplink(@Nullable String deeplinkURL);

        void navigateToIdpList();

        void navigateToSuccess(
                @NotNull String referenceId,
                @NotNull String idpId,
                @NotNull String idpNameTh,
                @NotNull String idpNameEn
        );

        /**
         * The view declares its own postRequestCancel, separate from the presenter method of the
         * same name.
         */
        void postRequestCancel();

        void setTimer(long timer);

        void showLoadingDialog();

        void startTimer();

        void stopTimer();

        void updateTimer();

    }

}
