/*
 * Declares no endpoints, only a fixed base URL constant read by MemberApi.
 */
package com.melnevex.core.bnkcore.services

interface MemberAPIRetro {

    companion object {

        val SERVICE = "http://api-mockup.dev.members.example"
    }
}
