/*
 * Resolves the settings screen's view tree into one immutable holder of 32 typed child-view
 * references plus the root. Screen code can then reach each row, switch, label and the toolbar
 * without its own lookups. Both inflate overloads build the tree and hand its root to bind, which
 * runs a strictly ordered chain of lookups nested one inside the next. The private constructor is
 * called only when every lookup succeeds. Any absent view ends the chain, and the shared id
 * variable lets the single failure path name the first missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Instances hold no state beyond the final references set once by the constructor. The constructor
 * is private and only bind calls it, so every public field is non-null in any binding a caller
 * holds.
 */
public final class SettingsScreenBinding {
    /**
     * Kept private behind getRoot; it is the same object bind was given, cast to LinearLayout.
     */
    private final LinearLayout root;
    /**
     * Filled from the lookup of ViewIds.titleText, the first id bind checks, so a layout lacking
     * it fails with that name before anything else is examined.
     */
    public final AppCompatTextView titleText;
    /**
     * Resolved from ViewIds.card, second in bind's order.
     */
    public final CardView card;
    /**
     * Found under ViewIds.container, not under an id matching the field name, so search for
     * ViewIds.container when tracing this view in the layout.
     */
    public final RelativeLayout headerContainer;
    /**
     * Comes from ViewIds.doneSetting and is typed AppCompatButton. The layout element with that id
     * must be that class or a subclass, or bind's cast throws ClassCastException.
     */
    public final AppCompatButton actionButton;
    /**
     * Taken from ViewIds.help through the local of the same name.
     */
    public final AppCompatTextView subtitleText;
    /**
     * Holds the view under ViewIds.instructions. The view under ViewIds.footer goes to versionText
     * instead, so the two footer-like names refer to different views.
     */
    public final AppCompatTextView footerText;
    /**
     * The fifteen row fields map one-to-one onto ViewIds.settingRow1 through ViewIds.settingRow15
     * by number. The constructor and bind hold them in locals with other numbers or names; for
     * example, the field settingRow1 receives the local settingRow5.
     */
    public final RelativeLayout settingRow1;
    public final RelativeLayout settingRow2;
    public final RelativeLayout settingRow3;
    public final RelativeLayout settingRow4;
    public final RelativeLayout settingRow5;
    public final RelativeLayout settingRow6;
    public final RelativeLayout settingRow7;
    public final RelativeLayout settingRow8;
    public final RelativeLayout settingRow9;
    public final RelativeLayout settingRow10;
    public final RelativeLayout settingRow11;
    public final RelativeLayout settingRow12;
    public final RelativeLayout settingRow13;
    public final RelativeLayout settingRow14;
    public final RelativeLayout settingRow15;
    /**
     * toggle1 to toggle4 are Switch views looked up under ViewIds.toggle1 to ViewIds.toggle4.
     * toggle4 is checked later, after the icon and the two extra rows, so its absence is reported
     * only once those exist.
     */
    public final Switch toggle1;
    public final Switch toggle2;
    public final Switch toggle3;
    /**
     * Resolved under ViewIds.iconImage into the local helpIcon.
     */
    public final AppCompatImageView iconImage;
    /**
     * extraRow1 and extraRow2 come from ViewIds.extraRow1 and ViewIds.extraRow2 through the locals
     * settingRowHelp1 and urlHelp1.
     */
    public final RelativeLayout extraRow1;
    public final RelativeLayout extraRow2;
    public final Switch toggle4;
    /**
     * Resolved under ViewIds.section into the local commit, and typed LinearLayout rather than
     * RelativeLayout.
     */
    public final LinearLayout section;
    /**
     * Resolved under ViewIds.sectionTitle into the local help4.
     */
    public final AppCompatTextView sectionTitle;
    /**
     * This is the androidx.appcompat Toolbar, not the framework one; the element under
     * ViewIds.toolbar must be this class for the cast to succeed.
     */
    public final Toolbar toolbar;
    /**
     * Filled from ViewIds.footer, the last id bind checks, through the local helpMesg.
     */
    public final AppCompatTextView versionText;

