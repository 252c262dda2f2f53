/*
 * Member API client on BaseAPI. Every environment branch, DEV, UAT and any other mode, returns
 * MemberAPIRetro.SERVICE. It creates the endpoint-free MemberAPIRetro service from the shared
 * Retrofit instance.
 */
package com.melnevex.core.bnkcore.services

import android.content.Context
import retrofit2.Retrofit

class MemberApi(context: Context) : BaseAPI(context) {
    private lateinit var service: MemberAPIRetro

    override fun getServiceUrl(): String {
        return when (ServiceEnvironment.getInstance().getMode()) {
            ServiceEnvironment.Mode.DEV -> MemberAPIRetro.SERVICE
            ServiceEnvironment.Mode.UAT -> MemberAPIRetro.SERVICE
            else -> MemberAPIRetro.SERVICE
        }
    }

    override fun initialService(retrofit: Retrofit) {
        service = retrofit.create<MemberAPIRetro>(MemberAPIRetro::class.java)
    }
}
