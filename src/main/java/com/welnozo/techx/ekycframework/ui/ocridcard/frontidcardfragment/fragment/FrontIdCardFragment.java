/*
 * Shows the front ID card layout and closes its host activity whenever the screen pauses. It also
 * closes it on resume when the camera permission is not granted. Instances come from the static
 * newInstance, which delegates to the Companion.
 */
package com.welnozo.techx.ekycframework.ui.ocridcard.frontidcardfragment.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.b_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.d_2;

import com.welnozo.techx.ekycframework.R;

import j.e0.d.h_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FrontIdCardFragment extends Fragment {
    @NotNull

    public static final FrontIdCardFragment.Companion Companion = new FrontIdCardFragment.Companion((h_2) null);

    /**
     * Counts as allowed only when an activity is attached and b_2.a returns 0 for the camera
     * permission; with no activity it returns false.
     */
    private final boolean isAllowCameraPermission() {
        d_2 activity = this.getLifecycleActivity();
        boolean isAllowed;
        if (activity != null && b_2.a(activity, "android.permission.CAMERA") == 0) {
            isAllowed = true;
        } else {
            isAllowed = false;
        }

        return isAllowed;
    }

    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_front_id_card, container, false);
    }

    /**
     * Every pause finishes the host activity if one is attached; a detached fragment skips the
     * call.
     */
    public void onPause() {
        super.onPause();
        Activity activity = this.getLifecycleActivity();
        if (activity != null) {
            activity.finish();
        }

    }

    public void onResume() {
        super.onResume();
        // Checked on every resume, so a permission revoked while away also closes the screen.
        if (!this.isAllowCameraPermission()) {
            Activity activity = this.getLifecycleActivity();
            if (activity != null) {
                activity.finish();
            }
        }

    }

    @NotNull
    public static final FrontIdCardFragment newInstance() {
        return Companion.newInstance();
    }

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final FrontIdCardFragment newInstance() {
            return new FrontIdCardFragment();
        }

        /**
         * The marker argument is ignored; this constructor only delegates to the private one.
         */
        public Companion(h_2 marker) {
            this();
        }
    }
}
