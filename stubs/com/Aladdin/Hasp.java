// Stand-in for the licence dongle's API (com.Aladdin.Hasp), written from AuthTool's calls. No
// dongle or licence manager is present here, so every call refuses: getLastError() reports
// status 7 (no key found) and getInfo returns no document. Nothing here grants a licence.
package com.Aladdin;

public class Hasp {

    private static final int KEY_NOT_FOUND = 7;

    private int lastError = KEY_NOT_FOUND;

    public Hasp(long feature) {
    }

    public String getInfo(String scope, String format, String vendorCode) {
        lastError = KEY_NOT_FOUND;
        return null;
    }

    public void update(String update) {
        lastError = KEY_NOT_FOUND;
    }

    public int getLastError() {
        return lastError;
    }
}
