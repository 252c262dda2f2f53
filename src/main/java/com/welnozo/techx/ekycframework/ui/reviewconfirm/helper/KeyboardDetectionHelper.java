/*
 * Watches the review activity's root layout and toggles the activity's button when a keyboard
 * appears or disappears. setUp must be called once the layout holding rl_root exists. The
 * registered listener then compares the root-view height with the content height on every layout
 * pass.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.helper;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import com.welnozo.techx.ekycframework.R;
import com.welnozo.techx.ekycframework.ui.reviewconfirm.activity.ReviewInformationEkycActivity;

import j.e0.d.o;

import org.jetbrains.annotations.NotNull;

public final class KeyboardDetectionHelper {

    @NotNull
    private final ReviewInformationEkycActivity activity;

    /**
     * Holds the last observed keyboard state, so showButton fires only on a change of state and
     * not on every layout pass.
     */
    private boolean keyboardIsShown;

    public KeyboardDetectionHelper(@NotNull ReviewInformationEkycActivity activity) {
        o.f(activity, "activity");
        this.activity = activity;
    }

    /**
     * Converts dp to pixels using the context's display density; at a density of 2.0, 180 dp gives
     * 360 px.
     */
    public final float dpToPx(@NotNull Context context, float valueInDp) {
        o.f(context, "context");
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }

    @NotNull
    public final ReviewInformationEkycActivity getActivity() {
        return this.activity;
    }

    public final boolean getKeyboardIsShown() {
        return this.keyboardIsShown;
    }

    public final void setKeyboardIsShown(boolean keyboardIsShown) {
        this.keyboardIsShown = keyboardIsShown;
    }


    public final void setUp() {
        final View view = this.activity.findViewById(R.id.rl_root);
        o.e(view, "activity.findViewById(R.id.rl_root)");
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // This is the extra height the root view has beyond the content view, and it grows
                // when a keyboard shrinks the content.
                float heightDiff = (float) (view.getRootView().getHeight() - view.getHeight());

                if (heightDiff > dpToPx(getActivity(), 180)) { // if more than 180 dp, it's probably a keyboard...
                    if (!getKeyboardIsShown()) {
                        getActivity().showButton(false);
                        setKeyboardIsShown(true);
                    }
                } else if (getKeyboardIsShown()) {
                    getActivity().showButton(true);
                    setKeyboardIsShown(false);
                }
            }
        });
    }
}
