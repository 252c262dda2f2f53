/*
 * Connects the app to one versioned ticket backend through Retrofit and RxJava. getServiceUrl
 * picks the base URL from the environment mode. initialService builds the Retrofit interface that
 * the wrappers use. getRequest adds app and device headers to each outgoing request, plus a bearer
 * header when a token exists. The public methods are thin wrappers for tickets, transfers, wallet
 * PINs, exchanges, greeting, meet-you and TokenX calls, and each returns a Disposable.
 * downloadMemberRepliedFile alone chains two steps: it fetches a greeting reply, then downloads
 * that reply's video to a file.
 */
package com.melnevex.core.bnkcore.services

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.core.content.ContextCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.ticket.models.ChangePinModel
import com.melnevex.core.bnkcore.flow.ticket.models.IamShopClaimOrderItemModel
import com.melnevex.core.bnkcore.flow.ticket.models.IamShopClaimOrderModel
import com.melnevex.core.bnkcore.flow.ticket.models.PhotoHistoryModel
import com.melnevex.core.bnkcore.flow.ticket.models.PhotoTransferCommitItem
import com.melnevex.core.bnkcore.flow.ticket.models.PhotoTransferItem
import com.melnevex.core.bnkcore.flow.ticket.models.QRTicketModel
import com.melnevex.core.bnkcore.flow.ticket.models.ResetPinModel
import com.melnevex.core.bnkcore.flow.ticket.models.ShopeeClaimOrderItemModel
import com.melnevex.core.bnkcore.flow.ticket.models.ShopeeClaimOrderModel
import com.melnevex.core.bnkcore.flow.ticket.models.ShowQRTicketItem
import com.melnevex.core.bnkcore.flow.ticket.models.TicketDetailModel
import com.melnevex.core.bnkcore.flow.ticket.models.TicketHistoryModel
import com.melnevex.core.bnkcore.flow.ticket.models.TicketInventoryModel
import com.melnevex.core.bnkcore.flow.ticket.models.TicketTransferCommitItem
import com.melnevex.core.bnkcore.flow.ticket.models.TicketTransferItem
import com.melnevex.core.bnkcore.flow.ticket.models.TicketTransferModel
import com.melnevex.core.bnkcore.flow.ticket.models.TransferCommitResultModel
import com.melnevex.core.bnkcore.flow.ticket.models.VerifyCodePinModel
import com.melnevex.core.bnkcore.flow.ticket.models.WalletInfoModel
import com.melnevex.core.bnkcore.flow.ticket.models.WalletPinModel
import com.melnevex.core.bnkcore.flow.ticket.models.WalletQRCode
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.exchange.ExchangeDataPostBodyInfo
import com.melnevex.core.bnkcore.models.exchange.ExchangeStatsResponseInfo
import com.melnevex.core.bnkcore.models.exchange.ExchangeTicketAvailableResponseInfo
import com.melnevex.core.bnkcore.models.exchange.ExchangeTicketResponseInfo
import com.melnevex.core.bnkcore.models.exchange.ExchangeTicketToTicketResponseInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingDialogInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingDownloadFileResponse
import com.melnevex.core.bnkcore.models.greeting.GreetingMyInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingMyStatsInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingRedeemBodyInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingRedeemDialogBodyInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingRedeemResponseByIdInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingRedeemResponseInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingRedeemTypeInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingRedeemVideoBodyInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingTempUrlResponseInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingTicketAvailableInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingTicketByIdInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingTicketMemberTypeInfo
import com.melnevex.core.bnkcore.models.meetyou.EventInfo
import com.melnevex.core.bnkcore.models.meetyou.MemberRounds
import com.melnevex.core.bnkcore.models.meetyou.MyStats
import com.melnevex.core.bnkcore.models.meetyou.RedeemInfo
import com.melnevex.core.bnkcore.models.meetyou.RedeemMeetYouRequest
import com.melnevex.core.bnkcore.models.meetyou.RedeemableMemberInfo
import com.melnevex.core.bnkcore.models.meetyou.TicketInfo
import com.melnevex.core.bnkcore.models.tokenx.TokenXAccessRequestBodyInfo
import com.melnevex.core.bnkcore.models.tokenx.TokenXAccessResponseBodyInfo
import com.melnevex.core.bnkcore.models.tokenx.TokenXTermsPostResponseInfo
import com.melnevex.core.bnkcore.models.tokenx.TokenXTermsResponseInfo
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.download.DownloadFileUtil
import com.melnevex.core.bnkcore.utils.extensions.call

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.Locale

