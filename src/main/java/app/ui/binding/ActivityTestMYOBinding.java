/*
 * Binds a settings-style layout whose root is a LinearLayout. It holds a profile card and name;
 * notifications, sound, vibration and dark mode rows, each with a switch and label; a privacy row;
 * a toolbar; and a footer. inflate creates the view and passes it to bind, which looks up
 * twenty-one children by ids from res.ViewIds, each lookup nested inside the previous one's
 * success. When all are found, bind casts the root and builds the instance through the private
 * constructor. Otherwise it throws a NullPointerException naming the first child, in lookup order,
 * that was absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import res.ViewIds;

public final class ActivityTestMYOBinding {

    /**
     * This is the inflated root, cast to LinearLayout in bind. It has no public field and is
     * reached only through getRoot.
     */
    @NonNull

    private final LinearLayout root;

    @NonNull

    public final CardView profileCard;

    @NonNull

    public final AppCompatTextView profileName;

    /**
     * notificationsRow and its switch, label and hint are each found by searching the whole root,
     * not this row. bind does not check that the switch, label or hint actually sit inside the
     * row.
     */
    @NonNull

    public final LinearLayout notificationsRow;

    /**
     * Each switch is only stored here; this class sets no listener and no checked state on it.
     */
    @NonNull

    public final SwitchCompat notificationsSwitch;

    @NonNull

    public final AppCompatTextView notificationsLabel;

    @NonNull

    public final AppCompatTextView notificationsHint;

    /**
     * The sound row has a switch and a label but, unlike the notifications group, no hint field.
     */
    @NonNull

    public final LinearLayout soundRow;

    @NonNull

    public final SwitchCompat soundSwitch;

    @NonNull

    public final AppCompatTextView soundLabel;

    /**
     * The privacy row is a RelativeLayout and has only a label, with no switch.
     */
    @NonNull

    public final RelativeLayout privacyRow;

    @NonNull

    public final AppCompatTextView privacyLabel;

    /**
     * The vibration group mirrors the notifications group: a row, switch, label and hint.
     */
    @NonNull

    public final LinearLayout vibrationRow;

    @NonNull

    public final SwitchCompat vibrationSwitch;

    @NonNull

    public final AppCompatTextView vibrationLabel;

    @NonNull

    public final AppCompatTextView vibrationHint;

    /**
     * The dark mode group has an icon, darkModeIcon, in place of a hint.
     */
    @NonNull

    public final LinearLayout darkModeRow;

    @NonNull

    public final SwitchCompat darkModeSwitch;

    @NonNull

    public final AppCompatTextView darkModeLabel;

    @NonNull

    public final AppCompatImageView darkModeIcon;

    /**
     * This class only holds the Toolbar; setting it as the action bar is left to the caller.
     */
    @NonNull

    public final Toolbar toolbar;

    /**
     * This is the last field and the last lookup, and the constructor receives it as its final
     * argument.
     */
    @NonNull

    public final AppCompatTextView footerText;

    /**
     * The twenty-two parameters are matched by position, and many share a type: five
     * LinearLayouts, four SwitchCompats and nine AppCompatTextViews. Swapping two arguments of the
     * same type compiles but silently mixes up the fields.
     */
    private ActivityTestMYOBinding(@NonNull LinearLayout root, @NonNull CardView profileCard, @NonNull AppCompatTextView profileName, @NonNull LinearLayout notificationsRow, @NonNull SwitchCompat notificationsSwitch, @NonNull AppCompatTextView notificationsLabel, @NonNull AppCompatTextView notificationsHint, @NonNull LinearLayout soundRow, @NonNull SwitchCompat soundSwitch, @NonNull AppCompatTextView soundLabel, @NonNull RelativeLayout privacyRow, @NonNull AppCompatTextView privacyLabel, @NonNull LinearLayout vibrationRow, @NonNull SwitchCompat vibrationSwitch, @NonNull AppCompatTextView vibrationLabel, @NonNull AppCompatTextView vibrationHint, @NonNull LinearLayout darkModeRow, @NonNull SwitchCompat darkModeSwitch, @NonNull AppCompatTextView darkModeLabel, @NonNull AppCompatImageView darkModeIcon, @NonNull Toolbar toolbar, @NonNull AppCompatTextView footerText) {
        this.root = root;
        this.profileCard = profileCard;
        this.profileName = profileName;
        this.notificationsRow = notificationsRow;
        this.notificationsSwitch = notificationsSwitch;
        this.notificationsLabel = notificationsLabel;
        this.notificationsHint = notificationsHint;
        this.soundRow = soundRow;
        this.soundSwitch = soundSwitch;
        this.soundLabel = soundLabel;
        this.privacyRow = privacyRow;
        this.privacyLabel = privacyLabel;
        this.vibrationRow = vibrationRow;
        this.vibrationSwitch = vibrationSwitch;
        this.vibrationLabel = vibrationLabel;
        this.vibrationHint = vibrationHint;
        this.darkModeRow = darkModeRow;
        this.darkModeSwitch = darkModeSwitch;
        this.darkModeLabel = darkModeLabel;
        this.darkModeIcon = darkModeIcon;
        this.toolbar = toolbar;
        this.footerText = footerText;
    }

    /**
     * Returns the same LinearLayout that was passed to bind.
     */
    @NonNull

    public LinearLayout getRoot() {

        return root;

    }

    @NonNull

    public static ActivityTestMYOBinding inflate(@NonNull LayoutInflater inflater) {

        // With a null parent and attachToParent false, the view is inflated on its own and is
        // never added to any container.
        return inflate(inflater, null, false);

    }

    @NonNull

    public static ActivityTestMYOBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Inflating with false and calling addView afterwards keeps root as the inflated layout
        // instead of parent. When attachToParent is true, parent must be non-null or addView
        // throws.
        View root = inflater.inflate(LayoutIds.settingsBinding2, parent, false);

        if (attachToParent) {

            parent.addView(root);

        }

        return bind(root);

    }

    @NonNull

    public static ActivityTestMYOBinding bind(@NonNull View rootView) {

        // id is set before each lookup. When a lookup returns null, the nested ifs all fall
        // through and id still names that lookup's view.
        int id;

        missingId: {

            // The card is the first lookup. If it is absent, none of the other twenty lookups run
            // and the message names the resource for ViewIds.card.
            id = ViewIds.card;

            CardView profileCard = ViewBindings.findChildViewById(rootView, id);

            if (profileCard != null) {

                id = ViewIds.profileName;

                AppCompatTextView profileName = ViewBindings.findChildViewById(rootView, id);

                if (profileName != null) {

                    id = ViewIds.notificationsRow;

                    LinearLayout notificationsRow = ViewBindings.findChildViewById(rootView, id);

                    if (notificationsRow != null) {

                        id = ViewIds.notificationsSwitch;

                        SwitchCompat notificationsSwitch = ViewBindings.findChildViewById(rootView, id);

                        if (notificationsSwitch != null) {

                            id = ViewIds.notificationsLabel;

                            AppCompatTextView notificationsLabel = ViewBindings.findChildViewById(rootView, id);

                            if (notificationsLabel != null) {

                                id = ViewIds.notificationsHint;

                                AppCompatTextView notificationsHint = ViewBindings.findChildViewById(rootView, id);

                                if (notificationsHint != null) {

                                    // Example: if the profile and notification views are present
                                    // and soundRow is absent, id ends at ViewIds.soundRow, the
                                    // seventh lookup, and the later ids are never assigned.
                                    id = ViewIds.soundRow;

                                    LinearLayout soundRow = ViewBindings.findChildViewById(rootView, id);

                                    if (soundRow != null) {

                                        id = ViewIds.soundSwitch;

                                        SwitchCompat soundSwitch = ViewBindings.findChildViewById(rootView, id);

                                        if (soundSwitch != null) {

                                            id = ViewIds.soundLabel;

                                            AppCompatTextView soundLabel = ViewBindings.findChildViewById(rootView, id);

                                            if (soundLabel != null) {

                                                id = ViewIds.privacyRow;

                                                RelativeLayout privacyRow = ViewBindings.findChildViewById(rootView, id);

                                                if (privacyRow != null) {

                                                    id = ViewIds.privacyLabel;

                                                    AppCompatTextView privacyLabel = ViewBindings.findChildViewById(rootView, id);

                                                    if (privacyLabel != null) {

                                                        id = ViewIds.vibrationRow;

                                                        LinearLayout vibrationRow = ViewBindings.findChildViewById(rootView, id);

                                                        if (vibrationRow != null) {

                                                            id = ViewIds.vibrationSwitch;

                                                            SwitchCompat vibrationSwitch = ViewBindings.findChildViewById(rootView, id);

                                                            if (vibrationSwitch != null) {

                                                                id = ViewIds.vibrationLabel;

                                                                AppCompatTextView vibrationLabel = ViewBindings.findChildViewById(rootView, id);

                                                                if (vibrationLabel != null) {

                                                                    id = ViewIds.vibrationHint;

                                                                    AppCompatTextView vibrationHint = ViewBindings.findChildViewById(rootView, id);

                                                                    if (vibrationHint != null) {

                                                                        id = ViewIds.darkModeRow;

                                                                        LinearLayout darkModeRow = ViewBindings.findChildViewById(rootView, id);

                                                                        if (darkModeRow != null) {

                                                                            id = ViewIds.darkModeSwitch;

                                                                            SwitchCompat darkModeSwitch = ViewBindings.findChildViewById(rootView, id);

                                                                            if (darkModeSwitch != null) {

                                                                                id = ViewIds.darkModeLabel;

                                                                                AppCompatTextView darkModeLabel = ViewBindings.findChildViewById(rootView, id);

                                                                                if (darkModeLabel != null) {

                                                                                    id = ViewIds.darkModeIcon;

                                                                                    AppCompatImageView darkModeIcon = ViewBindings.findChildViewById(rootView, id);

                                                                                    if (darkModeIcon != null) {

                                                                                        // toolbar and footerText are looked up last, so they
                                                                                        // are reported missing only when all nineteen
                                                                                        // earlier profile and row views exist.
                                                                                        id = ViewIds.toolbar;

                                                                                        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);

                                                                                        if (toolbar != null) {

                                                                                            id = ViewIds.footerText;

                                                                                            AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);

                                                                                            if (footerText != null) {

                                                                                                // This is reached only when all twenty-one lookups
                                                                                                // succeeded. A root that is not a LinearLayout
                                                                                                // throws ClassCastException here rather than the
                                                                                                // NullPointerException below.
                                                                                                return new ActivityTestMYOBinding((LinearLayout) rootView, profileCard, profileName, notificationsRow, notificationsSwitch, notificationsLabel, notificationsHint, soundRow, soundSwitch, soundLabel, privacyRow, privacyLabel, vibrationRow, vibrationSwitch, vibrationLabel, vibrationHint, darkModeRow, darkModeSwitch, darkModeLabel, darkModeIcon, toolbar, footerText);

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

        // This is reached whenever any nested check failed, since the only return sits inside the
        // innermost if. getResourceName turns the numeric id into its package:type/name form for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
