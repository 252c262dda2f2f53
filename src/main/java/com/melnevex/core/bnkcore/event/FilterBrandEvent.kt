/*
 * Carries a brand filter and a period type; the no-argument constructor leaves FilterBrand.ALL
 * with a null period.
 */
package com.melnevex.core.bnkcore.event

import com.melnevex.core.bnkcore.views.FilterBrand

class FilterBrandEvent {
    var filterBrand: FilterBrand = FilterBrand.ALL
    var periodType: Int? = null

    constructor()
    constructor(filterBrand: FilterBrand, periodType: Int) {
        this.filterBrand = filterBrand
        this.periodType = periodType
    }

}
