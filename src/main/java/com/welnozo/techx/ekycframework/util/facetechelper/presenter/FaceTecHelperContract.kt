package com.welnozo.techx.ekycframework.util.facetechelper.presenter

/**
 * The helper side that FaceTecPresenterImpl works for.
 */
interface FaceTecHelperContract
