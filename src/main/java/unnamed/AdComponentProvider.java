/*
 * Maps the kind byte fixed at construction to one value, returned by d: a fixed string, a
 * constant, null, a fresh object, a random identifier or a list parsed from a stored setting. The
 * object, identifier and list cases build a new result on every call, so two calls never return
 * the same instance. The string, constant and null cases give the same result every time.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public final class AdComponentProvider implements Disposable {

    public final byte kind;

    public AdComponentProvider(byte b) {
        this.kind = b;
    }

    @Override
    public final Object d() {
        return switch (kind) {
            case 0 -> "interstitial";
            case 1 -> kn4.AD_LOADER;
            case 2 -> "native";
            case 3 -> null;
            case 4 -> new fu5();
            // Kinds 3, 5, 6 and 7 all return null, like kind 3 above, so callers of these kinds
            // must accept a null result.
            case 5, 6, 7 -> null;
            case 8 -> new al5();
            case 9 -> new ol5();
            case 10 -> new sl5();
            case 11 -> {
                u35 instance = v35.a;
                e17.s(instance);
                yield new wl5(instance);
            }
            case 12 -> new am5(11, 12, 1007);
            case 13 -> new am5(19, 20, 1008);
            case 14 -> new am5(13, 14, 1004);
            case 15 -> new am5(1001, 1002, 1003);
            case 16 -> new am5(15, 16, 1005);
            case 17 -> new am5(17, 18, 1006);
            case 18 -> new ym5("", t16.SIGNALS);
            case 19 -> new ym5("t_load_as", t16.PRELOADED_LOADER);
            case 20 -> new in5();
            case 21 -> new xn5();
            case 22 -> {
                vj7 util = AppContext.B.c;
                // Each call yields a new random version-4 UUID in its 36-character text form.
                String id = UUID.randomUUID().toString();
                e17.s(id);
                yield id;
            }
            case 23 -> new jq5();
            case 24 -> {
                u35 instance = v35.a;
                e17.s(instance);
                yield new qt5(instance);
            }
            case 25 -> new gu5();
            case 26 -> new gv5();
            case 27 -> {
                u35 instance = v35.a;
                e17.s(instance);
                yield new vv5(instance, (byte) 0);
            }
            case 28 -> {
                List list = new ArrayList();
                // An empty setting gives an empty ArrayList; otherwise split on commas, so "a,b"
                // gives [a, b], and split drops trailing empty pieces, so "a,b," also gives [a,
                // b]. The Arrays.asList result is fixed-size, so callers cannot add to it or
                // remove from it.
                if (!((String) ji4.e.c.a(up4.id)).isEmpty()) {
                    list = Arrays.asList(((String) ji4.e.c.a(up4.id)).split(","));
                }
                e17.s(list);
                yield list;
            }
            // Any kind not listed above, including negative bytes, lands here and gets a vv5 with
            // flag byte 1, where kind 27 gets byte 0.
            default -> {
                u35 instance = v35.a;
                e17.s(instance);
                yield new vv5(instance, (byte) 1);
            }
        };
    }
}
