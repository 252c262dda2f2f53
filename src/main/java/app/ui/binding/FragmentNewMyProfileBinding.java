/*
 * Binds a large layout into typed final fields, checking that each required child exists before
 * the holder is built. inflate inflates LayoutIds.y5 and delegates to bind. bind runs a fixed
 * sequence of lookups by Constants id, casts each hit to its declared type, and throws the
 * exception built by missing as soon as one lookup comes back null. One child is an included
 * layout, bound by HeaderBarBinding.bind before the other lookups continue. The root is cast to
 * SwipeRefreshLayout and stored twice: privately for getRoot and publicly as swipeRefreshI0.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melnevex.core.bnkcore.views.LoadingLayout;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once by the private constructor. After bind returns the object does
 * no further work and only spares callers repeated lookups.
 */
public final class FragmentNewMyProfileBinding {
    /**
     * Public fields are never null on a built instance, because bind throws before construction if
     * any lookup fails.
     */
    public final LottieAnimationView lottieTop;
    public final AppCompatImageView imageTop;
    public final LottieAnimationView lottieBottom;
    public final AppCompatImageView imageStart;
    public final AppCompatImageView imageEnd;
    public final LinearLayout layoutStart;
    public final LinearLayout layoutMiddle;
    public final LinearLayout layoutBottom;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatImageView iconLeft;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final AppCompatImageView iconCollapse;
    public final AppCompatTextView labelText;
    public final AppCompatImageView iconRight;
    public final RelativeLayout panelQ;
    public final SimpleDraweeView avatarImage;
    /**
     * Holds the binding returned by HeaderBarBinding.bind for the included child, not the child
     * view itself, so the included views are reached through this object.
     */
    public final HeaderBarBinding includedBinding;
    public final RelativeLayout panelT;
    public final LoadingLayout loadingLayout;
    public final LinearLayout sectionV;
    public final AppBarLayout appBar;
    public final AppCompatTextView textHeaderOne;
    public final AppCompatTextView textHeaderTwo;
    public final LinearLayout sectionZ;
    public final AppCompatImageView imageHeaderOne;
    public final AppCompatImageView imageHeaderTwo;
    public final RelativeLayout panelHeader;
    public final LinearLayout sectionHeaderD;
    public final RelativeLayout panelHeaderTwo;
    public final SimpleDraweeView avatarOne;
    public final SimpleDraweeView avatarTwo;
    public final ConstraintLayout constraintMain;
    public final LinearLayout sectionI;
    public final LinearLayout sectionJ;
    public final LinearLayout sectionK;
    public final RelativeLayout panelL;
    public final LinearLayout sectionM;
    public final LinearLayout sectionN;
    public final LinearLayout sectionO;
    public final LinearLayout sectionP;
    public final LinearLayout sectionQ;
    public final LinearLayout sectionR;
    public final LinearLayout sectionS;
    public final LinearLayout sectionT;
    public final LinearLayout sectionU;
    public final LinearLayout sectionVRow;
    public final LinearLayout sectionW;
    public final LinearLayout sectionX;
    public final LinearLayout sectionY;
    public final LinearLayout sectionZRow;
    public final LinearLayout sectionA0;
    public final LinearLayout sectionB0;
    public final LinearLayout sectionC0;
    public final LinearLayout sectionD0;
    public final LinearLayout sectionE0;
    public final LinearLayout sectionF0;
    public final LinearLayout sectionG0;
    public final LinearLayout sectionH0;
    public final RelativeLayout panelI0;
    public final LinearLayout sectionJ0;
    public final LinearLayout sectionK0Row;
    public final LinearLayout sectionL0;
    public final LinearLayout sectionM0;
    public final LinearLayout sectionN0;
    public final AppCompatTextView labelO0;
    public final AppCompatTextView labelP0;
    public final ConstraintLayout constraintQ0;
    public final LinearLayout sectionR0;
    public final NestedScrollView scrollS0;
    public final LinearLayout sectionT0;
    public final Toolbar toolbarU0;
    /**
     * Declared as a plain TextView, unlike the AppCompatTextView fields around it, so bind's cast
     * accepts any TextView subclass for this id.
     */
    public final TextView textV0;
    public final AppCompatTextView textW0;
    public final AppCompatTextView textX0;
    public final AppCompatTextView textY0;
    public final AppCompatTextView textZ0;
    public final AppCompatTextView textA0;
    public final AppCompatTextView textB0;
    public final AppCompatTextView textC0;
    public final AppCompatTextView textD0;
    public final AppCompatTextView textE0;
    public final AppCompatTextView textF0;
    public final AppCompatTextView textG0;
    public final CoordinatorLayout coordinatorH0;
    /**
     * Same object as the private swipeRefresh field, because bind passes the root view for both.
     */
    public final SwipeRefreshLayout swipeRefreshI0;
    public final AppCompatTextView textJ0;
    public final LinearLayout sectionK0Bottom;
    public final View viewL0;
    public final View viewM0;
    /**
     * Backs getRoot. It is private so the root is read through the accessor, while swipeRefreshI0
     * exposes the same object publicly.
     */
    private final SwipeRefreshLayout swipeRefresh;

