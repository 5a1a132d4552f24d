/*
 * Generated message with a single colour value and its presence bits. DEFAULT_INSTANCE is
 * registered with GeneratedMessageBase when the class loads.
 */
package unnamed;

public final class ColorSettings extends GeneratedMessageBase {
    private static final ColorSettings DEFAULT_INSTANCE;
    private int bitField;
    private int colorValue;

    static {
        ColorSettings defaultInstance = new ColorSettings();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(ColorSettings.class, defaultInstance);
    }
    
    public static ColorSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int arg) {
        // Request numbers start at 1, so arg 1 becomes case 0. Case 2 gives the layout, 3 a new
        // instance, 4 a builder and 5 the default instance. Case 1, the parser request 7 and any
        // other value fall through to throw null.
        switch (arg - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new MessageLayout(DEFAULT_INSTANCE, "", new Object[]{"", "", ColorModelDataHolder_proto.COLOR_VERIFIER});
            }
            case 3: {
                return new ColorSettings();
            }
            case 4: {
                return new ColorSettingsBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        throw null;
    }


}
