/*
 * Carries an image reference as an Int and a text, with an optional day count that only the
 * three-argument constructor fills.
 */
package com.melnevex.core.bnkcore.event

class ShowInformationEvent {
    var informationImage: Int? = null
    var informationText: String? = null
    var purchaseableInDay: Int? = null

    /**
     * This constructor leaves purchaseableInDay null.
     */
    constructor(informationImage: Int, informationText: String) {
        this.informationImage = informationImage
        this.informationText = informationText
    }

    constructor(informationImage: Int, informationText: String, purchaseableInDay: Int) {
        this.informationImage = informationImage
        this.informationText = informationText
        this.purchaseableInDay = purchaseableInDay
    }
}
