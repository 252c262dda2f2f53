/*
 * Binds a LinearLayout-rooted layout whose only required child is one text view. inflate builds it
 * detached, attaches it on request and defers to bind, which fails with the id's resource name if
 * the text view is absent.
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

public final class LinearTextBinding {

	@NonNull
	public final AppCompatTextView textView;

	@NonNull
	private final LinearLayout mRoot;

	private LinearTextBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView textView) {
		mRoot = root;
		this.textView = textView;
	}

	@NonNull
	public LinearLayout getRoot() {
		return mRoot;
	}

	@NonNull
	public static LinearTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// parent only supplies layout parameters here; when attachToParent is true the view is
		// added by hand, which needs a non-null parent.
		View root = inflater.inflate(LayoutIds.linearTextLayout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LinearTextBinding bind(@NonNull View view) {
		int id = Constants.linearTextViewId;
		AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
		if (textView != null) {
			// The root is cast to LinearLayout only after the text view is found, so a wrong root
			// type surfaces as ClassCastException rather than the missing-view error.
			return new LinearTextBinding((LinearLayout) view, textView);
		}
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
