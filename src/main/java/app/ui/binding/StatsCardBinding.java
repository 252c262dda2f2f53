/*
 * Holds typed references to a stats card layout whose root is a CardView: three text views and
 * three RelativeLayout rows. inflate passes the inflated root to bind. bind looks up the three
 * texts and then the three rows by id, and throws a NullPointerException naming the first id that
 * is absent. The fields cardInt, textView14 and textView15 pair with the first, second and third
 * text ids, and firstRow, genreCount and ll pair with the first, second and third row ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

public final class StatsCardBinding {
    @NonNull private final CardView rootView;

    @NonNull public final AppCompatTextView cardInt;

    @NonNull public final RelativeLayout firstRow;

    @NonNull public final RelativeLayout genreCount;

    @NonNull public final RelativeLayout ll;

    @NonNull public final AppCompatTextView textView14;

    @NonNull public final AppCompatTextView textView15;

    private StatsCardBinding(@NonNull CardView rootView, @NonNull AppCompatTextView cardInt,
            @NonNull RelativeLayout firstRow, @NonNull RelativeLayout genreCount, @NonNull RelativeLayout ll,
            @NonNull AppCompatTextView textView14, @NonNull AppCompatTextView textView15) {
        this.rootView = rootView;
        this.cardInt = cardInt;
        this.firstRow = firstRow;
        this.genreCount = genreCount;
        this.ll = ll;
        this.textView14 = textView14;
        this.textView15 = textView15;
    }

    @NonNull
    public static StatsCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the return value is the card itself; attachToParent only
        // decides whether addView is called afterwards.
        View root = inflater.inflate(LayoutIds.statsCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatsCardBinding bind(@NonNull View rootView) {

        int id;
        // Because id is set before each lookup, leaving the block early keeps the id of the view
        // that was missing, which the code after the block turns into a resource name.
        missingId: {
            id = Constants.statsFirstText;
            AppCompatTextView cardInt = ViewBindings.findChildViewById(rootView, id);
            if (cardInt == null) {
                break missingId;
            }

            id = Constants.statsSecondText;
            AppCompatTextView textView14 = ViewBindings.findChildViewById(rootView, id);
            if (textView14 == null) {
                break missingId;
            }

            id = Constants.statsThirdText;
            AppCompatTextView textView15 = ViewBindings.findChildViewById(rootView, id);
            if (textView15 == null) {
                break missingId;
            }

            id = Constants.statsFirstRow;
            RelativeLayout firstRow = ViewBindings.findChildViewById(rootView, id);
            if (firstRow == null) {
                break missingId;
            }

            id = Constants.statsSecondRow;
            RelativeLayout genreCount = ViewBindings.findChildViewById(rootView, id);
            if (genreCount == null) {
                break missingId;
            }

            id = Constants.statsThirdRow;
            RelativeLayout ll = ViewBindings.findChildViewById(rootView, id);
            if (ll == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the root must be a CardView or the cast
            // throws ClassCastException.
            return new StatsCardBinding((CardView) rootView, cardInt, firstRow, genreCount, ll, textView14, textView15);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
