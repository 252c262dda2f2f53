package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of the databinding_fragment_main_live_player layout, looked up by id.
 */
public final class FragmentMainLivePlayerBinding {

    public final LinearLayout layoutMyGift;

    public final LinearLayout layoutNotiGift1;

    public final LinearLayout layoutNotiGift2;

    public final LinearLayout layoutNotiGiftSpecial1;

    public final LinearLayout layoutNotiGiftSpecial2;

    public final AppCompatImageView liveBadgePremium1;

    public final AppCompatImageView liveBadgePremium2;

    public final AppCompatImageView liveBadgePremium3;

    public final View liveImgBorderPremium1;

    public final View liveImgBorderPremium2;

    public final View liveImgBorderPremium3;

    public final View liveVipProfile1;

    public final View liveVipProfile2;

    public final View liveVipProfile3;

    public final View liveVipUnderThird1;

    public final View liveVipUnderThird2;

    public final View liveVipUnderThird3;

    public final View lottie1;

    public final View lottie2;

    public final View lottieMe;

    public final View lottieSpecial1;

    public final View simpleDraweeViewNoti1;

    public final View simpleDraweeViewNoti2;

    public final View simpleDraweeViewSpecial1;

    public final View textViewSenderName1;

    public final View textViewSenderName2;

    public final View textViewSpecial1;

    public final AppCompatTextView textViewSpecialX1;

    public final View textViewSpecialXx1;

    public final AppCompatTextView textViewX1;

    public final AppCompatTextView textViewX2;

    public final AppCompatTextView textViewXMe;

    public final View textViewXx1;

    public final View textViewXx2;

    public final View textViewXxMe;

    public final FrameLayout rootView;

    private FragmentMainLivePlayerBinding(FrameLayout rootView, LinearLayout layoutMyGift, LinearLayout layoutNotiGift1, LinearLayout layoutNotiGift2, LinearLayout layoutNotiGiftSpecial1, LinearLayout layoutNotiGiftSpecial2, AppCompatImageView liveBadgePremium1, AppCompatImageView liveBadgePremium2, AppCompatImageView liveBadgePremium3, View liveImgBorderPremium1, View liveImgBorderPremium2, View liveImgBorderPremium3, View liveVipProfile1, View liveVipProfile2, View liveVipProfile3, View liveVipUnderThird1, View liveVipUnderThird2, View liveVipUnderThird3, View lottie1, View lottie2, View lottieMe, View lottieSpecial1, View simpleDraweeViewNoti1, View simpleDraweeViewNoti2, View simpleDraweeViewSpecial1, View textViewSenderName1, View textViewSenderName2, View textViewSpecial1, AppCompatTextView textViewSpecialX1, View textViewSpecialXx1, AppCompatTextView textViewX1, AppCompatTextView textViewX2, AppCompatTextView textViewXMe, View textViewXx1, View textViewXx2, View textViewXxMe) {
        this.rootView = rootView;
        this.layoutMyGift = layoutMyGift;
        this.layoutNotiGift1 = layoutNotiGift1;
        this.layoutNotiGift2 = layoutNotiGift2;
        this.layoutNotiGiftSpecial1 = layoutNotiGiftSpecial1;
        this.layoutNotiGiftSpecial2 = layoutNotiGiftSpecial2;
        this.liveBadgePremium1 = liveBadgePremium1;
        this.liveBadgePremium2 = liveBadgePremium2;
        this.liveBadgePremium3 = liveBadgePremium3;
        this.liveImgBorderPremium1 = liveImgBorderPremium1;
        this.liveImgBorderPremium2 = liveImgBorderPremium2;
        this.liveImgBorderPremium3 = liveImgBorderPremium3;
        this.liveVipProfile1 = liveVipProfile1;
        this.liveVipProfile2 = liveVipProfile2;
        this.liveVipProfile3 = liveVipProfile3;
        this.liveVipUnderThird1 = liveVipUnderThird1;
        this.liveVipUnderThird2 = liveVipUnderThird2;
        this.liveVipUnderThird3 = liveVipUnderThird3;
        this.lottie1 = lottie1;
        this.lottie2 = lottie2;
        this.lottieMe = lottieMe;
        this.lottieSpecial1 = lottieSpecial1;
        this.simpleDraweeViewNoti1 = simpleDraweeViewNoti1;
        this.simpleDraweeViewNoti2 = simpleDraweeViewNoti2;
        this.simpleDraweeViewSpecial1 = simpleDraweeViewSpecial1;
        this.textViewSenderName1 = textViewSenderName1;
        this.textViewSenderName2 = textViewSenderName2;
        this.textViewSpecial1 = textViewSpecial1;
        this.textViewSpecialX1 = textViewSpecialX1;
        this.textViewSpecialXx1 = textViewSpecialXx1;
        this.textViewX1 = textViewX1;
        this.textViewX2 = textViewX2;
        this.textViewXMe = textViewXMe;
        this.textViewXx1 = textViewXx1;
        this.textViewXx2 = textViewXx2;
        this.textViewXxMe = textViewXxMe;
    }

