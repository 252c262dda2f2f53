/*
 * Guides the user through picking a province, a district, a sub-district and then a postal code,
 * building a comma-separated address string along the way. The province list, with each province's
 * districts nested inside, is fetched in initService, and districts are then filtered locally from
 * that cached list. Sub-districts are fetched separately for each chosen district, and postal
 * codes are read from the cached record of the chosen sub-district. Each pick arrives as an
 * EventBus event handled on the main thread, which shows the next panel and extends mAddressText.
 * Picking a postal code posts SelectAddressFinished with the collected ids and closes the screen.
 */
package com.melnevex.core.bnkcore.flow.manageaddress.activity

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MainScreenBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.SelectAddressFinished
import com.melnevex.core.bnkcore.event.SelectDistrictFinished
import com.melnevex.core.bnkcore.event.SelectPostalCodeFinished
import com.melnevex.core.bnkcore.event.SelectProvinceFinished
import com.melnevex.core.bnkcore.event.SelectSubDistrictFinished
import com.melnevex.core.bnkcore.flow.manageaddress.adapter.DistrictListAdapter
import com.melnevex.core.bnkcore.flow.manageaddress.adapter.PostalCodeListAdapter
import com.melnevex.core.bnkcore.flow.manageaddress.adapter.ProvinceItemListAdapter
import com.melnevex.core.bnkcore.flow.manageaddress.adapter.SubDistrictListAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.address.ProvinceDistrictResponseInfo
import com.melnevex.core.bnkcore.models.address.SubDistrictInfo
import com.melnevex.core.bnkcore.notification.NotificationPreferences
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddressDetailActivity : BaseActivity() {

    private lateinit var binding: MainScreenBinding

    /**
     * These ids hold the current picks and stay null until the matching event arrives; any that
     * are still null are sent as 0 in SelectAddressFinished.
     */
    private var mDistrictId: Long? = null
    private var mSubDistrictId: Long? = null
    private var mProvinceId: Long? = null
    private var mPostalCode: Long? = null
    /**
     * Starts as the "address" intent extra. A province pick replaces it with the province name,
     * and each later pick appends ", " plus a name or code, so province "P" then district "D"
     * gives "P, D".
     */
    private var mAddressText: String? = null
    /**
     * Stays -1 until initValue runs, which sets it to 0 when there is no profile.
     */
    private var userId: Long = -1
    private var isWebViewOpen: Boolean = false
    private var isSubscribe = false
    private var isSubscribeTheaterLive = false
    private var notiPreference: NotificationPreferences? = null

    private var mProvinceListAdapter: ProvinceItemListAdapter? = null
    private var mDistrictListAdapter: DistrictListAdapter? = null
    private var mSubDistrictListAdapter: SubDistrictListAdapter? = null
    private var mPostalCodeListAdapter: PostalCodeListAdapter? = null

    /**
     * Kept so that showPostalCode can find postal codes without another request.
     */
    private var mSubDistrictList: List<SubDistrictInfo>? = null
    /**
     * Kept so that showDistrict can filter districts locally instead of calling the server.
     */
    private var mProvinceList: List<ProvinceDistrictResponseInfo>? = null

    /**
     * The adapters must exist before initView attaches them, and mAddressText must be read before
     * initView picks the starting panel; the province request is started last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(true)
        notiPreference = NotificationPreferences(this)
        mProvinceListAdapter = ProvinceItemListAdapter()
        mDistrictListAdapter = DistrictListAdapter()
        mSubDistrictListAdapter = SubDistrictListAdapter()
        mPostalCodeListAdapter = PostalCodeListAdapter()
        mAddressText = intent.getStringExtra("address")
        initValue()
        initView()
        initService()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun hideLoadingDialog() {
        dialogControl.dismissDialog()
    }

    /**
     * selectDistrictFinished passes the district id here. The province, district and postal code
     * panels are hidden before the request, and a null id is sent as 0.
     */
    private fun loadSubDistrict(provinceId: Long?) {
        binding.leftPanel?.let { it.gone() }
        binding.sideColumn?.let { it.gone() }
        binding.footerLayout?.let { it.gone() }
        showLoadingDialog()
        val key = ClientService.getInstance()
            .realPublicApi
            .getSubDistrict(
                provinceId ?: 0L,
                object : IRequestListener<List<SubDistrictInfo>> {
                    // The error panel is shown, and tapping captionText starts this request again.
                    override fun onError(errorInfo: ErrorInfo) {
                        hideLoadingDialog()
                        binding.contentLayout?.let { it.visible() }
                        // Retry with the currently selected district
                        binding.captionText?.setOnClickListener { loadSubDistrict(mDistrictId) }
                    }

                    // On success the error panel is hidden and the sub-district panel is shown.
                    // The list is sorted by English name before it is cached and handed to the
                    // adapter.
                    override fun onComplete(result: List<SubDistrictInfo>) {
                        hideLoadingDialog()
                        binding.contentLayout?.let { it.gone() }
                        binding.rightPanel?.let { it.visible() }
                        result?.let {
                            mSubDistrictList = it
                            mSubDistrictList =
                                mSubDistrictList?.sortedBy { subDistrictInfo -> subDistrictInfo.subDistrictNameEn }
                            mSubDistrictListAdapter?.setItemList(mSubDistrictList!!)
                        }
                    }
                })
        // The returned request handle is added to compositeDisposable along with this screen's
        // other requests.
        compositeDisposable.add(key)
    }

    /**
     * Makes no network call. If the province is not found in mProvinceList, or the list is still
     * null, the adapter keeps whatever items it already had.
     */
    private fun showDistrict(provinceId: Long?) {
        binding.leftPanel?.let { it.gone() }
        binding.sideColumn?.let { it.visible() }
        binding.rightPanel?.let { it.gone() }
        binding.footerLayout?.let { it.gone() }
        val filterProvinceData = mProvinceList?.find { it.provinceId == provinceId }
        val districtList = filterProvinceData?.districts?.sortedBy { it.districtNameEn }

        if (districtList != null) {
            mDistrictListAdapter?.setItemList(districtList!!)
        }

    }

    private fun showLoadingDialog() {
        dialogControl.showLoadingDialog(null)
    }

    /**
     * Only the postal code panel stays visible. The codes of the matching cached sub-district are
     * sorted ascending, and when there is no match the adapter is left unchanged.
     */
    private fun showPostalCode(subDistrictId: Long?) {
        binding.leftPanel?.let { it.gone() }
        binding.sideColumn?.let { it.gone() }
        binding.rightPanel?.let { it.gone() }
        binding.footerLayout?.let { it.visible() }
        val filterSubDistrictData =
            mSubDistrictList?.find { it.subDistrictId == subDistrictId }
        val postalCode = filterSubDistrictData?.postalCode?.sorted()

        if (postalCode != null) {
            mPostalCodeListAdapter?.setItemList(postalCode!!)
        }

    }

    /**
     * Also runs again from the error retry and from the reset tap, so each run refetches and
     * re-sorts the whole province list.
     */
    override fun initService() {
        showLoadingDialog()
        val key = ClientService.getInstance()
            .realPublicApi
            .getProvinceDistrict(object : IRequestListener<List<ProvinceDistrictResponseInfo>> {
                override fun onError(errorInfo: ErrorInfo) {
                    hideLoadingDialog()
                    binding.contentLayout?.let { it.visible() }
                    binding.captionText?.setOnClickListener { initService() }
                }

                override fun onComplete(result: List<ProvinceDistrictResponseInfo>) {
                    // The error panel is hidden and the province list is sorted by English name
                    // before it is cached and shown.
                    binding.contentLayout?.let { it.gone() }
                    hideLoadingDialog()
                    result?.let {
                        mProvinceList = it
                        mProvinceList =
                            mProvinceList?.sortedBy { provinceDistrictResponseInfo -> provinceDistrictResponseInfo.provinceNameEn }
                        mProvinceListAdapter?.setItemList(mProvinceList!!)
                    }


                }

            })
        compositeDisposable.add(key)
    }

    /**
     * A missing profile gives userId 0.
     */
    override fun initValue() {
        val userProfileInfo = UserManager.getInstance().profile
        userId = userProfileInfo?.id ?: 0

    }

    /**
     * When there is no address extra, the province list is shown and the summary panel is hidden.
     * Otherwise the summary panel shows the passed-in address in titleText.
     */
    override fun initView() {
        binding.headerImage?.setOnClickListener { finish() }
        if (TextUtils.isEmpty(mAddressText)) {
            binding.leftPanel?.let { it.visible() }
            binding.panelLayout?.let { it.gone() }
        } else {
            binding.leftPanel?.let { it.gone() }
            binding.panelLayout?.let { it.visible() }
            binding.titleText?.text = mAddressText
        }
        // The lists map to the steps as follows: tertiaryList shows provinces, primaryList
        // districts, quaternaryList sub-districts and secondaryList postal codes.
        binding.tertiaryList?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.tertiaryList?.adapter = mProvinceListAdapter

        binding.primaryList?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.primaryList?.adapter = mDistrictListAdapter

        binding.quaternaryList?.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.quaternaryList?.adapter = mSubDistrictListAdapter


        binding.secondaryList?.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.secondaryList?.adapter = mPostalCodeListAdapter

        // Reset the selection and start again from the province list
        binding.subtitleText?.setOnClickListener {
            // The title is cleared and every step panel except the province list is hidden before
            // the province list is refetched.
            binding.titleText?.text = ""
            binding.panelLayout?.let { it.gone() }
            binding.leftPanel?.let { it.visible() }
            binding.sideColumn?.let { it.gone() }
            binding.rightPanel?.let { it.gone() }
            binding.footerLayout?.let { it.gone() }
            initService()
        }


    }

    /**
     * Stores the district id, starts the sub-district request and appends the district name to the
     * address shown in titleText.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectDistrictFinished(event: SelectDistrictFinished) {
        this.mDistrictId = event.districtId
        loadSubDistrict(event.districtId)
        mAddressText += ", " + event.districtName
        binding.titleText?.text = mAddressText
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectPostalCodeFinished(event: SelectPostalCodeFinished) {
        this.mPostalCode = event.postalCodeId
        mAddressText += ", " + event.postalCodeId
        binding.titleText?.text = mAddressText
        EventBus.getDefault().post(SelectAddressFinished(mAddressText ?: "", mSubDistrictId ?: 0, mDistrictId ?: 0, mProvinceId ?: 0, mPostalCode ?: 0))
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectProvinceFinished(event: SelectProvinceFinished) {
        showDistrict(event.provinceId)
        this.mProvinceId = event.provinceId
        mAddressText = event.provinceName
        binding.titleText?.text = mAddressText
        binding.panelLayout?.let { it.visible() }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectSubDistrictFinished(event: SelectSubDistrictFinished) {
        this.mSubDistrictId = event.subDistrictId
        showPostalCode(event.subDistrictId)
        mAddressText += ", " + event.subDistrictName
        binding.titleText?.text = mAddressText
    }

}
