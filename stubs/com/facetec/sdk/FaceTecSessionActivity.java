// Stand-in for the FaceTec SDK (com.facetec.sdk): the session screen. There is no camera: what the session
// "captures" is the input it is given in its Intent (EXTRA_FACE_SCAN, EXTRA_ID_FRONT, EXTRA_ID_BACK, as Base64
// text, and EXTRA_CANCELLED); without it, the captures are made from the session token. It hands them to the
// processor step by step (face, card front, card back), as the SDK does.
package com.facetec.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

public class FaceTecSessionActivity extends Activity {
    public static final String EXTRA_FACE_SCAN = "facetec.faceScan";
    public static final String EXTRA_ID_FRONT = "facetec.idFront";
    public static final String EXTRA_ID_BACK = "facetec.idBack";
    public static final String EXTRA_CANCELLED = "facetec.cancelled";

    private static FaceTecFaceScanProcessor faceProcessor;
    private static FaceTecIDScanProcessor idProcessor;
    private static String sessionToken = "";

    private String front;
    private String back;
    private boolean cancelled;

    public static void createAndLaunchSession(Context context, FaceTecFaceScanProcessor processor, String token) {
        launch(context, processor, null, token);
    }

    public static void createAndLaunchSession(Context context, FaceTecIDScanProcessor processor, String token) {
        launch(context, null, processor, token);
    }

    public static void createAndLaunchSession(Context context, FaceTecFaceScanProcessor face, FaceTecIDScanProcessor id,
                                              String token) {
        launch(context, face, id, token);
    }

    private static void launch(Context context, FaceTecFaceScanProcessor face, FaceTecIDScanProcessor id, String token) {
        faceProcessor = face;
        idProcessor = id;
        sessionToken = token == null ? "" : token;
        Intent intent = new Intent(context, FaceTecSessionActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * With no extra given, a capture is the side name and token as Base64, not image data; for
     * example, side front and token abc give ZnJvbnQ6YWJj.
     */
    private static String capture(String given, String side) {
        if (given != null) return given;
        return Base64.encodeToString((side + ":" + sessionToken).getBytes(), Base64.NO_WRAP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        cancelled = intent.getBooleanExtra(EXTRA_CANCELLED, false);
        front = capture(intent.getStringExtra(EXTRA_ID_FRONT), "front");
        back = capture(intent.getStringExtra(EXTRA_ID_BACK), "back");
        String face = capture(intent.getStringExtra(EXTRA_FACE_SCAN), "face");
        if (faceProcessor != null) {
            FaceTecSessionStatus status = cancelled
                    ? FaceTecSessionStatus.USER_CANCELLED : FaceTecSessionStatus.SESSION_COMPLETED_SUCCESSFULLY;
            faceProcessor.processSessionWhileFaceTecSDKWaits(new FaceTecSessionResult(status, face, face),
                    new FaceTecFaceScanResultCallback() {
                        @Override
                        public boolean proceedToNextStep(String scanResultBlob) {
                            if (idProcessor != null) scanId(false); else finish();
                            return true;
                        }

                        @Override
                        public void cancel() {
                            finish();
                        }
                    });
        } else if (idProcessor != null) {
            scanId(false);
        }
    }

    private void scanId(final boolean withBack) {
        FaceTecIDScanStatus status = cancelled ? FaceTecIDScanStatus.USER_CANCELLED : FaceTecIDScanStatus.SUCCESS;
        String idScan = capture(null, "idscan");
        idProcessor.processIDScanWhileFaceTecSDKWaits(
                new FaceTecIDScanResult(status, idScan, front, withBack ? back : null),
                new FaceTecIDScanResultCallback() {
                    @Override
                    public boolean proceedToNextStep(String scanResultBlob) {
                        // The scan result blob is ignored, so an ID processor always gets the
                        // front and then the back, whereas the SDK reads the blob to pick its next
                        // step.
                        if (!withBack) scanId(true); else finish();
                        return true;
                    }

                    @Override
                    public void cancel() {
                        finish();
                    }
                });
    }
}
