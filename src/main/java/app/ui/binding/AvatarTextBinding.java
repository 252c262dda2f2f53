/*
 * Binds a LinearLayout-rooted layout that holds an avatar image view and a name text view, and
 * exposes both as final fields. Callers either inflate the layout through inflate, which then
 * calls bind, or pass a view inflated elsewhere straight to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class AvatarTextBinding {

    private final LinearLayout root;
    public final SimpleDraweeView avatar;
    public final AppCompatTextView nameText;

    private AvatarTextBinding(LinearLayout root,
                                SimpleDraweeView avatar,
                                AppCompatTextView nameText) {
        this.root = root;
        this.avatar = avatar;
        this.nameText = nameText;
    }

    /**
     * Inflates with attachToParent false so that a non-null parent only supplies layout
     * parameters, then adds the view itself when asked. Passing true with a null parent fails at
     * addView.
     */
    public static AvatarTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.avatarText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Looks up the avatar first, then the name. ids keeps the last ID tried, so if both views are
     * absent the error names the avatar ID.
     */
    public static AvatarTextBinding bind(View root) {
        int ids = Constants.avatarImage;
        SimpleDraweeView avatar = (SimpleDraweeView) ViewBindings.findChildViewById(root, ids);
        if (avatar != null) {
            ids = Constants.avatarName;
            AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(root, ids);
            if (nameText != null) {
                return new AvatarTextBinding((LinearLayout)root,
                        avatar,
                        nameText);
            }
        }
        String missingId = root.getResources().getResourceName(ids);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
