/*
 * Thin static wrappers over the native license manager: checking whether authorization currently
 * holds, starting online activation, reading the license context and installing a license string.
 * Nothing is cached on the Java side, so every call reaches the native layer.
 */
package mcv.facepass.auth;

import android.util.Log;

import mcv.facepass.FacePassLicenseManagerNative;

public class FacePassAuth {
    private static final String DEBUG_TAG = "FacePassAuth";
    public static final int FacePassAuth_DURATION_30DAYS = 30;
    public static final int FacePassAuth_DURATION_36500DAYS = 36500;
    private static final int MG_RETCODE_OK   = 0;
    private static String url = "/sdk/v3/auth";
    private static String version = "McvFacePass 2.0.0A";

    public static boolean getAuthStatus() {
        int ret = FacePassLicenseManagerNative.CheckMcvSafeAuth();
        // Only the native code 0 counts as authorized; any other return value yields false.
        if (ret == MG_RETCODE_OK) {
            Log.d(DEBUG_TAG, "mcvsafe auth success >>>");
            return true;
        }
        Log.d(DEBUG_TAG, "mcvsafe auth fail >>>");
        return false;
    }

    public static void getAuth(final String ip, final String apiKey, final String apiSecret, final boolean isTestKey) {
        // Activation runs on a new thread, so getAuth returns at once and gives the caller no
        // result; success or the failure code only reaches the log.
        new Thread() {
            @Override
            public void run() {
                Log.d(DEBUG_TAG, "online activated >>>");
                int ret = FacePassLicenseManagerNative.onlineAuthActivated(ip, apiKey, apiSecret, isTestKey);
                if (ret == MG_RETCODE_OK) {
                    Log.d(DEBUG_TAG, "auth success");
                } else {
                    Log.e(DEBUG_TAG, "auth fail : " + ret);
                }
            }
        }.start();
    }

    public static String getAuthContext() {
        return FacePassLicenseManagerNative.getLicenseContext();
    }

    /**
     * 设置LICENSE
     *
     * @return 原生层 setLicense 的返回码
     */
    public static int setAuthLicense(String license) {
        return FacePassLicenseManagerNative.setLicense(license);
    }
}
