/*
 * Gives typed access to the views of the detail layout. inflate builds the tree from
 * LayoutIds.DETAIL without attaching it, optionally adds it to the parent, and hands the root to
 * bind. bind finds each required child by its Constants id, casts it to the field's class and
 * passes all of them with the root to the private constructor. Because only bind calls that
 * constructor, every instance comes from a completed set of lookups. Callers keep the binding and
 * read its final fields instead of searching the tree again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the detail layout: sixteen required children under a LinearLayout root.
 * Every public field is non-null after bind returns.
 */
public final class ItemShoppingOrderBinding {
    /**
     * Held privately and exposed through getRoot. It is the view handed to bind, after its cast to
     * LinearLayout.
     */
    private final LinearLayout rootLayout;

    /**
     * Every field is final and set once in the constructor, so a binding keeps pointing at the
     * views found when bind ran. A newly inflated tree needs a new binding.
     */
    public final RelativeLayout headerLayout;
    public final CardView cardView;
    public final AppCompatTextView titleView;
    public final SimpleDraweeView photoView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView countView;
    public final AppCompatTextView labelView;
    /**
     * leftIconView and rightIconView share a type, as do the eight AppCompatTextView fields.
     * Swapping two of their ids in bind would still compile and cast, and only the ids tell these
     * views apart.
     */
    public final AppCompatImageView leftIconView;
    public final AppCompatImageView rightIconView;
    public final LinearLayout footerLayout;
    public final AppCompatTextView footerTextView;
    public final RelativeLayout bodyLayout;
    public final AppCompatImageView badgeView;
    public final AppCompatTextView statusView;
    public final AppCompatTextView dateView;
    public final AppCompatTextView valueView;

