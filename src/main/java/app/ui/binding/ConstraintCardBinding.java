package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout {@link LayoutIds#constraintCard}.
 */
public final class ConstraintCardBinding {
    /**
     * The root ConstraintLayout. infoLayout is a separate child ConstraintLayout found by id.
     */
    private final ConstraintLayout rootView;

    public final AppCompatImageView badgeImage;
    public final AppCompatImageView flagImage;
    public final AppCompatTextView nameText;
    public final AppCompatTextView valueText;
    /**
     * Found by Constants.contentLayout, the same constant LoadingScreenBinding uses for its
     * contentLayout.
     */
    public final ConstraintLayout infoLayout;
    public final RelativeLayout actionBar;
    public final AppCompatTextView counterText;
    public final SimpleDraweeView avatarView;

    private ConstraintCardBinding(ConstraintLayout rootView, AppCompatImageView badgeImage,
        AppCompatImageView flagImage, AppCompatTextView nameText, AppCompatTextView valueText,
        ConstraintLayout infoLayout, RelativeLayout actionBar, AppCompatTextView counterText,
        SimpleDraweeView avatarView) {
        this.rootView = rootView;
        this.badgeImage = badgeImage;
        this.flagImage = flagImage;
        this.nameText = nameText;
        this.valueText = valueText;
        this.infoLayout = infoLayout;
        this.actionBar = actionBar;
        this.counterText = counterText;
        this.avatarView = avatarView;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * Inflate and bind a new {@link ConstraintLayout} from the provided
     * {@link LayoutInflater}.
     *
     * @param inflater The {@link LayoutInflater} instance.
     *
     * @return The inflated binding for this layout.
     */
    @SuppressWarnings("unused")
    public static ConstraintCardBinding inflate(final LayoutInflater inflater) {
        // Uses a null parent with attachToRoot false, so the root has no parent layout params and
        // is not attached.
        return inflateWithParent(inflater, null, false);
    }

    /**
     * Inflate and bind a new {@link ConstraintLayout} from the provided
     * {@link LayoutInflater} and optionally attached {@link ViewGroup} parent.
     *
     * @param inflater The {@link LayoutInflater} instance.
     * @param parent The parent {@link ViewGroup} to attach to.
     * @param attachToRoot Whether to attach the inflated layout to the parent.
     *
     * @return The inflated binding for this layout.
     */
    @SuppressWarnings("unused")
    public static ConstraintCardBinding inflateWithParent(final LayoutInflater inflater,
        final ViewGroup parent, final boolean attachToRoot) {
        // The parent only supplies layout params. A null parent with attachToRoot true throws at
        // addView, after which bind is never reached.
        final var root = inflater.inflate(LayoutIds.constraintCard, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind an inflated {@link View} of the {@code constraintCard} layout to this binding.
     *
     * @param rootView The root view of the inflated layout.
     * @return The bound {@link ConstraintCardBinding} instance.
     * @throws NullPointerException If a required view is missing.
     */
    public static ConstraintCardBinding bind(final View rootView) {
        // Set to the first lookup's constant here because only the later lookups assign id inside
        // the condition.
        var id = Constants.cardBadgeImage;
        AppCompatImageView badgeImage;
        AppCompatImageView flagImage;
        AppCompatTextView nameText;
        AppCompatTextView valueText;
        ConstraintLayout infoLayout;
        RelativeLayout actionBar;
        AppCompatTextView counterText;
        SimpleDraweeView avatarView;
        // Each later lookup assigns id in its own argument before the call, and && stops at the
        // first null, so on failure id names the failed lookup. For example, if nameText is
        // missing, id is cardNameText and the valueText and later assignments never run. The
        // locals are definitely assigned only inside the if body.
        if ((badgeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id)) != null
            && (flagImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id = Constants.cardFlagImage)) != null
            && (nameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id = Constants.cardNameText)) != null
            && (valueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id = Constants.cardValueText)) != null
            && (infoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id = Constants.contentLayout)) != null
            && (actionBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id = Constants.cardActionBar)) != null
            && (counterText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id = Constants.cardCounterText)) != null
            && (avatarView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id = Constants.cardAvatar)) != null) {
            // The root is cast without a check. A root that is not a ConstraintLayout throws
            // ClassCastException rather than the missing-view exception.
            return new ConstraintCardBinding((ConstraintLayout) rootView,
                badgeImage,
                flagImage,
                nameText,
                valueText,
                infoLayout,
                actionBar,
                counterText,
                avatarView);
        }
        // Reached only when one of the eight lookups returned null, with id naming that view's
        // constant.
        final var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
