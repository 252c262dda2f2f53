/*
 * Binds a row with a LinearLayout root containing name, description and time texts and a
 * SimpleDraweeView avatar. inflate builds the row, attaches it to parent only on request, then
 * calls bind. bind finds the four children in the order name, description, avatar, time and builds
 * the binding only when all exist. A missing child ends the search with a NullPointerException
 * carrying its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;

public final class TextAvatarRowBinding {
    private final LinearLayout rootView;

    public final AppCompatTextView descriptionText;

    /**
     * Typed as SimpleDraweeView, so bind throws ClassCastException if the view with this id is any
     * other kind of view.
     */
    public final SimpleDraweeView avatarView;

    public final AppCompatTextView timeText;

    public final AppCompatTextView nameText;

    private TextAvatarRowBinding(LinearLayout rootView, AppCompatTextView nameText,
            AppCompatTextView descriptionText, SimpleDraweeView avatarView,
            AppCompatTextView timeText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.descriptionText = descriptionText;
        this.avatarView = avatarView;
        this.timeText = timeText;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * attachToParent true with a null parent throws at addView; when it is false, parent may be
     * null.
     */
    public static TextAvatarRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.textAvatarRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TextAvatarRowBinding bind(View rootView) {
        int id;
        // Example: with the name and description present but no avatar, id is
        // Constants.avatarRowAvatarView when the block is left, and that resource name goes into
        // the exception message.
        missingId: {
            id = Constants.avatarRowNameText;
            AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText != null) {
                id = Constants.avatarRowDescriptionText;
                AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (descriptionText != null) {
                    id = Constants.avatarRowAvatarView;
                    SimpleDraweeView avatarView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                    if (avatarView != null) {
                        id = Constants.avatarRowTimeText;
                        AppCompatTextView timeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (timeText != null) {
                            // The constructor takes the name before the description, and both are
                            // AppCompatTextView, so swapping these two arguments would compile but
                            // cross the fields.
                            return new TextAvatarRowBinding((LinearLayout) rootView, nameText, descriptionText,
                                    avatarView, timeText);
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // Reached when a required view is missing; id holds the one not found.
        String missingSuffix = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingSuffix));
    }
}
