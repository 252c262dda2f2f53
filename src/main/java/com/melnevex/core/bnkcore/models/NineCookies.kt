package com.melnevex.core.bnkcore.models

import com.melnevex.core.bnkcore.share_component.models.Skus

/** The nine-cookies gift is the Skus that RealPublicAPI.getNineCookiesGift hands back. */
typealias NineCookies = Skus
