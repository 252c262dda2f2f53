/*
 * Gives typed access to the children of the LayoutIds.formScreen layout: sixteen views plus one
 * nested binding, all under a ConstraintLayout root. The inflate overloads build the view tree and
 * pass it to bind. bind looks up each required child by id in a fixed order, then either returns a
 * fully populated binding or throws naming the first id it did not find. One child is wrapped by
 * FrameItemBinding.bind, so frameItem exposes that included layout's own typed views rather than a
 * bare View. All fields are final and set only by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

public final class ActivityAddTicketBinding {
    /**
     * Kept private and handed out through getRoot. bind casts the passed view to ConstraintLayout,
     * so a layout whose root has another class fails there with ClassCastException.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final AppCompatButton button;

    /**
     * A binding, not a view: bind wraps the child found under Constants.formFrameItem with
     * FrameItemBinding.bind.
     */
    @NonNull public final FrameItemBinding frameItem;

    @NonNull public final AppCompatEditText firstEditText;

    @NonNull public final AppCompatEditText secondEditText;

    @NonNull public final AppCompatTextView firstText;

    @NonNull public final CardView card;

    @NonNull public final RelativeLayout cardLayout;

    @NonNull public final ConstraintLayout innerLayout;

    @NonNull public final RecyclerView recyclerView;

    @NonNull public final AppCompatTextView secondText;

    @NonNull public final FrameLayout frame;

    @NonNull public final ConstraintLayout container;

    @NonNull public final AppCompatImageView firstImage;

    @NonNull public final AppCompatImageView secondImage;

    @NonNull public final AppCompatTextView thirdText;

    @NonNull public final AppCompatTextView fourthText;

    @NonNull public final Toolbar toolbar;

    /**
     * Private, so the only way to get an instance is through bind, which has already null-checked
     * every argument. The parameter order matches the argument list at the end of bind, so a new
     * view must go in the same position in both places.
     */
    private ActivityAddTicketBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton button, @NonNull FrameItemBinding frameItem,
            @NonNull AppCompatEditText firstEditText, @NonNull AppCompatEditText secondEditText,
            @NonNull AppCompatTextView firstText, @NonNull CardView card,
            @NonNull RelativeLayout cardLayout, @NonNull ConstraintLayout innerLayout,
            @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView secondText,
            @NonNull FrameLayout frame, @NonNull ConstraintLayout container,
            @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage,
            @NonNull AppCompatTextView thirdText, @NonNull AppCompatTextView fourthText,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.frameItem = frameItem;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.firstText = firstText;
        this.card = card;
        this.cardLayout = cardLayout;
        this.innerLayout = innerLayout;
        this.recyclerView = recyclerView;
        this.secondText = secondText;
        this.frame = frame;
        this.container = container;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not attached
     * anywhere.
     */
    @NonNull
    public static ActivityAddTicketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddTicketBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, but parent is still passed so the root's
        // layout params can be generated from it. Attaching is done separately below, and parent
        // must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException.
        View root = inflater.inflate(LayoutIds.formScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddTicketBinding bind(@NonNull View rootView) {

        // Holds the id of the lookup in progress. When a lookup returns null, break leaves the
        // labeled block with id still naming that view, and the code after the block turns it into
        // the error message.
        int id;
        missingId: {
            id = Constants.formButton;
            // findChildViewById is generic, so the result is cast to the declared type on
            // assignment. A view that has this id but another class throws ClassCastException
            // instead of being reported as missing.
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = Constants.formFrameItem;
            View frameItemView = ViewBindings.findChildViewById(rootView, id);
            if (frameItemView == null) {
                break missingId;
            }
            // Only the container is looked up here; the views inside it are resolved by
            // FrameItemBinding.bind.
            FrameItemBinding frameItem = FrameItemBinding.bind(frameItemView);

            id = Constants.formFirstInput;
            AppCompatEditText firstEditText = ViewBindings.findChildViewById(rootView, id);
            if (firstEditText == null) {
                break missingId;
            }

            id = Constants.formSecondInput;
            AppCompatEditText secondEditText = ViewBindings.findChildViewById(rootView, id);
            if (secondEditText == null) {
                break missingId;
            }

            id = Constants.formFirstText;
            AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = Constants.formCard;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = Constants.formCardLayout;
            RelativeLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardLayout == null) {
                break missingId;
            }

            id = Constants.formInnerLayout;
            ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
            if (innerLayout == null) {
                break missingId;
            }

            id = Constants.formList;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = Constants.formSecondText;
            AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = Constants.formFrame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            // Constants.contentContainer is also bound by ActivityBlockedUserBinding, as a
            // CardView. In this layout the view carrying that id must be a ConstraintLayout.
            id = Constants.contentContainer;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = Constants.formFirstImage;
            AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = Constants.formSecondImage;
            AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = Constants.formThirdText;
            AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = Constants.formFourthText;
            AppCompatTextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            // Constants.toolbar is shared with ActivityBlockedUserBinding; both expect an androidx
            // Toolbar under this id.
            id = Constants.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups have succeeded, so no field of the result
            // is null.
            return new ActivityAddTicketBinding((ConstraintLayout) rootView, button, frameItem, firstEditText,
                    secondEditText, firstText, card, cardLayout, innerLayout, recyclerView, secondText, frame,
                    container, firstImage, secondImage, thirdText, fourthText, toolbar);
        }
        // Example: if the list is absent, id equals Constants.formList at the break. The message
        // then ends with the full resource name that getResourceName returns for that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
