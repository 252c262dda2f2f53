/*
 * Wraps a screen layout whose root is a LoadingLayout and holds typed references to its
 * background, header, content, toolbar, title, menu icon, footer and list views. inflate creates
 * the root without attaching it, optionally adds it to the parent, and hands it to bind. bind
 * checks each child in a nested chain of ifs, so control reaches the constructor only when all
 * eight lookups succeed. Any failure falls through to one shared throw that names the last id
 * tried.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.LayoutIds;
import app.res.Constants;
import androidx.viewbinding.ViewBindings;

public final class ActivityTransactionHistoryBinding {
    /**
     * This is the same object as loadingLayout, since bind passes the root view for both.
     */
    private final LoadingLayout rootView;
    public final ImageView backgroundImage;
    public final ConstraintLayout headerLayout;
    public final RelativeLayout contentLayout;
    public final LinearLayout footerLayout;
    public final LoadingLayout loadingLayout;
    public final AppCompatImageView menuIcon;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final AppCompatTextView titleText;

    /**
     * The parameter order differs from the field declaration order, so callers must follow this
     * signature and not the field list.
     */
    private ActivityTransactionHistoryBinding(LoadingLayout rootView, ImageView backgroundImage, ConstraintLayout headerLayout, LoadingLayout loadingLayout, RelativeLayout contentLayout, Toolbar toolbar, AppCompatTextView titleText, AppCompatImageView menuIcon, LinearLayout footerLayout, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.headerLayout = headerLayout;
        this.loadingLayout = loadingLayout;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.menuIcon = menuIcon;
        this.footerLayout = footerLayout;
        this.recyclerView = recyclerView;
    }

    public static ActivityTransactionHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTransactionHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflated view, not the parent, is returned and bound;
        // it is attached by hand below.
        View view = inflater.inflate(LayoutIds.TOOLBAR_SCREEN, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityTransactionHistoryBinding bind(View view) {
        // Each step stores its id before the lookup, so after any failed check id holds that
        // view's id. For example, if the toolbar is missing, id is Constants.TOOLBAR when control
        // reaches the throw.
        int id;
        
        id = Constants.BACKGROUND_IMAGE;
        ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(view, id);
        
        if (backgroundImage != null) {
            id = Constants.HEADER_LAYOUT;
            ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        
            if (headerLayout != null) {
                // The root is cast only after the background and header lookups succeed. A root of
                // another type that is missing either of those views therefore yields the
                // NullPointerException below rather than a ClassCastException.
                LoadingLayout loadingLayout = (LoadingLayout) view;
                id = Constants.CONTENT_LAYOUT;
                RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        
                if (contentLayout != null) {
                    id = Constants.TOOLBAR;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
        
                    if (toolbar != null) {
                        id = Constants.TOOLBAR_TITLE;
                        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        
                        if (titleText != null) {
                            id = Constants.MENU_ICON;
                            AppCompatImageView menuIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        
                            if (menuIcon != null) {
                                id = Constants.FOOTER_LAYOUT;
                                LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        
                                if (footerLayout != null) {
                                    id = Constants.LIST_RECYCLER_VIEW;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        
                                    if (recyclerView != null) {
                                        // The root appears twice here, once as rootView and once
                                        // as loadingLayout, and it is cast again for the first
                                        // argument.
                                        return new ActivityTransactionHistoryBinding((LoadingLayout) view, backgroundImage, headerLayout, loadingLayout, contentLayout, toolbar, titleText, menuIcon, footerLayout, recyclerView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        
        // This is reached only when some lookup returned null, because the success path returns
        // from inside the innermost if.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Returns the root, which is the same object as the public loadingLayout field.
     */
    public LoadingLayout getRoot() {
        return rootView;
    }
}
