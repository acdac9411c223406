package com.dortevo.AuthApi;

import android.content.Context;

import java.util.Map;

/**
 * Identifies the device a licence is applied for: "mac" and "imei", or null when neither is known.
 */
public interface GetDeviceInfo {

    Map<String, String> GetDeviceInfo(Context ctx);
}
