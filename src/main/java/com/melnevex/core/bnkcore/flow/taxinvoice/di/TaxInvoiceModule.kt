/*
 * Koin module that builds a new ChoosingAddressViewModel on every injection request.
 */
package com.melnevex.core.bnkcore.flow.taxinvoice.di

import com.melnevex.core.bnkcore.flow.taxinvoice.viewmodel.ChoosingAddressViewModel

import org.koin.dsl.module

val taxInvoice = module {
    factory {
        ChoosingAddressViewModel()
    }
}
