/*
 * Binds the views of a form screen whose root is a RelativeLayout. The tree holds an app bar and
 * toolbar, two RecyclerViews, a cover image, many text views, two TextInputEditText inputs, a
 * submit button, a card and four plain divider views. inflate turns the form_screen layout
 * resource into a view tree and passes it to bind, or a caller passes an existing tree to bind
 * directly. bind performs twenty-six lookups in a fixed order, each nested inside the previous
 * success, and only the innermost branch constructs the binding. Any missing view leaves through
 * the shared exception at the end, which names the id of the first view not found. The resulting
 * object is immutable and only holds references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for <RelativeLayout>
 */
public final class FormScreenBinding {
    /**
     * Root of the tree, stored after a cast from View in bind's last branch. getRootView returns
     * it; no public field exposes it.
     */
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    /**
     * Each public field is final. On any binding that bind returns, each one refers to a found
     * descendant of the root and is never null.
     */
    public final AppBarLayout appBar;
    public final RelativeLayout layoutTop;
    public final TextView textTop1;
    public final TextView textTop2;
    public final RelativeLayout layoutMiddle;
    public final RecyclerView listFirst;
    public final SimpleDraweeView imageCover;
    public final RelativeLayout layoutBottom;
    public final TextView textBottom1;
    public final TextView textBottom2;
    public final RecyclerView listSecond;
    public final TextView textCount1;
    public final TextView textCount2;
    /**
     * inputName and inputNote share the TextInputEditText type but come from the different ids
     * form_input_name and form_input_note. Swapping those ids in the layout would still pass both
     * casts and bind each field to the other view.
     */
    public final TextInputEditText inputName;
    public final TextView textHint;
    public final AppCompatButton buttonSubmit;
    /**
     * Looked up with the Constants.toolbar id also used by ContentLoadingBinding. The search
     * covers only this tree; if the id appeared twice in it, findViewById would return whichever
     * match it reaches first.
     */
    public final Toolbar toolbar;
    public final AppCompatTextView textToolbarTitle;
    /**
     * The four dividers are typed as plain View, so bind assigns them without a cast and accepts
     * any view class under these ids.
     */
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final View divider4;
    public final TextView textExtra1;
    public final TextView textExtra2;
    /**
     * cardExtra is an androidx CardView, so the cast in bind fails if the layout uses another
     * class for form_card_extra.
     */
    public final CardView cardExtra;
    public final TextInputEditText inputNote;


    /**
     * Private constructor that copies its twenty-seven arguments into fields. It performs no
     * checks because bind calls it only after every lookup has succeeded.
     */
    private FormScreenBinding(
            @androidx.annotation.NonNull RelativeLayout rootView,
            AppBarLayout appBar,
            RelativeLayout layoutTop,
            TextView textTop1,
            TextView textTop2,
            RelativeLayout layoutMiddle,
            RecyclerView listFirst,
            SimpleDraweeView imageCover,
            RelativeLayout layoutBottom,
            TextView textBottom1,
            TextView textBottom2,
            RecyclerView listSecond,
            TextView textCount1,
            TextView textCount2,
            TextInputEditText inputName,
            TextView textHint,
            AppCompatButton buttonSubmit,
            Toolbar toolbar,
            AppCompatTextView textToolbarTitle,
            View divider1,
            View divider2,
            View divider3,
            View divider4,
            TextView textExtra1,
            TextView textExtra2,
            CardView cardExtra,
            TextInputEditText inputNote) {

        this.rootView = rootView;
        this.appBar = appBar;
        this.layoutTop = layoutTop;
        this.textTop1 = textTop1;
        this.textTop2 = textTop2;
        this.layoutMiddle = layoutMiddle;
        this.listFirst = listFirst;
        this.imageCover = imageCover;
        this.layoutBottom = layoutBottom;
        this.textBottom1 = textBottom1;
        this.textBottom2 = textBottom2;
        this.listSecond = listSecond;
        this.textCount1 = textCount1;
        this.textCount2 = textCount2;
        this.inputName = inputName;
        this.textHint = textHint;
        this.buttonSubmit = buttonSubmit;
        this.toolbar = toolbar;
        this.textToolbarTitle = textToolbarTitle;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.textExtra1 = textExtra1;
        this.textExtra2 = textExtra2;
        this.cardExtra = cardExtra;
        this.inputNote = inputNote;
    }

