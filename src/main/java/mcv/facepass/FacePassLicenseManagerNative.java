/*
 * Declares native license-manager entry points backed by the facepassandroid library, which the
 * static initializer loads the first time the class is used; if that load fails, the class cannot
 * be initialized and none of these methods can run.
 */
package mcv.facepass;

/**
 * Native method class of the FacePass license manager.
 */

public class FacePassLicenseManagerNative {

    static {
        System.loadLibrary("facepassandroid");
    }

    public static native int CheckMcvSafeAuth();

    public static native long getExpireTime(String licenseID);

    public static native int Init();

    public static native int setLicense(String fileData);

    public static native String getLicenseContext();

    public static native int onlineAuthActivated(String remote, String appId, String appKey, boolean adminDebug);

    public static native int CheckChipAuth();
}
