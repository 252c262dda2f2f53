/*
 * Names the BaseResponse type whose payload is a MemberProfileList.
 */
package com.melnevex.core.bnkcore.models

class CoreMemberProfile : BaseResponse<MemberProfileList>()
