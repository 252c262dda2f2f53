/*
 * Binds a RelativeLayout-rooted layout holding two buttons and a message text. inflate builds the
 * tree and attaches it when asked, then bind resolves the three children in order and throws
 * naming the first missing one. The root is stored as both rootView and buttonBar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import app.res.Constants;
import app.res.LayoutIds;

public final class TwoButtonBinding {
    private final RelativeLayout rootView;
    public final AppCompatButton leftButton;
    public final AppCompatButton rightButton;
    public final AppCompatTextView messageText;
    public final RelativeLayout buttonBar;

    private TwoButtonBinding(RelativeLayout rootView, AppCompatButton leftButton, AppCompatButton rightButton, AppCompatTextView messageText, RelativeLayout buttonBar) {
        this.rootView = rootView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.messageText = messageText;
        this.buttonBar = buttonBar;
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }

    /**
     * Attaching happens through addView only when z is true, so z true needs a non-null viewGroup.
     */
    public static TwoButtonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(LayoutIds.twoButton, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return TwoButtonBinding.bind(view);
    }

    public static TwoButtonBinding bind(View view) {
        int n = Constants.twoButtonLeftButton;
        AppCompatButton appCompatButton = (AppCompatButton)ViewBindings.findChildViewById(view, n);
        if (appCompatButton != null) {
            n = Constants.twoButtonRightButton;
            AppCompatButton appCompatButton2 = (AppCompatButton)ViewBindings.findChildViewById(view, n);
            if (appCompatButton2 != null) {
                n = Constants.twoButtonMessageText;
                AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(view, n);
                if (appCompatTextView != null) {
                    // The cast comes after all three children resolve, so a non-RelativeLayout
                    // root throws ClassCastException. buttonBar receives the root itself.
                    RelativeLayout relativeLayout = (RelativeLayout)view;
                    return new TwoButtonBinding((RelativeLayout)view, appCompatButton, appCompatButton2, appCompatTextView, relativeLayout);
                }
            }
        }
        // n still holds the failed ID. getResourceName turns it into its package:type/entry name
        // for the message.
        String string2 = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(string2));
    }
}
