// Stand-in for the licence library's device-bound key (salt, package name, device id; an LVL-style
// obfuscator), which cannot be had here. It holds its inputs; it makes no key.
package licensekey;

public class LicenseKey {
    public final byte[] salt;
    public final String packageName;
    public final String deviceId;

    public LicenseKey(byte[] salt, String packageName, String deviceId) {
        this.salt = salt;
        this.packageName = packageName;
        this.deviceId = deviceId;
    }
}
