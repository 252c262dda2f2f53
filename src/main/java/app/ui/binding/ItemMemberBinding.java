/*
 * Binds a LinearLayout list item from LayoutIds.draweeItem with eleven children: images, nested
 * layouts, three text views and a drawee photo. It takes its ids from res.ViewIds. inflate builds
 * the view and delegates to bind, which checks each child in nested ifs inside a labeled block.
 * The first null stops the chain, and the code after the block throws a NullPointerException
 * naming that id. The binding is created only when all eleven are found.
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
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.LayoutIds;
import res.ViewIds;

public final class ItemMemberBinding {

    /**
     * Root returned by getRoot: the view given to bind, cast to LinearLayout.
     */
    @NonNull

    private final LinearLayout root;

    @NonNull

    public final AppCompatImageView thumbnail;

    @NonNull

    public final AppCompatImageView icon;

    /**
     * A child container found by id, separate from the root.
     */
    @NonNull

    public final ConstraintLayout container;

    @NonNull

    public final LinearLayout content;

    @NonNull

    public final RelativeLayout header;

    @NonNull

    public final AppCompatTextView title;

    @NonNull

    public final AppCompatTextView subtitle;

    @NonNull

    public final AppCompatTextView caption;

    @NonNull

    public final SimpleDraweeView photo;

    @NonNull

    public final AppCompatImageView arrow;

    @NonNull

    public final AppCompatImageView action;

    /**
     * Each argument is stored unchanged in the field of the same name; the order here matches the
     * lookup order in bind.
     */
    private ItemMemberBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView thumbnail, @NonNull AppCompatImageView icon, @NonNull ConstraintLayout container, @NonNull LinearLayout content, @NonNull RelativeLayout header, @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle,
            @NonNull AppCompatTextView caption, @NonNull SimpleDraweeView photo, @NonNull AppCompatImageView arrow, @NonNull AppCompatImageView action) {
        this.root = root;
        this.thumbnail = thumbnail;
        this.icon = icon;
        this.container = container;
        this.content = content;
        this.header = header;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.photo = photo;
        this.arrow = arrow;
        this.action = action;
    }

    @NonNull

    public LinearLayout getRoot() {

        return root;

    }

    @NonNull

    public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Detached inflate keeps the return value the item's own root, which bind needs; it is
        // added to parent next only if attachToParent is set.
        View root = inflater.inflate(LayoutIds.draweeItem, parent, false);

        if (attachToParent) {

            parent.addView(root);

        }

        return bind(root);

    }

    @NonNull

    public static ItemMemberBinding bind(@NonNull View rootView) {

        // Holds the id of the current lookup so the throw after the block can name the one that
        // failed.
        int id;

        // No break is needed: a null result skips the rest of the nesting, and control falls off
        // the end of the block.
        missingId: {

            // Lookup order is thumbnail, icon, container, content, header, title, subtitle,
            // caption, photo, arrow, action; when several are missing, only the first in this
            // order is reported.
            id = ViewIds.thumbnail;

            AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);

            if (thumbnail != null) {

                id = ViewIds.itemIcon;

                AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);

                if (icon != null) {

                    id = ViewIds.itemContainer;

                    ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);

                    if (container != null) {

                        id = ViewIds.itemContent;

                        LinearLayout content = ViewBindings.findChildViewById(rootView, id);

                        if (content != null) {

                            id = ViewIds.itemHeader;

                            RelativeLayout header = ViewBindings.findChildViewById(rootView, id);

                            if (header != null) {

                                id = ViewIds.itemTitle;

                                AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);

                                if (title != null) {

                                    id = ViewIds.itemSubtitle;

                                    AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);

                                    if (subtitle != null) {

                                        id = ViewIds.itemCaption;

                                        AppCompatTextView caption = ViewBindings.findChildViewById(rootView, id);

                                        if (caption != null) {

                                            id = ViewIds.itemPhoto;

                                            SimpleDraweeView photo = ViewBindings.findChildViewById(rootView, id);

                                            if (photo != null) {

                                                id = ViewIds.itemArrow;

                                                AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);

                                                if (arrow != null) {

                                                    id = ViewIds.itemAction;

                                                    AppCompatImageView action = ViewBindings.findChildViewById(rootView, id);

                                                    if (action != null) {

                                                        // Reached only when all eleven children exist; the
                                                        // root cast throws ClassCastException for any root
                                                        // that is not a LinearLayout.
                                                        return new ItemMemberBinding((LinearLayout) rootView, thumbnail, icon, container, content, header, title, subtitle, caption, photo, arrow, action);

                                                    }

                                                }

                                            }

                                        }

                                    }

                                }

                            }

                        }

                    }

                }

            }

        }

        // For example, if the header is missing, id still equals ViewIds.itemHeader and the
        // message names that resource.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
