/*
 * Backs a profile screen where the user picks a gender and then a title for it. The UI calls
 * setSelectGender, then genderTitleClick to get the titles, selectGenderTitle to record one, and
 * finally saveProfile. Titles are fetched by gender id and emitted through
 * navigateToSelectGenderTitle, whose last list also serves as a cache until the gender changes.
 * Both requests are added to the inherited disposable container and pass failures to
 * onHandleError.
 */
package com.melnevex.core.bnkcore.flow.profile.viewmodel

import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.enums.GenderEnum
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.ekyc.UpdateGenderRequest
import com.melnevex.core.bnkcore.models.profile.GenderTitleResponse
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.BaseViewModel
import com.melnevex.core.bnkcore.utils.LiveEvent
import com.melnevex.core.bnkcore.utils.MutableLiveEvent
import com.melnevex.core.bnkcore.utils.orZero

import okhttp3.ResponseBody

class ProfileGenderViewModel : BaseViewModel() {

    /**
     * Carries the title list for the chosen gender; the last emitted list is read back to decide
     * whether a fetch is needed.
     */
    private val _navigateToSelectGenderTitle = MutableLiveEvent<MutableList<GenderTitleResponse>>()
    private val _updateProfileSuccessLiveData = MutableLiveEvent<Unit>()

    /**
     * Stays null until setSelectGender; while null, title clicks and saveProfile return without
     * doing anything.
     */
    var genderEnum: GenderEnum? = null
    val genderEnumList = listOf(GenderEnum.MALE, GenderEnum.FEMALE)
    /**
     * Built once on first access, in the order of genderEnumList, so index 0 is the MALE title and
     * index 1 the FEMALE title.
     */
    val genderTitleList: List<String> by lazy { genderEnumList.map { it.title } }

    val navigateToSelectGenderTitle: LiveEvent<MutableList<GenderTitleResponse>> get() = _navigateToSelectGenderTitle
    val updateProfileSuccessLiveData: LiveEvent<Unit> get() = _updateProfileSuccessLiveData

    var genderTitleSelected: String = ""

    private fun shouldFetchGenderTitle(): Boolean {
        // True when nothing was emitted yet or the last list was emptied by setSelectGender.
        return _navigateToSelectGenderTitle.value?.peekContent().isNullOrEmpty()
    }

    private fun getGenderTitle() {
        val id = genderEnum?.id ?: return
        if (!shouldFetchGenderTitle()) {
            // Titles are already loaded: emit them again to trigger navigation
            val listTitle = _navigateToSelectGenderTitle.value?.peekContent() ?: emptyList()
            _navigateToSelectGenderTitle.setEventValue(listTitle.toMutableList())
        } else {
            val disposable = ClientService.getInstance().realPublicApi
                    .getGender(id, object : IRequestListener<List<GenderTitleResponse>> {

                        override fun onComplete(result: List<GenderTitleResponse>) {
                            // Stored as a mutable copy so that setSelectGender can clear it later.
                            _navigateToSelectGenderTitle.setEventValue(result.toMutableList())
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            onHandleError(errorInfo.code, errorInfo.message)
                        }
                    })

            this.disposable.add(disposable)
        }
    }

    private fun getProfile() {
        val profile = UserManager.getInstance().getProfile()?.apply {
            // Writes the enum's title, or an empty string when no gender is set, into the stored
            // profile alongside the chosen title.
            gender = genderEnum?.title.orEmpty()
            title = genderTitleSelected
        }
        UserManager.getInstance().saveProfile(profile)
    }

    fun saveProfile() {
        val profileInfo = UserManager.getInstance().getProfile() ?: return
        val genderId = genderEnum?.id ?: return

        // A missing profile id is sent as 0.
        val disposable = ClientService.getInstance().realUserAPI.putGenderProfile(
                profileInfo.id.orZero(),
                UpdateGenderRequest(genderId, genderTitleSelected),
                object : IRequestListener<ResponseBody> {

                    override fun onError(errorInfo: ErrorInfo) {
                        onHandleError(errorInfo.code, errorInfo.message)
                    }

                    override fun onComplete(result: ResponseBody) {
                        // The local profile is updated before the success event, so observers
                        // reacting to it read the new gender and title.
                        getProfile()
                        _updateProfileSuccessLiveData.postEventValue(Unit)
                    }
                }
        )

        this.disposable.add(disposable)
    }

    fun selectGenderTitle(titleSelected: String) {
        genderTitleSelected = titleSelected
    }

    fun setSelectGender(genderEnum: GenderEnum?) {
        this.genderEnum = genderEnum
        genderTitleSelected = ""
        // Empties the cached title list so the next genderTitleClick fetches titles for the new
        // gender instead of re-emitting the old ones.
        _navigateToSelectGenderTitle.value?.peekContent()?.clear()
    }

    fun genderTitleClick() {
        getGenderTitle()
    }

}
