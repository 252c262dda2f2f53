/*
 * Inflates a layout and gathers eleven of its child views, plus the root, into one object whose
 * fields are typed references. inflate builds the view tree detached, optionally adds it to a
 * parent, and hands it to bind. bind looks up each child by id in a fixed order and builds the
 * binding only when all eleven are found. A missing child ends the search with a
 * NullPointerException naming that id, so an instance never holds a null view. The root must be a
 * FrameLayout, which a cast checks after the lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of the screen_content_binding2 layout, looked up by id.
 */
public final class DiscoverColumnSpecialFansDayItemViewBinding {

    public final LinearLayout bottomPanel;

    public final AppCompatTextView detailText;

    public final LinearLayout footerLayout;

    public final LinearLayout headerLayout;

    public final RecyclerView primaryList;

    public final RecyclerView secondaryList;

    public final AppCompatTextView subtitleText;

    /**
     * Declared as View, so the lookup accepts whichever widget carries this id, while a wrong
     * class under any other field's id fails with ClassCastException.
     */
    public final View summaryCard;

    public final AppCompatTextView titleText;

    public final LinearLayout toolbarContainer;

    public final AppCompatTextView divider;

    /**
     * This is the same object getRoot returns. Unlike the other fields, it is not looked up by id
     * but is the inflated root itself.
     */
    public final FrameLayout rootView;

    /**
     * Arguments are matched by position. Swapping two same-typed parameters, such as primaryList
     * and secondaryList, would still compile but point the fields at the wrong views.
     */
    private DiscoverColumnSpecialFansDayItemViewBinding(FrameLayout rootView, LinearLayout bottomPanel, AppCompatTextView detailText, LinearLayout footerLayout, LinearLayout headerLayout, RecyclerView primaryList, RecyclerView secondaryList, AppCompatTextView subtitleText, View summaryCard, AppCompatTextView titleText, LinearLayout toolbarContainer, AppCompatTextView divider) {
        this.rootView = rootView;
        this.bottomPanel = bottomPanel;
        this.detailText = detailText;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.subtitleText = subtitleText;
        this.summaryCard = summaryCard;
        this.titleText = titleText;
        this.toolbarContainer = toolbarContainer;
        this.divider = divider;
    }

    @NonNull
    public static DiscoverColumnSpecialFansDayItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a parent and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiscoverColumnSpecialFansDayItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout root rather than the parent, which
        // is what bind expects; attaching happens just below. With attachToParent true and a null
        // parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.screen_content_binding2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiscoverColumnSpecialFansDayItemViewBinding bind(@NonNull View rootView) {
        // id always holds the id last looked up, so after a break it names the first missing view.
        // For example, if bottomPanel is found but detailText is not, the message names detailText
        // even when later views are missing too.
        int id;
        missingId: {
            id = R.id.bottomPanel;
            LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }
            id = R.id.detailText;
            AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }
            id = R.id.footerLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }
            id = R.id.headerLayout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.primaryList;
            RecyclerView primaryList = ViewBindings.findChildViewById(rootView, id);
            if (primaryList == null) {
                break missingId;
            }
            id = R.id.secondaryList;
            RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
            if (secondaryList == null) {
                break missingId;
            }
            id = R.id.subtitleText;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.summaryCard;
            View summaryCard = ViewBindings.findChildViewById(rootView, id);
            if (summaryCard == null) {
                break missingId;
            }
            id = R.id.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.toolbarContainer;
            LinearLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }
            id = R.id.divider;
            // findChildViewById is generic, so each assignment casts implicitly. A view of another
            // class under this id throws ClassCastException instead of being reported as missing.
            AppCompatTextView divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // The FrameLayout cast runs only after all eleven lookups succeed, so a missing child
            // is reported before a wrong root type.
            return new DiscoverColumnSpecialFansDayItemViewBinding((FrameLayout) rootView, bottomPanel, detailText, footerLayout, headerLayout, primaryList, secondaryList, subtitleText, summaryCard, titleText, toolbarContainer, divider);
        }
        // getResourceName gives the package:type/entry form. An id with no resource raises
        // Resources.NotFoundException instead of this NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
