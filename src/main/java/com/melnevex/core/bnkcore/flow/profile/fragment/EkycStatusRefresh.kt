/*
 * Suspending wrapper that refreshes the fragment's Ekyc status by calling getEkycStatus.
 */
package com.melnevex.core.bnkcore.flow.profile.fragment

suspend fun NewMyProfileFragment.refreshEkycStatus() {
    getEkycStatus()
}
