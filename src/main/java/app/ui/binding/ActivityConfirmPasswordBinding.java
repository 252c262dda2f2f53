/*
 * Gathers the eight required child views of the profile_edit layout, including an editable field,
 * a save button and a SimpleDraweeView, behind a ConstraintLayout root. inflate inflates the
 * layout and hands its root to bind. bind checks each child in a fixed order and throws a
 * NullPointerException naming the first absent id. Otherwise it builds the holder, whose
 * references are set once by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ActivityConfirmPasswordBinding {
    /**
     * Public fields are declared in the same order that bind looks the views up and passes them to
     * the constructor.
     */
    public final AppCompatImageView avatarImage;

    public final AppCompatTextView nameText;

    public final AppCompatButton saveButton;

    public final AppCompatEditText inputField;

    public final SimpleDraweeView photoView;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView counterText;

    public final ConstraintLayout contentLayout;

    /**
     * Private root returned by getRootView, cast from the view passed to bind.
     */
    private final ConstraintLayout rootView;

    /**
     * Only bind calls this, after all eight lookups have succeeded, so none of the fields can be
     * null.
     */
    private ActivityConfirmPasswordBinding(final ConstraintLayout rootView,
                               final AppCompatImageView avatarImage,
                               final AppCompatTextView nameText,
                               final AppCompatButton saveButton,
                               final AppCompatEditText inputField,
                               final SimpleDraweeView photoView,
                               final AppCompatTextView subtitleText,
                               final AppCompatTextView counterText,
                               final ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.saveButton = saveButton;
        this.inputField = inputField;
        this.photoView = photoView;
        this.subtitleText = subtitleText;
        this.counterText = counterText;
        this.contentLayout = contentLayout;
    }

    public static ActivityConfirmPasswordBinding inflate(final LayoutInflater layoutInflater) {
        // Uses a null parent without attaching, giving a detached root with no parent layout
        // params.
        return inflate(layoutInflater, null, false);
    }

    public static ActivityConfirmPasswordBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean z) {
        // Inflating with attachToRoot false keeps the return value as the layout root rather than
        // the parent, which bind requires. The parent is added to by hand only when z is true and
        // must then be non-null.
        final View inflater  = layoutInflater.inflate(LayoutIds.profile_edit, viewGroup, false);
        if (z) {
            viewGroup.addView(inflater);
        }
        return bind(inflater);
    }

    /**
     * Lookups are nested: a null at any depth falls through every enclosing if to the throw, and
     * id is left at the failing constant. A missing save button, for example, reports
     * profile_edit_save_button, and the five later lookups never run.
     */
    public static ActivityConfirmPasswordBinding bind(final View view) {
        int id = Constants.profile_edit_avatar_image;
        final AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (appCompatImageView != null) {
            id = Constants.profile_edit_name_text;
            final AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (appCompatTextView != null) {
                id = Constants.profile_edit_save_button;
                final AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
                if (appCompatButton != null) {
                    id = Constants.profile_edit_input_field;
                    final AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
                    if (appCompatEditText != null) {
                        id = Constants.profile_edit_photo_view;
                        // The photo is resolved like the other children; a view with this id that
                        // is not a SimpleDraweeView fails the cast with ClassCastException.
                        final SimpleDraweeView simpleDraweeView = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
                        if (simpleDraweeView != null) {
                            id = Constants.profile_edit_subtitle_text;
                            // appCompatTextView1 becomes subtitleText and appCompatTextView2
                            // becomes counterText through their constructor positions. Since both
                            // are AppCompatTextView, swapping the arguments would compile and
                            // silently swap the two fields.
                            final AppCompatTextView appCompatTextView1 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (appCompatTextView1 != null) {
                                id = Constants.profile_edit_counter_text;
                                final AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                if (appCompatTextView2 != null) {
                                    id = Constants.profile_edit_content_layout;
                                    final ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                    if (constraintLayout != null) {
                                        // The root must itself be a ConstraintLayout; any other
                                        // root type throws ClassCastException here.
                                        return new ActivityConfirmPasswordBinding((ConstraintLayout) view, appCompatImageView, appCompatTextView, appCompatButton, appCompatEditText, simpleDraweeView, appCompatTextView1, appCompatTextView2, constraintLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName renders the failing id as its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the root that bind received.
     */
    public ConstraintLayout getRootView() {
        return rootView;
    }
}
