/*
 * Binds a profile screen whose root is a LoadingLayout, exposing a header, two side panels, title
 * text, profile image, action row and edit and share buttons as final fields. inflate produces the
 * view tree and calls bind. bind checks each child in order, throws naming the first one absent,
 * and otherwise builds the binding. contentLayout is the root itself, not a searched child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

import com.melnevex.core.bnkcore.views.LoadingLayout;

public final class ProfileScreenBinding {
    private final LoadingLayout root;

    public final ConstraintLayout headerLayout;
    /**
     * Set from the root cast to LoadingLayout, not from an id lookup, so it always matches
     * getRoot().
     */
    public final LoadingLayout contentLayout;
    public final RelativeLayout leftPanel;
    public final RelativeLayout rightPanel;
    public final AppCompatTextView titleText;
    public final AppCompatImageView profileImage;
    public final LinearLayout actionLayout;
    public final AppCompatImageView editButton;
    public final AppCompatImageView shareButton;

    /**
     * Private; bind calls it only once all eight looked-up children are non-null.
     */
    private ProfileScreenBinding(@NonNull LoadingLayout rootView, @NonNull ConstraintLayout headerLayout, @NonNull LoadingLayout contentLayout, 
        @NonNull RelativeLayout leftPanel, @NonNull RelativeLayout rightPanel, @NonNull AppCompatTextView titleText, 
        @NonNull AppCompatImageView profileImage, @NonNull LinearLayout actionLayout, @NonNull AppCompatImageView editButton, 
        @NonNull AppCompatImageView shareButton) {
        this.root = rootView;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.titleText = titleText;
        this.profileImage = profileImage;
        this.actionLayout = actionLayout;
        this.editButton = editButton;
        this.shareButton = shareButton;
    }

    @NonNull
    public static ProfileScreenBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No-parent overload: nothing is attached, and the inflater has no parent to build the
        // root's LayoutParams from.
        return ProfileScreenBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ProfileScreenBinding inflate(@NonNull LayoutInflater layoutInflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; attaching happens on the next line, which requires parent to be
        // non-null when attachToParent is true.
        View rootView = layoutInflater.inflate(LayoutIds.PROFILE_SCREEN, parent, false);
        if (attachToParent) parent.addView(rootView);
        return ProfileScreenBinding.bind(rootView);
    }

    @NonNull
    public static ProfileScreenBinding bind(@NonNull View rootView) {
        // Holds the id being searched so the failure message can name it.
        int id;
        id = Constants.PROFILE_HEADER_LAYOUT;
            // The generic result is cast to ConstraintLayout on assignment, so a header of another
            // class throws ClassCastException rather than counting as missing.
            final ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout != null) {
            // Cast after the header lookup only, so a root of the wrong class throws
            // ClassCastException before the other seven children are searched.
            final LoadingLayout content = (LoadingLayout) rootView;

                id = Constants.PROFILE_LEFT_PANEL;
            final RelativeLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel != null) {
                id = Constants.PROFILE_RIGHT_PANEL;
            final RelativeLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel != null) {
                id = Constants.PROFILE_TITLE_TEXT;
            final AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = Constants.PROFILE_IMAGE;
            final AppCompatImageView profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage != null) {
                id = Constants.ACTION_LAYOUT;
            final LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout != null) {
                id = Constants.EDIT_BUTTON;
            final AppCompatImageView editButton = ViewBindings.findChildViewById(rootView, id);
            if (editButton != null) {
                id = Constants.SHARE_BUTTON;
            final AppCompatImageView shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton != null) {
                // rootView and content are the same LoadingLayout, supplied as both root and
                // contentLayout.
                return new ProfileScreenBinding((LoadingLayout) rootView, headerLayout, content, leftPanel, rightPanel, 
                                      titleText, profileImage, actionLayout, editButton, shareButton);
            }
            }
            }
            }
            }
            }
            }
        }
            // Example: header, both panels and title text found but profile image missing leaves
            // id at Constants.PROFILE_IMAGE. The message then ends with that id's resource name,
            // and the action layout and buttons are never checked.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

    /**
     * Returns the LoadingLayout passed to bind.
     */
    @NonNull
    public LoadingLayout getRoot() {
        return root;
    }
}
