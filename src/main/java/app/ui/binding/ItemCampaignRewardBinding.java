/*
 * Binds a card layout rooted at a CardView that holds five LottieAnimationView instances and one
 * label text. inflate builds the card and delegates to bind, which checks the animations first to
 * fifth and then the label, each only after the one before succeeded. A missing view ends the
 * chain and the final throw reports the id being looked up at that moment; otherwise the root card
 * is returned both as the root and as cardContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;
import app.res.Constants;
import app.res.LayoutIds;

public final class ItemCampaignRewardBinding {
    private final CardView rootView;

    /**
     * Same object as rootView; bind assigns the root card to both.
     */
    public final CardView cardContainer;
    public final LottieAnimationView firstAnimation, secondAnimation, thirdAnimation, fourthAnimation, fifthAnimation;
    public final AppCompatTextView labelText;

    /**
     * cardContainer is the last parameter even though its field is declared earlier; the call in
     * bind places the root card there.
     */
    private ItemCampaignRewardBinding(CardView rootView, LottieAnimationView firstAnimation, LottieAnimationView secondAnimation, LottieAnimationView thirdAnimation, LottieAnimationView fourthAnimation, LottieAnimationView fifthAnimation, AppCompatTextView labelText, CardView cardContainer) {
        this.rootView = rootView;
        this.firstAnimation = firstAnimation;
        this.secondAnimation = secondAnimation;
        this.thirdAnimation = thirdAnimation;
        this.fourthAnimation = fourthAnimation;
        this.fifthAnimation = fifthAnimation;
        this.labelText = labelText;
        this.cardContainer = cardContainer;
    }

    public CardView getRootView() { return rootView; }

    public static ItemCampaignRewardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // The layout is inflated unattached so the returned view is the card root; when
        // attachToRoot is true, parent must be non-null for addView.
        View view = inflater.inflate(LayoutIds.lottieCardBinding5, parent, false);
        if (attachToRoot) parent.addView(view);
        return bind(view);
    }

    public static ItemCampaignRewardBinding bind(View rootView) {
        int id;
        // Example: if the third animation is absent, id is Constants.lottieCardThirdAnimation when
        // the chain stops, the fourth, fifth and label lookups are skipped, and the message names
        // that third view.
        id = Constants.lottieCardFirstAnimation;
        LottieAnimationView firstAnimation = (LottieAnimationView)ViewBindings.findChildViewById(rootView, id);
        if (firstAnimation != null) {
            id = Constants.lottieCardSecondAnimation;
            LottieAnimationView secondAnimation = (LottieAnimationView)ViewBindings.findChildViewById(rootView, id);
            if (secondAnimation != null) {
                id = Constants.lottieCardThirdAnimation;
                LottieAnimationView thirdAnimation = (LottieAnimationView)ViewBindings.findChildViewById(rootView, id);
                if (thirdAnimation != null) {
                    id = Constants.lottieCardFourthAnimation;
                    LottieAnimationView fourthAnimation = (LottieAnimationView)ViewBindings.findChildViewById(rootView, id);
                    if (fourthAnimation != null) {
                        id = Constants.lottieCardFifthAnimation;
                        LottieAnimationView fifthAnimation = (LottieAnimationView)ViewBindings.findChildViewById(rootView, id);
                        if (fifthAnimation != null) {
                            id = Constants.lottieCardLabelText;
                            AppCompatTextView labelText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                            if (labelText != null) {
                                // The root card also serves as the container.
                                CardView cardContainer = (CardView) rootView;
                                return new ItemCampaignRewardBinding((CardView) rootView, firstAnimation, secondAnimation, thirdAnimation, fourthAnimation, fifthAnimation, labelText, cardContainer);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the numeric id into its resource name, so the message names the
        // missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
