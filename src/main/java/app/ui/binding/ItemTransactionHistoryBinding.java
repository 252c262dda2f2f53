/*
 * Gives typed access to a row layout made of a LinearLayout holding three text views. inflate
 * turns the layout resource into a view and calls bind. bind resolves the three children in order,
 * first, second, third, and builds the holder only if all are present. A missing child throws at
 * once, and the message carries that child's resource name, so each failure points at one id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ItemTransactionHistoryBinding {

    private final LinearLayout root;

    public final AppCompatTextView firstText;

    public final AppCompatTextView secondText;

    public final AppCompatTextView thirdText;

    private ItemTransactionHistoryBinding(@NonNull LinearLayout root,
                              @NonNull AppCompatTextView firstText,
                              @NonNull AppCompatTextView secondText,
                              @NonNull AppCompatTextView thirdText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public static ItemTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup container,
                                            boolean attachToContainer) {
        // container is passed only so the inflater can build matching layout params; attaching
        // happens below, and then container must be non-null despite its @Nullable mark.
        View view = inflater.inflate(LayoutIds.threeText,
                container,
                false);
        if (attachToContainer) {
            container.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemTransactionHistoryBinding bind(@NonNull View view) {
        int id;
        // The assignment inside the call keeps id set to the view just looked up, which the error
        // message on the next line reads.
        AppCompatTextView firstText = ViewBindings.findChildViewById(view, id = Constants.threeTextFirst);
        if (firstText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        AppCompatTextView secondText = ViewBindings.findChildViewById(view, id = Constants.threeTextSecond);
        if (secondText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        AppCompatTextView thirdText = ViewBindings.findChildViewById(view, id = Constants.threeTextThird);
        if (thirdText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The cast needs the layout's top element to be a LinearLayout, or this throws
        // ClassCastException.
        return new ItemTransactionHistoryBinding((LinearLayout) view,
                firstText,
                secondText,
                thirdText);
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