    /**
     * Arguments are matched purely by position across 33 parameters, most of them sharing the
     * types RelativeLayout, Switch or AppCompatTextView. Swapping two of the same type still
     * compiles and silently assigns views to the wrong fields. Keep this order identical to the
     * call at the end of bind.
     */
    private SettingsScreenBinding(LinearLayout root,
                                 AppCompatTextView heading, CardView card,
                                 RelativeLayout container,
                                 AppCompatButton doneSetting,
                                 AppCompatTextView help, AppCompatTextView instructions,
                                 RelativeLayout settingRow5,
                                 RelativeLayout settingRow6,
                                 RelativeLayout settingRow10,
                                 RelativeLayout settingRow11,
                                 RelativeLayout settingRow12,
                                 RelativeLayout settingRow13,
                                 RelativeLayout settingRow14,
                                 RelativeLayout settingRow15,
                                 RelativeLayout settingRow16,
                                 RelativeLayout settingRow17,
                                 RelativeLayout settingRow18,
                                 RelativeLayout settingRow19,
                                 RelativeLayout settingRow20,
                                 RelativeLayout settingRowHelp,
                                 RelativeLayout urlHelp,
                                 Switch toggleColor,
                                 Switch toggleSwipe,
                                 Switch toggleAll,
                                 AppCompatImageView helpIcon,
                                 RelativeLayout settingRowHelp1,
                                 RelativeLayout urlHelp1,
                                 Switch toggleUrl,
                                 LinearLayout commit,
                                 AppCompatTextView help4, Toolbar toolbar,
                                 AppCompatTextView helpMesg) {
        this.root = root;
        this.titleText = heading;
        this.card = card;
        this.headerContainer = container;
        this.actionButton = doneSetting;
        this.subtitleText = help;
        this.footerText = instructions;
        // The row numbering does not line up. settingRow5 feeds settingRow1, settingRow6 feeds
        // settingRow2 and settingRow10 feeds settingRow3, continuing up to settingRow20 feeding
        // settingRow13. settingRowHelp and urlHelp then fill settingRow14 and settingRow15.
        this.settingRow1 = settingRow5;
        this.settingRow2 = settingRow6;
        this.settingRow3 = settingRow10;
        this.settingRow4 = settingRow11;
        this.settingRow5 = settingRow12;
        this.settingRow6 = settingRow13;
        this.settingRow7 = settingRow14;
        this.settingRow8 = settingRow15;
        this.settingRow9 = settingRow16;
        this.settingRow10 = settingRow17;
        this.settingRow11 = settingRow18;
        this.settingRow12 = settingRow19;
        this.settingRow13 = settingRow20;
        this.settingRow14 = settingRowHelp;
        this.settingRow15 = urlHelp;
        // The switch parameters keep their own names: toggleColor, toggleSwipe, toggleAll and
        // toggleUrl fill toggle1, toggle2, toggle3 and toggle4.
        this.toggle1 = toggleColor;
        this.toggle2 = toggleSwipe;
        this.toggle3 = toggleAll;
        this.iconImage = helpIcon;
        this.extraRow1 = settingRowHelp1;
        this.extraRow2 = urlHelp1;
        // section and sectionTitle receive the locals commit and help4. Apart from root, only card
        // and toolbar have the same name as parameter and field.
        this.toggle4 = toggleUrl;
        this.section = commit;
        this.sectionTitle = help4;
        this.toolbar = toolbar;
        this.versionText = helpMesg;
    }

