/*
 * Holds typed references to the views of the details panel layout: a name, a date and a price
 * text, nine detail texts, three dividers, and the containers around them. inflate creates the
 * tree and hands it to bind. bind walks eighteen id lookups in a fixed nested order and returns a
 * holder only when every one succeeds. On the first failure it throws with that view's resource
 * name, so callers never see a holder with null fields. There is only a three-argument inflate
 * here, so the caller always chooses a parent and whether to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class DetailsPanelBinding {
    private final RelativeLayout rootLayout;

    public final AppCompatTextView nameText;

    public final LinearLayout infoLayout;

    /**
     * Not a looked-up child: bind passes the root layout for this parameter, so this field and
     * getRoot() are the same RelativeLayout.
     */
    public final RelativeLayout detailsContentLayout;

    public final AppCompatTextView dateText;

    public final FrameLayout imageFrame;

    public final AppCompatTextView priceText;

    public final LinearLayout tagsLayout;

    public final AppCompatTextView detailText1;

    public final AppCompatTextView detailText2;

    public final AppCompatTextView detailText3;

    public final AppCompatTextView detailText4;

    public final AppCompatTextView detailText5;

    public final AppCompatTextView detailText6;

    public final AppCompatTextView detailText7;

    public final AppCompatTextView detailText8;

    public final AppCompatTextView detailText9;

    /**
     * The three dividers are typed as plain View, so bind does not cast them and any view class
     * with those ids is accepted.
     */
    public final View divider1;

    public final View divider2;

    public final View divider3;

    /**
     * Twenty parameters in a fixed order that bind's final call must match position by position.
     * Because the types repeat (nine AppCompatTextViews in a row), swapping two arguments still
     * compiles but binds the wrong view to a field.
     */
    private DetailsPanelBinding( RelativeLayout rootLayout, AppCompatTextView nameText,
                                LinearLayout infoLayout, RelativeLayout detailsContentLayout,
                                AppCompatTextView dateText, FrameLayout imageFrame,
                                AppCompatTextView priceText, LinearLayout tagsLayout,
                                AppCompatTextView detailText1,
                                AppCompatTextView detailText2, AppCompatTextView detailText3,
                                AppCompatTextView detailText4,
                                AppCompatTextView detailText5, AppCompatTextView detailText6,
                                AppCompatTextView detailText7,
                                AppCompatTextView detailText8, AppCompatTextView detailText9,
                                View divider1, View divider2,
                                View divider3) {
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.infoLayout = infoLayout;
        this.detailsContentLayout = detailsContentLayout;
        this.dateText = dateText;
        this.imageFrame = imageFrame;
        this.priceText = priceText;
        this.tagsLayout = tagsLayout;
        this.detailText1 = detailText1;
        this.detailText2 = detailText2;
        this.detailText3 = detailText3;
        this.detailText4 = detailText4;
        this.detailText5 = detailText5;
        this.detailText6 = detailText6;
        this.detailText7 = detailText7;
        this.detailText8 = detailText8;
        this.detailText9 = detailText9;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
    }


    /**
     * Returns the inflated root, the view to add to a parent or set as content.
     */
    public RelativeLayout getRoot() {
        return rootLayout;
    }


    public static DetailsPanelBinding inflate( LayoutInflater inflater, ViewGroup root,
                                               boolean attachToRoot) {
        // Inflation never attaches here, which keeps the returned view the inflated root rather
        // than the parent. When attachToRoot is true the view is added afterwards, and a null root
        // then throws a NullPointerException.
        View view = inflater.inflate(LayoutIds.details_panel, root, false);
        if (attachToRoot) root.addView(view);
        return bind(view);
    }


    /**
     * Each lookup is guarded by a null check before the next one runs, so the nesting depth equals
     * the number of required views. Adding a view means inserting one more id assignment, lookup
     * and check, plus a constructor argument.
     */
    public static DetailsPanelBinding bind( View view) {
        // Always overwritten before use; after the nested checks it holds the id of the lookup
        // that failed, which the error message uses.
        int id;
        id = Constants.name_text;
        AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (nameText != null) {
            id = Constants.info_layout;
            LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (infoLayout != null) {
                // The root is cast only after the name text and info layout were found. A root
                // that is not a RelativeLayout throws ClassCastException here rather than the
                // missing-view error.
                RelativeLayout rootLayout = (RelativeLayout) view;
                id = Constants.date_text;
                // Each lookup casts its result without checking: a view with the right id but
                // another class throws ClassCastException, while a missing one yields null and
                // falls to the throw below.
                AppCompatTextView dateText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (dateText != null) {
                    id = Constants.image_frame;
                    FrameLayout imageFrame = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (imageFrame != null) {
                        id = Constants.price_text;
                        AppCompatTextView priceText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (priceText != null) {
                            id = Constants.tags_layout;
                            LinearLayout tagsLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (tagsLayout != null) {
                                id = Constants.detail_text_1;
                                AppCompatTextView detailText1 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                if (detailText1 != null) {
                                    id = Constants.detail_text_2;
                                    AppCompatTextView detailText2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                    if (detailText2 != null) {
                                        id = Constants.detail_text_3;
                                        AppCompatTextView detailText3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                        if (detailText3 != null) {
                                            id = Constants.detail_text_4;
                                            AppCompatTextView detailText4 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                            if (detailText4 != null) {
                                                id = Constants.detail_text_5;
                                                AppCompatTextView detailText5 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                if (detailText5 != null) {
                                                    id = Constants.detail_text_6;
                                                    AppCompatTextView detailText6 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                    if (detailText6 != null) {
                                                        id = Constants.detail_text_7;
                                                        AppCompatTextView detailText7 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                        if (detailText7 != null) {
                                                            id = Constants.detail_text_8;
                                                            AppCompatTextView detailText8 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                            if (detailText8 != null) {
                                                                id = Constants.detail_text_9;
                                                                AppCompatTextView detailText9 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                if (detailText9 != null) {
                                                                    id = Constants.divider_1;
                                                                    View divider1 = ViewBindings.findChildViewById(view, id);
                                                                    if (divider1 != null) {
                                                                        id = Constants.divider_2;
                                                                        View divider2 = ViewBindings.findChildViewById(view, id);
                                                                        if (divider2 != null) {
                                                                            id = Constants.divider_3;
                                                                            View divider3 = ViewBindings.findChildViewById(view, id);
                                                                            if (divider3 != null) {
                                                                                // rootLayout appears twice, once as the root and
                                                                                // once in the detailsContentLayout slot. Every other
                                                                                // argument is a value found above, in the order the
                                                                                // constructor declares.
                                                                                return new DetailsPanelBinding(
                                                                                        rootLayout, nameText,
                                                                                        infoLayout, rootLayout,
                                                                                        dateText, imageFrame,
                                                                                        priceText, tagsLayout,
                                                                                        detailText1, detailText2,
                                                                                        detailText3,
                                                                                        detailText4, detailText5,
                                                                                        detailText6, detailText7,
                                                                                        detailText8,
                                                                                        detailText9, divider1,
                                                                                        divider2, divider3);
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
        // Any null found in the chain lands here. For example, if detail_text_4 and divider_2 are
        // both missing, the chain stops at detail_text_4 and only that name is reported. The
        // exception type is NullPointerException even though nothing was dereferenced.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
