/*
 * Inflates the all_schedule_item_binding layout and gives typed access to its FrameLayout root and
 * fifteen child views. Both inflate overloads end in bind, which looks the children up by id in
 * field order and calls the private constructor only when all fifteen are found. A missing child
 * ends in a NullPointerException naming its resource id. Apart from these references the object
 * keeps no state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.facebook.drawee.view.SimpleDraweeView;

import app.R;

/**
 * Views of the all_schedule_item_binding layout, looked up by id.
 */
public final class AllScheduleItemBinding {

    public final AppCompatImageView badgeView;

    public final SimpleDraweeView coverImage;

    public final AppCompatTextView dateText;

    public final AppCompatTextView dayText;

    public final AppCompatTextView descriptionText;

    public final LinearLayout headerLayout;

    public final LinearLayout infoLayout;

    public final RecyclerView memberRecyclerView;

    public final AppCompatTextView monthText;

    /**
     * Looked up under the id buttonBuyTicket, so a missing-view error for this field names that
     * id, not purchaseButton.
     */
    public final AppCompatButton purchaseButton;

    /**
     * Looked up under the id buttonSeeDetail, which is the name a missing-view error reports for
     * it.
     */
    public final AppCompatButton secondaryButton;

    public final AppCompatTextView timeText;

    public final AppCompatTextView titleText;

    /**
     * Typed as plain View, so any view class under this id passes the lookup; the same holds for
     * underlineShown.
     */
    public final View underlineDefault;

    public final View underlineShown;

    /**
     * Public here and also returned by getRoot. It is the view passed to bind, cast to
     * FrameLayout.
     */
    public final FrameLayout rootView;

    /**
     * Parameters start with rootView and then follow field order, and bind's argument list must
     * match them. Neighbouring parameters of one type, such as the two buttons or the two
     * underline views, would still compile if swapped.
     */
    private AllScheduleItemBinding(FrameLayout rootView, AppCompatImageView badgeView, SimpleDraweeView coverImage, AppCompatTextView dateText, AppCompatTextView dayText, AppCompatTextView descriptionText, LinearLayout headerLayout, LinearLayout infoLayout, RecyclerView memberRecyclerView, AppCompatTextView monthText, AppCompatButton purchaseButton, AppCompatButton secondaryButton, AppCompatTextView timeText, AppCompatTextView titleText, View underlineDefault, View underlineShown) {
        this.rootView = rootView;
        this.badgeView = badgeView;
        this.coverImage = coverImage;
        this.dateText = dateText;
        this.dayText = dayText;
        this.descriptionText = descriptionText;
        this.headerLayout = headerLayout;
        this.infoLayout = infoLayout;
        this.memberRecyclerView = memberRecyclerView;
        this.monthText = monthText;
        this.purchaseButton = purchaseButton;
        this.secondaryButton = secondaryButton;
        this.timeText = timeText;
        this.titleText = titleText;
        this.underlineDefault = underlineDefault;
        this.underlineShown = underlineShown;
    }

    /**
     * With no parent, the root gets no layout params from a container and is not attached, so the
     * caller adds getRoot() to a hierarchy.
     */
    @NonNull
    public static AllScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AllScheduleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the layout's own root rather than parent, which is what bind
        // needs; a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.all_schedule_item_binding, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here. Attaching
            // comes before bind, so if bind then throws, the view stays in parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also works on a view of this layout inflated elsewhere. Lookups stop at the first null, so
     * with several views missing only the earliest in this order is reported.
     */
    @NonNull
    public static AllScheduleItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.badgeView;
            // The generic result is cast to the declared type at this assignment, so a view of
            // another class under this id throws ClassCastException instead of the missing-view
            // error.
            AppCompatImageView badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }
            id = R.id.coverImage;
            SimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }
            id = R.id.dateText;
            AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }
            id = R.id.dayText;
            AppCompatTextView dayText = ViewBindings.findChildViewById(rootView, id);
            if (dayText == null) {
                break missingId;
            }
            id = R.id.descriptionText;
            AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }
            id = R.id.headerLayout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.infoLayout;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }
            id = R.id.memberRecyclerView;
            RecyclerView memberRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (memberRecyclerView == null) {
                break missingId;
            }
            id = R.id.monthText;
            AppCompatTextView monthText = ViewBindings.findChildViewById(rootView, id);
            if (monthText == null) {
                break missingId;
            }
            id = R.id.buttonBuyTicket;
            AppCompatButton purchaseButton = ViewBindings.findChildViewById(rootView, id);
            if (purchaseButton == null) {
                break missingId;
            }
            id = R.id.buttonSeeDetail;
            AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            id = R.id.timeText;
            AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }
            id = R.id.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.underlineDefault;
            View underlineDefault = ViewBindings.findChildViewById(rootView, id);
            if (underlineDefault == null) {
                break missingId;
            }
            id = R.id.underlineShown;
            View underlineShown = ViewBindings.findChildViewById(rootView, id);
            if (underlineShown == null) {
                break missingId;
            }
            // The root is cast only after all lookups succeed, so a root that is not a FrameLayout
            // fails here with ClassCastException.
            return new AllScheduleItemBinding((FrameLayout) rootView, badgeView, coverImage, dateText, dayText, descriptionText, headerLayout, infoLayout, memberRecyclerView, monthText, purchaseButton, secondaryButton, timeText, titleText, underlineDefault, underlineShown);
        }
        // getResourceName turns the numeric id into its full name for the message and throws
        // Resources.NotFoundException if these resources do not know it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
