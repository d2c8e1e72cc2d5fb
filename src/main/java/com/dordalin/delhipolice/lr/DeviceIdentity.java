package com.dordalin.delhipolice.lr;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The phone's IMEI and MEID from TelephonyManager. Only privileged apps may read them on newer
 * Android versions; there, and on devices without telephony, the identity is not available.
 */
class DeviceIdentity {
  String imei, meid;

  static DeviceIdentity of(Context context) {
    DeviceIdentity identity = new DeviceIdentity();
    TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    try {
      identity.imei = manager.getImei();
      identity.meid = manager.getMeid();
    } catch (SecurityException e) {
      e.printStackTrace();
    }
    return identity;
  }

  boolean isAvailable() {
    return imei != null;
  }

  String getImei() {
    return imei;
  }

  String getMeid() {
    return meid;
  }
}
