/*
 * Once the first request completes, builds and sends an edit-profile request that carries the new
 * cover URL and temporary cover id. It copies the profile image URL, display name and caption from
 * the profile cached in UserManager. A failure at either step hides the fragment's loading dialog
 * and shows the error message in a long toast. A successful edit makes the fragment reload the
 * profile through getUserProfile.
 */
package com.melnevex.core.bnkcore.flow.profile.fragment

import android.widget.Toast
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.EditUserProfileInfo
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import okhttp3.ResponseBody

class CoverImageUpdateListener(
    private val url: String?,
    private val id: String?,
    private val fragment: NewMyProfileFragment
) :
    IRequestListener<Any> {
    override fun onError(errorInfo: ErrorInfo) {
        fragment.hideLoadingDialog()
        Toast.makeText(fragment.context, errorInfo.message, Toast.LENGTH_LONG).show()
    }

    override fun onComplete(result: Any) {
        // Each value copied from the cached profile becomes null when no profile is cached, and
        // the request is still sent with those nulls.
        val editUserProfileInfo = EditUserProfileInfo()
        editUserProfileInfo.profileImageUrl = UserManager.getInstance().profile?.profileImageUrl
        editUserProfileInfo.coverImageUrl = url
        // The temporary profile image id is sent as null, so this request carries only the cover's
        // temporary id.
        editUserProfileInfo.tempProfileImageId = null
        editUserProfileInfo.tempCoverImageId = id
        editUserProfileInfo.displayName = UserManager.getInstance().profile?.displayName
        editUserProfileInfo.caption = UserManager.getInstance().profile?.caption
        ClientService.getInstance().realUserAPI.editUserProfile(
            fragment.userId, editUserProfileInfo, object : IRequestListener<ResponseBody> {
                override fun onError(errorInfo: ErrorInfo) {
                    fragment.hideLoadingDialog()
                    Toast.makeText(fragment.context, errorInfo.message, Toast.LENGTH_LONG).show()

                }

                override fun onComplete(responseBody: ResponseBody) {
                    fragment.getUserProfile()
                }
            }
        )
    }
}
