/*
 * Mutable bean for one scanned network, filled in field by field. Fields start null, zero or false
 * until they are set.
 */
package model;

/** A network found by the scan. */
public class WifiItem {
    private String ssid;
    private String capabilities;
    /**
     * As the home test checks, this is the 0 to 4 bucket from calculateSignalLevel with five
     * levels, not raw dBm.
     */
    private int level;
    /**
     * Compared with WifiController's SECURITY_ constants, for example PSK or NONE.
     */
    private int securityType;
    /**
     * True when the device already has a saved configuration for this SSID.
     */
    private boolean saved;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getSecurityType() {
        return securityType;
    }

    public void setSecurityType(int securityType) {
        this.securityType = securityType;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }
}
