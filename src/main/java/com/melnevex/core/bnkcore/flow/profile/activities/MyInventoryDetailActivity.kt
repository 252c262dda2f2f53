/*
 * Shows the details of one gift-quota item owned by the signed-in user, fetched by id from the
 * server. onCreate reads the quota id from the launching intent and inflates the view binding. It
 * then calls initView, initValue and initService in that order, and each of them relies on the
 * binding already being set. initService starts a request whose disposable joins
 * compositeDisposable, and its success callback fills the image, name, description, amount,
 * purchase date and expiry text. Errors leave the views as inflated.
 */
package com.melnevex.core.bnkcore.flow.profile.activities

import android.os.Bundle
import app.ui.binding.ActivityMyInventoryDetailBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.UserGiftQuotaByIdInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.toLocalDate

class MyInventoryDetailActivity : BaseActivity() {

    /**
     * Read when the activity object is constructed, so a null profile throws before onCreate runs.
     */
    private var userId: Long = UserManager.getInstance().profile!!.id
    private var quotaId: Long? = null

    private lateinit var binding: ActivityMyInventoryDetailBinding

    companion object {
        /**
         * Intent extra key under which callers pass the quota id as a Long.
         */
        val KEY_QUOTA_ID = "key_quota_id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives 0, so quotaId is non-null from here on and the later ?: 0 never
        // changes the value.
        quotaId = intent.getLongExtra(KEY_QUOTA_ID, 0)

        binding = ActivityMyInventoryDetailBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setTransparentTextBlackStatusBar(true)
        initView()
        initValue()
        initService()
    }

    override fun initView() {

        // Tapping the footer closes the screen and returns to the previous one.
        binding.footerLayout?.setOnClickListener {
            finish()
        }
    }

    override fun initValue() {
    }

    override fun initService() {
        compositeDisposable.add(
            ClientService.getInstance().realUserAPI.getUserGiftsQuotaById(
                userId, quotaId ?: 0,
                object : IRequestListener<UserGiftQuotaByIdInfo> {
                    override fun onComplete(result: UserGiftQuotaByIdInfo) {
                        binding.imageView?.setImageURI(result.imageFileUrl)
                        binding.primaryText.text = result.name
                        binding.subtitleText?.text = result.description
                        // Amount is shown with an x prefix, so an amount of 3 reads "x3".
                        binding.titleText?.text = "x${result.amount}"

                        // The purchase date renders as day-month-year / time, with the month text
                        // taken from getMonthThailandFormatted for the month number; 5 March at
                        // 14:30 yields "05-" plus that month text, then "-" plus the year and " /
                        // 14:30".
                        if (result.createdAt != null) {
                            val buyDateCreated = result.createdAt?.toLocalDate()?.toDate()
                            val dateMDS = result.createdAt?.toLocalDate()?.monthOfYear
                            binding.secondaryText?.apply {
                                text = "${DateTimeUtils.getDateFormatted(buyDateCreated!!, "dd")}-${
                                    DateTimeUtils.getMonthThailandFormatted(
                                        this@MyInventoryDetailActivity,
                                        dateMDS!!
                                    )
                                }-${DateTimeUtils.getDateFormatted(buyDateCreated, "yyyy")} / ${
                                    DateTimeUtils.getDateFormatted(
                                        buyDateCreated,
                                        "HH:mm"
                                    )
                                }"
                            }
                        }

                        run {
                            val imageExpire = result.expireAt?.toLocalDate()?.toDate()
                            val dateMDS = result.expireAt?.toLocalDate()?.monthOfYear

                            // A null or empty expireAt shows "Non-Expired". Otherwise the same
                            // day-month-year / time layout is used, and the !! on imageExpire and
                            // dateMDS is only reached in that branch.
                            if (result.expireAt.isNullOrEmpty()){
                                binding.countText?.apply {
                                    text = "Non-Expired"
                                }
                            } else {
                                binding.countText?.apply {
                                    text = "${DateTimeUtils.getDateFormatted(imageExpire!!, "dd")}-${
                                        DateTimeUtils.getMonthThailandFormatted(
                                            this@MyInventoryDetailActivity,
                                            dateMDS!!
                                        )
                                    }-${DateTimeUtils.getDateFormatted(imageExpire, "yyyy")} / ${
                                        DateTimeUtils.getDateFormatted(
                                            imageExpire,
                                            "HH:mm"
                                        )
                                    }"
                                }
                            }

                        }


                    }

                    // Failures are silently dropped, with no message and no retry.
                    override fun onError(errorInfo: ErrorInfo) {

                    }
                })
        )
    }
}
