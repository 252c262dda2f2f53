/*
 * Gives typed access to the views of one inflated media grid layout so callers can reach them
 * without repeating lookups. inflate builds the view tree from LayoutIds.media_grid, optionally
 * adds it to a parent, and hands it to bind. bind finds each required child by its id from
 * Constants and stops at the first one that is absent. Only when every lookup succeeds does it
 * pass all the views to the private constructor. The resulting object holds final references and
 * exposes the root through getRoot; that root is the same RelativeLayout also stored as
 * wrapperLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;

/**
 * Instances are immutable holders: every field is final and set once by the private constructor,
 * which only bind calls, so no field is null in an instance that bind returned.
 */
public final class MediaGridBinding {
    /**
     * Kept private and read through getRoot; it refers to the inflated top view itself, not to a
     * child found by id.
     */
    private final RelativeLayout root;

    /**
     * Looked up first in bind, so when it is absent the error names this id before any other.
     */
    public final androidx.appcompat.widget.AppCompatImageView badgeImage;

    /**
     * Not found by id: bind casts the root view to RelativeLayout and stores it here as well as in
     * root, so both fields refer to one object.
     */
    public final RelativeLayout wrapperLayout;

    public final ConstraintLayout bodyLayout;
    /**
     * This and the other SimpleDraweeView fields are Fresco image views; the binding only holds
     * them and loads no images itself.
     */
    public final SimpleDraweeView photoView;
    public final AppCompatImageView overlayImage;

    public final ConstraintLayout footerLayout;
    public final androidx.appcompat.widget.AppCompatImageView closeImage;
    public final AppCompatTextView captionText;
    public final ConstraintLayout contentLayout;
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    public final SimpleDraweeView coverImage;
    public final AppCompatImageView playImage;
    public final SimpleDraweeView posterView;
    public final androidx.appcompat.widget.AppCompatImageView thumbnailImage;
    public final AppCompatImageView topImage;
    /**
     * Declared among the later fields but looked up third in bind, right after bodyLayout; field
     * order here has no bearing on lookup order.
     */
    public final RelativeLayout headerLayout;
    public final AppCompatImageView menuImage;
    public final SimpleDraweeView previewView;
    public final ConstraintLayout middleLayout;
    public final SimpleDraweeView backgroundView;
    public final ConstraintLayout bottomLayout;
    public final SimpleDraweeView logoView;
    public final SimpleDraweeView bannerView;

    /**
     * Private so that instances come only from bind after every lookup has succeeded. Parameters
     * are positional and their order matches neither the field order nor the lookup order, so any
     * change here must be mirrored exactly in the argument list at the end of bind; swapping two
     * parameters of the same type would still compile and bind the wrong views.
     */
    private MediaGridBinding(
            RelativeLayout root,
            androidx.appcompat.widget.AppCompatImageView badgeImage,
            RelativeLayout wrapperLayout,
            ConstraintLayout bodyLayout,
            SimpleDraweeView photoView,
            AppCompatImageView overlayImage,
            ConstraintLayout footerLayout,
            androidx.appcompat.widget.AppCompatImageView closeImage,
            AppCompatTextView captionText,
            ConstraintLayout contentLayout,
            androidx.appcompat.widget.AppCompatImageView iconImage,
            SimpleDraweeView coverImage,
            AppCompatImageView playImage,
            SimpleDraweeView posterView,
            androidx.appcompat.widget.AppCompatImageView thumbnailImage,
            AppCompatImageView topImage,
            RelativeLayout headerLayout,
            AppCompatImageView menuImage,
            SimpleDraweeView previewView,
            ConstraintLayout middleLayout,
            SimpleDraweeView backgroundView,
            ConstraintLayout bottomLayout,
            SimpleDraweeView logoView,
            SimpleDraweeView bannerView
    ) {
        // Plain assignments with no null checks; non-null values are guaranteed only by the checks
        // bind makes before calling this constructor.
        this.root = root;
        this.badgeImage = badgeImage;
        this.wrapperLayout = wrapperLayout;
        this.bodyLayout = bodyLayout;
        this.photoView = photoView;
        this.overlayImage = overlayImage;
        this.footerLayout = footerLayout;
        this.closeImage = closeImage;
        this.captionText = captionText;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.coverImage = coverImage;
        this.playImage = playImage;
        this.posterView = posterView;
        this.thumbnailImage = thumbnailImage;
        this.topImage = topImage;
        this.headerLayout = headerLayout;
        this.menuImage = menuImage;
        this.previewView = previewView;
        this.middleLayout = middleLayout;
        this.backgroundView = backgroundView;
        this.bottomLayout = bottomLayout;
        this.logoView = logoView;
        this.bannerView = bannerView;
    }

