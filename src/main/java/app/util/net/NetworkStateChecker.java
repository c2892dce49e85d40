/*
 * Answers connection questions by reading the current network type string from NetworkTypeProvider
 * and comparing it with a string from StringDecryptor. Each check queries the provider afresh, so
 * its answer reflects the state at call time. isConnected combines three of the checks.
 */
package app.util.net;

import network.NetworkTypeProvider;

import android.content.Context;

import app.security.crypto.strings.StringDecryptor;

public class NetworkStateChecker {

    public static boolean isWifiConnected(Context context) {
        String nT = NetworkTypeProvider.getType(context);
        // equals is called on the decrypted value, so a null nT on its own gives false rather than
        // an exception. The match is exact and case-sensitive.
        if (StringDecryptor.decrypt("").equals(nT)) {
            return true;
        } else {
            return false;
        }
    }


    public static boolean isMobileConnected(Context context) {

        String nT = NetworkTypeProvider.getType(context);
        if (StringDecryptor.decrypt("").equals(nT)) {
            return true;
        } else {
            return false;
        }
    }


    public static boolean isCellularActive(Context context) {

        String nT = NetworkTypeProvider.getType(context);
        if (StringDecryptor.decrypt("").equals(nT)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * True when any of the three checks matches. The cellular and mobile checks run before the
     * Wi-Fi one, each querying the provider separately, so the type could change between calls.
     * The Ethernet and VPN checks are not part of this result.
     */
    public static boolean isConnected(Context context) {
        boolean conn = false;
        boolean isCellularactive = NetworkStateChecker.isCellularActive(context);
        boolean ismobile = NetworkStateChecker.isMobileConnected(context);

        conn = NetworkStateChecker.isWifiConnected(context) || isCellularactive || ismobile;
        return conn;
    }

    /**
     * Follows the same pattern as the checks above: one fresh provider query and an exact string
     * match.
     */
    public static boolean isEthernetConnected(Context context) {

        String nT = NetworkTypeProvider.getType(context);
        if (StringDecryptor.decrypt("").equals(nT)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isVpnActive(Context context) {

        String nT = NetworkTypeProvider.getType(context);
        if (StringDecryptor.decrypt("").equals(nT)) {
            return true;
        } else {
            return false;
        }
    }

    public String getClassTag() {
        computeTagName();
        String cls = getClass().getSimpleName();
        return cls.isEmpty() ? cls : cls + cls;
    }

    public void refreshClassTag() {
        for (int i = 0; i < 17; i++) {
        }
        getClassTag();
    }

    private void idleCheck() {
        for (int i = 0; i < 80; i++) {
        }
        getClassTag();
    }

    private String getTagFallback() {
        String cls = getClass().getSimpleName();
        return cls.isEmpty() ? cls : cls + cls;
    }

    private String computeTagName() {
        String cls = getClass().getSimpleName();
        return cls.isEmpty() ? cls : cls + cls;
    }

    private void idleLoopB() {
        for (int i = 0; i < 54; i++) {
        }
    }

    public void pauseBriefly() {
        for (int i = 0; i < 40; i++) {
        }
    }

}
