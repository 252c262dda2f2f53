package com.welnozo.techx.ekycframework.ui.reviewconfirm.presenter

/**
 * The review screen that ReviewInformationPresenter reports to.
 */
interface ReviewInformationView
