/*
 * Wraps the Hasp licensing API for three jobs: reading the host fingerprint, applying a license
 * update string, and checking whether any key is readable. Each method builds a fresh Hasp object
 * with the argument 100, makes one call, then reads getLastError right away. GetFingerPrint and
 * UpdateAuthFile copy a failing status into the caller's AuthApplyResponse.errorCode before
 * throwing, so callers should read that field in their catch block. Every getInfo call uses the
 * same vendor code and the localhost scope.
 */
package com.dortevo.AuthApi;

import android.util.Log;

import com.Aladdin.Hasp;

public class AuthTool {
    public static String TAG="AuthTool";

    private static String m_VendorCode = 
        new String("VENDOR_CODE_PLACEHOLDER");
    /**
     * Format template for getInfo that asks for each key's id and type and the ids of its
     * features; only CheckAuthStatus uses it.
     */
    public static final String accessibleKeys = new String(
                    "<haspformat root=\"hasp_info\">" +
                    "    <hasp>" +
                    "        <attribute name=\"id\" />" +
                    "        <attribute name=\"type\" />" +
                    "        <feature>" +
                    "            <attribute name=\"id\" />" +
                    "        </feature>" +
                    "    </hasp>" +
                    "</haspformat>");
    public static final String host_fingerprint = new String(
            "<haspformat format=\"host_fingerprint\"/>"
    );
    public static final String updateinfo = new String(
    "<haspformat format=\"updateinfo\"/>"
    );
    /**
     * Limits getInfo queries to the license manager on localhost.
     */
    static final String scope = 
            "<haspscope>\n"+
            " <license_manager hostname=\"localhost\" />\n"+
            "</haspscope>\n";
    
    public static String  GetFingerPrint(
            AuthApplyResponse auth_res
            ) throws Exception {
        Hasp hasp = new Hasp(100);

        String res = hasp.getInfo(scope, host_fingerprint, m_VendorCode);
        // The status must be read right after getInfo, because it reports the most recent call on
        // this Hasp object.
        int status = hasp.getLastError();
        switch (status) {
            case 0:
                break;
            // Codes 15 and 36 get their own messages, and any other nonzero status falls to
            // default; in every failing case errorCode is set equal to the status before the
            // throw.
            case 15:
                auth_res.errorCode=15;
                throw new Exception("Invalid format. status: " + status);
            case 36:
                auth_res.errorCode=36;
                throw new Exception("Invalid scope. status: " + status);
            default:
                auth_res.errorCode=status;
                throw new Exception(
                        String.format("hasp_get_info failed with status: %d ", 
                                status));
        }
        
        Log.w("log",res);
        return res;
    }
    
    public static void UpdateAuthFile(String auth_str,AuthApplyResponse auth_res) throws Exception{
        // Strings shorter than five characters are rejected with the local code 51000 before any
        // Hasp call; a null auth_str throws NullPointerException here instead.
        if(auth_str.length()<5)
        {
            auth_res.errorCode=51000;
            throw new Exception("授权文件长度过小: 51000");
        }
        Hasp hasp = new Hasp(100);
        hasp.update(auth_str);
        int status = hasp.getLastError();

        switch (status) {
			case 0:
				break;
			case 55:
                auth_res.errorCode=55;
				throw new Exception("Update too new. status: " + status);
			// Status 65 is accepted like 0, so the method returns normally and leaves errorCode
			// untouched.
			case 65:
				break;
			case 78:
                auth_res.errorCode=78;
				throw new Exception(
						"Secure storage ID mismatch occurred. status: "
								+ status);
			default:
                auth_res.errorCode=status;
                throw new Exception("hasp_update failed with status:" + status);
        }
    }
    
    /**
     * Returns true only when getInfo with accessibleKeys reports status 0; any nonzero status
     * gives false, and no exception is thrown and no error code recorded.
     */
    public static boolean CheckAuthStatus()
    {
        boolean is_auth=false;
        Hasp hasp = new Hasp(100);
        String res = hasp.getInfo(scope, accessibleKeys, m_VendorCode);

        int status = hasp.getLastError();
        Log.i(TAG,"update info is: "+res);
        if (status == 0) {
            // if logic flow here, the authenticate keys are still valid!
            is_auth=true;
        }

        return is_auth;
    }
    
}
