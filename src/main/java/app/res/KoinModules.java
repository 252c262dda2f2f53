/*
 * Gathers the Koin modules for the profile and tax-invoice flows into one list. The list is built
 * once, when the class initializes, and is handed out through a single static getter.
 */
package app.res;

import com.melnevex.core.bnkcore.flow.profile.di.ProfileModuleKt;
import com.melnevex.core.bnkcore.flow.taxinvoice.di.TaxInvoiceModuleKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class KoinModules {

    /**
     * The module order follows the array order.
     */
    private static final List<org.koin.core.module.Module> koinModules = CollectionsKt.listOf(new org.koin.core.module.Module[]{
        ProfileModuleKt.getProfileModule(),
        TaxInvoiceModuleKt.getTaxInvoice()
    });

    /**
     * Returns the same list instance on every call. No copy is made, so each caller sees the one
     * list built at class initialization.
     */
    public static final List<org.koin.core.module.Module> getKoinModules() {
        return KoinModules.koinModules;
    }

}
