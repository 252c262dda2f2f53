// Stand-in for the Play Store's in-app billing service interface (version 3), which is the Play
// Store's own and no registry serves. No such service runs on this machine, so nothing ever binds
// one: IabHelper reports billing unavailable and this interface is never called.
package com.android.vending.billing;

import android.os.Bundle;
import android.os.RemoteException;

public interface IInAppBillingService {
    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;
}
