/*
 * Binds the views of one inflated layout to typed fields so callers can reach them without their
 * own lookups. inflate creates the view tree from LayoutIds.list_item_2, optionally adds it to a
 * parent, and hands it to bind; bind can also be called directly on a tree inflated elsewhere.
 * bind looks up 22 child views by id in a fixed order and builds the binding only if all of them
 * exist. Otherwise it throws a NullPointerException naming the first id it could not find. The
 * resulting object holds no other state and does not change after construction.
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

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable holders: every field is final and set once by the private constructor,
 * and no instance exists unless bind found every required view, so none of the public fields is
 * null.
 */
public final class DialogDonateSummaryBinding {
    /**
     * The view that was handed to bind, kept private and exposed only through getRootView; bind
     * casts it to LinearLayout, so the layout's top element must be one.
     */
    private final LinearLayout rootView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final SimpleDraweeView avatarImage;
    public final LottieAnimationView loadingAnimation;
    public final LinearLayout contentLayout;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final AppCompatTextView thirdText;
    public final AppCompatTextView fourthText;
    public final LinearLayout footerLayout;
    public final AppCompatTextView footerTitle;
    public final AppCompatTextView footerSubtitle;
    public final AppCompatTextView footerText;
    public final ImageView iconImage;
    public final ImageView badgeImage;
    public final AppCompatImageView arrowImage;
    public final LinearLayout bottomLayout;
    public final RelativeLayout overlayLayout;
    public final LinearLayout sideLayout;
    public final LinearLayout extraLayout;
    public final AppCompatTextView captionText;
    public final AppCompatTextView detailText;

    /**
     * Called only from bind. The parameters follow the field order, and several share the type
     * AppCompatTextView or LinearLayout, so swapping two arguments of one type would still compile
     * but would wire each field to the wrong view.
     */
    private DialogDonateSummaryBinding(LinearLayout rootView, AppCompatTextView titleText, AppCompatTextView subtitleText, SimpleDraweeView avatarImage, LottieAnimationView loadingAnimation, LinearLayout contentLayout, AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText, AppCompatTextView fourthText, LinearLayout footerLayout, AppCompatTextView footerTitle, AppCompatTextView footerSubtitle, AppCompatTextView footerText, ImageView iconImage, ImageView badgeImage, AppCompatImageView arrowImage, LinearLayout bottomLayout, RelativeLayout overlayLayout, LinearLayout sideLayout, LinearLayout extraLayout, AppCompatTextView captionText, AppCompatTextView detailText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.avatarImage = avatarImage;
        this.loadingAnimation = loadingAnimation;
        this.contentLayout = contentLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.footerLayout = footerLayout;
        this.footerTitle = footerTitle;
        this.footerSubtitle = footerSubtitle;
        this.footerText = footerText;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.arrowImage = arrowImage;
        this.bottomLayout = bottomLayout;
        this.overlayLayout = overlayLayout;
        this.sideLayout = sideLayout;
        this.extraLayout = extraLayout;
        this.captionText = captionText;
        this.detailText = detailText;
    }

    /**
     * Returns the same instance bind received, which for a binding built by inflate is the freshly
     * inflated top view.
     */
    public LinearLayout getRootView() {
        return this.rootView;
    }

