/*
 * Pairs a Presenter and a View for reviewing and confirming eKYC details: the Presenter side takes
 * requests, ID strings, format strings and type codes, and the View side exposes loading and error
 * dialogs, expiry-field toggles and callbacks toward the client. The Presenter methods that act
 * rather than compute return void, so any result they produce is not handed back to the caller
 * through the return value.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.presenter;

import android.content.DialogInterface;

import com.welnozo.techx.ekycframework.domain.apihelper.usecase.AuthenticatedHeaders;
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.ConfirmationInfoRequest;
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.ConfirmationInfoResponse;
import com.welnozo.techx.ekycframework.ui.reviewconfirm.assets.ValidateType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ReviewInformationEkycContract {
    interface Presenter {
        void getConfirmationInfo(@NotNull ConfirmationInfoRequest confirmationInfoRequest, @NotNull AuthenticatedHeaders authenticatedHeaders);

        @NotNull
        String applyIdPattern(@NotNull String dataId, @NotNull String pattern, boolean useSeparator);

        void setUpNoExpirationDateCheckBoxOnCheck(boolean checkBox);

        @NotNull
        String getCurrentFormat(@NotNull char[] chars, @NotNull String formats);

        /**
         * Each determineValidateType method accepts a null type string but must return a non-null
         * ValidateType, so an implementation needs a fallback value for null or unknown input.
         */
        @NotNull
        ValidateType determineValidateTypeLaserId(@Nullable String type);

        @NotNull
        ValidateType determineValidateTypeNationalId(@Nullable String type);

        @NotNull
        ValidateType determineValidateTypeTitleEnglish(@Nullable String type);

        @NotNull
        ValidateType determineValidateTypeTextEnglish(@Nullable String type);

        @NotNull
        ValidateType determineValidateTypeTitleThai(@Nullable String type);

        @NotNull
        ValidateType determineValidateTypeTextThai(@Nullable String type);

        /**
         * Takes the fromEnrollment flag along with the response, so the choice of success callback
         * can depend on the flow as well as on the response content.
         */
        void decideTypeOfSuccessCallBack(@NotNull ConfirmationInfoResponse confirmationInfoResponse, boolean fromEnrollment);

        void decideLogicForPopupPositiveButton(@NotNull ConfirmationInfoResponse confirmationInfoResponse, @NotNull DialogInterface dialogInterface);
    }

    interface View {

        void disableExpiration();

        void enableExpiration();

        void checkEnabledButton();

        void confirmationInfoCallback(@NotNull ConfirmationInfoResponse confirmationInfoResponse);

        void showEkycErrorDialog(@NotNull String error, @NotNull ConfirmationInfoResponse dataResponse);

        void hideLoadingDialog();

        void callbackWithoutDopa(@NotNull ConfirmationInfoResponse confirmationInfoResponse);

        void setErrorDateOfExpire(@NotNull String error);

        void callbackWithDopa(@NotNull ConfirmationInfoResponse confirmationInfoResponse);

        void dismissDialog(@NotNull DialogInterface dialogInterface);

        /**
         * Unlike the other View callbacks, this one receives the open DialogInterface together
         * with the response, so the implementation has the dialog at hand as well as the data.
         */
        void callBackAfterFailDopa(@NotNull ConfirmationInfoResponse confirmationInfoResponse, @NotNull DialogInterface dialogInterface);

        void callBackToClient(@NotNull String error);

        void showLoadingDialog();
        
    }
}
