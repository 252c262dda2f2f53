/*
 * Holds references to the nine named child views and the root of an empty-state layout that pairs
 * an image and a Lottie animation with title, caption, badge and footer text. inflate creates the
 * tree and, when asked, adds it to the parent. bind then resolves all nine children by ID and
 * returns the binding, or throws naming the first one it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class LottieEmptyStateBinding {
  private final RelativeLayout root;

  public final ImageView icon;

  public final LottieAnimationView animation;

  public final TextView title;

  public final RelativeLayout container;

  public final AppCompatTextView caption;

  public final ConstraintLayout content;

  public final LinearLayout badgeRow;

  public final AppCompatTextView badge;

  public final TextView footer;

  private LottieEmptyStateBinding(RelativeLayout root, ImageView icon,
      LottieAnimationView animation, TextView title, RelativeLayout container,
      AppCompatTextView caption, ConstraintLayout content, LinearLayout badgeRow,
      AppCompatTextView badge, TextView footer) {
    this.root = root;
    this.icon = icon;
    this.animation = animation;
    this.title = title;
    this.container = container;
    this.caption = caption;
    this.content = content;
    this.badgeRow = badgeRow;
    this.badge = badge;
    this.footer = footer;
  }

  /**
   * The only inflate variant here; callers without a parent pass null with attachToParent false,
   * since true with a null parent fails at addView.
   */
  public static LottieEmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(LayoutIds.lottie_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Looks up icon first and footer last; a miss at any step skips the rest and drops to the throw
   * at the end with id set to the ID that failed, so a missing footer reports footer.
   */
  public static LottieEmptyStateBinding bind(View view) {
    int id = Constants.icon;
    // findChildViewById returns null when no child carries the ID, which is what each check below
    // tests; a wrong view class fails at the cast instead.
    ImageView icon = (ImageView) ViewBindings.findChildViewById(view, id);
    if (icon != null) {
      id = Constants.animation;
      LottieAnimationView animation = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
      if (animation != null) {
        id = Constants.empty_title;
        TextView title = (TextView) ViewBindings.findChildViewById(view, id);
        if (title != null) {
          id = Constants.empty_container;
          RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(view, id);
          if (container != null) {
            id = Constants.empty_caption;
            AppCompatTextView caption = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (caption != null) {
              id = Constants.empty_content;
              ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
              if (content != null) {
                id = Constants.badge_row;
                LinearLayout badgeRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (badgeRow != null) {
                  id = Constants.badge;
                  AppCompatTextView badge = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                  if (badge != null) {
                    id = Constants.footer;
                    TextView footer = (TextView) ViewBindings.findChildViewById(view, id);
                    if (footer != null) {
                      // Requires the root itself to be a RelativeLayout; any other class throws
                      // ClassCastException after all lookups have succeeded.
                      return new LottieEmptyStateBinding((RelativeLayout) view, icon, animation, title, container, caption, content, badgeRow, badge, footer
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
    // The thrown message carries the resource name of the failing ID, not its number, so the log
    // points straight at the layout entry.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public RelativeLayout getRoot() {
    return root;
  }
}
