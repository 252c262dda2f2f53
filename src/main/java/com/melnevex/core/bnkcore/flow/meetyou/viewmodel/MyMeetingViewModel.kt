/*
 * Loads a paged list of meeting records for one meeting type and exposes the accumulated list as
 * LiveData. getMyMeeting picks the schedule or history request by meetingType, and each request
 * runs on the IO dispatcher with isLoading set until its listener answers. A completed page goes
 * through updateMyMeetingList, which replaces or extends myMeeting and sets isAllLoaded, while
 * errors go to onHandleError.
 */
package com.melnevex.core.bnkcore.flow.meetyou.viewmodel

import androidx.lifecycle.MutableLiveData
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.meetyou.RedeemInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.BaseViewModel
import com.melnevex.core.bnkcore.utils.extensions.launch
import kotlinx.coroutines.Dispatchers

class MyMeetingViewModel(val meetingType: String) : BaseViewModel() {

    var isAllLoaded = false
        private set
    var isLoading = false
        private set

    /**
     * Page size sent with every request and used to detect the last page.
     */
    private val take = 20

    val myMeeting: MutableLiveData<List<RedeemInfo>> by lazy {
        MutableLiveData<List<RedeemInfo>>()
    }

    fun getMyMeeting(skip: Int = 0) {
        // Any other meetingType makes no request and leaves isLoading unchanged.
        when (meetingType) {
            "Schedule" -> getMyMeetingSchedule(skip.toLong())
            "History" -> getMyMeetingHistory(skip.toLong())
        }
    }

    private fun getMyMeetingHistory(skip: Long) = launch(Dispatchers.IO) {
        isLoading = true
        val ticketApi = ClientService.getInstance().getTicketApi()
        ticketApi.meetYouMyMeetingHistory(take, skip, object : IRequestListener<List<RedeemInfo>> {
            override fun onError(errorInfo: ErrorInfo) {
                onHandleError(errorInfo.code, errorInfo.message)
                isLoading = false
            }

            override fun onComplete(result: List<RedeemInfo>) {
                // A skip of 0 is treated as a fresh first page, so it replaces the list rather
                // than appending.
                updateMyMeetingList(result, skip == 0L)

                isLoading = false
            }
        })
    }

    private fun getMyMeetingSchedule(skip: Long) = launch(Dispatchers.IO) {
        isLoading = true
        val ticketApi = ClientService.getInstance().getTicketApi()
        ticketApi.meetYouMyMeetingSchedule(
            take,
            skip,
            object : IRequestListener<List<RedeemInfo>> {
                override fun onError(errorInfo: ErrorInfo) {
                    onHandleError(errorInfo.code, errorInfo.message)
                    isLoading = false
                }

                override fun onComplete(result: List<RedeemInfo>) {
                    updateMyMeetingList(result, skip == 0L)
                    isLoading = false
                }
            })
    }

    private fun updateMyMeetingList(
        newList: List<RedeemInfo>,
        clearOldList: Boolean
    ) {
        // For example, a current list of 20 items and a new page of 5 gives 25 when appending, or
        // 5 when clearing.
        val tempList: ArrayList<RedeemInfo> = if (clearOldList) {
            arrayListOf()
        } else {
            myMeeting.value.let {
                arrayListOf<RedeemInfo>().apply { addAll(it ?: arrayListOf()) }
            }
        }
        tempList.addAll(newList)
        // A page of 20 leaves more to load, while a page of 13, or an empty page, marks the list
        // as complete.
        isAllLoaded = newList.size < take
        myMeeting.postValue(tempList)
    }
}
