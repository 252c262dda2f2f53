/*
 * Creates a MyMeetingViewModel with the given meeting type whatever class is requested, so the
 * unchecked cast holds only for that class.
 */
package com.melnevex.core.bnkcore.flow.meetyou.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MyMeetingViewModelFactory(private val meetingType: String) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MyMeetingViewModel(meetingType) as T
    }

}