    /**
     * Returns the top view that bind received, which is what a caller adds to a window or
     * container; it is the same object as wrapperLayout.
     */
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates the layout and binds it in one step; parent may be null only when attachToParent is
     * false, because the attach branch calls parent.addView directly.
     */
    public static MediaGridBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false makes the inflater return the new layout's own root rather than the
        // parent, while a non-null parent still supplies layout parameters; attaching is then done
        // by hand so bind always receives the layout root.
        View view = inflater.inflate(LayoutIds.media_grid, parent, false);
        if (attachToParent) {
            // Added before bind runs, so if binding then throws, the view has already been added
            // to parent and remains there.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Collects the required children of an already inflated view. The lookups are nested so each
     * runs only if the previous one found its view, and the first null falls through every block
     * to the error code after them.
     */
    public static MediaGridBinding bind(View rootView) {
        // Holds the id of the lookup currently being tried; after a failure it still names the
        // view that was not found, which the error message reports.
        int id;

        id = Constants.media_badge_image;
        // findChildViewById searches the descendants of rootView, not rootView itself, and is
        // generic, so the result is cast on assignment; a view with this id but of another class
        // throws ClassCastException here instead of returning null.
        androidx.appcompat.widget.AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
        if (badgeImage != null) {
            id = Constants.media_body_layout;
            ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout != null) {
                id = Constants.media_header_layout;
                RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
                if (headerLayout != null) {
                    id = Constants.media_photo_view;
                    SimpleDraweeView photoView = ViewBindings.findChildViewById(rootView, id);
                    if (photoView != null) {
                        id = Constants.media_overlay_image;
                        AppCompatImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
                        if (overlayImage != null) {
                            id = Constants.media_close_image;
                            androidx.appcompat.widget.AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
                            if (closeImage != null) {
                                id = Constants.media_icon_image;
                                androidx.appcompat.widget.AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                                if (iconImage != null) {
                                    id = Constants.media_cover_image;
                                    SimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
                                    if (coverImage != null) {
                                        id = Constants.media_poster_view;
                                        SimpleDraweeView posterView = ViewBindings.findChildViewById(rootView, id);
                                        if (posterView != null) {
                                            id = Constants.media_preview_view;
                                            SimpleDraweeView previewView = ViewBindings.findChildViewById(rootView, id);
                                            if (previewView != null) {
                                                id = Constants.media_play_image;
                                                AppCompatImageView playImage = ViewBindings.findChildViewById(rootView, id);
                                                if (playImage != null) {
                                                    id = Constants.media_thumbnail_image;
                                                    androidx.appcompat.widget.AppCompatImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
                                                    if (thumbnailImage != null) {
                                                        id = Constants.media_top_image;
                                                        AppCompatImageView topImage = ViewBindings.findChildViewById(rootView, id);
                                                        if (topImage != null) {
                                                            id = Constants.media_background_view;
                                                            SimpleDraweeView backgroundView = ViewBindings.findChildViewById(rootView, id);
                                                            if (backgroundView != null) {
                                                                id = Constants.media_logo_view;
                                                                SimpleDraweeView logoView = ViewBindings.findChildViewById(rootView, id);
                                                                if (logoView != null) {
                                                                    id = Constants.media_banner_view;
                                                                    SimpleDraweeView bannerView = ViewBindings.findChildViewById(rootView, id);
                                                                    if (bannerView != null) {
                                                                        id = Constants.media_footer_layout;
                                                                        ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                                                                        if (footerLayout != null) {
                                                                            id = Constants.media_content_layout;
                                                                            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                                                                            if (contentLayout != null) {
                                                                                id = Constants.media_middle_layout;
                                                                                ConstraintLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                if (middleLayout != null) {
                                                                                    id = Constants.media_bottom_layout;
                                                                                    ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (bottomLayout != null) {
                                                                                        // The root is taken by cast rather than by lookup,
                                                                                        // after the bottomLayout check; if it is not a
                                                                                        // RelativeLayout this throws ClassCastException even
                                                                                        // when captionText or menuImage would have been
                                                                                        // missing.
                                                                                        RelativeLayout wrapperLayout = (RelativeLayout) rootView;
                                                                                        id = Constants.media_caption_text;
                                                                                        // Looked up after the root cast, so a missing
                                                                                        // caption is reported only once all earlier views
                                                                                        // and the root type have passed.
                                                                                        AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (captionText != null) {
                                                                                            id = Constants.media_menu_image;
                                                                                            AppCompatImageView menuImage = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (menuImage != null) {
                                                                                                // wrapperLayout is passed twice, once as root and
                                                                                                // once for its own field; the remaining arguments
                                                                                                // follow the constructor's parameter order, not the
                                                                                                // order of the lookups above.
                                                                                                return new MediaGridBinding(
                                                                                                        wrapperLayout, badgeImage, wrapperLayout, bodyLayout, photoView, overlayImage, footerLayout, closeImage, captionText, contentLayout, iconImage, coverImage, playImage, posterView, thumbnailImage, topImage, headerLayout, menuImage, previewView, middleLayout, backgroundView, bottomLayout, logoView, bannerView
                                                                                                );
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
        // Reached only when a lookup returned null, with id still holding that lookup's id. For
        // example, if badgeImage and bodyLayout are found but headerLayout is not, id is
        // Constants.media_header_layout and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is signalled by throwing rather than by returning null, so callers never receive
        // a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
