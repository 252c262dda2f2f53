/*
 * Builds a typed holder for five child views of an inflated layout whose root is a FrameLayout.
 * inflate creates the view tree detached, adds it to the parent only when asked, and passes the
 * root to bind. bind looks up each child by id in a fixed order and throws on the first one
 * missing, so a returned binding always has every field set. Callers then reach the views through
 * the public fields and getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.facebook.drawee.view.SimpleDraweeView;

import app.R;

/**
 * Views of the toolbar_layout_binding4 layout, looked up by id.
 */
public final class FragmentTwoShotMemberScheduleBinding {

    public final AppCompatButton actionButton;

    public final AppCompatImageView avatarImage;

    public final RecyclerView itemList;

    public final AppCompatTextView nameText;

    public final SimpleDraweeView twoShotMemberScheduleImvMember;

    public final FrameLayout rootView;

    /**
     * Private, so instances come only from bind, and every field is non-null.
     */
    private FragmentTwoShotMemberScheduleBinding(FrameLayout rootView, AppCompatButton actionButton, AppCompatImageView avatarImage, RecyclerView itemList, AppCompatTextView nameText, SimpleDraweeView twoShotMemberScheduleImvMember) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.avatarImage = avatarImage;
        this.itemList = itemList;
        this.nameText = nameText;
        this.twoShotMemberScheduleImvMember = twoShotMemberScheduleImvMember;
    }

    @NonNull
    public static FragmentTwoShotMemberScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root is never attached and gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTwoShotMemberScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root itself and not the parent,
        // which is what bind must receive.
        View root = inflater.inflate(R.layout.toolbar_layout_binding4, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTwoShotMemberScheduleBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still naming that view. For example, if
        // actionButton and avatarImage are found but itemList is null, id is R.id.itemList and the
        // message names it.
        missingId: {
            id = R.id.actionButton;
            // The result type is inferred from the assignment, so a view with this id but another
            // class throws ClassCastException here, not the missing-view message.
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.avatarImage;
            AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.itemList;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }
            id = R.id.nameText;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.twoShotMemberScheduleImvMember;
            SimpleDraweeView twoShotMemberScheduleImvMember = ViewBindings.findChildViewById(rootView, id);
            if (twoShotMemberScheduleImvMember == null) {
                break missingId;
            }
            // The FrameLayout cast runs only after all five lookups succeed, so a root of another
            // type throws ClassCastException instead.
            return new FragmentTwoShotMemberScheduleBinding((FrameLayout) rootView, actionButton, avatarImage, itemList, nameText, twoShotMemberScheduleImvMember);
        }
        // Reached only through a break, and getResourceName turns the numeric id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
