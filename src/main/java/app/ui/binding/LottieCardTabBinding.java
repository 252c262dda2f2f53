/*
 * Gives typed access to the views in R.layout.view_tab_tone, rooted at a LoadingLayout. The
 * three-argument inflate builds the tree and calls bind. bind resolves each id in a fixed order
 * and stops at the first missing one, throwing a NullPointerException with that id's resource
 * name. Otherwise it passes every view to the private constructor, which stores them in final
 * fields. The class offers no single-argument inflate, so callers always choose a parent and
 * whether to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.melnevex.core.bnkcore.views.CustomTabLayout;
import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.R;
import androidx.viewbinding.ViewBindings;

/**
 * An instance exists only when every looked-up view was present, so no field is null.
 */
public final class LottieCardTabBinding {
  /**
   * Same object as LoadingLayout1; both come from the root passed to bind.
   */
  private final LoadingLayout rootView;

  public final LottieAnimationView actionLottieView;

  public final CardView actionView;

  public final AppCompatImageView AppCompatImageView1;

  public final AppCompatTextView AppCompatTextView3;

  public final RelativeLayout RelativeLayout4;

  public final RecyclerView RecyclerView1;

  public final LinearLayout RelativeLayout5;

  public final AppCompatTextView AppCompatTextView16;

  /**
   * Filled from R.id.swipeRefreshLayout, not from an id that matches this field's name.
   */
  public final SwipeRefreshLayout SwipeRefreshLayout1;

  public final RelativeLayout RelativeLayout3;

  public final AppCompatImageView AppCompatImageView9;

  public final RelativeLayout RelativeLayout1;

  public final RelativeLayout RelativeLayout2;

  /**
   * Set from the root cast, not from a lookup, so it is identical to what getRoot returns.
   */
  public final LoadingLayout LoadingLayout1;

  public final CustomTabLayout TabLayout1;

  public final TextView textViewPinkTone;

  public final TextView textViewRainbowTone;

  /**
   * Private, so bind is the only caller, and each argument has passed its null check before it
   * gets here.
   */
  private LottieCardTabBinding(LoadingLayout rootView,
      LottieAnimationView actionLottieView, CardView actionView,
      AppCompatImageView AppCompatImageView1,
      AppCompatTextView AppCompatTextView3, RelativeLayout RelativeLayout4,
      RecyclerView RecyclerView1, LinearLayout RelativeLayout5,
      AppCompatTextView AppCompatTextView16,
      SwipeRefreshLayout SwipeRefreshLayout1,
      RelativeLayout RelativeLayout3,
      AppCompatImageView AppCompatImageView9,
      RelativeLayout RelativeLayout1, RelativeLayout RelativeLayout2,
      LoadingLayout LoadingLayout1, CustomTabLayout TabLayout1,
      TextView textViewPinkTone, TextView textViewRainbowTone) {
    this.rootView = rootView;
    this.actionLottieView = actionLottieView;
    this.actionView = actionView;
    this.AppCompatImageView1 = AppCompatImageView1;
    this.AppCompatTextView3 = AppCompatTextView3;
    this.RelativeLayout4 = RelativeLayout4;
    this.RecyclerView1 = RecyclerView1;
    this.RelativeLayout5 = RelativeLayout5;
    this.AppCompatTextView16 = AppCompatTextView16;
    this.SwipeRefreshLayout1 = SwipeRefreshLayout1;
    this.RelativeLayout3 = RelativeLayout3;
    this.AppCompatImageView9 = AppCompatImageView9;
    this.RelativeLayout1 = RelativeLayout1;
    this.RelativeLayout2 = RelativeLayout2;
    this.LoadingLayout1 = LoadingLayout1;
    this.TabLayout1 = TabLayout1;
    this.textViewPinkTone = textViewPinkTone;
    this.textViewRainbowTone = textViewRainbowTone;
  }

  /**
   * Returns the LoadingLayout the other views live in.
   */
  public LoadingLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null, since it receives addView.
   */
  public static LottieCardTabBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the inflater choose LayoutParams that suit that parent.
    // Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.view_tab_tone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so if an id is missing the view stays in parent even
    // though the exception is thrown.
    return bind(root);
  }

  /**
   * The root must be a LoadingLayout that contains every id below. Otherwise this throws: a
   * ClassCastException for a wrong root type, a NullPointerException for a missing id.
   */
  public static LottieCardTabBinding bind(View rootView) {
    // Lives outside the block so that after a break it still holds the id that failed.
    int id;
    // A break from any null check jumps past the return to the error-reporting lines.
    missingId: {
      // The first id tried. If several views are missing, the earliest in this sequence is the one
      // reported.
      id = R.id.action_lottie_view;
      LottieAnimationView actionLottieView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (actionLottieView == null) {
        break missingId;
      }

      id = R.id.action_view;
      CardView actionView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.AppCompatImageView1;
      AppCompatImageView AppCompatImageView1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (AppCompatImageView1 == null) {
        break missingId;
      }

      id = R.id.AppCompatTextView3;
      AppCompatTextView AppCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (AppCompatTextView3 == null) {
        break missingId;
      }

      id = R.id.RelativeLayout4;
      RelativeLayout RelativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout4 == null) {
        break missingId;
      }

      id = R.id.RecyclerView1;
      RecyclerView RecyclerView1 = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (RecyclerView1 == null) {
        break missingId;
      }

      id = R.id.RelativeLayout5;
      LinearLayout RelativeLayout5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout5 == null) {
        break missingId;
      }

      id = R.id.AppCompatTextView16;
      AppCompatTextView AppCompatTextView16 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (AppCompatTextView16 == null) {
        break missingId;
      }

      // The id name differs from the field name. A layout that renames swipeRefreshLayout breaks
      // here, not at an id called SwipeRefreshLayout1.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout SwipeRefreshLayout1 = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (SwipeRefreshLayout1 == null) {
        break missingId;
      }

      id = R.id.RelativeLayout3;
      RelativeLayout RelativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout3 == null) {
        break missingId;
      }

      id = R.id.AppCompatImageView9;
      AppCompatImageView AppCompatImageView9 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (AppCompatImageView9 == null) {
        break missingId;
      }

      id = R.id.RelativeLayout1;
      RelativeLayout RelativeLayout1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      id = R.id.RelativeLayout2;
      RelativeLayout RelativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout2 == null) {
        break missingId;
      }

      // The root view itself is also exposed as a field.
      LoadingLayout LoadingLayout1 = (LoadingLayout) rootView;

      // Lookups continue after the root cast. A view with this id that is not a CustomTabLayout
      // fails at the cast instead of at the null check.
      id = R.id.TabLayout1;
      CustomTabLayout TabLayout1 = (CustomTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (TabLayout1 == null) {
        break missingId;
      }

      id = R.id.textViewPinkTone;
      TextView textViewPinkTone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPinkTone == null) {
        break missingId;
      }

      id = R.id.textViewRainbowTone;
      TextView textViewRainbowTone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewRainbowTone == null) {
        break missingId;
      }

      // Reached only after all the lookups succeeded. The root is cast again for the rootView
      // field.
      return new LottieCardTabBinding((LoadingLayout) rootView, actionLottieView, actionView,
          AppCompatImageView1, AppCompatTextView3, RelativeLayout4, RecyclerView1, RelativeLayout5,
          AppCompatTextView16, SwipeRefreshLayout1, RelativeLayout3, AppCompatImageView9,
          RelativeLayout1, RelativeLayout2, LoadingLayout1, TabLayout1, textViewPinkTone,
          textViewRainbowTone);
    }
    // Reports the failing view by resource name rather than by its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