    @androidx.annotation.NonNull
    public static FormScreenBinding inflate(
            @androidx.annotation.NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // container until someone adds it to one.
        return inflate(layoutInflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FormScreenBinding inflate(
            @androidx.annotation.NonNull LayoutInflater layoutInflater,
            @androidx.annotation.Nullable ViewGroup root,
            boolean attachToRoot) {
        // root is handed to the inflater only for building layout params, with attachment forced
        // off, so the inflated view itself, not root, is what gets bound.
        View view = layoutInflater.inflate(LayoutIds.form_screen, root, false);
        // With attachToRoot true, root must be non-null because addView is called on it directly;
        // the view is appended after root's existing children.
        if (attachToRoot) root.addView(view);
        // Both inflate paths end here, so the checks in bind apply equally to freshly inflated
        // trees and trees supplied from outside.
        return bind(view);
    }

    @androidx.annotation.NonNull
    public static FormScreenBinding bind(@androidx.annotation.NonNull View rootView) {
        // Tracks the id being looked up. Whichever assignment ran last before a null result is the
        // id that the exception below reports.
        int id;

        id = Constants.app_bar;
        // The order of lookups decides which id the error names when several views are missing:
        // only the first missing one in this sequence is reported.
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = Constants.form_layout_top;
            RelativeLayout layoutTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutTop != null) {
                id = Constants.form_text_top1;
                TextView textTop1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textTop1 != null) {
                    id = Constants.form_text_top2;
                    TextView textTop2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textTop2 != null) {
                        id = Constants.form_layout_middle;
                        RelativeLayout layoutMiddle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                        if (layoutMiddle != null) {
                            id = Constants.form_list_first;
                            // bind sets no adapter or layout manager on the RecyclerViews it
                            // finds; it only stores the references.
                            RecyclerView listFirst = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                            if (listFirst != null) {
                                id = Constants.form_image_cover;
                                SimpleDraweeView imageCover = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                                if (imageCover != null) {
                                    id = Constants.form_layout_bottom;
                                    RelativeLayout layoutBottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (layoutBottom != null) {
                                        id = Constants.form_text_bottom1;
                                        TextView textBottom1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (textBottom1 != null) {
                                            id = Constants.form_text_bottom2;
                                            TextView textBottom2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (textBottom2 != null) {
                                                id = Constants.form_list_second;
                                                RecyclerView listSecond = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                if (listSecond != null) {
                                                    id = Constants.form_text_count1;
                                                    TextView textCount1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (textCount1 != null) {
                                                        id = Constants.form_text_count2;
                                                        TextView textCount2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (textCount2 != null) {
                                                            id = Constants.form_input_name;
                                                            // If a view with this id is a plain EditText or
                                                            // TextView rather than a TextInputEditText, the cast
                                                            // throws ClassCastException, not the missing-view
                                                            // exception.
                                                            TextInputEditText inputName = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                                                            if (inputName != null) {
                                                                id = Constants.form_text_hint;
                                                                TextView textHint = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (textHint != null) {
                                                                    id = Constants.button_submit;
                                                                    AppCompatButton buttonSubmit = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                                                                    if (buttonSubmit != null) {
                                                                        // toolbar and toolbar_title are searched from the
                                                                        // root like every other id, so they may sit at any
                                                                        // depth below it, including inside appBar.
                                                                        id = Constants.toolbar;
                                                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                                                        if (toolbar != null) {
                                                                            id = Constants.toolbar_title;
                                                                            AppCompatTextView textToolbarTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (textToolbarTitle != null) {
                                                                                id = Constants.divider1;
                                                                                // No cast here: findChildViewById already returns
                                                                                // View, which matches the field type.
                                                                                View divider1 = ViewBindings.findChildViewById(rootView, id);
                                                                                if (divider1 != null) {
                                                                                    id = Constants.divider2;
                                                                                    View divider2 = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (divider2 != null) {
                                                                                        id = Constants.divider3;
                                                                                        View divider3 = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (divider3 != null) {
                                                                                            id = Constants.divider4;
                                                                                            View divider4 = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (divider4 != null) {
                                                                                                // The last four lookups follow the same pattern as
                                                                                                // the others; each still runs only if the one before
                                                                                                // it succeeded.
                                                                                                id = Constants.form_text_extra1;
                                                                                                TextView textExtra1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (textExtra1 != null) {
                                                                                                id = Constants.form_text_extra2;
                                                                                                TextView textExtra2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (textExtra2 != null) {
                                                                                                id = Constants.form_card_extra;
                                                                                                CardView cardExtra = (CardView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (cardExtra != null) {
                                                                                                id = Constants.form_input_note;
                                                                                                TextInputEditText inputNote = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (inputNote != null) {
                                                                                                // Reached only when all twenty-six lookups
                                                                                                // succeeded. The root is cast to RelativeLayout only
                                                                                                // here, so a root of another class passes every
                                                                                                // lookup and then fails with ClassCastException.
                                                                                                return new FormScreenBinding(
                                                                                                        (RelativeLayout) rootView,
                                                                                                        appBar,
                                                                                                        layoutTop,
                                                                                                        textTop1,
                                                                                                        textTop2,
                                                                                                        layoutMiddle,
                                                                                                        listFirst,
                                                                                                        imageCover,
                                                                                                        layoutBottom,
                                                                                                        textBottom1,
                                                                                                        textBottom2,
                                                                                                        listSecond,
                                                                                                        textCount1,
                                                                                                        textCount2,
                                                                                                        inputName,
                                                                                                        textHint,
                                                                                                        buttonSubmit,
                                                                                                        toolbar,
                                                                                                        textToolbarTitle,
                                                                                                        divider1,
                                                                                                        divider2,
                                                                                                        divider3,
                                                                                                        divider4,
                                                                                                        textExtra1,
                                                                                                        textExtra2,
                                                                                                        cardExtra,
                                                                                                        inputNote
                                                                                                );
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

        // Example: if every view through textHint is present but button_submit is missing, id
        // equals Constants.button_submit at this point. The message then becomes "Missing required
        // view with ID: " followed by that resource's full name.
        String resourceName = rootView.getResources().getResourceName(id);
        // Throwing here means bind never returns null and never returns a binding with a null
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the same RelativeLayout that bind received, cast once in its final branch.
     */
    @androidx.annotation.NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }
}
