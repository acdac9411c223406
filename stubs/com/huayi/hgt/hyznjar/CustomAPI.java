// Stand-in for the board's system API (com.huayi.hgt.hyznjar.CustomAPI), written from the
// project's callers. It does nothing to the system; it keeps what it was asked to do in public
// fields so a run can see it.
package com.huayi.hgt.hyznjar;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class CustomAPI {

    /** Last value asked for each bar (1 show, 0 hide), or null before any request. */
    public Integer navBar;
    public Integer statusBar;
    /** Package files handed over for silent install, oldest first. */
    public final List<String> installs = new ArrayList<>();
    /** Reasons given for each reboot asked, oldest first. */
    public final List<String> reboots = new ArrayList<>();

    public CustomAPI(Context context) {
    }

    public void switchNavBar(int value) {
        navBar = value;
    }

    public void switchStatusBar(int value) {
        statusBar = value;
    }

    public void silentInstall(String apkPath) {
        installs.add(apkPath);
    }

    public void reboot(String reason) {
        reboots.add(reason);
    }
}
