/*
 * Holds the EnableCameraListener it is built with as a read-only property.
 */
package com.welnozo.techx.ekycframework.ui.ocridcard.enablecamerafragment.presenter

class EnableCameraViewHolder(val view: EnableCameraListener)
