/*
 * Gives typed access to the root and eight child views of the layout LayoutIds.video_player, which
 * holds a PlayerView, a button, a title text and a toolbar. inflate builds the tree, optionally
 * adds it to a parent, and passes it to bind. bind checks each child id in turn through nested
 * null tests and calls the private constructor only when every one was found. A missing child
 * leads to a NullPointerException whose message carries the resource name of that id. The root is
 * exposed through getRootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ActivityGreetingWatchVideoBinding {
    public final LinearLayout linearContainer;

    public final ConstraintLayout topConstraintLayout;

    public final ConstraintLayout bottomConstraintLayout;

    public final PlayerView playerView;

    public final RelativeLayout relativeContainer;

    public final AppCompatButton actionButton;

    public final AppCompatTextView titleText;

    public final Toolbar toolbar;

    /**
     * Holds the view given to bind, cast to RelativeLayout; the other fields are children found
     * under it.
     */
    private final RelativeLayout rootView;

    private ActivityGreetingWatchVideoBinding(final RelativeLayout rootView,
                                final LinearLayout linearContainer,
                                final ConstraintLayout topConstraintLayout,
                                final ConstraintLayout bottomConstraintLayout,
                                final PlayerView playerView,
                                final RelativeLayout relativeContainer,
                                final AppCompatButton actionButton,
                                final AppCompatTextView titleText,
                                final Toolbar toolbar) {
        this.rootView = rootView;
        this.linearContainer = linearContainer;
        this.topConstraintLayout = topConstraintLayout;
        this.bottomConstraintLayout = bottomConstraintLayout;
        this.playerView = playerView;
        this.relativeContainer = relativeContainer;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    /**
     * Same as calling the three-argument form with a null parent and z set to false, so the root
     * is returned unattached.
     */
    public static ActivityGreetingWatchVideoBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * z is the attach flag. When it is true, the inflated root is added to viewGroup, which must
     * then be non-null.
     */
    public static ActivityGreetingWatchVideoBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean z) {
        // The inflater call itself never attaches, and viewGroup only supplies layout params, so
        // the explicit addView below is the only attach.
        final View inflater  = layoutInflater.inflate(LayoutIds.video_player, viewGroup, false);
        if (z) {
            viewGroup.addView(inflater);
        }
        // bind runs after the optional addView, so if a child is missing the exception is thrown
        // with the view already attached to viewGroup.
        return bind(inflater);
    }

    /**
     * Each lookup sits one level deeper than the last, so a later view is searched only after all
     * earlier ones were found. The explicit casts throw a ClassCastException if a found view has
     * another class, and the final cast needs view itself to be a RelativeLayout.
     */
    public static ActivityGreetingWatchVideoBinding bind(final View view) {
        // id is reassigned before every lookup, so when any null test fails, control drops to the
        // throw with id still naming the failed view.
        int id = Constants.video_player_linear_container;
        final LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            id = Constants.video_player_top_layout;
            final ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (constraintLayout != null) {
                id = Constants.video_player_bottom_layout;
                final ConstraintLayout constraintLayout1 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (constraintLayout1 != null) {
                    id = Constants.video_player_player_view;
                    final PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(view, id);
                    if (playerView != null) {
                        id = Constants.video_player_relative_container;
                        final RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                        if (relativeLayout != null) {
                            id = Constants.video_player_action_button;
                            final AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
                            if (appCompatButton != null) {
                                id = Constants.video_player_title_text;
                                final AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                if (appCompatTextView != null) {
                                    id = Constants.video_player_toolbar;
                                    final Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                                    if (toolbar != null) {
                                        // Reachable only with all eight children non-null. The
                                        // arguments must follow the constructor's parameter order,
                                        // because several share a type, such as the two
                                        // ConstraintLayouts.
                                        return new ActivityGreetingWatchVideoBinding((RelativeLayout) view, linearLayout, constraintLayout, constraintLayout1, playerView, relativeLayout, appCompatButton, appCompatTextView, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the top layout exists but the bottom one does not, id equals
        // Constants.video_player_bottom_layout here and the message ends with that id's resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the view that bind received, which is the one inflate produced when the binding came
     * from inflate.
     */
    public RelativeLayout getRootView() {
        return rootView;
    }
}