    @NonNull
    public static FragmentMainLivePlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainLivePlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.databinding_fragment_main_live_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainLivePlayerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layoutMyGift;
            LinearLayout layoutMyGift = ViewBindings.findChildViewById(rootView, id);
            if (layoutMyGift == null) {
                break missingId;
            }
            id = R.id.layoutNotiGift1;
            LinearLayout layoutNotiGift1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutNotiGift1 == null) {
                break missingId;
            }
            id = R.id.layoutNotiGift2;
            LinearLayout layoutNotiGift2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutNotiGift2 == null) {
                break missingId;
            }
            id = R.id.layoutNotiGiftSpecial1;
            LinearLayout layoutNotiGiftSpecial1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutNotiGiftSpecial1 == null) {
                break missingId;
            }
            id = R.id.layoutNotiGiftSpecial2;
            LinearLayout layoutNotiGiftSpecial2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutNotiGiftSpecial2 == null) {
                break missingId;
            }
            id = R.id.liveBadgePremium1;
            AppCompatImageView liveBadgePremium1 = ViewBindings.findChildViewById(rootView, id);
            if (liveBadgePremium1 == null) {
                break missingId;
            }
            id = R.id.liveBadgePremium2;
            AppCompatImageView liveBadgePremium2 = ViewBindings.findChildViewById(rootView, id);
            if (liveBadgePremium2 == null) {
                break missingId;
            }
            id = R.id.liveBadgePremium3;
            AppCompatImageView liveBadgePremium3 = ViewBindings.findChildViewById(rootView, id);
            if (liveBadgePremium3 == null) {
                break missingId;
            }
            id = R.id.liveImgBorderPremium1;
            View liveImgBorderPremium1 = ViewBindings.findChildViewById(rootView, id);
            if (liveImgBorderPremium1 == null) {
                break missingId;
            }
            id = R.id.liveImgBorderPremium2;
            View liveImgBorderPremium2 = ViewBindings.findChildViewById(rootView, id);
            if (liveImgBorderPremium2 == null) {
                break missingId;
            }
            id = R.id.liveImgBorderPremium3;
            View liveImgBorderPremium3 = ViewBindings.findChildViewById(rootView, id);
            if (liveImgBorderPremium3 == null) {
                break missingId;
            }
            id = R.id.liveVipProfile1;
            View liveVipProfile1 = ViewBindings.findChildViewById(rootView, id);
            if (liveVipProfile1 == null) {
                break missingId;
            }
            id = R.id.liveVipProfile2;
            View liveVipProfile2 = ViewBindings.findChildViewById(rootView, id);
            if (liveVipProfile2 == null) {
                break missingId;
            }
            id = R.id.liveVipProfile3;
            View liveVipProfile3 = ViewBindings.findChildViewById(rootView, id);
            if (liveVipProfile3 == null) {
                break missingId;
            }
            id = R.id.liveVipUnderThird1;
            View liveVipUnderThird1 = ViewBindings.findChildViewById(rootView, id);
            if (liveVipUnderThird1 == null) {
                break missingId;
            }
            id = R.id.liveVipUnderThird2;
            View liveVipUnderThird2 = ViewBindings.findChildViewById(rootView, id);
            if (liveVipUnderThird2 == null) {
                break missingId;
            }
            id = R.id.liveVipUnderThird3;
            View liveVipUnderThird3 = ViewBindings.findChildViewById(rootView, id);
            if (liveVipUnderThird3 == null) {
                break missingId;
            }
            id = R.id.lottie1;
            View lottie1 = ViewBindings.findChildViewById(rootView, id);
            if (lottie1 == null) {
                break missingId;
            }
            id = R.id.lottie2;
            View lottie2 = ViewBindings.findChildViewById(rootView, id);
            if (lottie2 == null) {
                break missingId;
            }
            id = R.id.lottieMe;
            View lottieMe = ViewBindings.findChildViewById(rootView, id);
            if (lottieMe == null) {
                break missingId;
            }
            id = R.id.lottieSpecial1;
            View lottieSpecial1 = ViewBindings.findChildViewById(rootView, id);
            if (lottieSpecial1 == null) {
                break missingId;
            }
            id = R.id.simpleDraweeViewNoti1;
            View simpleDraweeViewNoti1 = ViewBindings.findChildViewById(rootView, id);
            if (simpleDraweeViewNoti1 == null) {
                break missingId;
            }
            id = R.id.simpleDraweeViewNoti2;
            View simpleDraweeViewNoti2 = ViewBindings.findChildViewById(rootView, id);
            if (simpleDraweeViewNoti2 == null) {
                break missingId;
            }
            id = R.id.simpleDraweeViewSpecial1;
            View simpleDraweeViewSpecial1 = ViewBindings.findChildViewById(rootView, id);
            if (simpleDraweeViewSpecial1 == null) {
                break missingId;
            }
            id = R.id.textViewSenderName1;
            View textViewSenderName1 = ViewBindings.findChildViewById(rootView, id);
            if (textViewSenderName1 == null) {
                break missingId;
            }
            id = R.id.textViewSenderName2;
            View textViewSenderName2 = ViewBindings.findChildViewById(rootView, id);
            if (textViewSenderName2 == null) {
                break missingId;
            }
            id = R.id.textViewSpecial1;
            View textViewSpecial1 = ViewBindings.findChildViewById(rootView, id);
            if (textViewSpecial1 == null) {
                break missingId;
            }
            id = R.id.textViewSpecialX1;
            AppCompatTextView textViewSpecialX1 = ViewBindings.findChildViewById(rootView, id);
            if (textViewSpecialX1 == null) {
                break missingId;
            }
            id = R.id.textViewSpecialXx1;
            View textViewSpecialXx1 = ViewBindings.findChildViewById(rootView, id);
            if (textViewSpecialXx1 == null) {
                break missingId;
            }
            id = R.id.textViewX1;
            AppCompatTextView textViewX1 = ViewBindings.findChildViewById(rootView, id);
            if (textViewX1 == null) {
                break missingId;
            }
            id = R.id.textViewX2;
            AppCompatTextView textViewX2 = ViewBindings.findChildViewById(rootView, id);
            if (textViewX2 == null) {
                break missingId;
            }
            id = R.id.textViewXMe;
            AppCompatTextView textViewXMe = ViewBindings.findChildViewById(rootView, id);
            if (textViewXMe == null) {
                break missingId;
            }
            id = R.id.textViewXx1;
            View textViewXx1 = ViewBindings.findChildViewById(rootView, id);
            if (textViewXx1 == null) {
                break missingId;
            }
            id = R.id.textViewXx2;
            View textViewXx2 = ViewBindings.findChildViewById(rootView, id);
            if (textViewXx2 == null) {
                break missingId;
            }
            id = R.id.textViewXxMe;
            View textViewXxMe = ViewBindings.findChildViewById(rootView, id);
            if (textViewXxMe == null) {
                break missingId;
            }
            return new FragmentMainLivePlayerBinding((FrameLayout) rootView, layoutMyGift, layoutNotiGift1, layoutNotiGift2, layoutNotiGiftSpecial1, layoutNotiGiftSpecial2, liveBadgePremium1, liveBadgePremium2, liveBadgePremium3, liveImgBorderPremium1, liveImgBorderPremium2, liveImgBorderPremium3, liveVipProfile1, liveVipProfile2, liveVipProfile3, liveVipUnderThird1, liveVipUnderThird2, liveVipUnderThird3, lottie1, lottie2, lottieMe, lottieSpecial1, simpleDraweeViewNoti1, simpleDraweeViewNoti2, simpleDraweeViewSpecial1, textViewSenderName1, textViewSenderName2, textViewSpecial1, textViewSpecialX1, textViewSpecialXx1, textViewX1, textViewX2, textViewXMe, textViewXx1, textViewXx2, textViewXxMe);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