import app.res.SecondaryResIds

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.ResponseBody

import retrofit2.HttpException
import retrofit2.Retrofit

/**
 * Hooks into BaseAPI through three overrides: getServiceUrl, initialService and getRequest.
 * service is lateinit and set only in initialService, so any wrapper called before that throws
 * UninitializedPropertyAccessException.
 */
class TicketAPI(
    context: Context,
) : BaseAPI(context) {

    /**
     * Kept so getRequest can read ANDROID_ID through this context's content resolver on every
     * request.
     */
    private var mContext: Context = context

    /**
     * The only route to the network: every wrapper below calls a method on this Retrofit-created
     * interface.
     */
    private lateinit var service: TicketAPIRetro

    /**
     * Device label built in initialService; below Android 12 it stays null when no Bluetooth
     * adapter exists.
     */
    private var mDeviceName: String? = null

    override fun getServiceUrl(): String {
        // The when has no else branch, so it must cover every Mode value and adding a mode forces
        // a new branch here. Each branch joins the httpStat prefix with that mode's v5 base URL
        // resource.
        return when (ServiceEnvironment.getInstance().mode) {
            ServiceEnvironment.Mode.UAT -> ServiceEnvironment.getInstance().httpStat + context.getString(SecondaryResIds.service_base_url_uat_v5)
            ServiceEnvironment.Mode.PROD -> ServiceEnvironment.getInstance().httpStat + context.getString(SecondaryResIds.service_base_url_prod_v5)
            ServiceEnvironment.Mode.DEV -> ServiceEnvironment.getInstance().httpStat + context.getString(SecondaryResIds.service_base_url_dev_v5)
        }
    }

    override fun initialService(retrofit: Retrofit) {
        // Must run before any endpoint wrapper, since this is the only assignment of service.
        this.service = retrofit.create(TicketAPIRetro::class.java)
        // From Android 12 on, the label is the profile display name, an underscore, the uppercased
        // brand and the model. For example, display name "Ann", brand "samsung" and model
        // "SM-A525F" give "Ann_SAMSUNG SM-A525F". With no profile the string template writes
        // "null" in place of the name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mDeviceName = "${UserManager.INSTANCE.profile?.displayName}_${Build.BRAND.uppercase(Locale.getDefault())} ${Build.MODEL}"
        } else {
            // getDefaultAdapter returns null on hardware without Bluetooth. The let below then
            // skips, and mDeviceName keeps its previous value.
            val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
            bluetoothAdapter?.let {
                // Without BLUETOOTH the same display-name form as above is used. Only when
                // the permission is granted is the adapter's own name read.
                mDeviceName = if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
                    "${UserManager.INSTANCE.profile?.displayName}_${Build.BRAND.uppercase(Locale.getDefault())} ${Build.MODEL}"
                } else {
                    bluetoothAdapter.name
                }
            }
        }
    }

    /**
     * Rebuilds every request with identifying headers before it is sent. The token is read from
     * TokenManager on each request, so a login or logout takes effect on the next call without
     * rebuilding Retrofit.
     */
    override fun getRequest(chain: Interceptor.Chain): Request {
        val accessToken = TokenManager.getInstance().accessToken
        val request = chain.request()
        val originalHttpUrl: HttpUrl = request.url

        // Rebuilding the URL with no changes yields the same address, so each request keeps its
        // original path and query.
        val newHttpUrl = originalHttpUrl.newBuilder().build()

        // With no token, the request goes out without an Authorization header. Otherwise both
        // branches add the same six headers, including a fixed th-TH Accept-Language and the
        // device's ANDROID_ID.
        return if (accessToken == null) {
            request.newBuilder()
                .addHeader(USER_AGENT, AppInfoUtils.getInstance().USER_AGENT)
                .addHeader("BNK48-AppCode", AppInfoUtils.getInstance().APP_CODE)
                .addHeader("BNK48-AppVersion", AppInfoUtils.getInstance().VERSION_NAME)
                .addHeader(ACCEPT_LANGUAGE, "th-TH")
                .addHeader(
                    "BNK48-Device-Model",
                    Build.BRAND.uppercase(Locale.getDefault()) + " " + Build.MODEL,
                )
                .addHeader("BNK48-Device-Id", Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID))
                .url(newHttpUrl)
                .build()
        } else {
            // Same headers plus "Bearer " followed by the token, for example "Bearer abc123" for
            // token abc123.
            request.newBuilder()
                .addHeader(USER_AGENT, AppInfoUtils.getInstance().USER_AGENT)
                .addHeader(AUTHORIZATION, "Bearer " + TokenManager.getInstance().accessToken)
                .addHeader("BNK48-AppCode", AppInfoUtils.getInstance().APP_CODE)
                .addHeader("BNK48-AppVersion", AppInfoUtils.getInstance().VERSION_NAME)
                .addHeader(ACCEPT_LANGUAGE, "th-TH")
                .addHeader(
                    "BNK48-Device-Model",
                    Build.BRAND.uppercase(Locale.getDefault()) + " " + Build.MODEL,
                )
                .addHeader("BNK48-Device-Id", Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID))
                .url(newHttpUrl)
                .build()
        }
    }

    /**
     * skip and take page the inventory: skip 20 with take 10 asks for items 21 to 30. Each wrapper
     * hands its observable to the call extension with the listener and returns the Disposable it
     * produces.
     */
    fun getTicketInventory(skip: Long, take: Long, listener: IRequestListener<List<TicketInventoryModel>>): Disposable {
        return service.getTicketInventory(skip, take).call(listener)
    }

    /**
     * Same skip/take paging as the inventory, applied to past tickets.
     */
    fun getTicketHistory(skip: Long, take: Long, listener: IRequestListener<List<TicketHistoryModel>>): Disposable {
        return service.getTicketHistory(skip, take).call(listener)
    }

    /**
     * Fetches one ticket's detail by its numeric id.
     */
    fun getTicketDetail(ticketId: Long, listener: IRequestListener<TicketDetailModel>): Disposable {
        return service.getTicketDetail(ticketId).call(listener)
    }

    fun onOfflineTicket(ticketSkuId: Long, listener: IRequestListener<QRTicketModel>): Disposable {
        // Only ticketSkuId is set on a fresh ShowQRTicketItem, and its other fields keep their
        // defaults. onOnlineTicket instead sends a caller-built item as is.
        val showQRTicketItem = ShowQRTicketItem()
        showQRTicketItem.ticketSkuId = ticketSkuId
        return service.onOfflineTicket(showQRTicketItem).call(listener)
    }

    fun onOnlineTicket(showQRTicketItem: ShowQRTicketItem, listener: IRequestListener<QRTicketModel>): Disposable {
        return service.onOnlineTicket(showQRTicketItem).call(listener)
    }

    /**
     * Sends the transfer item and yields a TicketTransferModel. onTicketTransferCommit sends a
     * separate TicketTransferCommitItem and yields a TransferCommitResultModel.
     */
    fun onTicketTransfer(ticketInfo: TicketTransferItem, listener: IRequestListener<TicketTransferModel>): Disposable {
        return service.onTicketTransfer(ticketInfo).call(listener)
    }

    fun onTicketTransferCommit(ticketCommitInfo: TicketTransferCommitItem, listener: IRequestListener<TransferCommitResultModel>): Disposable {
        return service.onTicketTransferCommit(ticketCommitInfo).call(listener)
    }

    /**
     * This for onClaim ticket
     */
    fun onClaimTicketShopee(shopeeClaimOrderModel: ShopeeClaimOrderModel, listener: IRequestListener<List<ShopeeClaimOrderItemModel>>): Disposable {
        // Posts the caller's order model unchanged; the reply is a list of
        // ShopeeClaimOrderItemModel.
        return service.onClaimTicketShopee(shopeeClaimOrderModel).call(listener)
    }

    fun onClaimTicketShopeeMock(shopeeClaimOrderModel: ShopeeClaimOrderModel, listener: IRequestListener<List<ShopeeClaimOrderItemModel>>): Disposable {
        return service.onClaimTicketShopeeMock().call(listener)
    }

    /**
     * onClaimTicketIam and onClaimTicketIamV2 take and return the same types and differ only in
     * which service method they call.
     */
    fun onClaimTicketIam(shopeeClaimOrderModel: IamShopClaimOrderModel, listener: IRequestListener<List<IamShopClaimOrderItemModel>>): Disposable {
        return service.onClaimTicketIam(shopeeClaimOrderModel).call(listener)
    }

    fun onClaimTicketIamV2(shopeeClaimOrderModel: IamShopClaimOrderModel, listener: IRequestListener<List<IamShopClaimOrderItemModel>>): Disposable {
        return service.onClaimTicketIamV2(shopeeClaimOrderModel).call(listener)
    }

    fun exchangeStats(listener: IRequestListener<ExchangeStatsResponseInfo>): Disposable {
        return service.exchangeStats().call(listener)
    }

    /**
     * Returns the raw ResponseBody, so the caller must read and interpret the reply itself.
     */
    fun exchange(data: ExchangeDataPostBodyInfo, listener: IRequestListener<ResponseBody>): Disposable {
        return service.exchange(data).call(listener)
    }

    fun exchangeTicketAvailable(listener: IRequestListener<List<ExchangeTicketAvailableResponseInfo>>): Disposable {
        return service.exchangeTicketAvailable().call(listener)
    }

    /**
     * Both SKU ids are strings here, unlike the Long ids in the ticket and greeting calls. They
     * are passed to the service in the order fromTicketSkuId, then toTicketSkuId.
     */
    fun exchangeTicket(
        fromTicketSkuId: String,
        toTicketSkuId: String,
        listener: IRequestListener<ExchangeTicketToTicketResponseInfo>,
    ): Disposable {
        return service.exchangeTicket(fromTicketSkuId, toTicketSkuId).call(listener)
    }

    /**
     * Returns the exchange ticket list for the given SKU id string.
     */
    fun exchangeTicketListById(ticketSkuId: String, listener: IRequestListener<List<ExchangeTicketResponseInfo>>): Disposable {
        return service.exchangeTicketListById(ticketSkuId).call(listener)
    }

    fun getMyWalletInfo(listener: IRequestListener<WalletInfoModel>): Disposable {
        return service.getMyWalletInfo().call(listener)
    }

    /**
     * Calls the service's getWalletQRCode, whose name differs from this wrapper's.
     */
    fun getMyWalletQRCode(listener: IRequestListener<WalletQRCode>): Disposable {
        return service.getWalletQRCode().call(listener)
    }

    /**
     * Photo transfers reuse the ticket transfer result types: verify yields TicketTransferModel
     * and commit yields TransferCommitResultModel.
     */
    fun onPhotoTransferVerify(photoInfo: PhotoTransferItem, listener: IRequestListener<TicketTransferModel>): Disposable {
        return service.onPhotoTransferVerify(photoInfo).call(listener)
    }

    fun onPhotoTransferCommit(photoCommitInfo: PhotoTransferCommitItem, listener: IRequestListener<TransferCommitResultModel>): Disposable {
        return service.onPhotoTransferCommit(photoCommitInfo).call(listener)
    }

    /**
     * Pages with Int skip and take, not the Long pair used by the ticket lists.
     */
    fun getPhotoHistory(skip: Int, take: Int, listener: IRequestListener<List<PhotoHistoryModel>>): Disposable {
        return service.getPhotoHistory(skip, take).call(listener)
    }

    /**
     * Calls the service's deleteWallet; the reply is an untyped ResponseBody.
     */
    fun onDeleteWalletCode(listener: IRequestListener<ResponseBody>): Disposable {
        return service.deleteWallet().call(listener)
    }

    /**
     * The answer comes back as a raw ResponseBody, so the caller decides how to read whether a PIN
     * exists.
     */
    fun checkWalletHasPin(listener: IRequestListener<ResponseBody>): Disposable {
        return service.checkWalletHasPin().call(listener)
    }

    /**
     * The raw PIN string is wrapped in a new WalletPinModel; onVerifyOldPin wraps it the same way
     * for a different endpoint.
     */
    fun onCreateMyWallet(pin: String, listener: IRequestListener<WalletInfoModel>): Disposable {
        val pinModel = WalletPinModel()
        pinModel.pin = pin
        return service.onCreateWallet(pinModel).call(listener)
    }

    fun onVerifyOldPin(pin: String, listener: IRequestListener<ResponseBody>): Disposable {
        val pinModel = WalletPinModel()
        pinModel.pin = pin
        return service.onVerifyOldPin(pinModel).call(listener)
    }

    /**
     * The new PIN goes into the pin field and the current one into oldPin, so swapping the
     * arguments would send them reversed.
     */
    fun onChangePin(oldPin: String, newPin: String, listener: IRequestListener<ResponseBody>): Disposable {
        val pinModel = ChangePinModel()
        pinModel.oldPin = oldPin
        pinModel.pin = newPin
        return service.onChangePin(pinModel).call(listener)
    }

    /**
     * Sends no body at all. onVerifyResetPin and onResetPin, by contrast, each carry a
     * pinResetCode.
     */
    fun onForgotPin(listener: IRequestListener<ResponseBody>): Disposable {
        return service.onForgotPin().call(listener)
    }

    fun onVerifyResetPin(pinResetCode: String, listener: IRequestListener<ResponseBody>): Disposable {
        val verifyCodePinModel = VerifyCodePinModel()
        verifyCodePinModel.pinResetCode = pinResetCode
        return service.onVerifyResetPin(verifyCodePinModel).call(listener)
    }

    /**
     * Sends the reset code together with the new PIN in one ResetPinModel.
     */
    fun onResetPin(pinResetCode: String, newPin: String, listener: IRequestListener<ResponseBody>): Disposable {
        val resetPinModel = ResetPinModel()
        resetPinModel.pinResetCode = pinResetCode
        resetPinModel.pin = newPin
        return service.onResetPin(resetPinModel).call(listener)
    }

    /**
     * Unlike the other PIN calls, pin and password go to the service as separate arguments rather
     * than inside a model.
     */
    fun putWalletPin(pin: String, password: String, listener: IRequestListener<ResponseBody>): Disposable {
        return service.putWalletPin(pin, password).call(listener)
    }

    fun greetingTicketAvailable(listener: IRequestListener<List<GreetingTicketAvailableInfo>>): Disposable {
        return service.greetingTicketAvailable().call(listener)
    }

    fun greetingTicketById(ticketId: Long, listener: IRequestListener<GreetingTicketByIdInfo>): Disposable {
        return service.greetingTicketById(ticketId).call(listener)
    }

    /**
     * Looks up the greeting ticket type for one member under one ticket; both ids are required
     * Longs here.
     */
    fun greetingTicketByTicketAndMemberId(ticketId: Long, memberId: Long, listener: IRequestListener<GreetingTicketMemberTypeInfo>): Disposable {
        return service.greetingTicketByTicketAndMemberId(ticketId, memberId).call(listener)
    }

    fun greetingMyStats(listener: IRequestListener<GreetingMyStatsInfo>): Disposable {
        return service.greetingMyStats().call(listener)
    }

    fun greetingMyQuota(
        take: Int,
        skip: Long,
        listener: IRequestListener<List<GreetingMyInfo>>,
    ): Disposable {
        // Named arguments keep take and skip matched whatever their order in the service.
        // greetingMySent and greetingMyReplied below pass them by position, so they rely on the
        // service declaring take before skip.
        return service.greetingMyQuota(take = take, skip = skip).call(listener)
    }

    fun greetingMySent(
        take: Int,
        skip: Long,
        listener: IRequestListener<List<GreetingMyInfo>>,
    ): Disposable {
        return service.greetingMySent(take, skip).call(listener)
    }

    fun greetingMyReplied(
        take: Int,
        skip: Long,
        listener: IRequestListener<List<GreetingMyInfo>>,
    ): Disposable {
        return service.greetingMyReplied(take, skip).call(listener)
    }

    /**
     * Fetches one greeting redeem by its id.
     */
    fun greetingRedeemInfo(redeemId: Long, listener: IRequestListener<GreetingMyInfo>): Disposable {
        return service.greetingRedeemInfo(redeemId = redeemId).call(listener)
    }

    /**
     * Sends the dialog body for the given redeem id and returns a GreetingMyInfo.
     */
    fun greetingRedeemDialog(
        redeemId: Long,
        body: GreetingRedeemDialogBodyInfo,
        listener: IRequestListener<GreetingMyInfo>,
    ): Disposable {
        return service.greetingRedeemDialog(redeemId, body).call(listener)
    }

    /**
     * The same endpoint that downloadMemberRepliedFile uses as its first step.
     */
    fun greetingRedeemResponse(redeemId: Long, listener: IRequestListener<GreetingRedeemResponseByIdInfo>): Disposable {
        return service.greetingRedeemResponse(redeemId).call(listener)
    }

    /**
     * Fetches the reply for redeemId, downloads the file at its videoUrl, and reports the file's
     * Uri. Results and errors go to the listener through RxSubscriber and RxThrowable. A failure
     * in either step, including a missing Uri, arrives on the error path.
     */
    fun downloadMemberRepliedFile(
        context: Context,
        redeemId: Long,
        fileName: String?,
        isSaveInCache: Boolean,
        listener: IRequestListener<GreetingDownloadFileResponse>,
    ): Disposable {
        // The reply is fetched on the io scheduler and observed on the main thread, so flatMap's
        // lambda runs there. The inner observable's subscribeOn(io) then moves the download itself
        // back onto io.
        return service.greetingRedeemResponse(redeemId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).flatMap {
            Observable.create<GreetingDownloadFileResponse> { emitter ->
                try {
                    // Declared as a var so both branches' let blocks can assign it. It stays null
                    // if downloadFile returns null or its getOrNull gives null.
                    var uri: Uri? = null
                    if (isSaveInCache) {
                        // Cached copy goes to the app's cache directory
                        val result = DownloadFileUtil().downloadFile(
                            context,
                            it.videoUrl(),
                            fileName,
                            context.cacheDir,
                            "Greeting You Online",
                        )
                        // Inside this let, it is the download result and shadows the reply; the
                        // body reads result directly anyway.
                        result?.let {
                            uri = result.getOrNull()
                        }
                    } else {
                        // The same call as the cache branch except for a null directory argument.
                        val result = DownloadFileUtil().downloadFile(
                            context,
                            it.videoUrl(),
                            fileName,
                            null,
                            "Greeting You Online",
                        )
                        result?.let {
                            uri = result.getOrNull()
                        }
                    }
                    when {
                        // On success exactly one value is emitted, carrying the downloaded Uri.
                        uri != null -> {
                            val downloadFileResponse = GreetingDownloadFileResponse()
                            downloadFileResponse.uri = uri
                            emitter.onNext(downloadFileResponse)
                        }
                        else -> {
                            // A null Uri is turned into an error, so the listener never receives a
                            // response without a file.
                            emitter.onError(Throwable("Can't download file."))
                        }
                    }
                } catch (e: IOException) {
                    // All three catch blocks do the same three things: record to Crashlytics,
                    // print the trace, and pass the exception to the emitter. The last one, on
                    // Throwable, catches whatever the first two do not.
                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                    emitter.onError(e)
                } catch (e: HttpException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                    emitter.onError(e)
                } catch (e: Throwable) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                    emitter.onError(e)
                }
            }.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
        }.subscribe(
            RxSubscriber(listener),
            RxThrowable(listener),
        )
    }

    fun greetingRedeemVideo(
        redeemId: Long,
        body: GreetingRedeemVideoBodyInfo,
        listener: IRequestListener<GreetingMyInfo>,
    ): Disposable {
        // Sends the video body for the given redeem id and returns a GreetingMyInfo.
        return service.greetingRedeemVideo(redeemId, body).call(listener)
    }

    fun greetingRedeemVideoTempUrl(
        redeemId: Long,
        listener: IRequestListener<GreetingTempUrlResponseInfo>,
    ): Disposable {
        // Returns a GreetingTempUrlResponseInfo for the redeem; greetingRedeemThumbnailTempUrl
        // below returns the same type from its own endpoint.
        return service.greetingRedeemVideoTempUrl(redeemId).call(listener)
    }

    fun greetingRedeem(
        body: GreetingRedeemBodyInfo,
        listener: IRequestListener<GreetingRedeemResponseInfo>,
    ): Disposable {
        // Passes the redeem body through unchanged and yields a GreetingRedeemResponseInfo.
        return service.greetingRedeem(body).call(listener)
    }

    fun greetingRedeemScripDialog(
        redeemId: Long,
        listener: IRequestListener<GreetingDialogInfo>,
    ): Disposable {
        return service.greetingRedeemScripDialog(redeemId).call(listener)
    }

    fun greetingRedeemThumbnailTempUrl(
        redeemId: Long,
        listener: IRequestListener<GreetingTempUrlResponseInfo>,
    ): Disposable {
        return service.greetingRedeemThumbnailTempUrl(redeemId).call(listener)
    }

    fun greetingRedeemTypeById(
        redeemTypeId: Long,
        listener: IRequestListener<GreetingRedeemTypeInfo>,
    ): Disposable {
        return service.greetingRedeemTypeById(redeemTypeId = redeemTypeId).call(listener)
    }

    fun meetYouTicketAvailable(listener: IRequestListener<List<TicketInfo>>): Disposable {
        return service.meetYouTicketAvailable().call(listener)
    }

    fun meetYouEventInfo(ticketId: Long?, listener: IRequestListener<EventInfo>): Disposable {
        // A null ticketId is sent as 0L, so meetYouEventInfo(null, listener) still makes the
        // request, for ticket 0.
        return service.meetYouEventInfo(ticketId = ticketId ?: 0L).call(listener)
    }

    fun meetYouRedeemableMemberList(ticketId: Long?, listener: IRequestListener<List<RedeemableMemberInfo>>): Disposable {
        // Same null-to-0L rule for the redeemable member list.
        return service.meetYouRedeemableMemberList(ticketId = ticketId ?: 0L).call(listener)
    }

    fun meetYouMemberRounds(ticketId: Long?, memberId: Long?, listener: IRequestListener<MemberRounds>): Disposable {
        // Each null id becomes 0L independently: ticketId 5 with memberId null sends ticket 5 and
        // member 0.
        return service.meetYouMemberRounds(ticketId = ticketId ?: 0L, memberId = memberId ?: 0L).call(listener)
    }

    fun meetYouMyStats(listener: IRequestListener<MyStats>): Disposable {
        return service.meetYouMyStats().call(listener)
    }

    fun meetYouMyMeetingSchedule(take: Int, skip: Long, listener: IRequestListener<List<RedeemInfo>>): Disposable {
        // Uses the same take-then-skip paging as the greeting lists; the history call below uses
        // the same pair.
        return service.meetYouMyMeetingSchedule(take = take, skip = skip).call(listener)
    }

    fun meetYouMyMeetingHistory(take: Int, skip: Long, listener: IRequestListener<List<RedeemInfo>>): Disposable {
        return service.meetYouMyMeetingHistory(take = take, skip = skip).call(listener)
    }

    fun meetYouMyMeetingDetail(refCode: String, listener: IRequestListener<RedeemInfo>): Disposable {
        // Looks up one meeting by its string reference code rather than a numeric id.
        return service.meetYouMyMeetingDetail(refCode).call(listener)
    }

    fun meetYouRedeem(body: RedeemMeetYouRequest, listener: IRequestListener<RedeemInfo>): Disposable {
        return service.meetYouRedeem(body).call(listener)
    }

    /**
     * Meet You Last Minute
     */
    fun meetYouLastMinuteTicketAvailable(memberId: Long?, listener: IRequestListener<List<TicketInfo>>): Disposable {
        // As in the regular meet-you calls, a null memberId is sent as 0L.
        return service.meetYouLastMinuteTicketAvailable(memberId ?: 0L).call(listener)
    }

    fun meetYouLastMinuteEventInfo(memberId: Long?, listener: IRequestListener<EventInfo>): Disposable {
        return service.meetYouLastMinuteEventInfo(memberId ?: 0L).call(listener)
    }

    fun meetYouLastMinuteRedeemableMemberList(listener: IRequestListener<List<RedeemableMemberInfo>>): Disposable {
        // Takes no id, unlike the other last-minute calls.
        return service.meetYouLastMinuteRedeemableMemberList().call(listener)
    }

    fun meetYouLastMinuteMemberRounds(memberId: Long?, listener: IRequestListener<MemberRounds>): Disposable {
        // A null memberId is again sent as 0L.
        return service.meetYouLastMinuteMemberRounds(memberId ?: 0L).call(listener)
    }

    /**
     * TokenX
     */
    fun accessTokenX(
        request: TokenXAccessRequestBodyInfo,
        listener: IRequestListener<TokenXAccessResponseBodyInfo>,
    ): Disposable {
        // Passes the caller's request body straight through.
        return service.accessTokenX(request).call(listener)
    }

    fun logoutTokenX(
        accessUrl: String,
        listener: IRequestListener<ResponseBody>,
    ): Disposable {
        // The accessUrl string goes to the service unchanged.
        return service.logoutTokenX(accessUrl).call(listener)
    }

    fun getTermsTokenX(listener: IRequestListener<TokenXTermsResponseInfo>): Disposable {
        return service.getTermsTokenX().call(listener)
    }

    fun postTermsTokenX(versionNo: String, listener: IRequestListener<TokenXTermsPostResponseInfo>): Disposable {
        // Sends the given terms versionNo as is.
        return service.postTermsTokenX(versionNo).call(listener)
    }

    fun accessTokenXFast(listener: IRequestListener<TokenXAccessResponseBodyInfo>): Disposable {
        // Unlike accessTokenX, passes no arguments to the service yet yields the same response
        // type.
        return service.accessTokenXFast().call(listener)
    }
}
