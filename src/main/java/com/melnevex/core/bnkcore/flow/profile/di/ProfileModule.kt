/*
 * Registers ProfileGenderViewModel with Koin as a factory, so each injection gets a new instance.
 */
package com.melnevex.core.bnkcore.flow.profile.di

import com.melnevex.core.bnkcore.flow.profile.viewmodel.ProfileGenderViewModel
import org.koin.dsl.module

val profileModule = module {
    factory { ProfileGenderViewModel() }
}
