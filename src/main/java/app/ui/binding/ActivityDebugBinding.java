/*
 * Wraps an inflated screen whose root is a RelativeLayout and hands out typed references to
 * thirty-four views beneath it: an AppBarLayout, a Toolbar, an AppCompatTextView, and
 * RelativeLayout rows with TextView labels and values named by ordinal. Both inflate overloads
 * build the view tree and pass it to bind, and bind is also the entry point for a view inflated
 * elsewhere. bind looks up every view by resource id in one fixed order, then builds the instance
 * through the private constructor. The first id that finds nothing aborts the whole binding with a
 * NullPointerException, so an instance with unset fields cannot be produced.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ActivityDebugBinding {
  /**
   * The top view of the layout, set from the view given to bind after a cast to RelativeLayout,
   * and exposed only through getRoot rather than as a public field.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout firstRow;

  @NonNull
  public final RelativeLayout secondRow;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView firstValue;

  @NonNull
  public final RelativeLayout thirdRow;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView thirdValue;

  @NonNull
  public final RelativeLayout fourthRow;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final TextView fourthValue;

  @NonNull
  public final RelativeLayout fifthRow;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final TextView fifthValue;

  @NonNull
  public final TextView sixthLabel;

  @NonNull
  public final TextView sixthValue;

  @NonNull
  public final RelativeLayout seventhRow;

  @NonNull
  public final RelativeLayout eighthRow;

  @NonNull
  public final TextView seventhLabel;

  @NonNull
  public final TextView seventhValue;

  @NonNull
  public final TextView eighthLabel;

  @NonNull
  public final TextView eighthValue;

  @NonNull
  public final RelativeLayout ninthRow;

  @NonNull
  public final RelativeLayout tenthRow;

  @NonNull
  public final TextView tenthLabel;

  @NonNull
  public final TextView eleventhLabel;

  @NonNull
  public final RelativeLayout twelfthRow;

  @NonNull
  public final TextView twelfthLabel;

  @NonNull
  public final TextView twelfthValue;

  @NonNull
  public final TextView thirteenthLabel;

  @NonNull
  public final TextView thirteenthValue;

  @NonNull
  public final RelativeLayout fourteenthRow;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Stores its arguments and does nothing else; bind is its only caller. Many parameters share the
   * TextView or RelativeLayout type, so swapping two arguments in the call in bind would still
   * compile but would wire a field to the wrong view.
   */
  private ActivityDebugBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RelativeLayout firstRow, @NonNull RelativeLayout secondRow,
      @NonNull TextView firstLabel, @NonNull TextView firstValue,
      @NonNull RelativeLayout thirdRow, @NonNull TextView thirdLabel,
      @NonNull TextView thirdValue, @NonNull RelativeLayout fourthRow,
      @NonNull TextView fourthLabel, @NonNull TextView fourthValue,
      @NonNull RelativeLayout fifthRow, @NonNull TextView fifthLabel,
      @NonNull TextView fifthValue, @NonNull TextView sixthLabel, @NonNull TextView sixthValue,
      @NonNull RelativeLayout seventhRow, @NonNull RelativeLayout eighthRow,
      @NonNull TextView seventhLabel, @NonNull TextView seventhValue,
      @NonNull TextView eighthLabel, @NonNull TextView eighthValue,
      @NonNull RelativeLayout ninthRow, @NonNull RelativeLayout tenthRow,
      @NonNull TextView tenthLabel, @NonNull TextView eleventhLabel,
      @NonNull RelativeLayout twelfthRow, @NonNull TextView twelfthLabel,
      @NonNull TextView twelfthValue, @NonNull TextView thirteenthLabel,
      @NonNull TextView thirteenthValue, @NonNull RelativeLayout fourteenthRow,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView titleText) {
    this.root = rootView;
    this.appBar = appBar;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.firstLabel = firstLabel;
    this.firstValue = firstValue;
    this.thirdRow = thirdRow;
    this.thirdLabel = thirdLabel;
    this.thirdValue = thirdValue;
    this.fourthRow = fourthRow;
    this.fourthLabel = fourthLabel;
    this.fourthValue = fourthValue;
    this.fifthRow = fifthRow;
    this.fifthLabel = fifthLabel;
    this.fifthValue = fifthValue;
    this.sixthLabel = sixthLabel;
    this.sixthValue = sixthValue;
    this.seventhRow = seventhRow;
    this.eighthRow = eighthRow;
    this.seventhLabel = seventhLabel;
    this.seventhValue = seventhValue;
    this.eighthLabel = eighthLabel;
    this.eighthValue = eighthValue;
    this.ninthRow = ninthRow;
    this.tenthRow = tenthRow;
    this.tenthLabel = tenthLabel;
    this.eleventhLabel = eleventhLabel;
    this.twelfthRow = twelfthRow;
    this.twelfthLabel = twelfthLabel;
    this.twelfthValue = twelfthValue;
    this.thirteenthLabel = thirteenthLabel;
    this.thirteenthValue = thirteenthValue;
    this.fourteenthRow = fourteenthRow;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  /**
   * Returns the view that was passed to bind; after inflate, that is the freshly inflated layout
   * root, not the parent it may have been added to.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a container, so the root gets no layout params derived from a parent and
   * stays detached.
   */
  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater is always called with attachToRoot false, so the returned view is the layout's
   * own root, and the parent, when given, only supplies layout params for it. Attaching through
   * the inflater instead would make it return the parent, which bind would then search and cast in
   * place of the layout.
   */
  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.D, parent, false);
    // Attachment happens before bind, which does not affect the lookups because they search only
    // beneath root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required view beneath rootView with the generic ViewBindings.findChildViewById,
   * whose result type comes from the local variable it is assigned to. A view that exists under an
   * id but has a different class therefore fails with ClassCastException at that assignment
   * instead of being reported as missing.
   */
  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; when a lookup returns null it is left unchanged,
    // which is how the exception below knows which view was absent.
    int id;
    // Every break exits this labeled block and falls through to the throw after it; the return at
    // the end of the block is the only way out without an exception.
    missingId: {
      id = Constants.I1;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = Constants.O1;
      RelativeLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = Constants.ub;
      RelativeLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = Constants.vb;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = Constants.wb;
      TextView firstValue = ViewBindings.findChildViewById(rootView, id);
      if (firstValue == null) {
        break missingId;
      }

      id = Constants.Xb;
      RelativeLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = Constants.Yb;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = Constants.Zb;
      TextView thirdValue = ViewBindings.findChildViewById(rootView, id);
      if (thirdValue == null) {
        break missingId;
      }

      id = Constants.Ed;
      RelativeLayout fourthRow = ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }

      id = Constants.Fd;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = Constants.Gd;
      TextView fourthValue = ViewBindings.findChildViewById(rootView, id);
      if (fourthValue == null) {
        break missingId;
      }

      id = Constants.jh;
      RelativeLayout fifthRow = ViewBindings.findChildViewById(rootView, id);
      if (fifthRow == null) {
        break missingId;
      }

      id = Constants.kh;
      TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = Constants.lh;
      TextView fifthValue = ViewBindings.findChildViewById(rootView, id);
      if (fifthValue == null) {
        break missingId;
      }

      // The lookups do not depend on each other, so their order only decides which name is
      // reported when several ids are absent. Example: with both the sixthLabel id and the toolbar
      // id missing, the chain stops here at sixthLabel, and the toolbar is never looked up.
      id = Constants.cz;
      TextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
      if (sixthLabel == null) {
        break missingId;
      }

      id = Constants.dz;
      TextView sixthValue = ViewBindings.findChildViewById(rootView, id);
      if (sixthValue == null) {
        break missingId;
      }

      id = Constants.ez;
      RelativeLayout seventhRow = ViewBindings.findChildViewById(rootView, id);
      if (seventhRow == null) {
        break missingId;
      }

      id = Constants.VD;
      RelativeLayout eighthRow = ViewBindings.findChildViewById(rootView, id);
      if (eighthRow == null) {
        break missingId;
      }

      id = Constants.WD;
      TextView seventhLabel = ViewBindings.findChildViewById(rootView, id);
      if (seventhLabel == null) {
        break missingId;
      }

      id = Constants.XD;
      TextView seventhValue = ViewBindings.findChildViewById(rootView, id);
      if (seventhValue == null) {
        break missingId;
      }

      id = Constants.WG;
      TextView eighthLabel = ViewBindings.findChildViewById(rootView, id);
      if (eighthLabel == null) {
        break missingId;
      }

      id = Constants.XG;
      TextView eighthValue = ViewBindings.findChildViewById(rootView, id);
      if (eighthValue == null) {
        break missingId;
      }

      id = Constants.YG;
      RelativeLayout ninthRow = ViewBindings.findChildViewById(rootView, id);
      if (ninthRow == null) {
        break missingId;
      }

      id = Constants.MH;
      RelativeLayout tenthRow = ViewBindings.findChildViewById(rootView, id);
      if (tenthRow == null) {
        break missingId;
      }

      id = Constants.NH;
      TextView tenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tenthLabel == null) {
        break missingId;
      }

      id = Constants.OH;
      TextView eleventhLabel = ViewBindings.findChildViewById(rootView, id);
      if (eleventhLabel == null) {
        break missingId;
      }

      id = Constants.uU;
      RelativeLayout twelfthRow = ViewBindings.findChildViewById(rootView, id);
      if (twelfthRow == null) {
        break missingId;
      }

      id = Constants.vU;
      TextView twelfthLabel = ViewBindings.findChildViewById(rootView, id);
      if (twelfthLabel == null) {
        break missingId;
      }

      id = Constants.wU;
      TextView twelfthValue = ViewBindings.findChildViewById(rootView, id);
      if (twelfthValue == null) {
        break missingId;
      }

      id = Constants.T50;
      TextView thirteenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirteenthLabel == null) {
        break missingId;
      }

      id = Constants.V50;
      TextView thirteenthValue = ViewBindings.findChildViewById(rootView, id);
      if (thirteenthValue == null) {
        break missingId;
      }

      id = Constants.j60;
      RelativeLayout fourteenthRow = ViewBindings.findChildViewById(rootView, id);
      if (fourteenthRow == null) {
        break missingId;
      }

      id = Constants.L90;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = Constants.O90;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast of rootView runs only after all thirty-four lookups have succeeded. A layout with
      // every id present but a root of another class therefore fails here with ClassCastException,
      // not with the missing-view message.
      return new ActivityDebugBinding((RelativeLayout) rootView, appBar, firstRow, secondRow,
          firstLabel, firstValue, thirdRow, thirdLabel, thirdValue, fourthRow, fourthLabel,
          fourthValue, fifthRow, fifthLabel, fifthValue, sixthLabel, sixthValue, seventhRow,
          eighthRow, seventhLabel, seventhValue, eighthLabel, eighthValue, ninthRow, tenthRow,
          tenthLabel, eleventhLabel, twelfthRow, twelfthLabel, twelfthValue, thirteenthLabel,
          thirteenthValue, fourteenthRow, toolbar, titleText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name through
    // rootView's Resources, so the message names the view rather than printing a bare integer. It
    // throws Resources.NotFoundException itself if those resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
