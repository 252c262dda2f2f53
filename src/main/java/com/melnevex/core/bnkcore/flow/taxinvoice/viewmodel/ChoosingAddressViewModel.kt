/*
 * Drives a three-level address picker (province, district, subdistrict) for a tax invoice form.
 * One request loads all provinces with their districts nested, and each list is sorted by its Thai
 * name off the main thread; subdistricts are fetched per district. initialByPrepareData turns
 * saved names into ids in the order province, district, subdistrict, because each step needs the
 * id chosen before it. The click methods load a list when it is missing, then post 1, 2 or 3 to
 * navigateToSelectAddress. selectActivityResult writes the user's pick back, and the name and
 * position getters read the current lists on every access.
 */
package com.melnevex.core.bnkcore.flow.taxinvoice.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.address.DistrictInfo
import com.melnevex.core.bnkcore.models.address.ProvinceDistrictResponseInfo
import com.melnevex.core.bnkcore.models.address.SubDistrictInfo
import com.melnevex.core.bnkcore.models.taxinvoice.TaxInvoiceGetInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.BaseViewModel
import com.melnevex.core.bnkcore.utils.extensions.launch
import com.melnevex.core.bnkcore.utils.orZero
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class ChoosingAddressViewModel : BaseViewModel() {

    /**
     * provinces holds the whole sorted response, districts holds only the districts of the
     * selected province, and subDistricts holds the list for the last district fetched.
     */
    private val provinces = mutableListOf<ProvinceDistrictResponseInfo>()
    private val districts = mutableListOf<DistrictInfo>()
    private val subDistricts = mutableListOf<SubDistrictInfo>()

    /**
     * An id of 0 means nothing is selected. orZero turns a failed lookup into this value.
     */
    var provinceSelectId = 0L
    var districtSelectId = 0L
    private var subDistrictSelectId = 0L

    /**
     * Saved names from the invoice. Each one is cleared only after it matches a non-zero id, so a
     * name that was not found stays pending.
     */
    private var prepareProvinceName = ""
    private var prepareDistrictName = ""
    private var prepareSubDistrictName = ""

    private val _navigateToSelectAddress = MutableLiveData<Int>()
    val navigateToSelectAddress: LiveData<Int> get() = _navigateToSelectAddress

    fun initialByPrepareData(result: TaxInvoiceGetInfo) {
        prepareProvinceName = result.province.orEmpty()
        prepareDistrictName = result.district.orEmpty()
        prepareSubDistrictName = result.subDistrict.orEmpty()

        // With no saved province there is nothing to match, so the loading indicator is simply
        // hidden.
        if (prepareProvinceName.isEmpty()) {
            showLoading(false)
            return
        }
        // These steps must run in this order: the district lookup reads provinceSelectId, and the
        // subdistrict fetch uses districtSelectId.
        getProvinceAndDistrict {
            setProvinceIdByPrepareData(it)
            selectProvince(provinceSelectId)
            setDistrictIdByPrepareData(
                provinces.find { province -> province.provinceId == provinceSelectId }?.districts.orEmpty()
            )
            // invokeOnCompletion hides loading whether the coroutine finishes normally or is
            // cancelled.
            viewModelScope.launch {
                getSubDistricts(districtSelectId)
                setSubDistrictIdByPrepareData(subDistricts)
            }.invokeOnCompletion {
                showLoading(false)
            }
        }
    }

    /**
     * success runs only on onComplete. On error, the callback chain stops here and the error goes
     * to onHandleError.
     */
    private fun getProvinceAndDistrict(success: (List<ProvinceDistrictResponseInfo>) -> Unit) {
        disposable.add(ClientService.getInstance().realPublicApi.getProvinceDistrict(object :
            IRequestListener<List<ProvinceDistrictResponseInfo>> {

            override fun onComplete(result: List<ProvinceDistrictResponseInfo>) {
                sortDistrictName(result, success)
            }

            override fun onError(errorInfo: ErrorInfo) {
                onHandleError(errorInfo.code, errorInfo.message)
            }
        }))
    }

    private fun sortDistrictName(
        result: List<ProvinceDistrictResponseInfo>,
        success: (List<ProvinceDistrictResponseInfo>) -> Unit
    ) {
        // The sorting and the replacement of provinces run on Dispatchers.Default, then success is
        // invoked back on Main with the shared list.
        launch(Dispatchers.Main) {

            withContext(Dispatchers.Default) {
                provinces.clear()
                provinces.addAll(result.sortedBy { it.provinceNameTh })
                for (province in provinces) {
                    // Districts are sorted inside each province object, so selectProvince later
                    // copies them already in order.
                    province.districts = province.districts?.sortedBy { it.districtNameTh }
                }
            }
            success.invoke(provinces)
        }
    }

    /**
     * Suspends until the listener fires. onError also resumes, so the caller carries on, with
     * subDistricts left holding whatever it held before the call.
     */
    private suspend fun getSubDistricts(districtId: Long) = suspendCancellableCoroutine<Unit> { cont ->
        disposable.add(ClientService.getInstance().realPublicApi.getSubDistrict(districtId, object :
            IRequestListener<List<SubDistrictInfo>> {

            override fun onComplete(result: List<SubDistrictInfo>) {
                subDistricts.clear()
                subDistricts.addAll(result.sortedBy { it.subDistrictNameTh })
                cont.resume(Unit)
            }

            override fun onError(errorInfo: ErrorInfo) {
                onHandleError(errorInfo.code, errorInfo.message)
                cont.resume(Unit)
            }
        }))
    }

    /**
     * Example: if no province's provinceNameTh equals the saved name, orZero yields 0, so
     * provinceSelectId becomes 0 and prepareProvinceName is kept.
     */
    private fun setProvinceIdByPrepareData(result: List<ProvinceDistrictResponseInfo>) {
        if (prepareProvinceName.isNotEmpty()) {
            result.find { it.provinceNameTh == prepareProvinceName }?.provinceId.orZero().let {
                provinceSelectId = it
                if (provinceSelectId != 0L) {
                    prepareProvinceName = ""
                }
            }
        }
    }

    /**
     * The province list is fetched only the first time; after that the cached provinces are used
     * and the screen opens at once.
     */
    fun provinceClick() {
        viewModelScope.launch {
            if (provinces.isEmpty()) {
                showLoading(true)
                getProvinceAndDistrict {
                    showLoading(false)
                    navigateToSelectAddressByType(1)
                }
            } else {
                navigateToSelectAddressByType(1)
            }
        }
    }

    /**
     * Districts come from the selected province, so nothing opens until a province id is set.
     */
    fun districtClick() {
        if (provinceSelectId == 0L) {
            return
        }
        navigateToSelectAddressByType(2)
    }

    private fun setDistrictIdByPrepareData(result: List<DistrictInfo>) {
        if (prepareDistrictName.isNotEmpty()) {
            result.find { it.districtNameTh == prepareDistrictName }?.districtId.orZero().let {
                districtSelectId = it
                if (districtSelectId != 0L) {
                    prepareDistrictName = ""
                }
            }
        }
    }

    /**
     * Fetches only when the cached list is empty. A district pick clears subDistricts, so choosing
     * a new district leads to a fresh request here, and any pending saved subdistrict name is
     * matched before navigating.
     */
    fun subDistrictClick() {
        viewModelScope.launch {
            if (districtSelectId == 0L) {
                return@launch
            }

            if (subDistricts.isNotEmpty()) {
                navigateToSelectAddressByType(3)
            } else {
                getSubDistricts(districtSelectId)
                setSubDistrictIdByPrepareData(subDistricts)
                navigateToSelectAddressByType(3)
            }
        }
    }

    private fun navigateToSelectAddressByType(type: Int) {
        _navigateToSelectAddress.value = type
    }

    private fun setSubDistrictIdByPrepareData(result: List<SubDistrictInfo>) {
        if (prepareSubDistrictName.isNotEmpty()) {
            result.find { it.subDistrictNameTh == prepareSubDistrictName }?.subDistrictId.orZero().let {
                subDistrictSelectId = it
                if (subDistrictSelectId != 0L) {
                    prepareSubDistrictName = ""
                }
            }
        }
    }

    /**
     * An out-of-range position returns an empty string instead of throwing.
     */
    fun getProvinceNameByIndex(positionSelect: Int): String =
        provinces.getOrNull(positionSelect)?.provinceNameTh.orEmpty()

    fun getDistrictNameByIndex(positionSelect: Int): String =
        districts.getOrNull(positionSelect)?.districtNameTh.orEmpty()

    fun getSubDistrictNameByIndex(positionSelect: Int): String =
        subDistricts.getOrNull(positionSelect)?.subDistrictNameTh.orEmpty()

    /**
     * A position of -1 is ignored. A province pick is resolved by position, while district and
     * subdistrict picks are matched by name; a null or unknown name gives id 0.
     */
    fun selectActivityResult(type: Int, select: String?, positionSelect: Int) {
        if (positionSelect == -1) return
        when (type) {
            1 -> {
                provinceSelectId = provinces.getOrNull(positionSelect)?.provinceId.orZero()
                // Refills districts from the new province before the lower selections are reset.
                selectProvince(provinceSelectId)
                districtSelectId = -1
                subDistrictSelectId = -1
            }
            2 -> {
                districtSelectId = districts.firstOrNull { it.districtNameTh == select }?.districtId.orZero()
                subDistrictSelectId = -1
                // Clearing the cache makes subDistrictClick fetch the new district's subdistricts.
                subDistricts.clear()
            }
            3 -> {
                subDistrictSelectId = subDistricts.firstOrNull { it.subDistrictNameTh == select }?.subDistrictId.orZero()
            }
        }
    }

    /**
     * An id with no matching province leaves districts empty.
     */
    private fun selectProvince(provinceId: Long) {
        provinces.firstOrNull { it.provinceId == provinceId }?.districts.let {
            districts.clear()
            districts.addAll(it ?: listOf())
        }
    }

    /**
     * Computed on every read; entries with a null name are dropped.
     */
    val provinceNames: List<String> get() = provinces.mapNotNull { it.provinceNameTh }

    val districtNames: List<String> get() = districts.mapNotNull { it.districtNameTh }

    val subDistrictNames: List<String> get() = subDistricts.mapNotNull { it.subDistrictNameTh }

    /**
     * Returns -1 when no entry has the selected id, including when the id is 0 or -1.
     */
    val provincePositionSelect: Int get() = provinces.indexOfFirst { it.provinceId == provinceSelectId }

    val districtPositionSelect: Int get() = districts.indexOfFirst { it.districtId == districtSelectId }

    val subDistrictPositionSelect: Int get() = subDistricts.indexOfFirst { it.subDistrictId == subDistrictSelectId }

    /**
     * Only the ids are reset. The cached lists and any pending saved names stay as they are.
     */
    fun resetData() {
        provinceSelectId = 0L
        districtSelectId = 0L
        subDistrictSelectId = 0L
    }

}
