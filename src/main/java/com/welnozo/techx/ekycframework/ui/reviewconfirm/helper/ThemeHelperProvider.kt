package com.welnozo.techx.ekycframework.ui.reviewconfirm.helper

import com.welnozo.techx.ekycframework.ui.themehelper.FaceTecThemeApplier

/**
 * Supplies a [FaceTecThemeApplier]; a new instance is created on each call.
 */
internal object ThemeHelperProvider {

    /**
     * A constructor reference, so nothing is built until this is invoked.
     */
    internal val getThemeHelper: () -> FaceTecThemeApplier = { FaceTecThemeApplier }
}
