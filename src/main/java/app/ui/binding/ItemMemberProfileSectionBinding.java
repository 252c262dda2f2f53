/*
 * Holds typed references to the child views of an inflated list section layout whose root is a
 * LinearLayout. inflate builds the layout and passes it to bind, which looks up eight children by
 * ID in order and throws, naming the first ID it could not find. The root is stored twice: as the
 * private rootView returned by getRoot and as the public field root. Both refer to the same
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ItemMemberProfileSectionBinding {
    private final LinearLayout rootView;

    public final LinearLayout header;

    public final RelativeLayout emptyState;

    public final LinearLayout footer;

    public final RecyclerView recyclerView;

    /**
     * Not a looked-up child: bind passes the root view here too, so this field is identical to
     * rootView.
     */
    public final LinearLayout root;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView countText;

    public final View divider;

    /**
     * Arguments follow the field order in the body. When called from bind, the first and sixth are
     * the same root object.
     */
    private ItemMemberProfileSectionBinding(LinearLayout linearLayout, LinearLayout linearLayout2, RelativeLayout relativeLayout, LinearLayout linearLayout3, RecyclerView recyclerView, LinearLayout linearLayout4, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, View view) {
        this.rootView = linearLayout;
        this.header = linearLayout2;
        this.emptyState = relativeLayout;
        this.footer = linearLayout3;
        this.recyclerView = recyclerView;
        this.root = linearLayout4;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
        this.countText = appCompatTextView3;
        this.divider = view;
    }

    /**
     * The view is inflated with attachToRoot false and added by hand afterwards, so attachToParent
     * true requires a non-null viewGroup. The result binds the inflated view, not the parent.
     */
    public static ItemMemberProfileSectionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View viewInflate = layoutInflater.inflate(LayoutIds.listItem, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    /**
     * Each ID is written to id before its lookup, and the next lookup runs only if this one
     * returned non-null, so id names the first missing view when control leaves the nested checks.
     * For example, if header, emptyState and footer are found but recyclerView is not, the message
     * names Constants.recyclerView.
     */
    public static ItemMemberProfileSectionBinding bind(View view) {
        int id = Constants.header;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            id = Constants.emptyState;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (relativeLayout != null) {
                id = Constants.footer;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (linearLayout2 != null) {
                    id = Constants.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        // The root is cast partway through the chain, after the recycler view is
                        // found. A root that is not a LinearLayout therefore throws
                        // ClassCastException here, before the text views are checked.
                        LinearLayout linearLayout3 = (LinearLayout) view;
                        id = Constants.titleText;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (appCompatTextView != null) {
                            id = Constants.subtitleText;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (appCompatTextView2 != null) {
                                id = Constants.countText;
                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                if (appCompatTextView3 != null) {
                                    id = Constants.divider;
                                    View viewFind = ViewBindings.findChildViewById(view, id);
                                    if (viewFind != null) {
                                        // linearLayout3 is passed twice, filling both rootView and
                                        // root.
                                        return new ItemMemberProfileSectionBinding(linearLayout3, linearLayout, relativeLayout, linearLayout2, recyclerView, linearLayout3, appCompatTextView, appCompatTextView2, appCompatTextView3, viewFind);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null; the ID becomes its resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