    /**
     * Returns the same LinearLayout object bind was given. This is the view to place on screen or
     * add to a container when inflate was called with attach false.
     */
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Overload for callers with no parent: it passes null and false. The attach branch therefore
     * never runs, and the inflater has no parent from which to create layout params for the root.
     */
    public static SettingsScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingsScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attach) {
        // attachToRoot is always false here so that inflate returns the layout's own root. With
        // true, LayoutInflater would return parent instead and bind would search the wrong tree. A
        // non-null parent still supplies the layout params.
        View view = inflater.inflate(LayoutIds.settingsScreen, parent, false);
        if (attach) {
            // Adding after inflation gives the same attached result as attachToRoot true. It needs
            // parent to be non-null whenever attach is true, or this call throws
            // NullPointerException.
            parent.addView(view);
        }
        // bind runs after any attach, so a missing view throws while the root may already be added
        // to parent.
        return bind(view);
    }

    /**
     * Expects the root of the settings layout, since the final cast needs rootView to be a
     * LinearLayout. Each lookup runs only after the previous one succeeded, so at most one missing
     * view is reported per call, even if several are absent.
     */
    public static SettingsScreenBinding bind(View rootView) {
        // id is reassigned before every lookup and not after a successful check, so when the chain
        // falls through it holds the id whose lookup returned null. For example, if the first 20
        // lookups succeed and ViewIds.settingRow15 is absent, id equals ViewIds.settingRow15 at
        // the throw.
        int id = ViewIds.titleText;
        AppCompatTextView heading = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (heading != null) {
            id = ViewIds.card;
            CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (card != null) {
                id = ViewIds.container;
                RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                if (container != null) {
                    id = ViewIds.doneSetting;
                    AppCompatButton doneSetting = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                    if (doneSetting != null) {
                        id = ViewIds.help;
                        AppCompatTextView help = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (help != null) {
                            id = ViewIds.instructions;
                            AppCompatTextView instructions =
                                    (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (instructions != null) {
                                // From here the fifteen settingRow ids are checked in ascending
                                // order. The locals carry different numbers, but each is passed to
                                // the constructor slot whose field number matches its id.
                                id = ViewIds.settingRow1;
                                RelativeLayout settingRow5 =
                                        (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                if (settingRow5 != null) {
                                    id = ViewIds.settingRow2;
                                    RelativeLayout settingRow6 =
                                            (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (settingRow6 != null) {
                                        id = ViewIds.settingRow3;
                                        RelativeLayout settingRow10 =
                                                (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (settingRow10 != null) {
                                            id = ViewIds.settingRow4;
                                            RelativeLayout settingRow11 =
                                                    (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (settingRow11 != null) {
                                                id = ViewIds.settingRow5;
                                                RelativeLayout settingRow12 =
                                                        (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (settingRow12 != null) {
                                                    id = ViewIds.settingRow6;
                                                    RelativeLayout settingRow13 =
                                                            (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (settingRow13 != null) {
                                                        id = ViewIds.settingRow7;
                                                        RelativeLayout settingRow14 =
                                                                (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (settingRow14 != null) {
                                                            id = ViewIds.settingRow8;
                                                            RelativeLayout settingRow15 =
                                                                    (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (settingRow15 != null) {
                                                                id = ViewIds.settingRow9;
                                                                RelativeLayout settingRow16 =
                                                                        (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (settingRow16 != null) {
                                                                    id = ViewIds.settingRow10;
                                                                    RelativeLayout settingRow17 =
                                                                            (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (settingRow17 != null) {
                                                                        id = ViewIds.settingRow11;
                                                                        RelativeLayout settingRow18 =
                                                                                (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (settingRow18 != null) {
                                                                            id = ViewIds.settingRow12;
                                                                            RelativeLayout settingRow19 =
                                                                                    (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (settingRow19 != null) {
                                                                                id = ViewIds.settingRow13;
                                                                                RelativeLayout settingRow20 =
                                                                                        (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (settingRow20 != null) {
                                                                                    id = ViewIds.settingRow14;
                                                                                    RelativeLayout settingRowHelp =
                                                                                            (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (settingRowHelp != null) {
                                                                                        id = ViewIds.settingRow15;
                                                                                        RelativeLayout urlHelp =
                                                                                                (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (urlHelp != null) {
                                                                                            // The three switches are checked together after all
                                                                                            // fifteen rows. Each result is cast to the framework
                                                                                            // Switch, so a layout using another switch class for
                                                                                            // these ids fails with ClassCastException here.
                                                                                            id = ViewIds.toggle1;
                                                                                            Switch toggleColor = (Switch) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (toggleColor != null) {
                                                                                                id = ViewIds.toggle2;
                                                                                                Switch toggleSwipe = (Switch) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (toggleSwipe != null) {
                                                                                                    id = ViewIds.toggle3;
                                                                                                    Switch toggleAll = (Switch) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (toggleAll != null) {
                                                                                                        // The image and the two extra rows come next, before
                                                                                                        // toggle4. This order decides which name a failure
                                                                                                        // reports when more than one of them is absent.
                                                                                                        id = ViewIds.iconImage;
                                                                                                        AppCompatImageView helpIcon =
                                                                                                                (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (helpIcon != null) {
                                                                                                            id = ViewIds.extraRow1;
                                                                                                            RelativeLayout settingRowHelp1 =
                                                                                                                    (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (settingRowHelp1 != null) {
                                                                                                                id = ViewIds.extraRow2;
                                                                                                                RelativeLayout urlHelp1 =
                                                                                                                        (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (urlHelp1 != null) {
                                                                                                                    id = ViewIds.toggle4;
                                                                                                                    Switch toggleUrl =
                                                                                                                            (Switch) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (toggleUrl != null) {
                                                                                                                        // Last group: section, sectionTitle, toolbar and
                                                                                                                        // finally ViewIds.footer. A failure in this group
                                                                                                                        // means every earlier view in the chain was found.
                                                                                                                        id = ViewIds.section;
                                                                                                                        LinearLayout commit =
                                                                                                                                (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (commit != null) {
                                                                                                                            id = ViewIds.sectionTitle;
                                                                                                                            AppCompatTextView help4 =
                                                                                                                                    (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (help4 != null) {
                                                                                                                                id = ViewIds.toolbar;
                                                                                                                                Toolbar toolbar =
                                                                                                                                        (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (toolbar != null) {
                                                                                                                                    // This is the final lookup. If it succeeds, all 32
                                                                                                                                    // locals are non-null, and only the root cast below
                                                                                                                                    // can still stop construction.
                                                                                                                                    id = ViewIds.footer;
                                                                                                                                    AppCompatTextView helpMesg =
                                                                                                                                            (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (helpMesg != null) {
                                                                                                                                        // Reachable only when all 32 lookups returned a
                                                                                                                                        // view. The rootView cast happens last, so a wrong
                                                                                                                                        // root type shows up as ClassCastException only
                                                                                                                                        // after every child check has passed.
                                                                                                                                        return new SettingsScreenBinding((LinearLayout) rootView,
                                                                                                                                                heading, card, container, doneSetting, help, instructions,
                                                                                                                                                settingRow5, settingRow6, settingRow10, settingRow11,
                                                                                                                                                settingRow12, settingRow13, settingRow14, settingRow15,
                                                                                                                                                settingRow16, settingRow17, settingRow18, settingRow19,
                                                                                                                                                settingRow20, settingRowHelp, urlHelp, toggleColor,
                                                                                                                                                toggleSwipe, toggleAll, helpIcon,
                                                                                                                                                settingRowHelp1, urlHelp1, toggleUrl, commit, help4, toolbar,
                                                                                                                                                helpMesg);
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
                            }
                        }
                    }
                }
            }
        }
        // Shared failure exit for all 32 nested checks. getResourceName turns the remembered id
        // into its full package:type/name string, and itself throws Resources.NotFoundException if
        // the id is not known to rootView's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly filled binding.
        // Catching this exception is the only way to continue with a layout that lacks one of
        // these views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
