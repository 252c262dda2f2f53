/*
 * Runs the three server calls of the photo-match ID step and turns each reply into Processor
 * calls. Each public method gets an object from the repository and passes it through l with
 * processScheduler and i with androidScheduler. It then registers a reply handler and a Throwable
 * handler with j. Each failure path clears tokens through ClearTokenUseCase with the shared
 * EkycPreferenceUtil and cancels the FaceTec scan. Only the back-of-card reply reads the
 * confirm-info setting, which chooses between building a UserConfirmedValue from the OCR groups
 * for review and reporting formatted OCR fields at once.
 */
package com.welnozo.techx.ekycframework.ui.processor.photomatchid.presenter;

import com.facetec.sdk.FaceTecFaceScanResultCallback;
import com.facetec.sdk.FaceTecIDScanResultCallback;
import com.google.gson.Gson;
import com.welnozo.techx.ekycframework.domain.apihelper.AuthenticatedHeaders;
import com.welnozo.techx.ekycframework.domain.common.usecase.ClearTokenUseCase;
import com.welnozo.techx.ekycframework.domain.common.usecase.EkycPreferenceUtil;
import com.welnozo.techx.ekycframework.domain.common.usecase.GetErrorMessageFromExceptionUseCase;
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.Enrollment3DRequest;
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.Match3D2DIdScanBackRequest;
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.Match3D2DIdScanFrontRequest;
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.Enrollment3DData;
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.Enrollment3DResponse;
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.Match3D2DIdScanData;
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.Match3D2DIdScanResponse;
import com.welnozo.techx.ekycframework.domain.ocrliveness.repository.FaceTecRepository;
import com.welnozo.techx.ekycframework.domain.ocrliveness.usecase.FormatOcrFieldUseCase;
import com.welnozo.techx.ekycframework.ui.reviewconfirm.model.UserConfirmedValue;
import com.welnozo.techx.ekycframework.ui.reviewconfirm.model.ocr.DocumentData;
import com.welnozo.techx.ekycframework.ui.reviewconfirm.model.ocr.Fields;
import com.welnozo.techx.ekycframework.ui.reviewconfirm.model.ocr.Groups;
import com.welnozo.techx.ekycframework.ui.reviewconfirm.model.ocr.ScannedValues;

import g.b.f0.b.w;
import g.b.f0.b.x;

