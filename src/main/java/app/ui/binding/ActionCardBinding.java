/*
 * Wraps the action card layout so its child views can be reached without repeated searches.
 * inflate builds the view tree from the layout resource and hands the root to bind. bind looks up
 * each required child by ID in a fixed order and stores the results in public final fields. It
 * stops at the first child it cannot find and reports that ID. The root LinearLayout is stored
 * twice, as the private rootView and as actionLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ActionCardBinding {
    /**
     * Root of the inflated card, reachable only through getRootView; bind sets it by casting the
     * view it was given.
     */
    private final LinearLayout rootView;
    public final RelativeLayout headerLayout;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final AppCompatTextView messageText;
    public final LinearLayout bodyLayout;
    public final SimpleDraweeView photoImage;
    public final SimpleDraweeView thumbnailImage;
    public final AppCompatImageView iconImage;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final RelativeLayout topOverlay;
    public final RelativeLayout bottomOverlay;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    /**
     * Not a separate child: bind passes the same root LinearLayout here as it does for rootView,
     * so both refer to one view.
     */
    public final LinearLayout actionLayout;

    private ActionCardBinding(LinearLayout rootView, RelativeLayout headerLayout, AppCompatButton primaryButton, AppCompatButton secondaryButton, AppCompatTextView messageText, LinearLayout bodyLayout, SimpleDraweeView photoImage, SimpleDraweeView thumbnailImage, AppCompatImageView iconImage, LinearLayout leftLayout, LinearLayout rightLayout, RelativeLayout topOverlay, RelativeLayout bottomOverlay, AppCompatTextView titleText, AppCompatTextView subtitleText, LinearLayout actionLayout) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.messageText = messageText;
        this.bodyLayout = bodyLayout;
        this.photoImage = photoImage;
        this.thumbnailImage = thumbnailImage;
        this.iconImage = iconImage;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.topOverlay = topOverlay;
        this.bottomOverlay = bottomOverlay;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionLayout = actionLayout;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    /**
     * When attachToParent is true, viewGroup must be non-null because addView is called on it;
     * with false, viewGroup may be null and the root is returned detached.
     */
    public static ActionCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with false lets the inflater build layout parameters suited to the
        // parent without attaching the view; adding it is left to the next step.
        View root = layoutInflater.inflate(LayoutIds.action_card, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind runs after any addView, so if a required child is missing the exception is thrown
        // with the view already added to viewGroup.
        return bind(root);
    }

    /**
     * Each lookup first writes its ID into i, so when any lookup returns null the nested checks
     * fall through to the throw with i naming the view that was missing. For example, if
     * headerLayout and primaryButton are found but the title_label lookup returns null, the
     * message names title_label. ViewBindings.findChildViewById searches the view's descendants,
     * and each result is cast to the expected widget type, so a view of another type under a
     * required ID throws ClassCastException instead.
     */
    public static ActionCardBinding bind(View view) {
        int i = Constants.action_card_header;
        RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
        if (headerLayout != null) {
            i = Constants.action_card_primary_button;
            AppCompatButton primaryButton = (AppCompatButton) ViewBindings.findChildViewById(view, i);
            if (primaryButton != null) {
                // The secondary button is found through title_label, the same ID that
                // DialogDonateSummaryBinding stores as a text view. In this layout that view must be an
                // AppCompatButton.
                i = Constants.title_label;
                AppCompatButton secondaryButton = (AppCompatButton) ViewBindings.findChildViewById(view, i);
                if (secondaryButton != null) {
                    // message_text and, next, body_layout are also looked up by DialogDonateSummaryBinding,
                    // so renaming either ID affects both bindings.
                    i = Constants.message_text;
                    AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                    if (messageText != null) {
                        i = Constants.body_layout;
                        LinearLayout bodyLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (bodyLayout != null) {
                            i = Constants.action_card_photo;
                            SimpleDraweeView photoImage = (SimpleDraweeView) ViewBindings.findChildViewById(view, i);
                            if (photoImage != null) {
                                i = Constants.action_card_thumbnail;
                                SimpleDraweeView thumbnailImage = (SimpleDraweeView) ViewBindings.findChildViewById(view, i);
                                if (thumbnailImage != null) {
                                    i = Constants.action_card_icon;
                                    AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                    if (iconImage != null) {
                                        i = Constants.action_card_left;
                                        LinearLayout leftLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                        if (leftLayout != null) {
                                            i = Constants.action_card_right;
                                            LinearLayout rightLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                            if (rightLayout != null) {
                                                i = Constants.action_card_top_overlay;
                                                RelativeLayout topOverlay = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                if (topOverlay != null) {
                                                    i = Constants.action_card_bottom_overlay;
                                                    RelativeLayout bottomOverlay = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                    if (bottomOverlay != null) {
                                                        i = Constants.action_card_title;
                                                        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                        if (titleText != null) {
                                                            i = Constants.action_card_subtitle;
                                                            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                            if (subtitleText != null) {
                                                                // Cast only after all fourteen children are found;
                                                                // if the root is not a LinearLayout this throws
                                                                // ClassCastException rather than the missing-view
                                                                // message.
                                                                LinearLayout root = (LinearLayout) view;
                                                                return new ActionCardBinding(root, headerLayout, primaryButton, secondaryButton, messageText, bodyLayout, photoImage, thumbnailImage, iconImage, leftLayout, rightLayout, topOverlay, bottomOverlay, titleText, subtitleText, root);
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
        // Reached only when a lookup returned null; getResourceName turns the integer ID held in i
        // into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
