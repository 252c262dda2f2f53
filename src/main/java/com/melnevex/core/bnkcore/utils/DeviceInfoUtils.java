/*
 * Builds a device name from the brand and model, and a machine id from DeviceUuidFactory. Both are
 * kept in static fields that are filled on the first call and reused afterwards, and the device id
 * returns the same value as the machine id.
 */
package com.melnevex.core.bnkcore.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

public class DeviceInfoUtils {

    private static String mMachineID = "";
    private static String mDeviceName = "";

    public DeviceInfoUtils() {
    }

	/**
	 * Same as the machine id
	 */
	public static String getDeviceID(Context context) {

		return getMachineID(context);
	}

	/**
	 * Provide device brand and model name
	 */
	public static String getDeviceName() {

		if (TextUtils.isEmpty(mDeviceName)) {

			mDeviceName = Build.BRAND;
			try {
				// Capitalises the first letter of the brand, so brand "acme" and model "X1" give
				// "AcmeX1", with no space between them. An empty brand makes charAt throw, and the
				// catch keeps the brand as it was.
				mDeviceName = Character.toString(mDeviceName.charAt(0)).toUpperCase() + mDeviceName.substring(1);
			} catch (Exception ex) {
			}

			mDeviceName += Build.MODEL;
		}

		return mDeviceName;
	}

	/**
	 * Provide machine id
	 */
	public static String getMachineID(Context context) {

		if (TextUtils.isEmpty(mMachineID)) {
			try {
				mMachineID = new DeviceUuidFactory(context).getDeviceUuid().toString();
			} catch (Exception ex) {
				// A failure leaves the id empty, so the empty check above makes the next call try
				// again.
				mMachineID = "";
			}
		}

		return mMachineID;
	}

	/**
	 * Get device display width
	 */
	public static int getScreenWidth(Context context) {

		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
