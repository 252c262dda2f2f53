/*
 * Binds a toolbar layout: a RelativeLayout root holding an app bar container, back, menu and
 * search icons, a title text, an actions row, an avatar image and the Toolbar widget. The inflate
 * overloads create the tree and pass it to bind, which checks eight ids in order. bind returns a
 * holder with every field set, or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding {
    private final RelativeLayout rootLayout;

    public final ConstraintLayout appBarLayout;

    public final AppCompatImageView backIcon;

    public final TextView toolbarTitleText;

    public final LinearLayout actionsLayout;

    public final AppCompatImageView menuIcon;

    /**
     * A SimpleDraweeView from the Fresco library, so this id must map to that class in the layout.
     */
    public final SimpleDraweeView toolbarAvatarImage;

    public final AppCompatImageView toolbarSearchIcon;

    /**
     * The AndroidX Toolbar widget, which the layout must contain under this id or bind throws.
     */
    public final Toolbar toolbar;

    /**
     * Nine parameters that bind fills by position; the three AppCompatImageView slots are easy to
     * swap without a compile error.
     */
    private ToolbarBinding( RelativeLayout rootLayout, ConstraintLayout appBarLayout,
                           AppCompatImageView backIcon,
                           TextView toolbarTitleText, LinearLayout actionsLayout,
                           AppCompatImageView menuIcon,
                           SimpleDraweeView toolbarAvatarImage, AppCompatImageView toolbarSearchIcon,
                           Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.backIcon = backIcon;
        this.toolbarTitleText = toolbarTitleText;
        this.actionsLayout = actionsLayout;
        this.menuIcon = menuIcon;
        this.toolbarAvatarImage = toolbarAvatarImage;
        this.toolbarSearchIcon = toolbarSearchIcon;
        this.toolbar = toolbar;
    }


    public RelativeLayout getRoot() {
        return rootLayout;
    }


    /**
     * Inflates without a parent and without attaching, so the root's layout attributes are not
     * resolved against a parent yet.
     */
    public static ToolbarBinding inflate( LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    public static ToolbarBinding inflate( LayoutInflater inflater, ViewGroup root,
                                          boolean attachToRoot) {
        // Attaching is always done by hand below, never by the inflater. With attachToRoot true a
        // non-null root is required, or addView throws a NullPointerException.
        View view = inflater.inflate(LayoutIds.toolbar, root, false);
        if (attachToRoot) root.addView(view);
        return bind(view);
    }


    /**
     * Eight nested lookups, each cast without checking. A missing id ends the chain at the throw
     * below, while a view of the wrong class throws ClassCastException instead.
     */
    public static ToolbarBinding bind( View view) {
        int id;
        id = Constants.app_bar_layout;
        ConstraintLayout appBarLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            id = Constants.back_icon;
            AppCompatImageView backIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (backIcon != null) {
                id = Constants.toolbar_title_text;
                TextView toolbarTitleText = (TextView) ViewBindings.findChildViewById(view, id);
                if (toolbarTitleText != null) {
                    id = Constants.actions_layout;
                    LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (actionsLayout != null) {
                        id = Constants.menu_icon;
                        AppCompatImageView menuIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                        if (menuIcon != null) {
                            id = Constants.toolbar_avatar_image;
                            SimpleDraweeView toolbarAvatarImage = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
                            if (toolbarAvatarImage != null) {
                                id = Constants.toolbar_search_icon;
                                AppCompatImageView toolbarSearchIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                if (toolbarSearchIcon != null) {
                                    id = Constants.toolbar;
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                                    if (toolbar != null) {
                                        // The root is cast only after all eight children are
                                        // found; a root that is not a RelativeLayout throws
                                        // ClassCastException here.
                                        return new ToolbarBinding( (RelativeLayout) view,
                                                appBarLayout, backIcon,
                                                toolbarTitleText, actionsLayout, menuIcon,
                                                toolbarAvatarImage, toolbarSearchIcon, toolbar);
                                    }
                                }

                            }

                        }

                    }

                }

            }

        }
        // id keeps the value of the failed lookup. For example, a layout lacking menu_icon and
        // toolbar reports menu_icon, since it comes first in the chain.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