    /**
     * Arguments are stored by position and many share a type. Swapping two LinearLayout or
     * AppCompatTextView arguments in bind's call would compile without error yet wire fields to
     * the wrong views. The first parameter feeds the private root, and the rest line up with the
     * public fields in their declared order, so the call in bind must keep this exact sequence.
     */
    private FragmentNewMyProfileBinding(SwipeRefreshLayout swipeRefresh,
                            LottieAnimationView lottieTop,
                            AppCompatImageView imageTop,
                            LottieAnimationView lottieBottom,
                            AppCompatImageView imageStart,
                            AppCompatImageView imageEnd,
                            LinearLayout layoutStart,
                            LinearLayout layoutMiddle,
                            LinearLayout layoutBottom,
                            AppCompatTextView titleText,
                            AppCompatTextView subtitleText,
                            AppCompatImageView iconLeft,
                            CollapsingToolbarLayout collapsingToolbar,
                            AppCompatImageView iconCollapse,
                            AppCompatTextView labelText,
                            AppCompatImageView iconRight,
                            RelativeLayout panelQ,
                            SimpleDraweeView avatarImage,
                            HeaderBarBinding includedBinding,
                            RelativeLayout panelT,
                            LoadingLayout loadingLayout,
                            LinearLayout sectionV,
                            AppBarLayout appBar,
                            AppCompatTextView textHeaderOne,
                            AppCompatTextView textHeaderTwo,
                            LinearLayout sectionZ,
                            AppCompatImageView imageHeaderOne,
                            AppCompatImageView imageHeaderTwo,
                            RelativeLayout panelHeader,
                            LinearLayout sectionHeaderD,
                            RelativeLayout panelHeaderTwo,
                            SimpleDraweeView avatarOne,
                            SimpleDraweeView avatarTwo,
                            ConstraintLayout constraintMain,
                            LinearLayout sectionI,
                            LinearLayout sectionJ,
                            LinearLayout sectionK,
                            RelativeLayout panelL,
                            LinearLayout sectionM,
                            LinearLayout sectionN,
                            LinearLayout sectionO,
                            LinearLayout sectionP,
                            LinearLayout sectionQ,
                            LinearLayout sectionR,
                            LinearLayout sectionS,
                            LinearLayout sectionT,
                            LinearLayout sectionU,
                            LinearLayout sectionVRow,
                            LinearLayout sectionW,
                            LinearLayout sectionX,
                            LinearLayout sectionY,
                            LinearLayout sectionZRow,
                            LinearLayout sectionA0,
                            LinearLayout sectionB0,
                            LinearLayout sectionC0,
                            LinearLayout sectionD0,
                            LinearLayout sectionE0,
                            LinearLayout sectionF0,
                            LinearLayout sectionG0,
                            LinearLayout sectionH0,
                            RelativeLayout panelI0,
                            LinearLayout sectionJ0,
                            LinearLayout sectionK0Row,
                            LinearLayout sectionL0,
                            LinearLayout sectionM0,
                            LinearLayout sectionN0,
                            AppCompatTextView labelO0,
                            AppCompatTextView labelP0,
                            ConstraintLayout constraintQ0,
                            LinearLayout sectionR0,
                            NestedScrollView scrollS0,
                            LinearLayout sectionT0,
                            Toolbar toolbarU0,
                            TextView textV0,
                            AppCompatTextView textW0,
                            AppCompatTextView textX0,
                            AppCompatTextView textY0,
                            AppCompatTextView textZ0,
                            AppCompatTextView textA0,
                            AppCompatTextView textB0,
                            AppCompatTextView textC0,
                            AppCompatTextView textD0,
                            AppCompatTextView textE0,
                            AppCompatTextView textF0,
                            AppCompatTextView textG0,
                            CoordinatorLayout coordinatorH0,
                            SwipeRefreshLayout swipeRefreshI0,
                            AppCompatTextView textJ0,
                            LinearLayout sectionK0Bottom,
                            View viewL0,
                            View viewM0) {
        // No assignment reads another field, so the order of these stores has no effect.
        this.swipeRefresh = swipeRefresh;
        this.lottieTop = lottieTop;
        this.imageTop = imageTop;
        this.lottieBottom = lottieBottom;
        this.imageStart = imageStart;
        this.imageEnd = imageEnd;
        this.layoutStart = layoutStart;
        this.layoutMiddle = layoutMiddle;
        this.layoutBottom = layoutBottom;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconLeft = iconLeft;
        this.collapsingToolbar = collapsingToolbar;
        this.iconCollapse = iconCollapse;
        this.labelText = labelText;
        this.iconRight = iconRight;
        this.panelQ = panelQ;
        this.avatarImage = avatarImage;
        this.includedBinding = includedBinding;
        this.panelT = panelT;
        this.loadingLayout = loadingLayout;
        this.sectionV = sectionV;
        this.appBar = appBar;
        this.textHeaderOne = textHeaderOne;
        this.textHeaderTwo = textHeaderTwo;
        this.sectionZ = sectionZ;
        this.imageHeaderOne = imageHeaderOne;
        this.imageHeaderTwo = imageHeaderTwo;
        this.panelHeader = panelHeader;
        this.sectionHeaderD = sectionHeaderD;
        this.panelHeaderTwo = panelHeaderTwo;
        this.avatarOne = avatarOne;
        this.avatarTwo = avatarTwo;
        this.constraintMain = constraintMain;
        this.sectionI = sectionI;
        this.sectionJ = sectionJ;
        this.sectionK = sectionK;
        this.panelL = panelL;
        this.sectionM = sectionM;
        this.sectionN = sectionN;
        this.sectionO = sectionO;
        this.sectionP = sectionP;
        this.sectionQ = sectionQ;
        this.sectionR = sectionR;
        this.sectionS = sectionS;
        this.sectionT = sectionT;
        this.sectionU = sectionU;
        this.sectionVRow = sectionVRow;
        this.sectionW = sectionW;
        this.sectionX = sectionX;
        this.sectionY = sectionY;
        this.sectionZRow = sectionZRow;
        this.sectionA0 = sectionA0;
        this.sectionB0 = sectionB0;
        this.sectionC0 = sectionC0;
        this.sectionD0 = sectionD0;
        this.sectionE0 = sectionE0;
        this.sectionF0 = sectionF0;
        this.sectionG0 = sectionG0;
        this.sectionH0 = sectionH0;
        this.panelI0 = panelI0;
        this.sectionJ0 = sectionJ0;
        this.sectionK0Row = sectionK0Row;
        this.sectionL0 = sectionL0;
        this.sectionM0 = sectionM0;
        this.sectionN0 = sectionN0;
        this.labelO0 = labelO0;
        this.labelP0 = labelP0;
        this.constraintQ0 = constraintQ0;
        this.sectionR0 = sectionR0;
        this.scrollS0 = scrollS0;
        this.sectionT0 = sectionT0;
        this.toolbarU0 = toolbarU0;
        this.textV0 = textV0;
        this.textW0 = textW0;
        this.textX0 = textX0;
        this.textY0 = textY0;
        this.textZ0 = textZ0;
        this.textA0 = textA0;
        this.textB0 = textB0;
        this.textC0 = textC0;
        this.textD0 = textD0;
        this.textE0 = textE0;
        this.textF0 = textF0;
        this.textG0 = textG0;
        this.coordinatorH0 = coordinatorH0;
        this.swipeRefreshI0 = swipeRefreshI0;
        this.textJ0 = textJ0;
        this.sectionK0Bottom = sectionK0Bottom;
        this.viewL0 = viewL0;
        this.viewM0 = viewM0;
    }

