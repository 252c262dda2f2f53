/*
 * Adds no state or methods beyond what BaseViewModel provides.
 */
package com.melnevex.core.bnkcore.flow.meetyou.viewmodel

import com.melnevex.core.bnkcore.share_component.BaseViewModel

class MeetingVideoCallViewModel : BaseViewModel()
