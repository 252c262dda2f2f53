/*
 * Binds an already-inflated toolbar layout whose root is an AppBarLayout. bind looks up its back
 * icon, content frame and title text by id and keeps them in public fields, and fails at once when
 * any of them is absent. The root is stored twice, as rootView and as appBar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class MemberPostDetailToolbarBinding {
    @NonNull
    private final AppBarLayout rootView;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final AppCompatTextView titleText;

    private MemberPostDetailToolbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
        @NonNull AppCompatImageView backIcon, @NonNull FrameLayout contentFrame,
        @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.backIcon = backIcon;
        this.contentFrame = contentFrame;
        this.titleText = titleText;
    }

    @NonNull
    public static MemberPostDetailToolbarBinding bind(@NonNull View rootView) {
        // The root itself is the app bar, so the cast throws ClassCastException if a view of
        // another type is passed.
        AppBarLayout appBar = (AppBarLayout) rootView;
        // id is overwritten before each lookup, so when a check fails it still holds the id that
        // was not found and the exception names that view.
        int id = Constants.toolbarBackIcon;
        AppCompatImageView backIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (backIcon != null) {
            id = Constants.toolbarContentFrame;
            FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentFrame != null) {
                id = Constants.toolbarTitleText;
                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    return new MemberPostDetailToolbarBinding(appBar, appBar, backIcon, contentFrame, titleText);
                }
            }
        }
        // Reached only when one of the three lookups returned null; getResourceName turns the id
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
