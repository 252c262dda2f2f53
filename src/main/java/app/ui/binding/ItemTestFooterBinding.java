/*
 * Holds typed references to the thirty required child views of one inflated layout whose root is a
 * LinearLayout. inflate builds the tree from LayoutIds.profile and passes it to bind. bind
 * searches the ids one by one in a fixed order, throws at the first missing view, and otherwise
 * calls the private constructor with all thirty plus the root. The constructor is reachable only
 * through bind, so once an instance exists each field is non-null and never reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ItemTestFooterBinding {
    /**
     * Reached through getRoot; bind casts the incoming view to LinearLayout, so a different
     * top-level type fails with ClassCastException.
     */
    private final LinearLayout root;

    /**
     * Declared as plain View, so any view class with this id passes the lookup; the same holds for
     * dividerBottom.
     */
    public final View dividerTop;

    public final View dividerBottom;

    public final AppCompatImageView logoImage;

    public final LinearLayout headerLayout;

    /**
     * rowOne to rowSeven share a type. The constructor call in bind must list them in this order,
     * because a swap compiles but binds the wrong row.
     */
    public final RelativeLayout rowOne;

    public final RelativeLayout rowTwo;

    public final RelativeLayout rowThree;

    public final RelativeLayout rowFour;

    public final RelativeLayout rowFive;

    public final RelativeLayout rowSix;

    public final RelativeLayout rowSeven;

    public final AppCompatTextView headingText;

    /**
     * Icons and photos alternate from one to five, and iconSix has no matching photo. The
     * constructor parameters follow that same interleaving.
     */
    public final AppCompatImageView iconOne;

    public final SimpleDraweeView photoOne;

    public final AppCompatImageView iconTwo;

    public final SimpleDraweeView photoTwo;

    public final AppCompatImageView iconThree;

    public final SimpleDraweeView photoThree;

    public final AppCompatImageView iconFour;

    public final SimpleDraweeView photoFour;

    public final AppCompatImageView iconFive;

    public final SimpleDraweeView photoFive;

    public final AppCompatImageView iconSix;

    /**
     * panelOne to panelSix are six more views of the same layout type, with the same ordering rule
     * as the rows.
     */
    public final RelativeLayout panelOne;

    public final RelativeLayout panelTwo;

    public final RelativeLayout panelThree;

    public final RelativeLayout panelFour;

    public final RelativeLayout panelFive;

    public final RelativeLayout panelSix;

    /**
     * Typed as TextView, so a plain TextView or any subclass of it in the layout satisfies the
     * lookup.
     */
    public final TextView footerText;

    /**
     * Takes the root plus thirty children and only assigns them; every null check has already run
     * in bind.
     */
    private ItemTestFooterBinding(LinearLayout root, View dividerTop, View dividerBottom,
            AppCompatImageView logoImage, LinearLayout headerLayout, RelativeLayout rowOne,
            RelativeLayout rowTwo, RelativeLayout rowThree, RelativeLayout rowFour,
            RelativeLayout rowFive, RelativeLayout rowSix, RelativeLayout rowSeven,
            AppCompatTextView headingText, AppCompatImageView iconOne, SimpleDraweeView photoOne,
            AppCompatImageView iconTwo, SimpleDraweeView photoTwo, AppCompatImageView iconThree,
            SimpleDraweeView photoThree, AppCompatImageView iconFour, SimpleDraweeView photoFour,
            AppCompatImageView iconFive, SimpleDraweeView photoFive, AppCompatImageView iconSix,
            RelativeLayout panelOne, RelativeLayout panelTwo, RelativeLayout panelThree,
            RelativeLayout panelFour, RelativeLayout panelFive, RelativeLayout panelSix,
            TextView footerText) {
        this.root = root;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.logoImage = logoImage;
        this.headerLayout = headerLayout;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.headingText = headingText;
        this.iconOne = iconOne;
        this.photoOne = photoOne;
        this.iconTwo = iconTwo;
        this.photoTwo = photoTwo;
        this.iconThree = iconThree;
        this.photoThree = photoThree;
        this.iconFour = iconFour;
        this.photoFour = photoFour;
        this.iconFive = iconFive;
        this.photoFive = photoFive;
        this.iconSix = iconSix;
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
        this.panelFour = panelFour;
        this.panelFive = panelFive;
        this.panelSix = panelSix;
        this.footerText = footerText;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ItemTestFooterBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so parent supplies only layout parameters and the inflater never
        // attaches by itself.
        View root = inflater.inflate(LayoutIds.profile, parent, false);
        if (attachToParent) {
            // parent is dereferenced only on this branch, so it may be null only when
            // attachToParent is false.
            parent.addView(root);
        }
        // bind runs after the add, so if a child is missing the exception is thrown while root is
        // already inside parent.
        return bind(root);
    }

    public static ItemTestFooterBinding bind(View rootView) {
        // Holds the id of the lookup in progress; after a break it names the missing view for the
        // message below.
        int id;
        missingId: {
            // Search order sets which view is reported when several are absent. If both dividers
            // are missing, the message names profileDividerTop because it is checked first.
            id = Constants.profileDividerTop;
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = Constants.profileDividerBottom;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = Constants.profileLogoImage;
            AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = Constants.profileHeaderLayout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = Constants.profileRowOne;
            RelativeLayout rowOne = ViewBindings.findChildViewById(rootView, id);
            if (rowOne == null) {
                break missingId;
            }

            id = Constants.profileRowTwo;
            RelativeLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
            if (rowTwo == null) {
                break missingId;
            }

            id = Constants.profileRowThree;
            RelativeLayout rowThree = ViewBindings.findChildViewById(rootView, id);
            if (rowThree == null) {
                break missingId;
            }

            id = Constants.profileRowFour;
            RelativeLayout rowFour = ViewBindings.findChildViewById(rootView, id);
            if (rowFour == null) {
                break missingId;
            }

            id = Constants.profileRowFive;
            RelativeLayout rowFive = ViewBindings.findChildViewById(rootView, id);
            if (rowFive == null) {
                break missingId;
            }

            id = Constants.profileRowSix;
            RelativeLayout rowSix = ViewBindings.findChildViewById(rootView, id);
            if (rowSix == null) {
                break missingId;
            }

            id = Constants.profileRowSeven;
            RelativeLayout rowSeven = ViewBindings.findChildViewById(rootView, id);
            if (rowSeven == null) {
                break missingId;
            }

            id = Constants.profileHeadingText;
            AppCompatTextView headingText = ViewBindings.findChildViewById(rootView, id);
            if (headingText == null) {
                break missingId;
            }

            id = Constants.profileIconOne;
            AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }

            // Must be a SimpleDraweeView; a view of another class with this id raises
            // ClassCastException on assignment instead of reaching the null check.
            id = Constants.profilePhotoOne;
            SimpleDraweeView photoOne = ViewBindings.findChildViewById(rootView, id);
            if (photoOne == null) {
                break missingId;
            }

            id = Constants.profileIconTwo;
            AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }

            id = Constants.profilePhotoTwo;
            SimpleDraweeView photoTwo = ViewBindings.findChildViewById(rootView, id);
            if (photoTwo == null) {
                break missingId;
            }

            id = Constants.profileIconThree;
            AppCompatImageView iconThree = ViewBindings.findChildViewById(rootView, id);
            if (iconThree == null) {
                break missingId;
            }

            id = Constants.profilePhotoThree;
            SimpleDraweeView photoThree = ViewBindings.findChildViewById(rootView, id);
            if (photoThree == null) {
                break missingId;
            }

            id = Constants.profileIconFour;
            AppCompatImageView iconFour = ViewBindings.findChildViewById(rootView, id);
            if (iconFour == null) {
                break missingId;
            }

            id = Constants.profilePhotoFour;
            SimpleDraweeView photoFour = ViewBindings.findChildViewById(rootView, id);
            if (photoFour == null) {
                break missingId;
            }

            id = Constants.profileIconFive;
            AppCompatImageView iconFive = ViewBindings.findChildViewById(rootView, id);
            if (iconFive == null) {
                break missingId;
            }

            id = Constants.profilePhotoFive;
            SimpleDraweeView photoFive = ViewBindings.findChildViewById(rootView, id);
            if (photoFive == null) {
                break missingId;
            }

            // Last of the icon lookups; the six panel lookups follow.
            id = Constants.profileIconSix;
            AppCompatImageView iconSix = ViewBindings.findChildViewById(rootView, id);
            if (iconSix == null) {
                break missingId;
            }

            id = Constants.profilePanelOne;
            RelativeLayout panelOne = ViewBindings.findChildViewById(rootView, id);
            if (panelOne == null) {
                break missingId;
            }

            id = Constants.profilePanelTwo;
            RelativeLayout panelTwo = ViewBindings.findChildViewById(rootView, id);
            if (panelTwo == null) {
                break missingId;
            }

            id = Constants.profilePanelThree;
            RelativeLayout panelThree = ViewBindings.findChildViewById(rootView, id);
            if (panelThree == null) {
                break missingId;
            }

            id = Constants.profilePanelFour;
            RelativeLayout panelFour = ViewBindings.findChildViewById(rootView, id);
            if (panelFour == null) {
                break missingId;
            }

            id = Constants.profilePanelFive;
            RelativeLayout panelFive = ViewBindings.findChildViewById(rootView, id);
            if (panelFive == null) {
                break missingId;
            }

            id = Constants.profilePanelSix;
            RelativeLayout panelSix = ViewBindings.findChildViewById(rootView, id);
            if (panelSix == null) {
                break missingId;
            }

            // Last lookup. Reaching the return below means all thirty ids resolved to views of the
            // declared types.
            id = Constants.profileFooterText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Many neighbours share a
            // type, so the compiler cannot catch a swapped pair.
            return new ItemTestFooterBinding((LinearLayout) rootView, dividerTop, dividerBottom, logoImage,
                    headerLayout, rowOne, rowTwo, rowThree, rowFour, rowFive, rowSix, rowSeven,
                    headingText, iconOne, photoOne, iconTwo, photoTwo, iconThree, photoThree,
                    iconFour, photoFour, iconFive, photoFive, iconSix, panelOne, panelTwo,
                    panelThree, panelFour, panelFive, panelSix, footerText);
        }
        // getResourceName turns the failing id into its package:type/entry form. The thrown type
        // is NullPointerException, which is what callers must catch to handle a missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
