/*
 * Holds typed references to the views of the button bar layout, so callers can reach them without
 * repeated id lookups. inflate builds the view tree from LayoutIds.buttonBar and hands it to bind.
 * bind checks four required children in a fixed order and either builds the binding or throws,
 * naming the first absent id. getRoot returns the root that bind cast to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ButtonBarBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final RelativeLayout buttonContainer;

	@NonNull
	public final AppCompatButton actionButton;

	@NonNull
	public final AppCompatTextView titleText;

	@NonNull
	public final AppCompatTextView messageText;

	private ButtonBarBinding(
			@NonNull LinearLayout rootView,
			@NonNull RelativeLayout buttonContainer,
			@NonNull AppCompatButton actionButton,
			@NonNull AppCompatTextView titleText,
			@NonNull AppCompatTextView messageText) {
		this.rootView = rootView;
		this.buttonContainer = buttonContainer;
		this.actionButton = actionButton;
		this.titleText = titleText;
		this.messageText = messageText;
	}

	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ButtonBarBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		// The parent is passed only so the inflater can build layout params for the root.
		// Attachment is left false here and done by hand below, so both cases end in the same bind
		// call.
		View root = inflater.inflate(LayoutIds.buttonBar, parent, false);
		if (attachToParent) {
			// With attachToParent true and a null parent, this throws NullPointerException before
			// any binding is made.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ButtonBarBinding bind(@NonNull View rootView) {
		// Each required view is looked up in turn; the first one missing breaks out with its id.
		int id;
		missingId: {
			id = Constants.buttonBarContainer;
			RelativeLayout buttonContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (buttonContainer == null) {
				break missingId;
			}

			id = Constants.buttonBarActionButton;
			AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
			if (actionButton == null) {
				break missingId;
			}

			id = Constants.buttonBarTitleText;
			AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = Constants.buttonBarMessageText;
			AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
			if (messageText == null) {
				break missingId;
			}

			// The root itself is cast, not looked up, so a root that is not a LinearLayout fails
			// here with ClassCastException even after all four children were found.
			return new ButtonBarBinding((LinearLayout) rootView, buttonContainer, actionButton,
					titleText, messageText);
		}
		// This point is reached only through a break, and id then holds the constant of the lookup
		// that failed. For example, it holds Constants.buttonBarTitleText when the container and
		// button exist but the title does not. getResourceName turns that number into a readable
		// resource name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
