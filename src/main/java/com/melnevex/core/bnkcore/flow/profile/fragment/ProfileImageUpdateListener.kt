/*
 * Follows the cover image flow, but for the profile picture. Once the first request completes, it
 * sends an edit-profile request with the new image URL and temporary image id. It keeps the cover
 * URL, display name and caption from the profile cached in UserManager. An error at either step
 * hides the loading dialog and shows a long toast. A successful edit marks the fragment as updated
 * and then reloads the profile.
 */
package com.melnevex.core.bnkcore.flow.profile.fragment

import android.widget.Toast
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.EditUserProfileInfo
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import okhttp3.ResponseBody

class ProfileImageUpdateListener(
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
        val editUserProfileInfo = EditUserProfileInfo()
        editUserProfileInfo.profileImageUrl = url
        editUserProfileInfo.coverImageUrl = UserManager.getInstance().profile?.coverImageUrl
        editUserProfileInfo.tempProfileImageId = id
        // The temporary cover id is sent as null, so this request carries only the profile image's
        // temporary id.
        editUserProfileInfo.tempCoverImageId = null
        editUserProfileInfo.displayName = UserManager.getInstance().profile?.displayName
        editUserProfileInfo.caption = UserManager.getInstance().profile?.caption
        // When no profile is cached, the user id falls back to -1 and is sent to the API as is.
        ClientService.getInstance().realUserAPI.editUserProfile(UserManager.getInstance().profile?.id
            ?: -1,
            editUserProfileInfo, object : IRequestListener<ResponseBody> {
                override fun onError(errorInfo: ErrorInfo) {
                    fragment.hideLoadingDialog()
                    Toast.makeText(fragment.context, errorInfo.message, Toast.LENGTH_LONG).show()
                }

                override fun onComplete(responseBody: ResponseBody) {
                    fragment.isUpdateProfile = true
                    fragment.getUserProfile()
                }
            })
    }
}
