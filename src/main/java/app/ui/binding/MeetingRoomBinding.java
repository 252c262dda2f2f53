/*
 * Binds the meeting_room layout to thirty-one typed child views plus its ConstraintLayout root,
 * covering two TXCloudVideoView surfaces, three MeetingOptionButton controls, a SimpleDraweeView,
 * a LottieAnimationView and a set of layouts and text views. Callers obtain an instance through
 * one of two inflate overloads or through bind on an existing view. bind looks up each child by ID
 * in a fixed nested order, casting each result to its field's class, and builds the binding only
 * when all thirty-one are present. The first missing view ends the search and is reported by
 * resource name in a NullPointerException; the root is cast only at the very end.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melnevex.core.bnkcore.flow.meetyou.component.MeetingOptionButton;
import com.tencent.rtmp.ui.TXCloudVideoView;

import app.res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class MeetingRoomBinding {
    /**
     * The cast of the inflated view to ConstraintLayout happens only in the final constructor
     * call, after all thirty-one lookups succeed, so a wrong root type surfaces only once every
     * child is present.
     */
    private final ConstraintLayout root;

    public final AppCompatImageButton closeButton;
    /**
     * localVideoView and remoteVideoView share the TXCloudVideoView type but come from separate
     * IDs, local_video_view and remote_video_view; both are required.
     */
    public final TXCloudVideoView localVideoView;
    public final TXCloudVideoView remoteVideoView;
    /**
     * Looked up under room_name_text rather than an ID matching the field name, so a missing view
     * here is reported as room_name_text.
     */
    public final AppCompatTextView nameText;
    /**
     * micButton, cameraButton and endButton are MeetingOptionButton instances; each cast requires
     * that exact custom class or a subclass in the layout.
     */
    public final MeetingOptionButton micButton;
    public final MeetingOptionButton cameraButton;
    /**
     * Plain View, found without a cast under the overlay ID; it is separate from overlayLayout,
     * which must be a RelativeLayout.
     */
    public final View overlay;
    /**
     * Fresco's SimpleDraweeView; the layout must declare this class under avatar_view or the cast
     * fails.
     */
    public final SimpleDraweeView avatarView;
    public final LinearLayout toolbarLayout;
    public final AppCompatTextView timerText;
    public final LinearLayout chatLayout;
    public final AppCompatTextView chatText;
    public final RelativeLayout bottomLayout;
    public final LinearLayout giftLayout;
    public final AppCompatTextView giftText;
    public final LinearLayout shareLayout;
    public final MeetingOptionButton endButton;
    public final CardView infoCard;
    public final AppCompatTextView infoText;
    public final LinearLayout menuLayout;
    /**
     * Lottie's LottieAnimationView under animation_view; like every other field it is required, so
     * a layout variant without it cannot be bound.
     */
    public final LottieAnimationView animationView;
    public final LinearLayout statsLayout;
    public final LinearLayout footerBarLayout;
    public final AppCompatImageView badgeImage;
    public final AppCompatTextView badgeText;
    public final AppCompatTextView hintText;
    /**
     * The only FrameLayout in the binding; the cast at frame_layout enforces that type.
     */
    public final FrameLayout frameLayout;
    public final RelativeLayout overlayLayout;
    public final AppCompatTextView errorText;
    public final AppCompatTextView warningText;
    public final AppCompatTextView tipText;

    /**
     * Called only from bind, after every argument has been checked non-null, so each public field
     * is non-null for the life of the instance.
     */
    private MeetingRoomBinding(ConstraintLayout root, AppCompatImageButton closeButton,
       TXCloudVideoView localVideoView, TXCloudVideoView remoteVideoView,
       AppCompatTextView nameText, MeetingOptionButton micButton,
       MeetingOptionButton cameraButton, View overlay,
       SimpleDraweeView avatarView, LinearLayout toolbarLayout,
       AppCompatTextView timerText, LinearLayout chatLayout,
       AppCompatTextView chatText, RelativeLayout bottomLayout,
       LinearLayout giftLayout, AppCompatTextView giftText,
       LinearLayout shareLayout, MeetingOptionButton endButton,
       CardView infoCard, AppCompatTextView infoText,
       LinearLayout menuLayout, LottieAnimationView animationView,
       LinearLayout statsLayout, LinearLayout footerBarLayout,
       AppCompatImageView badgeImage, AppCompatTextView badgeText,
       AppCompatTextView hintText, FrameLayout frameLayout,
       RelativeLayout overlayLayout, AppCompatTextView errorText,
       AppCompatTextView warningText, AppCompatTextView tipText) {

        this.root = root;
        this.closeButton = closeButton;
        this.localVideoView = localVideoView;
        this.remoteVideoView = remoteVideoView;
        this.nameText = nameText;
        this.micButton = micButton;
        this.cameraButton = cameraButton;
        this.overlay = overlay;
        this.avatarView = avatarView;
        this.toolbarLayout = toolbarLayout;
        this.timerText = timerText;
        this.chatLayout = chatLayout;
        this.chatText = chatText;
        this.bottomLayout = bottomLayout;
        this.giftLayout = giftLayout;
        this.giftText = giftText;
        this.shareLayout = shareLayout;
        this.endButton = endButton;
        this.infoCard = infoCard;
        this.infoText = infoText;
        this.menuLayout = menuLayout;
        this.animationView = animationView;
        this.statsLayout = statsLayout;
        this.footerBarLayout = footerBarLayout;
        this.badgeImage = badgeImage;
        this.badgeText = badgeText;
        this.hintText = hintText;
        this.frameLayout = frameLayout;
        this.overlayLayout = overlayLayout;
        this.errorText = errorText;
        this.warningText = warningText;
        this.tipText = tipText;
    }
    /**
     * Convenience overload passing a null parent and false; with no parent the inflater cannot
     * build layout params for the top-level element, and the addView branch is never reached.
     */
    public static MeetingRoomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MeetingRoomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The parent is passed so layout params come from it, while attachToRoot is forced false
        // here and applied manually afterwards.
        View view = inflater.inflate(LayoutIds.meeting_room, root, false);
        // root must be non-null when attachToRoot is true, because addView is called on it
        // directly.
        if (attachToRoot) {
            root.addView(view);
        }
        // Any lookup failure in bind propagates out of inflate as the same exception, after the
        // view may already have been added to root.
        return bind(view);
    }

    public static MeetingRoomBinding bind(View view) {
        // ViewBindings.findChildViewById searches below view and returns null on no match; it
        // never returns view itself, so the root is taken by cast instead.
        int id = ViewIds.close_button;
        AppCompatImageButton closeButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, id);
        if (closeButton != null) {
            id = ViewIds.local_video_view;
            // From here each lookup is nested inside the previous null check, so a later view is
            // searched only if all earlier ones exist.
            TXCloudVideoView localVideoView = (TXCloudVideoView) ViewBindings.findChildViewById(view, id);
            if (localVideoView != null) {
                id = ViewIds.remote_video_view;
                TXCloudVideoView remoteVideoView = (TXCloudVideoView) ViewBindings.findChildViewById(view, id);
                if (remoteVideoView != null) {
                    // id switches to room_name_text here, matching the field nameText; keep the
                    // two aligned when renaming either.
                    id = ViewIds.room_name_text;
                    AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (nameText != null) {
                        id = ViewIds.mic_button;
                        // First of three MeetingOptionButton casts; a plain button under
                        // mic_button would throw ClassCastException here instead of reaching the
                        // missing-view exception.
                        MeetingOptionButton micButton = (MeetingOptionButton) ViewBindings.findChildViewById(view, id);
                        if (micButton != null) {
                            id = ViewIds.camera_button;
                            MeetingOptionButton cameraButton = (MeetingOptionButton) ViewBindings.findChildViewById(view, id);
                            if (cameraButton != null) {
                                id = ViewIds.overlay;
                                // No cast on this result because overlay is typed as View; any
                                // widget class under this ID passes.
                                View overlay = ViewBindings.findChildViewById(view, id);
                                if (overlay != null) {
                                    id = ViewIds.avatar_view;
                                    SimpleDraweeView avatarView = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
                                    if (avatarView != null) {
                                        id = ViewIds.toolbar_layout;
                                        LinearLayout toolbarLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (toolbarLayout != null) {
                                            id = ViewIds.timer_text;
                                            // Each step first stores the ID in id, then searches,
                                            // so id always names the view most recently looked
                                            // for.
                                            AppCompatTextView timerText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                            if (timerText != null) {
                                                id = ViewIds.chat_layout;
                                                LinearLayout chatLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (chatLayout != null) {
                                                    id = ViewIds.chat_text;
                                                    AppCompatTextView chatText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                    if (chatText != null) {
                                                        id = ViewIds.bottom_layout;
                                                        RelativeLayout bottomLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                        if (bottomLayout != null) {
                                                            id = ViewIds.gift_layout;
                                                            // giftLayout must be a LinearLayout while
                                                            // bottomLayout above must be a RelativeLayout;
                                                            // changing either container type in the layout means
                                                            // changing the matching field and cast here.
                                                            LinearLayout giftLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                            if (giftLayout != null) {
                                                                id = ViewIds.gift_text;
                                                                AppCompatTextView giftText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                if (giftText != null) {
                                                                    id = ViewIds.share_layout;
                                                                    LinearLayout shareLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                    if (shareLayout != null) {
                                                                        id = ViewIds.end_button;
                                                                        // Third MeetingOptionButton, looked up under
                                                                        // end_button after share_layout.
                                                                        MeetingOptionButton endButton = (MeetingOptionButton) ViewBindings.findChildViewById(view, id);
                                                                        if (endButton != null) {
                                                                            id = ViewIds.info_card;
                                                                            // CardView from the androidx cardview library;
                                                                            // infoText is searched only after this card is
                                                                            // found.
                                                                            CardView infoCard = (CardView) ViewBindings.findChildViewById(view, id);
                                                                            if (infoCard != null) {
                                                                                id = ViewIds.info_text;
                                                                                AppCompatTextView infoText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                if (infoText != null) {
                                                                                    id = ViewIds.menu_layout;
                                                                                    LinearLayout menuLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                    if (menuLayout != null) {
                                                                                        id = ViewIds.animation_view;
                                                                                        // A mismatch between the layout's declared class and
                                                                                        // the cast throws ClassCastException immediately,
                                                                                        // not the NullPointerException below.
                                                                                        LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                                                                                        if (animationView != null) {
                                                                                            id = ViewIds.stats_layout;
                                                                                            LinearLayout statsLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                            if (statsLayout != null) {
                                                                                                id = ViewIds.footer_bar_layout;
                                                                                                LinearLayout footerBarLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                if (footerBarLayout != null) {
                                                                                                    id = ViewIds.badge_image;
                                                                                                    // badgeImage is an AppCompatImageView and badgeText
                                                                                                    // an AppCompatTextView; both must exist for the
                                                                                                    // chain to continue.
                                                                                                    AppCompatImageView badgeImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (badgeImage != null) {
                                                                                                        id = ViewIds.badge_text;
                                                                                                        AppCompatTextView badgeText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                                        if (badgeText != null) {
                                                                                                            id = ViewIds.hint_text;
                                                                                                            AppCompatTextView hintText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                                            if (hintText != null) {
                                                                                                                id = ViewIds.frame_layout;
                                                                                                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                if (frameLayout != null) {
                                                                                                                    id = ViewIds.overlay_layout;
                                                                                                                    // overlayLayout is distinct from overlay above:
                                                                                                                    // different ID and a required RelativeLayout type.
                                                                                                                    RelativeLayout overlayLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                    if (overlayLayout != null) {
                                                                                                                        id = ViewIds.error_text;
                                                                                                                        AppCompatTextView errorText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                        if (errorText != null) {
                                                                                                                            id = ViewIds.warning_text;
                                                                                                                            // The last three lookups are all AppCompatTextView;
                                                                                                                            // their order decides which is named when more than
                                                                                                                            // one is missing.
                                                                                                                            AppCompatTextView warningText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                            if (warningText != null) {
                                                                                                                               id = ViewIds.tip_text;
                                                                                                                               // Final lookup; only when tip_text is also found
                                                                                                                               // does control reach the constructor call.
                                                                                                                               AppCompatTextView tipText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                               if (tipText != null) {
                                                                                                                                   // The argument order must match the constructor's
                                                                                                                                   // parameter order exactly; several adjacent
                                                                                                                                   // parameters share a type, so a swap would still
                                                                                                                                   // compile but bind the wrong view to a field.
                                                                                                                                   return new MeetingRoomBinding(
                                                                                                                                           (ConstraintLayout) view,
                                                                                                                                           closeButton, localVideoView,
                                                                                                                                           remoteVideoView, nameText,
                                                                                                                                           micButton, cameraButton,
                                                                                                                                           overlay, avatarView,
                                                                                                                                           toolbarLayout, timerText,
                                                                                                                                           chatLayout, chatText,
                                                                                                                                           bottomLayout, giftLayout,
                                                                                                                                           giftText, shareLayout,
                                                                                                                                           endButton, infoCard, infoText,
                                                                                                                                           menuLayout, animationView,
                                                                                                                                           statsLayout, footerBarLayout,
                                                                                                                                           badgeImage, badgeText,
                                                                                                                                           hintText, frameLayout,
                                                                                                                                           overlayLayout, errorText,
                                                                                                                                           warningText, tipText);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with id holding that lookup's ID. If
        // close_button is missing, nothing else is searched and it is reported; if all thirty
        // views before tip_text are found and tip_text is not, the message names tip_text in
        // package:type/entry form.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    /**
     * Returns the ConstraintLayout cast in bind, the top-level view of the inflated layout.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
