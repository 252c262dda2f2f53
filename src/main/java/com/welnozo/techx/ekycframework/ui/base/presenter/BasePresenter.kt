/*
 * Base for presenters, giving each one shared preferences as pref.
 */
package com.welnozo.techx.ekycframework.ui.base.presenter

import com.welnozo.techx.ekycframework.domain.common.usecase.EkycPreferences

open class BasePresenter(val pref: EkycPreferences)
