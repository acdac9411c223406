package com.dortevo.AuthApi;

import android.content.Context;
import android.util.Log;

/**
 * Face licence through the local licence manager (AuthTool). authCheck only asks whether a licence
 * is in force; authDevice applies one and reports the outcome to its callback.
 */
public class AuthApi {
    public static String TAG = "AuthApi";

    public interface AuthCallback {
        void onResult(AuthApplyResponse response);
    }

    public boolean authCheck(Context ctx) {
        return AuthTool.CheckAuthStatus();
    }

    /**
     * Two stages, both handed to the licence manager: the product licence file, then this device's
     * activation code. The host fingerprint is read first, so a missing licence manager stops it
     * there. The callback runs on the caller's thread, once, with errorCode 0 only when both stages
     * were taken; otherwise errorCode holds the manager's status (-1 when no stage set one) and
     * errorMessage the reason.
     */
    public void authDevice(Context ctx, String licence, String code, AuthCallback callback) {
        AuthApplyResponse response = new AuthApplyResponse();
        try {
            AuthTool.GetFingerPrint(response);
            AuthTool.UpdateAuthFile(licence, response);
            AuthTool.UpdateAuthFile(code, response);
        } catch (Exception e) {
            Log.w(TAG, "authDevice failed", e);
            response.errorMessage = e.getMessage();
            if (response.errorCode == 0) response.errorCode = -1;
        }
        callback.onResult(response);
    }
}
