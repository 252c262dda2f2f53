package com.welnozo.techx.ekycframework.ui.passportreviewconfirm.presenter

/**
 * The passport review screen that PassportReviewConfirmPresenter reports to.
 */
interface PassportReviewConfirmView
