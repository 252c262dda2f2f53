/*
 * Binds the profile list layout, whose root is a LinearLayout, to thirteen public view fields,
 * including a RecyclerView, several text views and a plain View divider. inflate builds the tree
 * and passes it to bind, which resolves twelve children in order and throws on the first missing
 * ID. The root fills both the private rootView and the public footerLayout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

public final class ProfileListBinding {
    /**
     * Set from the root cast in bind. Outside code reaches the same instance through footerLayout.
     */
    private final LinearLayout rootView;
    public final TextView titleText;
    public final LinearLayout headerLayout;
    public final LinearLayout bodyLayout;
    public final RelativeLayout toolbarLayout;
    public final AppCompatTextView nameText;
    public final LinearLayout itemLayout;
    public final LinearLayout actionLayout;
    public final RecyclerView listView;
    /**
     * Not a child found by ID: it is the root LinearLayout itself, the same object as rootView.
     */
    public final LinearLayout footerLayout;
    public final AppCompatTextView countText;
    public final AppCompatTextView timeText;
    public final AppCompatTextView statusText;
    public final View divider;

    private ProfileListBinding(LinearLayout rootView, TextView titleText, LinearLayout headerLayout, LinearLayout bodyLayout, RelativeLayout toolbarLayout, AppCompatTextView nameText, LinearLayout itemLayout, LinearLayout actionLayout, RecyclerView listView, LinearLayout footerLayout, AppCompatTextView countText, AppCompatTextView timeText, AppCompatTextView statusText, View divider) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.toolbarLayout = toolbarLayout;
        this.nameText = nameText;
        this.itemLayout = itemLayout;
        this.actionLayout = actionLayout;
        this.listView = listView;
        this.footerLayout = footerLayout;
        this.countText = countText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.divider = divider;
    }

    /**
     * The layout is inflated without attaching and added to viewGroup only when z is true. A null
     * viewGroup with z true throws NullPointerException at addView.
     */
    public static ProfileListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(LayoutIds.profileList, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return ProfileListBinding.bind(view);
    }

    /**
     * n tracks the ID being searched, so a failure reports the first absent view. For example, if
     * every view up to nameText resolves but itemLayout does not, n holds profileListItemLayout.
     * The exception then names it, and the five later IDs are not looked up.
     */
    public static ProfileListBinding bind(View view) {
        int n = Constants.profileListTitleText;
        TextView textView = (TextView)ViewBindings.findChildViewById(view, n);
        if (textView != null) {
            n = Constants.profileListHeaderLayout;
            LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, n);
            if (linearLayout != null) {
                n = Constants.profileListBodyLayout;
                LinearLayout linearLayout2 = (LinearLayout)ViewBindings.findChildViewById(view, n);
                if (linearLayout2 != null) {
                    n = Constants.profileListToolbarLayout;
                    RelativeLayout relativeLayout = (RelativeLayout)ViewBindings.findChildViewById(view, n);
                    if (relativeLayout != null) {
                        n = Constants.profileListNameText;
                        AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(view, n);
                        if (appCompatTextView != null) {
                            n = Constants.profileListItemLayout;
                            LinearLayout linearLayout3 = (LinearLayout)ViewBindings.findChildViewById(view, n);
                            if (linearLayout3 != null) {
                                n = Constants.profileListActionLayout;
                                LinearLayout linearLayout4 = (LinearLayout)ViewBindings.findChildViewById(view, n);
                                if (linearLayout4 != null) {
                                    n = Constants.profileListListView;
                                    RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, n);
                                    if (recyclerView != null) {
                                        // The root is cast after the listView check and before the
                                        // count text. A root that is not a LinearLayout throws
                                        // ClassCastException only once the first eight children
                                        // are found.
                                        LinearLayout linearLayout5 = (LinearLayout)view;
                                        n = Constants.profileListCountText;
                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView)ViewBindings.findChildViewById(view, n);
                                        if (appCompatTextView2 != null) {
                                            n = Constants.profileListTimeText;
                                            AppCompatTextView appCompatTextView3 = (AppCompatTextView)ViewBindings.findChildViewById(view, n);
                                            if (appCompatTextView3 != null) {
                                                n = Constants.profileListStatusText;
                                                AppCompatTextView appCompatTextView4 = (AppCompatTextView)ViewBindings.findChildViewById(view, n);
                                                if (appCompatTextView4 != null) {
                                                    n = Constants.profileListDivider;
                                                    // The divider stays a plain View with no cast, so
                                                    // any view type carrying that ID is accepted.
                                                    View view2 = ViewBindings.findChildViewById(view, n);
                                                    if (view2 != null) {
                                                        // view is cast again for rootView, yielding the same
                                                        // object as linearLayout5, which becomes
                                                        // footerLayout.
                                                        return new ProfileListBinding((LinearLayout)view, textView, linearLayout, linearLayout2, relativeLayout, appCompatTextView, linearLayout3, linearLayout4, recyclerView, linearLayout5, appCompatTextView2, appCompatTextView3, appCompatTextView4, view2);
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
        // Reached from any failed check. getResourceName turns the int ID into its
        // package:type/entry name for the message.
        String string2 = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(string2));
    }
}
