/*
 * Collects device identifiers for the GetDeviceInfo interface: a MAC address from the eth0 or
 * wlan0 interface and, before Android P, the telephony device id. Both helpers turn failures into
 * an empty string. GetDeviceInfo returns null only when both come back empty; otherwise it returns
 * a map with keys "mac" and "imei", where one value may still be empty.
 */
package com.dortevo.AuthApi;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FacePass implements GetDeviceInfo {
    
    private String TAG = "FacePass";
    
    @Override
	public Map<String, String> GetDeviceInfo(Context ctx) {
		Map<String,String> map = new HashMap<String,String>();
		String mac;
		String imei;
		mac = getMacAddress();
		imei = getIMEI(ctx);
		if("".equals(imei)&&"".equals(mac)){
			return null;
		}else{
			map.put("mac", mac);
			map.put("imei", imei);
		}
		return map;
	}
    
    /**
     * On API 28 (P) and later, returns "" without touching TelephonyManager; on older releases,
     * any exception from getDeviceId also yields "".
     */
    public static String getIMEI(Context ctx) {
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
    	    return "";
        }
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        try {
        	return tm.getDeviceId();
        } catch (Exception e) {
        	return "";
        }
    }
    
    public static String getMacAddress() {
    	try {
    		List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
    		// Interfaces are scanned in enumeration order, and the first eth0 or wlan0 with a
    		// non-empty hardware address wins; one with no address is skipped so the other can
    		// still match.
    		for (NetworkInterface nif : all) {
    			if (nif == null || TextUtils.isEmpty(nif.getName())) {
    				continue;
    			}
    			if ("eth0".equalsIgnoreCase(nif.getName())) {
    				byte[] macBytes = nif.getHardwareAddress();
    				if (macBytes == null || macBytes.length <= 0) {
    					continue;
    				}
    				StringBuilder mac = new StringBuilder();
    				for (byte b : macBytes) {
    					// Each byte becomes two uppercase hex digits plus a colon, so bytes 0x0A
    					// and 0xFF give "0A:FF:"; the trailing colon is then dropped to leave
    					// "0A:FF".
    					mac.append(String.format("%02X:", b));
    				}
    				if (mac.length() > 0) {
    					mac.deleteCharAt(mac.length() - 1);
    				}
    				return mac.toString();
    			}
    			if ("wlan0".equalsIgnoreCase(nif.getName())) {
    				byte[] macBytes = nif.getHardwareAddress();
    				if (macBytes == null || macBytes.length <= 0) {
    					continue;
    				}
    				StringBuilder mac = new StringBuilder();
    				for (byte b : macBytes) {
    					mac.append(String.format("%02X:", b));
    				}
    				if (mac.length() > 0) {
    					mac.deleteCharAt(mac.length() - 1);
    				}
    				return mac.toString();
    			}
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return "";
    }
}
