/*
 * Wraps the views of one layout whose root is a ConstraintLayout and which must contain ten
 * specific children: a card, a constraint container, two relative and two linear containers, a
 * list, a pull-to-refresh wrapper, a toolbar and a title text. inflate passes a null parent to
 * inflateWithParent, which inflates the layout, may attach it, and hands the view to bind. bind
 * performs ten nested lookups and constructs the holder only when every one returns non-null. All
 * fields are final, so a binding keeps pointing at the same views for its lifetime. A missing view
 * ends in a NullPointerException that names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

public final class ActivityTheaterBoxBinding {
    /**
     * The root is the inflated or supplied view itself rather than a looked-up child, so bind
     * needs no id for it.
     */
    private final ConstraintLayout root;

    public final CardView cardView;

    public final ConstraintLayout contentLayout;

    public final RelativeLayout headerLayout;

    public final RelativeLayout footerLayout;

    public final LinearLayout topRow;

    public final LinearLayout bottomRow;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public final Toolbar toolbar;

    public final AppCompatTextView titleText;

    private ActivityTheaterBoxBinding(ConstraintLayout root, CardView cardView,
            ConstraintLayout contentLayout, RelativeLayout headerLayout,
            RelativeLayout footerLayout, LinearLayout topRow, LinearLayout bottomRow,
            RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, Toolbar toolbar,
            AppCompatTextView titleText) {
        this.root = root;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.topRow = topRow;
        this.bottomRow = bottomRow;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }


    /**
     * With no parent the root gets no layout parameters from a container and is returned
     * unattached.
     */
    public static ActivityTheaterBoxBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, (ViewGroup)null, false);
    }


    /**
     * Attachment is done by addView after inflating with attach false, which keeps the return
     * value the new root; passing true for attachToParent therefore needs a non-null parent.
     */
    public static ActivityTheaterBoxBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.recyclerScreenBinding2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }


    public static ActivityTheaterBoxBinding bind(View view) {
        // findChildViewById is generic, so results are assigned without a written cast; a view of
        // the wrong class under an id fails with ClassCastException at the assignment instead of
        // yielding null.
        int id = Constants.cardView;
        CardView cardView = ViewBindings.findChildViewById(view, id);
        if (cardView != null) {
            id = Constants.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
            if (contentLayout != null) {
                id = Constants.headerLayout;
                RelativeLayout headerLayout = ViewBindings.findChildViewById(view, id);
                if (headerLayout != null) {
                    id = Constants.footerLayout;
                    RelativeLayout footerLayout = ViewBindings.findChildViewById(view, id);
                    if (footerLayout != null) {
                        id = Constants.topRow;
                        LinearLayout topRow = ViewBindings.findChildViewById(view, id);
                        if (topRow != null) {
                            id = Constants.bottomRow;
                            LinearLayout bottomRow = ViewBindings.findChildViewById(view, id);
                            if (bottomRow != null) {
                                id = Constants.recyclerView;
                                RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                                if (recyclerView != null) {
                                    id = Constants.refreshLayout;
                                    SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
                                    if (refreshLayout != null) {
                                        id = Constants.toolbar;
                                        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                                        if (toolbar != null) {
                                            // Last of the ten lookups; if only titleText is
                                            // absent, nine lookups pass and id is left as
                                            // Constants.titleText for the message below.
                                            id = Constants.titleText;
                                            AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
                                            if (titleText != null) {
                                                // The root is cast only after all ten children are
                                                // found, so a root of another type surfaces as
                                                // ClassCastException, not as the missing-view error.
                                                return new ActivityTheaterBoxBinding((ConstraintLayout)view, cardView, contentLayout, headerLayout, footerLayout, topRow, bottomRow, recyclerView, refreshLayout, toolbar, titleText);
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
        // Reached only by falling out of the nested ifs; id then holds the lookup that returned
        // null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
