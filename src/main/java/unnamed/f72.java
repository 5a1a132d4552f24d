/*
 * Enum of connection types plus NONE, with a static SparseArray that maps integer codes to
 * constants.
 */
package unnamed;

import android.util.SparseArray;

public enum f72 {

    MOBILE,
    WIFI,
    MOBILE_MMS,
    MOBILE_SUPL,
    MOBILE_DUN,
    MOBILE_HIPRI,
    WIMAX,
    BLUETOOTH,
    DUMMY,
    ETHERNET,
    MOBILE_FOTA,
    MOBILE_IMS,
    MOBILE_CBS,
    WIFI_P2P,
    MOBILE_IA,
    MOBILE_EMERGENCY,
    PROXY,
    VPN,
    NONE;

    // Numeric type code to constant; NONE is stored under -1.
    public static final SparseArray s = new SparseArray<>();

    static {
        // Codes 0 to 17 equal each constant's ordinal, MOBILE 0 through VPN 17. NONE's ordinal is
        // 18 while its code is -1, so ordinal() cannot stand in for its code. s.get on a code with
        // no entry, such as 18, returns null.
        s.put(
            0,
            MOBILE
        );
        s.put(
            1,
            WIFI
        );
        s.put(
            2,
            MOBILE_MMS
        );
        s.put(
           3,
            MOBILE_SUPL
        );
        s.put(
            4,
            MOBILE_DUN
        );
        s.put(
            5,
            MOBILE_HIPRI
        );
        s.put(
            6,
            WIMAX
        );
        s.put(7, BLUETOOTH);
        s.put(8, DUMMY);
        s.put(9, ETHERNET);
        s.put(10, MOBILE_FOTA);
        s.put(11, MOBILE_IMS);
        s.put(12, MOBILE_CBS);
        s.put(13, WIFI_P2P);
        s.put(14, MOBILE_IA);
        s.put(
            15,
            MOBILE_EMERGENCY
        );
        s.put(16, PROXY);
        s.put(17, f72.VPN);
        s.put(-1, f72.NONE);
    }
}
