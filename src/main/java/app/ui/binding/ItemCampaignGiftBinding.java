/*
 * Binds a profile card layout rooted at a RelativeLayout, exposing an avatar ImageView, a
 * SimpleDraweeView photo, a ConstraintLayout card, an info LinearLayout, a name text and a status
 * text. inflate creates the card and passes its root to bind. bind nests six lookups so that each
 * runs only after the previous one succeeds, and any null falls through to one throw that names
 * the id last tried.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.LayoutIds;
import app.res.Constants;
import androidx.viewbinding.ViewBindings;

public final class ItemCampaignGiftBinding {
    private final RelativeLayout rootView;
    public final ConstraintLayout cardLayout;
    public final ImageView avatarImage;
    public final LinearLayout infoLayout;
    public final AppCompatTextView nameText;
    public final SimpleDraweeView photoView;
    public final TextView statusText;

    /**
     * Parameter order is avatar, photo, card, info, name, status, which differs from the field
     * declaration order; the call in bind follows the parameters.
     */
    private ItemCampaignGiftBinding(RelativeLayout rootView, ImageView avatarImage, SimpleDraweeView photoView, ConstraintLayout cardLayout, LinearLayout infoLayout, AppCompatTextView nameText, TextView statusText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.photoView = photoView;
        this.cardLayout = cardLayout;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.statusText = statusText;
    }

    public static ItemCampaignGiftBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false so inflate returns the card root for bind; the manual addView
        // afterwards requires a non-null parent.
        View view = inflater.inflate(LayoutIds.PROFILE_CARD, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemCampaignGiftBinding bind(View view) {
        // Holds the current lookup's id; each nested branch overwrites it just before searching,
        // so its value at the throw identifies the first missing view.
        int id;
        
        id = Constants.AVATAR_IMAGE;
        ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(view, id);
        
        if (avatarImage != null) {
            id = Constants.PHOTO_VIEW;
            SimpleDraweeView photoView = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
        
            if (photoView != null) {
                id = Constants.CARD_LAYOUT;
                ConstraintLayout cardLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        
                if (cardLayout != null) {
                    id = Constants.INFO_LAYOUT;
                    LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        
                    if (infoLayout != null) {
                        id = Constants.NAME_TEXT;
                        AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        
                        if (nameText != null) {
                            id = Constants.STATUS_TEXT;
                            TextView statusText = (TextView) ViewBindings.findChildViewById(view, id);
        
                            if (statusText != null) {
                                // The RelativeLayout cast runs only after all six children are
                                // found.
                                return new ItemCampaignGiftBinding((RelativeLayout) view, avatarImage, photoView, cardLayout, infoLayout, nameText, statusText);
                            }
                        }
                    }
                }
            }
        }
        
        // For example, if the card layout is absent, id equals Constants.CARD_LAYOUT here, and the
        // info, name and status lookups never run.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
