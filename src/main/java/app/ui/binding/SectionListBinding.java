/*
 * Binds the section list layout. inflate builds LayoutIds.sectionList and forwards its root to
 * bind, which finds the title text, the RecyclerView and a RelativeLayout footer by id in that
 * order. bind stores them together with the RelativeLayout root. A missing view stops the lookup
 * and throws a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

public final class SectionListBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final RecyclerView recyclerView;

    private SectionListBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView titleText,
        @NonNull RecyclerView recyclerView, @NonNull RelativeLayout footerLayout) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * Inflates against parent without attaching, so the layout's own root is returned with layout
     * params from parent. attachToParent true therefore needs a non-null parent.
     */
    @NonNull
    public static SectionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.sectionList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast to RelativeLayout only at construction, after all three lookups succeed, so
     * a missing child is reported before a wrong root type.
     */
    @NonNull
    public static SectionListBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = Constants.sectionTitleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = Constants.sectionRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = Constants.sectionFooterLayout;
            RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            return new SectionListBinding((RelativeLayout) rootView, titleText, recyclerView, footerLayout);
        }
        // Example: if only the footer is absent, id stays at Constants.sectionFooterLayout and its
        // resource name follows the message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
