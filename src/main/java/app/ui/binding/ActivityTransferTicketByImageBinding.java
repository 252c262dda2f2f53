/*
 * Binds a layout's toolbar area to typed fields: a content layout, the toolbar, an action button,
 * an avatar, an icon, left and right containers and a title. The static inflate methods inflate
 * the layout and pass its root to bind. bind finds each child under that root, throws
 * NullPointerException naming the first missing id, and otherwise builds the immutable holder
 * through the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;

public final class ActivityTransferTicketByImageBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final SimpleDraweeView avatarView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final RelativeLayout leftLayout;

    @NonNull
    public final RelativeLayout rightLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The parameter order differs from the field declaration order, so any new field has to be
     * added both here and in the constructor call at the end of bind.
     */
    private ActivityTransferTicketByImageBinding(@NonNull ConstraintLayout root2, @NonNull ConstraintLayout contentLayout2,
            @NonNull Toolbar toolbar2, @NonNull AppCompatButton actionButton2, @NonNull SimpleDraweeView avatarView2,
            @NonNull AppCompatImageView iconView2, @NonNull RelativeLayout leftLayout2,
            @NonNull RelativeLayout rightLayout2, @NonNull AppCompatTextView titleText2) {
        this.root = root2;
        this.contentLayout = contentLayout2;
        this.toolbar = toolbar2;
        this.actionButton = actionButton2;
        this.avatarView = avatarView2;
        this.iconView = iconView2;
        this.leftLayout = leftLayout2;
        this.rightLayout = rightLayout2;
        this.titleText = titleText2;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ActivityTransferTicketByImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with attachToParent false, so inflateAndAttach never reaches
        // parent.addView on this path.
        return inflateAndAttach(inflater, null, false);
    }

    /**
     * Although parent is marked Nullable, attachToParent true with a null parent throws on the
     * addView call.
     */
    @NonNull
    public static ActivityTransferTicketByImageBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is left to the explicit addView
        // below.
        View root2 = inflater.inflate(LayoutIds.toolbarLayout2, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    @NonNull
    public static ActivityTransferTicketByImageBinding bind(@NonNull View rootView) {
        // findChildViewById is generic, so each result takes the type of the variable it is
        // assigned to; a child of the wrong class throws ClassCastException at the assignment
        // rather than coming back as null.
        int id = Constants.contentLayout;
        ConstraintLayout contentLayout2 = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout2 == null) {
            // Lookups stop at the first miss, so only the earliest absent id in this sequence is
            // reported, even if later ones are missing too.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.toolbar;
        Toolbar toolbar2 = ViewBindings.findChildViewById(rootView, id);
        if (toolbar2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.toolbarActionButton;
        AppCompatButton actionButton2 = ViewBindings.findChildViewById(rootView, id);
        if (actionButton2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.toolbarAvatarView;
        SimpleDraweeView avatarView2 = ViewBindings.findChildViewById(rootView, id);
        if (avatarView2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.toolbarIconView;
        AppCompatImageView iconView2 = ViewBindings.findChildViewById(rootView, id);
        if (iconView2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.toolbarLeftLayout;
        RelativeLayout leftLayout2 = ViewBindings.findChildViewById(rootView, id);
        if (leftLayout2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.toolbarRightLayout;
        RelativeLayout rightLayout2 = ViewBindings.findChildViewById(rootView, id);
        if (rightLayout2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        id = Constants.toolbarTitleText;
        AppCompatTextView titleText2 = ViewBindings.findChildViewById(rootView, id);
        if (titleText2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(id)));
        }
        // The root is cast to ConstraintLayout only once all eight children are found; a root of
        // another type fails here with ClassCastException.
        return new ActivityTransferTicketByImageBinding((ConstraintLayout) rootView, contentLayout2, toolbar2, actionButton2, avatarView2, iconView2, leftLayout2, rightLayout2, titleText2);
    }
}
