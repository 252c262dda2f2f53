/*
 * Binds a panel layout rooted in a LinearLayout, exposing a toolbar and title, a card, an action
 * button, three icons and several nested linear and relative layouts. inflate builds the tree and
 * can add it to a parent before handing it to bind. bind looks up thirteen children one by one,
 * throws NullPointerException naming the first ID it cannot find, and feeds the results to a
 * private constructor. Every public field is final and non-null after construction, and the
 * toolbar and title use the same ID constants as MainPagerBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ToolbarPanelBinding {

    /**
     * Private and exposed only through getRoot. Unlike the other fields, it is not found by ID; it
     * is the inflated view itself.
     */
    private final LinearLayout root;

    public final CardView card;

    public final RelativeLayout firstRelative;

    public final LinearLayout firstLinear;

    public final RelativeLayout secondRelative;

    public final AppCompatImageView firstIcon;

    public final AppCompatImageView secondIcon;

    public final AppCompatImageView thirdIcon;

    public final AppCompatButton actionButton;

    public final RelativeLayout thirdRelative;

    public final RelativeLayout fourthRelative;

    public final Toolbar toolbar;

    public final AppCompatTextView titleText;

    public final LinearLayout secondLinear;

    /**
     * Receives only views that have passed their null checks in bind.
     */
    private ToolbarPanelBinding(LinearLayout root,
                                CardView card,
                                RelativeLayout firstRelative,
                                LinearLayout firstLinear,
                                RelativeLayout secondRelative,
                                AppCompatImageView firstIcon,
                                AppCompatImageView secondIcon,
                                AppCompatImageView thirdIcon,
                                AppCompatButton actionButton,
                                RelativeLayout thirdRelative,
                                RelativeLayout fourthRelative,
                                Toolbar toolbar,
                                AppCompatTextView titleText,
                                LinearLayout secondLinear) {
        this.root = root;
        this.card = card;
        this.firstRelative = firstRelative;
        this.firstLinear = firstLinear;
        this.secondRelative = secondRelative;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.actionButton = actionButton;
        this.thirdRelative = thirdRelative;
        this.fourthRelative = fourthRelative;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.secondLinear = secondLinear;
    }

    /**
     * Uses a null parent and no attach, so the root gets no parent layout parameters and the
     * caller must place it.
     */
    public static ToolbarPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view; addView does so afterwards when attachToContainer is
     * true, so container must then be non-null.
     */
    public static ToolbarPanelBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToContainer) {
        View view = inflater.inflate(LayoutIds.toolbarPanel, container, false);
        if (attachToContainer) {
            container.addView(view);
        }
        return bind(view);
    }

    public static ToolbarPanelBinding bind(View view) {
        // Updated before each lookup so the failure message names the exact resource.
        int id;
        // The CardView is found under the shared contentContainer constant, which MainPagerBinding
        // reads as a ConstraintLayout. A view of another type under this ID throws
        // ClassCastException at this assignment instead of reaching the null check.
        CardView card = ViewBindings.findChildViewById(view, id = Constants.contentContainer);
        if (card == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        RelativeLayout firstRelative = ViewBindings.findChildViewById(view, id = Constants.toolbarPanelFirstRelative);
        if (firstRelative == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        LinearLayout firstLinear = ViewBindings.findChildViewById(view, id = Constants.toolbarPanelFirstLinear);
        if (firstLinear == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        RelativeLayout secondRelative = ViewBindings.findChildViewById(view, id = Constants.toolbarPanelSecondRelative);
        if (secondRelative == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The three icons have distinct IDs and each one must exist. Their order here decides
        // which missing icon is reported first.
        AppCompatImageView firstIcon = ViewBindings.findChildViewById(view, id = Constants.ic_2fa);
        if (firstIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        AppCompatImageView secondIcon = ViewBindings.findChildViewById(view, id = Constants.toolbarPanelSecondIcon);
        if (secondIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        AppCompatImageView thirdIcon = ViewBindings.findChildViewById(view, id = Constants.toolbarPanelThirdIcon);
        if (thirdIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        AppCompatButton actionButton = ViewBindings.findChildViewById(view, id = Constants.toolbarPanelActionButton);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        RelativeLayout thirdRelative = ViewBindings.findChildViewById(view, id = Constants.toolbarPanelThirdRelative);
        if (thirdRelative == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        RelativeLayout fourthRelative = ViewBindings.findChildViewById(view, id = Constants.toolbarPanelFourthRelative);
        if (fourthRelative == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The toolbar and title are looked up under the same constants as in MainPagerBinding, so
        // both layouts must use those IDs.
        Toolbar toolbar = ViewBindings.findChildViewById(view, id = Constants.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        AppCompatTextView titleText = ViewBindings.findChildViewById(view, id = Constants.toolbarTitle);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        LinearLayout secondLinear = ViewBindings.findChildViewById(view, id = Constants.toolbarPanelSecondLinear);
        if (secondLinear == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The root cast comes last, so a non-LinearLayout root raises ClassCastException only
        // after all thirteen children have been found.
        return new ToolbarPanelBinding(
                (LinearLayout) view,
                card,
                firstRelative,
                firstLinear,
                secondRelative,
                firstIcon,
                secondIcon,
                thirdIcon,
                actionButton,
                thirdRelative,
                fourthRelative,
                toolbar,
                titleText,
                secondLinear);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
