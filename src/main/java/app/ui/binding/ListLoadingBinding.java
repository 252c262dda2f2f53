/*
 * Wraps the list_loading layout, whose root is a LoadingLayout, in typed references to its views.
 * inflate inflates the layout and passes the root to bind, which looks up two children, casts the
 * root, then looks up ten more in a fixed nested order. The first missing child stops the chain
 * and is named in a NullPointerException. The root is held twice, as the private rootView returned
 * by getRoot and as the public loadingLayout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.melnevex.core.bnkcore.views.LoadingLayout;

import res.R;

/**
 * Created only by bind through the private constructor; every field is final and set once.
 */
public final class ListLoadingBinding {

    /**
     * Same object as loadingLayout, since bind passes its cast root for both parameters.
     */
    private final LoadingLayout rootView;

    public final android.widget.ImageView imageView;
    public final android.widget.LinearLayout linearLayout;
    /**
     * The root view itself, obtained by casting the view bind was given rather than by an id
     * lookup, so it can never be reported as missing.
     */
    public final LoadingLayout loadingLayout;
    public final androidx.appcompat.widget.AppCompatImageView avatarView;
    public final androidx.appcompat.widget.AppCompatImageView badgeView;
    public final android.widget.RelativeLayout headerLayout;
    public final android.widget.RelativeLayout footerLayout;
    public final androidx.cardview.widget.CardView cardView;
    public final android.widget.LinearLayout bottomLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Assigns without checks; bind calls it only when all twelve lookups returned non-null.
     */
    private ListLoadingBinding(
            LoadingLayout rootView,
            android.widget.ImageView imageView,
            android.widget.LinearLayout linearLayout,
            LoadingLayout loadingLayout,
            androidx.appcompat.widget.AppCompatImageView avatarView,
            androidx.appcompat.widget.AppCompatImageView badgeView,
            android.widget.RelativeLayout headerLayout,
            android.widget.RelativeLayout footerLayout,
            androidx.cardview.widget.CardView cardView,
            android.widget.LinearLayout bottomLayout,
            androidx.recyclerview.widget.RecyclerView recyclerView,
            androidx.appcompat.widget.Toolbar toolbar,
            TextView titleText,
            TextView subtitleText
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.loadingLayout = loadingLayout;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.cardView = cardView;
        this.bottomLayout = bottomLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public LoadingLayout getRoot() {
        return rootView;
    }

    /**
     * The only inflate entry point here; a caller without a container passes null and false.
     * attachToParent true with a null parent fails in addView with a NullPointerException.
     */
    public static ListLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind must cast to
        // LoadingLayout; inflating with true would return parent instead. Parent, when given, is
        // still used to build matching LayoutParams.
        View root = inflater.inflate(R.layout.list_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attachment, so a missing child throws with the root already inside
        // parent.
        return bind(root);
    }

    /**
     * Takes a view already inflated from this layout; findChildViewById searches the view's
     * descendants and returns null when the id is absent.
     */
    public static ListLoadingBinding bind(View view) {
        int id = R.id.list_loading_image;
        android.widget.ImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.list_loading_container;
            android.widget.LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                // The cast sits between lookups, so a root of another class throws
                // ClassCastException only after the image and container are found and before the
                // avatar is searched.
                LoadingLayout loadingLayout = (LoadingLayout) view;
                id = R.id.list_loading_avatar;
                androidx.appcompat.widget.AppCompatImageView avatarView = ViewBindings.findChildViewById(view, id);
                if (avatarView != null) {
                    id = R.id.list_loading_badge;
                    androidx.appcompat.widget.AppCompatImageView badgeView = ViewBindings.findChildViewById(view, id);
                    if (badgeView != null) {
                        id = R.id.list_loading_header;
                        android.widget.RelativeLayout headerLayout = ViewBindings.findChildViewById(view, id);
                        if (headerLayout != null) {
                            id = R.id.list_loading_footer;
                            android.widget.RelativeLayout footerLayout = ViewBindings.findChildViewById(view, id);
                            if (footerLayout != null) {
                                id = R.id.list_loading_card;
                                androidx.cardview.widget.CardView cardView = ViewBindings.findChildViewById(view, id);
                                if (cardView != null) {
                                    id = R.id.list_loading_bottom;
                                    android.widget.LinearLayout bottomLayout = ViewBindings.findChildViewById(view, id);
                                    if (bottomLayout != null) {
                                        id = R.id.list_loading_recycler;
                                        androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                                        if (recyclerView != null) {
                                            id = R.id.list_loading_toolbar;
                                            androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                                            if (toolbar != null) {
                                                id = R.id.list_loading_title;
                                                TextView titleText = ViewBindings.findChildViewById(view, id);
                                                if (titleText != null) {
                                                    id = R.id.list_loading_subtitle;
                                                    TextView subtitleText = ViewBindings.findChildViewById(view, id);
                                                    if (subtitleText != null) {
                                                        // loadingLayout fills both the rootView and the
                                                        // loadingLayout parameters.
                                                        return new ListLoadingBinding(
                                                                loadingLayout,
                                                                imageView,
                                                                linearLayout,
                                                                loadingLayout,
                                                                avatarView,
                                                                badgeView,
                                                                headerLayout,
                                                                footerLayout,
                                                                cardView,
                                                                bottomLayout,
                                                                recyclerView,
                                                                toolbar,
                                                                titleText,
                                                                subtitleText
                                                        );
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
        // id holds the first lookup that failed. If the toolbar is missing, id is still
        // R.id.list_loading_toolbar and title and subtitle are never searched. getResourceName
        // expands it to a package:type/entry string.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
