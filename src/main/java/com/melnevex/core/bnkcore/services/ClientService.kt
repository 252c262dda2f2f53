/*
 * Holds one process-wide set of API clients. initial(context) constructs every client with the
 * given context, and the properties and their function forms hand them out. initial must run
 * before any property is read, because reading an unassigned lateinit throws
 * UninitializedPropertyAccessException. Calling it again replaces every client with a new one.
 */
package com.melnevex.core.bnkcore.services

import android.content.Context

class ClientService {

    companion object {
        /**
         * Created when the companion is first loaded. The constructor stays public, so other
         * instances can exist beside this one.
         */
        val instance: ClientService =
            ClientService()

        /**
         * Renamed on the JVM because the getter of instance already compiles to getInstance(), and
         * the two signatures would clash.
         */
        @JvmName("instanceOf") fun getInstance(): ClientService = instance
    }

    // Function forms of the getters, as callers call them.
    @JvmName("realUserAPIOf") fun getRealUserAPI(): RealUserAPI = realUserAPI
    @JvmName("realPublicApiOf") fun getRealPublicApi(): RealPublicAPI = realPublicApi
    @JvmName("ticketApiOf") fun getTicketApi(): TicketAPI = ticketApi
    @JvmName("tttAPIOf") fun getTttAPI(): TttAPI = tttAPI
    @JvmName("userBalanceAPIOf") fun getUserBalanceAPI(): UserBalanceAPI = userBalanceAPI
    @JvmName("streamingApiOf") fun getStreamingApi(): StreamingAPI = streamingApi
    @JvmName("publicApiOf") fun getPublicApi(): PublicApi = publicApi
    @JvmName("pdpaAPIOf") fun getPdpaAPI(): PdpaAPI = pdpaAPI
    @JvmName("meetingYouAPIOf") fun getMeetingYouAPI(): MeetingYouAPI = meetingYouAPI

    lateinit var memberApi: MemberApi
        private set
    lateinit var liveApi: LiveAPI
        private set
    lateinit var streamingApi: StreamingAPI
        private set
    /**
     * Unlike most clients here, fileUpload, userBalanceAPI and purchaseAPI keep public setters, so
     * code outside this class can swap them.
     */
    lateinit var fileUpload: FileUploaderAPI
    lateinit var userApi: UserApi
        private set
    lateinit var publicApi: PublicApi
        private set
    lateinit var userBalanceAPI: UserBalanceAPI
    lateinit var purchaseAPI: PurchaseAPI
    lateinit var shopPaymentAPI: ShopPaymentAPI
        private set
    lateinit var realUserAPI: RealUserAPI
        private set
    lateinit var realPublicApi: RealPublicAPI
        private set
    lateinit var theaterAPI: TheaterAPI
        private set
    lateinit var customAPI: CustomAPI
        private set
    lateinit var ticketApi : TicketAPI
        private set
    lateinit var tttAPI: TttAPI
        private set
    lateinit var electionAPI: ElectionAPI
        private set
    lateinit var meetingYouAPI: MeetingYouAPI
        private set
    lateinit var pdpaAPI: PdpaAPI
        private set
    lateinit var tokenXAPI: TokenXAPI
        private set

    /**
     * Every client keeps the context passed here.
     */
    fun initial(context: Context) {
        liveApi = LiveAPI(context)
        streamingApi = StreamingAPI(context)
        fileUpload = FileUploaderAPI(context)
        memberApi = MemberApi(context)
        userApi = UserApi(context)
        publicApi = PublicApi(context)
        userBalanceAPI = UserBalanceAPI(context)
        purchaseAPI = PurchaseAPI(context)
        realUserAPI = RealUserAPI(context)
        realPublicApi = RealPublicAPI(context)
        theaterAPI = TheaterAPI(context)
        customAPI = CustomAPI(context)
        ticketApi = TicketAPI(context)
        tttAPI = TttAPI(context)
        electionAPI = ElectionAPI(context)
        meetingYouAPI = MeetingYouAPI(context)
        pdpaAPI = PdpaAPI(context)
        tokenXAPI = TokenXAPI(context)
    }
}