    /**
     * Creates a new view tree on each call, so two calls give two independent bindings. The result
     * is the same as calling bind on the inflated view; attachToParent only changes whether that
     * view is also placed in viewGroup.
     */
    public static DialogDonateSummaryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attachToRoot false lets the inflater generate layout parameters
        // for the root from that parent while still returning the inflated view itself; with true
        // it would return viewGroup instead, and bind would receive the parent rather than this
        // layout.
        View root = layoutInflater.inflate(LayoutIds.list_item_2, viewGroup, false);
        // Attaching is done here by hand so the returned root is always the inflated view;
        // viewGroup must be non-null whenever attachToParent is true, and addView places the view
        // after the parent's existing children.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup runs only after the previous one succeeded, so the nesting stops at the first
     * missing view and the later ids are never searched. A view found under one of these ids but
     * of a different class ends in a ClassCastException at its cast, not in the
     * NullPointerException below.
     */
    public static DialogDonateSummaryBinding bind(View view) {
        // i always holds the id of the most recent lookup, so when the chain breaks it names
        // exactly the view that was absent. For example, if title_label is found but
        // list_item_subtitle is not, i equals Constants.list_item_subtitle when control falls
        // through to the throw.
        int i = Constants.title_label;
        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
        if (titleText != null) {
            i = Constants.list_item_subtitle;
            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
            if (subtitleText != null) {
                i = Constants.list_item_avatar;
                SimpleDraweeView avatarImage = (SimpleDraweeView) ViewBindings.findChildViewById(view, i);
                if (avatarImage != null) {
                    i = Constants.list_item_animation;
                    LottieAnimationView loadingAnimation = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
                    if (loadingAnimation != null) {
                        i = Constants.list_item_content;
                        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (contentLayout != null) {
                            i = Constants.list_item_first_text;
                            AppCompatTextView firstText = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                            if (firstText != null) {
                                i = Constants.list_item_second_text;
                                AppCompatTextView secondText = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                if (secondText != null) {
                                    i = Constants.list_item_third_text;
                                    AppCompatTextView thirdText = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                    if (thirdText != null) {
                                        i = Constants.message_text;
                                        AppCompatTextView fourthText = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                        if (fourthText != null) {
                                            i = Constants.list_item_footer;
                                            LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                            if (footerLayout != null) {
                                                i = Constants.list_item_footer_title;
                                                AppCompatTextView footerTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                if (footerTitle != null) {
                                                    i = Constants.list_item_footer_subtitle;
                                                    AppCompatTextView footerSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                    if (footerSubtitle != null) {
                                                        i = Constants.list_item_footer_text;
                                                        AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                        if (footerText != null) {
                                                            i = Constants.list_item_icon;
                                                            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, i);
                                                            if (iconImage != null) {
                                                                i = Constants.list_item_badge;
                                                                ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                if (badgeImage != null) {
                                                                    i = Constants.list_item_arrow;
                                                                    AppCompatImageView arrowImage = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                                    if (arrowImage != null) {
                                                                        i = Constants.list_item_bottom;
                                                                        LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                        if (bottomLayout != null) {
                                                                            i = Constants.list_item_overlay;
                                                                            RelativeLayout overlayLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                                            if (overlayLayout != null) {
                                                                                // Field name and id constant differ here (sideLayout
                                                                                // is read from Constants.body_layout), as with
                                                                                // fourthText and Constants.message_text; the field
                                                                                // name has no effect on which view is found, only
                                                                                // the constant does.
                                                                                i = Constants.body_layout;
                                                                                LinearLayout sideLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                if (sideLayout != null) {
                                                                                    i = Constants.list_item_extra;
                                                                                    LinearLayout extraLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                    if (extraLayout != null) {
                                                                                        i = Constants.list_item_caption;
                                                                                        AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                        if (captionText != null) {
                                                                                            i = Constants.list_item_detail;
                                                                                            AppCompatTextView detailText = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                            if (detailText != null) {
                                                                                                // All 22 lookups succeeded; the root itself is cast
                                                                                                // to LinearLayout only here, so a root of any other
                                                                                                // type fails at this point with a ClassCastException
                                                                                                // after all children were found.
                                                                                                return new DialogDonateSummaryBinding((LinearLayout) view, titleText, subtitleText, avatarImage, loadingAnimation, contentLayout, firstText, secondText, thirdText, fourthText, footerLayout, footerTitle, footerSubtitle, footerText, iconImage, badgeImage, arrowImage, bottomLayout, overlayLayout, sideLayout, extraLayout, captionText, detailText);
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
        // Reached only when one lookup returned null. getResourceName turns the id into its full
        // package:type/entry name for the message, and itself throws Resources.NotFoundException
        // if the id is not a known resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