    public static FragmentNewMyProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // attachToRoot is false, so root is the layout's own top view and not parent. parent, when
        // given, only supplies layout params during inflation.
        View root = inflater.inflate(LayoutIds.y5, parent, false);
        // attach requires a non-null parent because addView is called on it. With attach false,
        // the caller adds root to a hierarchy itself.
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run strictly top to bottom, each guarded by its own null check, so when several ids
     * are absent only the first in this order is reported. Every explicit cast throws a
     * ClassCastException if the view found under an id has a different class, which stops bind
     * just as a missing view does.
     */
    public static FragmentNewMyProfileBinding bind(View view) {
        // id is reassigned before each lookup and passed unchanged to missing, so the message
        // names the lookup that failed.
        int id = Constants.J0;
        LottieAnimationView lottieTop = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
        if (lottieTop == null) {
            // missing only builds the exception; the throw here is what ends bind, and the
            // compiler sees that this branch cannot fall through to the next lookup.
            throw missing(view, id);
        }
        id = Constants.X0;
        // AppCompatImageView casts like this one accept only that class or its subclasses, so a
        // plain ImageView declared under the id fails the cast.
        AppCompatImageView imageTop = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (imageTop == null) {
            throw missing(view, id);
        }
        // For example, if this lookup returns null, missing(view, Constants.V1) builds the
        // exception, and the lookups from imageStart onward never run.
        id = Constants.V1;
        LottieAnimationView lottieBottom = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
        if (lottieBottom == null) {
            throw missing(view, id);
        }
        id = Constants.d3;
        AppCompatImageView imageStart = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (imageStart == null) {
            throw missing(view, id);
        }
        id = Constants.e3;
        AppCompatImageView imageEnd = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (imageEnd == null) {
            throw missing(view, id);
        }
        // layoutStart, layoutMiddle and layoutBottom are three separate ids checked in this order.
        // Their constructor arguments must stay in the same order, since all three are
        // LinearLayout.
        id = Constants.f3;
        LinearLayout layoutStart = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (layoutStart == null) {
            throw missing(view, id);
        }
        id = Constants.g3;
        LinearLayout layoutMiddle = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (layoutMiddle == null) {
            throw missing(view, id);
        }
        id = Constants.h3;
        LinearLayout layoutBottom = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (layoutBottom == null) {
            throw missing(view, id);
        }
        // titleText and subtitleText share a type, so only their position in the constructor call
        // keeps them from being swapped.
        id = Constants.i3;
        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            throw missing(view, id);
        }
        id = Constants.j3;
        AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (subtitleText == null) {
            throw missing(view, id);
        }
        id = Constants.V4;
        AppCompatImageView iconLeft = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (iconLeft == null) {
            throw missing(view, id);
        }
        // bind only checks existence and type here and configures nothing on these views; all
        // setup of the collapsing toolbar and the app bar is left to the caller.
        id = Constants.X8;
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, id);
        if (collapsingToolbar == null) {
            throw missing(view, id);
        }
        id = Constants.zd;
        AppCompatImageView iconCollapse = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (iconCollapse == null) {
            throw missing(view, id);
        }
        id = Constants.Ad;
        AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (labelText == null) {
            throw missing(view, id);
        }
        id = Constants.Bd;
        AppCompatImageView iconRight = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (iconRight == null) {
            throw missing(view, id);
        }
        id = Constants.Ej;
        RelativeLayout panelQ = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (panelQ == null) {
            throw missing(view, id);
        }
        // avatarImage, avatarOne and avatarTwo are cast to SimpleDraweeView, so a plain ImageView
        // under any of these ids fails with a ClassCastException.
        id = Constants.Kj;
        SimpleDraweeView avatarImage = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
        if (avatarImage == null) {
            throw missing(view, id);
        }
        id = Constants.Jl;
        // The included child is fetched as a plain View with no cast and is handed on whole to
        // HeaderBarBinding.bind.
        View includedView = ViewBindings.findChildViewById(view, id);
        if (includedView == null) {
            throw missing(view, id);
        }
        // Any exception thrown by HeaderBarBinding.bind passes straight through and aborts this
        // bind as well. No partial FragmentNewMyProfileBinding is ever returned.
        HeaderBarBinding includedBinding = HeaderBarBinding.bind(includedView);
        // Lookups resume only after the included binding was built, so a failure inside
        // HeaderBarBinding.bind is reported in place of any later missing ids.
        id = Constants.On;
        RelativeLayout panelT = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (panelT == null) {
            throw missing(view, id);
        }
        id = Constants.Cu;
        // This LoadingLayout is a child found by id. It is not the root, which bind casts to
        // SwipeRefreshLayout.
        LoadingLayout loadingLayout = (LoadingLayout) ViewBindings.findChildViewById(view, id);
        if (loadingLayout == null) {
            throw missing(view, id);
        }
        id = Constants.PC;
        LinearLayout sectionV = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionV == null) {
            throw missing(view, id);
        }
        id = Constants.LE;
        // The AppBarLayout cast comes from the Material components library imported above; a
        // different container class under this id fails the cast.
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBar == null) {
            throw missing(view, id);
        }
        // textHeaderOne and textHeaderTwo, and then imageHeaderOne and imageHeaderTwo, are pairs
        // of the same type. Each pair must keep its order both here and in the constructor call.
        id = Constants.NE;
        AppCompatTextView textHeaderOne = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (textHeaderOne == null) {
            throw missing(view, id);
        }
        id = Constants.OE;
        AppCompatTextView textHeaderTwo = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (textHeaderTwo == null) {
            throw missing(view, id);
        }
        id = Constants.PE;
        LinearLayout sectionZ = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionZ == null) {
            throw missing(view, id);
        }
        id = Constants.QE;
        AppCompatImageView imageHeaderOne = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (imageHeaderOne == null) {
            throw missing(view, id);
        }
        id = Constants.RE;
        AppCompatImageView imageHeaderTwo = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (imageHeaderTwo == null) {
            throw missing(view, id);
        }
        // panelHeader and panelHeaderTwo are both RelativeLayout, with sectionHeaderD between
        // them, so their constructor arguments are separated by a LinearLayout argument and cannot
        // simply be swapped together.
        id = Constants.SE;
        RelativeLayout panelHeader = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (panelHeader == null) {
            throw missing(view, id);
        }
        id = Constants.TE;
        LinearLayout sectionHeaderD = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionHeaderD == null) {
            throw missing(view, id);
        }
        id = Constants.UE;
        RelativeLayout panelHeaderTwo = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (panelHeaderTwo == null) {
            throw missing(view, id);
        }
        id = Constants.VE;
        SimpleDraweeView avatarOne = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
        if (avatarOne == null) {
            throw missing(view, id);
        }
        id = Constants.WE;
        SimpleDraweeView avatarTwo = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
        if (avatarTwo == null) {
            throw missing(view, id);
        }
        // constraintMain, and constraintQ0 later, are cast to the androidx ConstraintLayout
        // imported above, not to any other constraint container class.
        id = Constants.XE;
        ConstraintLayout constraintMain = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintMain == null) {
            throw missing(view, id);
        }
        // From here through sectionN0 most lookups cast to LinearLayout, and only panelL and
        // panelI0 cast to RelativeLayout. A layout edit that changes one of these containers to
        // another class must change the matching field, parameter and cast together.
        id = Constants.YE;
        LinearLayout sectionI = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionI == null) {
            throw missing(view, id);
        }
        id = Constants.aF;
        LinearLayout sectionJ = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionJ == null) {
            throw missing(view, id);
        }
        id = Constants.bF;
        LinearLayout sectionK = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionK == null) {
            throw missing(view, id);
        }
        id = Constants.cF;
        RelativeLayout panelL = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (panelL == null) {
            throw missing(view, id);
        }
        id = Constants.dF;
        LinearLayout sectionM = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionM == null) {
            throw missing(view, id);
        }
        id = Constants.eF;
        LinearLayout sectionN = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionN == null) {
            throw missing(view, id);
        }
        id = Constants.fF;
        LinearLayout sectionO = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionO == null) {
            throw missing(view, id);
        }
        id = Constants.gF;
        LinearLayout sectionP = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionP == null) {
            throw missing(view, id);
        }
        id = Constants.hF;
        LinearLayout sectionQ = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionQ == null) {
            throw missing(view, id);
        }
        id = Constants.jF;
        LinearLayout sectionR = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionR == null) {
            throw missing(view, id);
        }
        id = Constants.kF;
        LinearLayout sectionS = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionS == null) {
            throw missing(view, id);
        }
        id = Constants.lF;
        LinearLayout sectionT = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionT == null) {
            throw missing(view, id);
        }
        id = Constants.mF;
        LinearLayout sectionU = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionU == null) {
            throw missing(view, id);
        }
        // sectionVRow is a separate field from sectionV, with its own id, and comes at a different
        // position in the constructor call.
        id = Constants.nF;
        LinearLayout sectionVRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionVRow == null) {
            throw missing(view, id);
        }
        id = Constants.oF;
        LinearLayout sectionW = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionW == null) {
            throw missing(view, id);
        }
        id = Constants.pF;
        LinearLayout sectionX = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionX == null) {
            throw missing(view, id);
        }
        id = Constants.qF;
        LinearLayout sectionY = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionY == null) {
            throw missing(view, id);
        }
        id = Constants.rF;
        LinearLayout sectionZRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionZRow == null) {
            throw missing(view, id);
        }
        id = Constants.sF;
        LinearLayout sectionA0 = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionA0 == null) {
            throw missing(view, id);
        }
        id = Constants.tF;
        LinearLayout sectionB0 = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionB0 == null) {
            throw missing(view, id);
        }
        id = Constants.uF;
        LinearLayout sectionC0 = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionC0 == null) {
            throw missing(view, id);
        }
        id = Constants.vF;
        LinearLayout sectionD0 = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionD0 == null) {
            throw missing(view, id);
        }
        id = Constants.wF;
        LinearLayout sectionE0 = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionE0 == null) {
            throw missing(view, id);
        }
        id = Constants.xF;
        LinearLayout sectionF0 = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionF0 == null) {
            throw missing(view, id);
        }
        id = Constants.yF;
        LinearLayout sectionG0 = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionG0 == null) {
            throw missing(view, id);
        }
        id = Constants.zF;
        LinearLayout sectionH0 = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionH0 == null) {
            throw missing(view, id);
        }
        // Unlike its LinearLayout neighbours, panelI0 is cast to RelativeLayout, so this is the
        // cast that fails if the layout uses a LinearLayout under this id.
        id = Constants.AF;
        RelativeLayout panelI0 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (panelI0 == null) {
            throw missing(view, id);
        }
        id = Constants.BF;
        LinearLayout sectionJ0 = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionJ0 == null) {
            throw missing(view, id);
        }
        id = Constants.CF;
        LinearLayout sectionK0Row = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionK0Row == null) {
            throw missing(view, id);
        }
        id = Constants.DF;
        LinearLayout sectionL0 = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionL0 == null) {
            throw missing(view, id);
        }
        id = Constants.EF;
        LinearLayout sectionM0 = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionM0 == null) {
            throw missing(view, id);
        }
        id = Constants.FF;
        LinearLayout sectionN0 = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionN0 == null) {
            throw missing(view, id);
        }
        // labelO0 and labelP0 are cast to AppCompatTextView, so a plain TextView under these ids
        // would fail here, unlike textV0 below.
        id = Constants.GF;
        AppCompatTextView labelO0 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (labelO0 == null) {
            throw missing(view, id);
        }
        id = Constants.HF;
        AppCompatTextView labelP0 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (labelP0 == null) {
            throw missing(view, id);
        }
        id = Constants.IF;
        ConstraintLayout constraintQ0 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintQ0 == null) {
            throw missing(view, id);
        }
        id = Constants.JF;
        LinearLayout sectionR0 = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionR0 == null) {
            throw missing(view, id);
        }
        id = Constants.KF;
        // The scroll container is cast to the androidx NestedScrollView, so a platform ScrollView
        // under this id would throw a ClassCastException.
        NestedScrollView scrollS0 = (NestedScrollView) ViewBindings.findChildViewById(view, id);
        if (scrollS0 == null) {
            throw missing(view, id);
        }
        id = Constants.LF;
        LinearLayout sectionT0 = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionT0 == null) {
            throw missing(view, id);
        }
        id = Constants.MF;
        // The cast targets the AppCompat Toolbar imported at the top, not android.widget.Toolbar.
        // The two classes are unrelated, so a platform toolbar under this id would throw a
        // ClassCastException.
        Toolbar toolbarU0 = (Toolbar) ViewBindings.findChildViewById(view, id);
        if (toolbarU0 == null) {
            throw missing(view, id);
        }
        id = Constants.NF;
        TextView textV0 = (TextView) ViewBindings.findChildViewById(view, id);
        if (textV0 == null) {
            throw missing(view, id);
        }
        // From textW0 through textG0 each lookup casts to AppCompatTextView. Their constructor
        // arguments follow the same order, and any reordering here must be mirrored there.
        id = Constants.QF;
        AppCompatTextView textW0 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (textW0 == null) {
            throw missing(view, id);
        }
        id = Constants.RF;
        AppCompatTextView textX0 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (textX0 == null) {
            throw missing(view, id);
        }
        id = Constants.SF;
        AppCompatTextView textY0 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (textY0 == null) {
            throw missing(view, id);
        }
        id = Constants.VF;
        AppCompatTextView textZ0 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (textZ0 == null) {
            throw missing(view, id);
        }
        id = Constants.WF;
        AppCompatTextView textA0 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (textA0 == null) {
            throw missing(view, id);
        }
        id = Constants.XF;
        AppCompatTextView textB0 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (textB0 == null) {
            throw missing(view, id);
        }
        id = Constants.YF;
        AppCompatTextView textC0 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (textC0 == null) {
            throw missing(view, id);
        }
        id = Constants.ZF;
        AppCompatTextView textD0 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (textD0 == null) {
            throw missing(view, id);
        }
        id = Constants.aG;
        AppCompatTextView textE0 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (textE0 == null) {
            throw missing(view, id);
        }
        id = Constants.bG;
        AppCompatTextView textF0 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (textF0 == null) {
            throw missing(view, id);
        }
        id = Constants.cG;
        AppCompatTextView textG0 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (textG0 == null) {
            throw missing(view, id);
        }
        // coordinatorH0 is the last child looked up before the root cast, so a root of the wrong
        // class is detected only after every earlier lookup has passed.
        id = Constants.JQ;
        CoordinatorLayout coordinatorH0 = (CoordinatorLayout) ViewBindings.findChildViewById(view, id);
        if (coordinatorH0 == null) {
            throw missing(view, id);
        }
        // The root view itself is the swipe-refresh container.
        SwipeRefreshLayout swipeRefreshI0 = (SwipeRefreshLayout) view;
        // The root cast above needs no id, so id still holds Constants.JQ until this reassignment.
        // That cast can fail only with a ClassCastException, never through missing.
        id = Constants.dd0;
        AppCompatTextView textJ0 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (textJ0 == null) {
            throw missing(view, id);
        }
        id = Constants.hf0;
        LinearLayout sectionK0Bottom = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionK0Bottom == null) {
            throw missing(view, id);
        }
        // viewL0 and viewM0 are assigned to plain View with no cast, so only an absent id can make
        // these two lookups fail.
        id = Constants.fg0;
        View viewL0 = ViewBindings.findChildViewById(view, id);
        if (viewL0 == null) {
            throw missing(view, id);
        }
        id = Constants.ig0;
        View viewM0 = ViewBindings.findChildViewById(view, id);
        if (viewM0 == null) {
            throw missing(view, id);
        }
        // Reached only after every lookup succeeded. swipeRefreshI0 is passed twice: first as the
        // private root, and again for the public field of the same name.
        return new FragmentNewMyProfileBinding(swipeRefreshI0,
                lottieTop,
                imageTop,
                lottieBottom,
                imageStart,
                imageEnd,
                layoutStart,
                layoutMiddle,
                layoutBottom,
                titleText,
                subtitleText,
                iconLeft,
                collapsingToolbar,
                iconCollapse,
                labelText,
                iconRight,
                panelQ,
                avatarImage,
                includedBinding,
                panelT,
                loadingLayout,
                sectionV,
                appBar,
                textHeaderOne,
                textHeaderTwo,
                sectionZ,
                imageHeaderOne,
                imageHeaderTwo,
                panelHeader,
                sectionHeaderD,
                panelHeaderTwo,
                avatarOne,
                avatarTwo,
                constraintMain,
                sectionI,
                sectionJ,
                sectionK,
                panelL,
                sectionM,
                sectionN,
                sectionO,
                sectionP,
                sectionQ,
                sectionR,
                sectionS,
                sectionT,
                sectionU,
                sectionVRow,
                sectionW,
                sectionX,
                sectionY,
                sectionZRow,
                sectionA0,
                sectionB0,
                sectionC0,
                sectionD0,
                sectionE0,
                sectionF0,
                sectionG0,
                sectionH0,
                panelI0,
                sectionJ0,
                sectionK0Row,
                sectionL0,
                sectionM0,
                sectionN0,
                labelO0,
                labelP0,
                constraintQ0,
                sectionR0,
                scrollS0,
                sectionT0,
                toolbarU0,
                textV0,
                textW0,
                textX0,
                textY0,
                textZ0,
                textA0,
                textB0,
                textC0,
                textD0,
                textE0,
                textF0,
                textG0,
                coordinatorH0,
                swipeRefreshI0,
                textJ0,
                sectionK0Bottom,
                viewL0,
                viewM0);
    }

    /**
     * Builds the exception without throwing it, so each caller writes throw missing(view, id).
     * getResourceName turns the integer id into its package:type/entry resource name for the
     * message. An id the resources do not know makes it throw Resources.NotFoundException instead.
     */
    private static NullPointerException missing(View view, int id) {
        String name = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Returns the SwipeRefreshLayout passed first to the constructor, the same object that is
     * exposed as swipeRefreshI0.
     */
    public SwipeRefreshLayout getRoot() {
        return swipeRefresh;
    }
}
