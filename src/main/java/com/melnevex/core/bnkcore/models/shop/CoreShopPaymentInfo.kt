/*
 * Fixes BaseResponse's type argument to ShopPaymentRequestResponseInfo for payment replies.
 */
package com.melnevex.core.bnkcore.models.shop

import com.melnevex.core.bnkcore.models.BaseResponse

class CoreShopPaymentInfo : BaseResponse<ShopPaymentRequestResponseInfo>()