    /**
     * Parameter order matches the field order and the argument order of the call at the end of
     * bind. With so many parameters of one type, a shuffled argument list compiles and assigns
     * views to the wrong fields without any error.
     */
    private ItemShoppingOrderBinding(LinearLayout rootLayout, RelativeLayout headerLayout, CardView cardView, AppCompatTextView titleView, SimpleDraweeView photoView, AppCompatTextView subtitleView, AppCompatTextView countView, AppCompatTextView labelView, AppCompatImageView leftIconView, AppCompatImageView rightIconView, LinearLayout footerLayout, AppCompatTextView footerTextView, RelativeLayout bodyLayout, AppCompatImageView badgeView, AppCompatTextView statusView, AppCompatTextView dateView, AppCompatTextView valueView) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.cardView = cardView;
        this.titleView = titleView;
        this.photoView = photoView;
        this.subtitleView = subtitleView;
        this.countView = countView;
        this.labelView = labelView;
        this.leftIconView = leftIconView;
        this.rightIconView = rightIconView;
        this.footerLayout = footerLayout;
        this.footerTextView = footerTextView;
        this.bodyLayout = bodyLayout;
        this.badgeView = badgeView;
        this.statusView = statusView;
        this.dateView = dateView;
        this.valueView = valueView;
    }

    /**
     * Inflates with attachToRoot false so that the inflater returns the layout root and not the
     * parent. A passed parent still lets the root's layout_ attributes resolve. Attaching then
     * happens through addView, and a null parent with shouldAttachToParent true throws
     * NullPointerException.
     */
    public static ItemShoppingOrderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean shouldAttachToParent) {
        // Any view missing from this layout makes bind throw only after the whole tree has been
        // inflated.
        View view = inflater.inflate(LayoutIds.DETAIL, parent, false);
        if (shouldAttachToParent) {
            // addView runs before bind. If bind then throws, the inflated view stays attached to
            // the parent even though no binding is returned.
            parent.addView(view);
        }
        // The layout is checked by the same single path whether it was just inflated here or bind
        // is called directly on an existing view.
        return bind(view);
    }

    /**
     * Checks run in field order, and each throws NullPointerException with the resource name of
     * the missing ID, so only the first absent view is reported. getResourceName itself throws if
     * the ID is not a known resource.
     */
    public static ItemShoppingOrderBinding bind(View view) {
        // If a view is found under an ID but is of another class, this throws ClassCastException
        // rather than the missing-view error.
        RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(view, Constants.DETAIL_HEADER_LAYOUT);
        // A failed lookup throws at once, so later views are never searched. For example, if the
        // header is found but the card id is absent, the message names the card resource and the
        // title lookup never runs.
        if (headerLayout == null) {
            // getResourceName runs only on this failure path, so a successful bind never turns an
            // id into a name.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.DETAIL_HEADER_LAYOUT));
        }
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, Constants.DETAIL_CARD);
        if (cardView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.DETAIL_CARD));
        }
        AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(view, Constants.DETAIL_TITLE);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.DETAIL_TITLE));
        }
        // The cast needs a SimpleDraweeView, or a subclass of it, under this id in the layout. A
        // plain ImageView there throws ClassCastException.
        SimpleDraweeView photoView = (SimpleDraweeView) ViewBindings.findChildViewById(view, Constants.DETAIL_PHOTO);
        if (photoView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.DETAIL_PHOTO));
        }
        AppCompatTextView subtitleView = (AppCompatTextView) ViewBindings.findChildViewById(view, Constants.DETAIL_SUBTITLE);
        if (subtitleView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.DETAIL_SUBTITLE));
        }
        AppCompatTextView countView = (AppCompatTextView) ViewBindings.findChildViewById(view, Constants.DETAIL_COUNT);
        if (countView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.DETAIL_COUNT));
        }
        AppCompatTextView labelView = (AppCompatTextView) ViewBindings.findChildViewById(view, Constants.DETAIL_LABEL);
        if (labelView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.DETAIL_LABEL));
        }
        AppCompatImageView leftIconView = (AppCompatImageView) ViewBindings.findChildViewById(view, Constants.DETAIL_LEFT_ICON);
        if (leftIconView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.DETAIL_LEFT_ICON));
        }
        // This lookup uses a different constant from leftIconView. If both constants held the same
        // value, both fields would reference one view and no check would notice.
        AppCompatImageView rightIconView = (AppCompatImageView) ViewBindings.findChildViewById(view, Constants.DETAIL_RIGHT_ICON);
        if (rightIconView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.DETAIL_RIGHT_ICON));
        }
        // The footer must be a LinearLayout, while the body at the next group is cast to
        // RelativeLayout. Each cast must match the class the layout declares for that id.
        LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(view, Constants.DETAIL_FOOTER);
        if (footerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.DETAIL_FOOTER));
        }
        AppCompatTextView footerTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, Constants.DETAIL_FOOTER_TEXT);
        if (footerTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.DETAIL_FOOTER_TEXT));
        }
        // Like the header, the body is a RelativeLayout. Since both share a type, only their ids
        // keep them apart.
        RelativeLayout bodyLayout = (RelativeLayout) ViewBindings.findChildViewById(view, Constants.DETAIL_BODY);
        if (bodyLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.DETAIL_BODY));
        }
        AppCompatImageView badgeView = (AppCompatImageView) ViewBindings.findChildViewById(view, Constants.DETAIL_BADGE);
        if (badgeView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.DETAIL_BADGE));
        }
        AppCompatTextView statusView = (AppCompatTextView) ViewBindings.findChildViewById(view, Constants.DETAIL_STATUS);
        if (statusView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.DETAIL_STATUS));
        }
        AppCompatTextView dateView = (AppCompatTextView) ViewBindings.findChildViewById(view, Constants.DETAIL_DATE);
        if (dateView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.DETAIL_DATE));
        }
        // This is the last lookup. Once it passes, all sixteen locals are non-null, which is what
        // lets the class promise non-null fields.
        AppCompatTextView valueView = (AppCompatTextView) ViewBindings.findChildViewById(view, Constants.DETAIL_VALUE);
        if (valueView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(Constants.DETAIL_VALUE));
        }
        // The root cast happens only after all sixteen lookups succeed, so a wrong root type
        // surfaces last.
        return new ItemShoppingOrderBinding((LinearLayout) view, headerLayout, cardView, titleView, photoView, subtitleView, countView, labelView, leftIconView, rightIconView, footerLayout, footerTextView, bodyLayout, badgeView, statusView, dateView, valueView);
    }

    /**
     * Returns the same LinearLayout instance that bind received.
     */
    public LinearLayout getRoot() {
        // Each call returns the same instance. It is the root whether or not inflate attached it
        // to a parent.
        return rootLayout;
    }
}