import j.e0.d.o;
import j.k0.f_2;
import j.k0.g_2;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PhotoMatchIDProcessorPresenter implements PhotoMatchIDProcessorContract.Presenter {
    /**
     * Each reply path ends in one outcome call on it: proceed, failure, success or review
     * navigation.
     */
    @NotNull
    private final PhotoMatchIDProcessorContract.Processor processor;

    /**
     * Handed to ClearTokenUseCase on every failure path and on the direct-success path, and read
     * for getEnableConfirmInfo on the back-of-card reply.
     */
    @NotNull
    private final EkycPreferenceUtil pref;

    /**
     * Passed to l on each object the repository returns.
     */
    @NotNull
    private final w processScheduler;

    /**
     * Passed to i on the object l returns, before the handlers are registered with j.
     */
    @NotNull
    private final w androidScheduler;

    /**
     * When null, every sendAPI method returns without a request and without any Processor call.
     */
    @Nullable
    private final FaceTecRepository faceTecRepository;

    public PhotoMatchIDProcessorPresenter(@NotNull PhotoMatchIDProcessorContract.Processor processor, @NotNull EkycPreferenceUtil pref, @NotNull w processScheduler, @NotNull w androidScheduler, @Nullable FaceTecRepository faceTecRepository) {
        this.processor = processor;
        this.pref = pref;
        this.processScheduler = processScheduler;
        this.androidScheduler = androidScheduler;
        this.faceTecRepository = faceTecRepository;
    }

    /**
     * Starts from a UserConfirmedValue built with these fixed constructor arguments and lets each
     * recognised group fill its fields in list order. It always hands the result to
     * navigateToReviewInformation, even when groupData is empty or no key matches.
     */
    private final void findInformationUserInfoGroup(List<Groups> groupData) {
        UserConfirmedValue userConfirmedValue = new UserConfirmedValue(null, null, null, null, null, null, null, null, null, null, null, null, null, 8191, null);

        // The updaters change and return the same instance, so a field set by a later group
        // overwrites one set by an earlier group; groups with any other key are skipped.
        for (Groups groups : groupData) {
            if (g_2.q(groups.getGroupKey(), "userInfo", false, 2, null)) {
                userConfirmedValue = updateUserInfoInUserConfirmedValue(groups.getFields(), userConfirmedValue);
            } else if (g_2.q(groups.getGroupKey(), "idInfo", false, 2, null)) {
                userConfirmedValue = updateIdInfoInUserConfirmedValue(groups.getFields(), userConfirmedValue);
            } else if (g_2.q(groups.getGroupKey(), "customFields", false, 2, null)) {
                userConfirmedValue = updateLaserIdInfoInUserConfirmedValue(groups.getFields(), userConfirmedValue);

            }
        }

        processor.navigateToReviewInformation(userConfirmedValue);
    }

    /**
     * Only maps the Throwable to text through GetErrorMessageFromExceptionUseCase and reports it
     * as a failure; it neither clears tokens nor cancels the scan, so each caller does both
     * itself.
     */
    private final void setThrownCallback(Throwable thrown) {
        processor.failCallbackWithMessage(GetErrorMessageFromExceptionUseCase.INSTANCE.execute(thrown));
    }

    /**
     * Reads only the idNumber, dateOfIssue and dateOfExpiration keys; String.valueOf turns a null
     * field value into the text "null" before it is stored.
     */
    private final UserConfirmedValue updateIdInfoInUserConfirmedValue(List<Fields> fields, UserConfirmedValue userConfirmedValue) {
        for (Fields field : fields) {
            if (g_2.q(field.getFieldKey(), "idNumber", false, 2, null)) {
                String input = String.valueOf(field.getValue());
                // Keep digits only
                userConfirmedValue.setNationalId(new f_2("[^0-9]").b(input, ""));
            } else if (g_2.q(field.getFieldKey(), "dateOfIssue", false, 2, null)) {
                userConfirmedValue.setDateOfIssue(String.valueOf(field.getValue()));
            } else if (g_2.q(field.getFieldKey(), "dateOfExpiration", false, 2, null)) {
                userConfirmedValue.setDateOfExpiry(String.valueOf(field.getValue()));
            }
        }

        return userConfirmedValue;
    }

    /**
     * Only customField1 is read; if it appears more than once, the last one sets the laser ID.
     */
    private final UserConfirmedValue updateLaserIdInfoInUserConfirmedValue(List<Fields> fields, UserConfirmedValue userConfirmedValue) {
        for (Fields field : fields) {
            if (g_2.q(field.getFieldKey(), "customField1", false, 2, null)) {
                String input = String.valueOf(field.getValue());
                // Keep upper-case letters and digits only
                userConfirmedValue.setLaserId(new f_2("[^A-Z0-9]").b(input, ""));
            }
        }

        return userConfirmedValue;
    }

    /**
     * Sets the English last name and the birth date straight from their fields. Title and name
     * parts come from the list x0 returns for firstName and fullName. The object passed as by is
     * the one changed and returned.
     */
    private final UserConfirmedValue updateUserInfoInUserConfirmedValue(List<Fields> fields, UserConfirmedValue by) {
        UserConfirmedValue value = by;
        for (Fields field: fields) {
            if (g_2.q(field.getFieldKey(), "firstName", false, 2, null)) {
                String input = String.valueOf(field.getValue());
                List<String> result = g_2.x0(input, new String[]{" "}, false, 2, 2, null);
                // Example: a two-entry list ["Mr", "John"] sets the English title to Mr and the
                // first name to John. A one-entry list stores the whole text as the first name and
                // leaves the title as it was.
                if (result.size() > 1) {
                    value.setTitleEn(result.get(0));
                    value.setFirstNameEn(result.get(1));
                } else {
                    value.setFirstNameEn(input);
                }
            } else if (g_2.q(field.getFieldKey(), "lastName", false, 2, null)) {
                value.setLastNameEn(String.valueOf(field.getValue()));
            } else if (g_2.q(field.getFieldKey(), "dateOfBirth", false, 2, null)) {
                value.setDateOfBirth(String.valueOf(field.getValue()));
            } else if (g_2.q(field.getFieldKey(), "fullName", false, 2, null)) {
                String trimThai = g_2.P0(String.valueOf(field.getValue())).toString();
                List<String> result = g_2.x0(trimThai, new String[]{" "}, false, 3,2, null);
                // Example: ["A", "B", "C"] sets the Thai title A, first name B and last name C; a
                // list of two or fewer entries changes none of the Thai fields.
                if (result.size() > 2) {
                    value.setTitleTh(result.get(0));
                    value.setFirstNameTh(result.get(1));
                    value.setLastNameTh(result.get(2));
                }
            }
        }

        return value;
    }

    /**
     * Back-of-card call; its reply is the only one that can lead to OCR review data or a direct
     * success report.
     */
    @Override
    public void sendAPIForBackIdCardScan(@Nullable final FaceTecIDScanResultCallback fTIDScanResultCallback, @NotNull AuthenticatedHeaders authedHeaders, @NotNull Match3D2DIdScanBackRequest match3D2DIdScanBackRequest) {
        FaceTecRepository repository = this.faceTecRepository;
        if (repository != null) {
            // The chain below stops at the first null with no handler registered, so neither a
            // cancel nor a failure callback follows.
            x scanBack = repository.getMatch3D2DIdScanBack(authedHeaders, match3D2DIdScanBackRequest);
            if (scanBack != null) {
                x subscribed = scanBack.l(this.processScheduler);
                if (subscribed != null) {
                    x observed = subscribed.i(this.androidScheduler);
                    if (observed != null) {
                        observed.j((g.b.f0.e.f_2<Match3D2DIdScanResponse>) ((Match3D2DIdScanResponse it) -> {
                            // A code that o.b does not match to CUS-KYC-1000 ends the step: tokens
                            // are cleared, the ID scan is cancelled and the reply's description
                            // becomes the failure message.
                            if (!o.b(it.getCode(), "CUS-KYC-1000")) {
                                ClearTokenUseCase.INSTANCE.execute(this.pref);
                                this.processor.faceTecCancelIDScan(fTIDScanResultCallback);
                                this.processor.failCallbackWithMessage(it.getDescription());
                                return;
                            }

                            // With confirm-info on, the document groups go to the review screen,
                            // the ID scan is cancelled and tokens are kept. If the scanned values
                            // are null, neither happens. With confirm-info off, tokens are cleared
                            // and the OCR fields are reported as success at once. Only null
                            // scanned values fall through to the was-processed check below.
                            if (this.pref.getEnableConfirmInfo()) {
                                Gson gson = new Gson();
                                Match3D2DIdScanData data = it.getData();
                                // Missing data or missing document data leaves documentData null,
                                // which skips the review path and leads to the check after this
                                // branch.
                                DocumentData documentData = gson.fromJson(data != null ? data.getDocumentData() : null, DocumentData.class);
                                ScannedValues scannedValues = documentData != null ? documentData.getScannedValues() : null;
                                if (scannedValues != null) {
                                    this.findInformationUserInfoGroup(scannedValues.getGroups());
                                    this.processor.faceTecCancelIDScan(fTIDScanResultCallback);
                                    return;
                                }
                            } else {
                                // Tokens are cleared and the scan cancelled before success is
                                // reported; when the reply has no data, null is passed to
                                // userConfirmValueMapFromOcrData.
                                FormatOcrFieldUseCase formatOcrFieldUseCase = new FormatOcrFieldUseCase();
                                ClearTokenUseCase.INSTANCE.execute(this.pref);
                                this.processor.faceTecCancelIDScan(fTIDScanResultCallback);
                                PhotoMatchIDProcessorContract.Processor currentProcessor = this.processor;
                                String description = it.getDescription();
                                Match3D2DIdScanData ocrSource = it.getData();
                                currentProcessor.successCallbackWithMessage(description, formatOcrFieldUseCase.userConfirmValueMapFromOcrData(ocrSource != null ? ocrSource.getOcrData() : null));
                                return;
                            }

                            // A true wasProcessed passes the reply's scanResultBlob on and leaves
                            // tokens stored. A false or null flag, or null data, drops to the
                            // failure steps below.
                            Match3D2DIdScanData scanData = it.getData();
                            if (scanData != null) {
                                Boolean wasProcessed = scanData.getWasProcessed();
                                if (wasProcessed != null) {
                                    // The null check just above keeps this unboxing from throwing.
                                    if ((boolean) wasProcessed) {
                                        this.processor.proceedToNextStepIDScan(fTIDScanResultCallback, it.getData().getScanResultBlob());
                                        return;
                                    }
                                }
                            }

                            ClearTokenUseCase.INSTANCE.execute(this.pref);
                            this.processor.faceTecCancelIDScan(fTIDScanResultCallback);
                            this.processor.failCallbackWithMessage(it.getDescription());
                        }
                        ), (g.b.f0.e.f_2<Throwable>) ((Throwable it) -> {
                            // For a Throwable the stack trace is printed, tokens are cleared, and
                            // the mapped message is reported. The ID scan is cancelled last, after
                            // the failure message.
                            it.printStackTrace();
                            ClearTokenUseCase.INSTANCE.execute(this.pref);
                            this.setThrownCallback(it);
                            this.processor.faceTecCancelIDScan(fTIDScanResultCallback);
                        }
                        ));
                    }
                }
            }
        }
    }

    /**
     * Face enrollment call; its reply is judged only by code CUS-KYC-1000 and wasProcessed, with
     * no confirm-info branch.
     */
    @Override
    public void sendAPIForFaceScan(@Nullable final FaceTecFaceScanResultCallback fTFaceScanResultCallback, @NotNull AuthenticatedHeaders authedHeaders, @NotNull Enrollment3DRequest enrollment3DRequest) {
        FaceTecRepository repository = this.faceTecRepository;
        if (repository != null) {
            x enrollment3D = repository.getEnrollment3D(authedHeaders, enrollment3DRequest);
            if (enrollment3D != null) {
                x subscribed = enrollment3D.l(this.processScheduler);
                if (subscribed != null) {
                    x observed = subscribed.i(this.androidScheduler);
                    if (observed != null) {
                        observed.j((g.b.f0.e.f_2<Enrollment3DResponse>) ((Enrollment3DResponse it) -> {
                            // On the face path the failure message is reported before
                            // faceTecCancelFaceScan, the reverse of the order in the ID reply
                            // handlers.
                            if (!o.b(it.getCode(), "CUS-KYC-1000")) {
                                ClearTokenUseCase.INSTANCE.execute(this.pref);
                                this.processor.failCallbackWithMessage(it.getDescription());
                                this.processor.faceTecCancelFaceScan(fTFaceScanResultCallback);
                                return;
                            }

                            Enrollment3DData data = it.getData();
                            if (data != null) {
                                Boolean wasProcessed = data.getWasProcessed();
                                if (wasProcessed != null) {
                                    if (wasProcessed.booleanValue()) {
                                        // Example: code CUS-KYC-1000 with wasProcessed true passes
                                        // the reply's scanResultBlob to proceedToNextStepFaceScan
                                        // and keeps tokens. A false or null flag ends in the
                                        // failure steps below.
                                        this.processor.proceedToNextStepFaceScan(fTFaceScanResultCallback, it.getData().getScanResultBlob());
                                        return;
                                    }
                                }
                            }

                            ClearTokenUseCase.INSTANCE.execute(this.pref);
                            this.processor.failCallbackWithMessage(it.getDescription());
                            this.processor.faceTecCancelFaceScan(fTFaceScanResultCallback);
                        }
                        ), (g.b.f0.e.f_2<Throwable>) ((Throwable it) -> {
                            // Same order as the reply failure path: clear tokens, report the
                            // mapped message, then cancel the face scan.
                            it.printStackTrace();
                            ClearTokenUseCase.INSTANCE.execute(this.pref);
                            this.setThrownCallback(it);
                            this.processor.faceTecCancelFaceScan(fTFaceScanResultCallback);
                        }

                        ));
                    }
                }
            }
        }
    }

    /**
     * Front-of-card call; unlike the back call it does no OCR parsing, so a reply ends only in
     * proceed or failure.
     */
    @Override
    public void sendAPIForFrontIdCardScan(@Nullable final FaceTecIDScanResultCallback fTIDScanResultCallback, @NotNull AuthenticatedHeaders authedHeaders, @NotNull Match3D2DIdScanFrontRequest match3D2DIdScanFrontRequest) {
        FaceTecRepository repository = this.faceTecRepository;
        if (repository != null) {
            x scanFront = repository.getMatch3D2DIdScanFront(authedHeaders, match3D2DIdScanFrontRequest);
            if (scanFront != null) {
                x subscribed = scanFront.l(this.processScheduler);
                if (subscribed != null) {
                    x observed = subscribed.i(this.androidScheduler);
                    if (observed != null) {
                        observed.j((g.b.f0.e.f_2<Match3D2DIdScanResponse>) ((Match3D2DIdScanResponse it) -> {
                            // Both success codes may carry a processed scan
                            if (!o.b(it.getCode(), "CUS-KYC-1000") && !o.b(it.getCode(), "CUS-KYC-7102")) {
                                ClearTokenUseCase.INSTANCE.execute(this.pref);
                                this.processor.faceTecCancelIDScan(fTIDScanResultCallback);
                                this.processor.failCallbackWithMessage(it.getDescription());
                                return;
                            }

                            // Both accepted codes reach this check, so a CUS-KYC-7102 reply whose
                            // scan was not processed still fails below.
                            Match3D2DIdScanData data = it.getData();
                            if (data != null) {
                                Boolean wasProcessed = data.getWasProcessed();
                                if (wasProcessed != null) {
                                    if (wasProcessed.booleanValue()) {
                                        this.processor.proceedToNextStepIDScan(fTIDScanResultCallback, it.getData().getScanResultBlob());
                                        return;
                                    }
                                }
                            }

                            ClearTokenUseCase.INSTANCE.execute(this.pref);
                            this.processor.faceTecCancelIDScan(fTIDScanResultCallback);
                            this.processor.failCallbackWithMessage(it.getDescription());
                        }
                        ), (g.b.f0.e.f_2<Throwable>) ((Throwable it) -> {
                            // Here the cancel comes before the mapped failure message, the
                            // opposite of the back-of-card error handler.
                            it.printStackTrace();
                            ClearTokenUseCase.INSTANCE.execute(this.pref);
                            this.processor.faceTecCancelIDScan(fTIDScanResultCallback);
                            this.setThrownCallback(it);
                        }
                        ));
                    }
                }
            }
        }
    }
}
