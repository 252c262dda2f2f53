/*
 * Holds typed references to a tabbed header layout under a LinearLayout root: a card, a toolbar, a
 * header image, a RelativeLayout, a CustomTabLayout, a title text and a ViewPager. Both inflate
 * overloads end in bind; the one-argument form supplies no parent and no attachment. bind looks
 * the seven views up in a fixed order and returns a binding only if every one is present.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melnevex.core.bnkcore.views.CustomTabLayout;

import app.res.Constants;
import app.res.LayoutIds;

public final class TabbedHeaderBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final CardView card;

    @NonNull public final AppCompatImageView image;

    @NonNull public final RelativeLayout rl;

    @NonNull public final CustomTabLayout tabs;

    @NonNull public final Toolbar toolbar;

    @NonNull public final AppCompatTextView toolbarTitle;

    @NonNull public final ViewPager viewPager;

    private TabbedHeaderBinding(@NonNull LinearLayout rootView, @NonNull CardView card,
            @NonNull Toolbar toolbar, @NonNull AppCompatImageView image, @NonNull RelativeLayout rl,
            @NonNull CustomTabLayout tabs, @NonNull AppCompatTextView toolbarTitle,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.card = card;
        this.toolbar = toolbar;
        this.image = image;
        this.rl = rl;
        this.tabs = tabs;
        this.toolbarTitle = toolbarTitle;
        this.viewPager = viewPager;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabbedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, and
        // attachToParent has to be false because there is nothing to add the view to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabbedHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so the call returns the inflated root. The optional addView
        // afterwards means the return value is the same whether or not the view is attached.
        View root = inflater.inflate(LayoutIds.tabbedHeader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabbedHeaderBinding bind(@NonNull View rootView) {

        int id;
        // The lookup order is card, toolbar, image, rl, tabs, title, pager. id tracks the current
        // one, so a break reports exactly the view that failed. The card field is found under the
        // content-container id.
        missingId: {
            id = Constants.contentContainer;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = Constants.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = Constants.headerImage;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = Constants.headerLayout;
            RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
            if (rl == null) {
                break missingId;
            }

            id = Constants.headerTabs;
            CustomTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = Constants.headerTitle;
            AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = Constants.headerPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new TabbedHeaderBinding((LinearLayout) rootView, card, toolbar, image, rl, tabs, toolbarTitle, viewPager);
        }
        // The message carries the resource name that getResourceName gives for id rather than the
        // bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
