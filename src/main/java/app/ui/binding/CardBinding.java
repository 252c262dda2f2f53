/*
 * Gives typed access to the card layout's image, buttons, containers and text views. inflate
 * builds the layout and passes its root to bind, which looks up each required child in a fixed
 * order through nested null checks and builds the binding only when all are found. The first
 * lookup to return null ends the chain, and its id, kept in a shared local, names the missing view
 * in the thrown exception. The root must be a RelativeLayout, and it doubles as the footer layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class CardBinding {
    /**
     * Same object as footerLayout, since bind passes the root for both.
     */
    private final RelativeLayout rootView;

    public final AppCompatImageView imageView;

    public final RelativeLayout contentLayout;

    public final AppCompatButton primaryButton;

    public final AppCompatButton secondaryButton;

    public final AppCompatImageView iconImage;

    public final LinearLayout leftContainer;

    public final LinearLayout rightContainer;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView valueText;

    public final AppCompatTextView captionText;

    /**
     * Not a separate child: bind stores the root view here, so it is identical to rootView and to
     * what getRootView returns.
     */
    public final RelativeLayout footerLayout;

    public final AppCompatTextView footerText;

    /**
     * Only bind calls this, after every lookup has succeeded, so none of the arguments is null.
     */
    private CardBinding(RelativeLayout rootView, AppCompatImageView imageView, RelativeLayout contentLayout, AppCompatButton primaryButton, AppCompatButton secondaryButton, AppCompatImageView iconImage, LinearLayout leftContainer, LinearLayout rightContainer, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView valueText, AppCompatTextView captionText, RelativeLayout footerLayout, AppCompatTextView footerText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.iconImage = iconImage;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
    }

    @NonNull
    public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                      boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than the parent, so
        // bind sees the view that holds the card's children.
        View root = inflater.inflate(LayoutIds.cardLayout, parent, false);
        // Attaching by hand here means parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws if any required child is missing from the inflated layout.
        return CardBinding.bind(root);
    }

    @NonNull
    public static CardBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress; each call assigns it inline, so after a failed
        // check it still names the view that was not found.
        int id;
        // The labelled block is never left by break; control reaches its end only when some lookup
        // returned null, since full success returns from inside.
        missingId: {
                      // Each lookup searches beneath the root for one id and yields null when
                      // absent; a view with that id but another type would fail the cast with
                      // ClassCastException instead.
                      AppCompatImageView imageView =
                             (AppCompatImageView) ViewBindings.findChildViewById(view, (id = Constants.cardImage));
              if (imageView != null) {
                            RelativeLayout contentLayout =
                                     (RelativeLayout) ViewBindings.findChildViewById(view, (id = Constants.cardContentLayout));
                      // Checks run in declaration order, so with several children missing the
                      // exception names the first, for example the content layout before any
                      // button.
                      if (contentLayout != null) {
                                    AppCompatButton primaryButton =
                                             (AppCompatButton) ViewBindings.findChildViewById(view, (id = Constants.cardPrimaryButton));
                              if (primaryButton != null) {
                                            AppCompatButton secondaryButton =
                                                     (AppCompatButton) ViewBindings.findChildViewById(view, (id = Constants.cardSecondaryButton));
                                      if (secondaryButton != null) {
                                                    AppCompatImageView iconImage =
                                                             (AppCompatImageView) ViewBindings.findChildViewById(view, (id = Constants.cardIconImage));
                                              if (iconImage != null) {
                                                            LinearLayout leftContainer =
                                                                     (LinearLayout) ViewBindings.findChildViewById(view, (id = Constants.cardLeftContainer));
                                                      if (leftContainer != null) {
                                                                    LinearLayout rightContainer =
                                                                             (LinearLayout) ViewBindings.findChildViewById(view, (id = Constants.cardRightContainer));
                                                              if (rightContainer != null) {
                                                                            AppCompatTextView titleText =
                                                                                     (AppCompatTextView) ViewBindings.findChildViewById(view, (id = Constants.cardTitleText));
                                                                      if (titleText != null) {
                                                                                    AppCompatTextView subtitleText =
                                                                                             (AppCompatTextView) ViewBindings.findChildViewById(view, (id = Constants.cardSubtitleText));
                                                                              if (subtitleText != null) {
                                                                                            AppCompatTextView valueText =
                                                                                                     (AppCompatTextView) ViewBindings.findChildViewById(view, (id = Constants.cardValueText));
                                                                                      if (valueText != null) {
                                                                                                    AppCompatTextView captionText =
                                                                                                             (AppCompatTextView) ViewBindings.findChildViewById(view, (id = Constants.cardCaptionText));
                                                                                              if (captionText != null) {
                                                                                                            // The root itself is reused as the footer layout
                                                                                                            // with no lookup, so nothing can fail here and id
                                                                                                            // still holds the caption's id until the next
                                                                                                            // assignment.
                                                                                                            RelativeLayout footerLayout =
                                                                                                                     (RelativeLayout) view;
                                                                                                              AppCompatTextView footerText =
                                                                                                                             (AppCompatTextView) ViewBindings.findChildViewById(view, (id = Constants.cardFooterText));
                                                                                                                      // Last required child; only past this check are all
                                                                                                                      // twelve looked-up views non-null.
                                                                                                                      if (footerText != null) {
                                                                                                                        // The root is cast to RelativeLayout, so a layout
                                                                                                                        // with any other root type fails here with
                                                                                                                        // ClassCastException.
                                                                                                                        return new CardBinding((RelativeLayout) view, imageView, contentLayout, primaryButton, secondaryButton, iconImage, leftContainer, rightContainer, titleText, subtitleText, valueText, captionText, footerLayout, footerText);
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
        // getResourceName turns the numeric id into its resource name, so the message reads as the
        // layout's id name rather than a number.
        String missingId = view.getResources().getResourceName(id);
        // Throws NullPointerException rather than returning null, so callers never receive a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same RelativeLayout that bind received as its root.
     */
    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }
}
