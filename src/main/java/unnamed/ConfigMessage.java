/*
 * Message class whose setters store a value and mark it present in bitField0. Its v method answers
 * h17's numbered requests with the default instance, a new instance or builder, a parser, or an
 * o27 built from a field table. The static block creates the shared default instance and registers
 * it with h17 before newBuilder or v can use it.
 */
package unnamed;

public final class ConfigMessage extends h17 {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private static volatile k27 PARSER;
    /**
     * Presence bits as the setters below assign them: 1 for version, 2 for title, 8 for settings.
     */
    private int bitField0;
    private String description;
    private d66 settings;
    private String title;
    private int version;

    static {
        DEFAULT_INSTANCE = new ConfigMessage();
        h17.t(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    public ConfigMessage() {
        this.title = "";
        this.description = "";
    }

    public static e66 newBuilder() {
        return (e66) ConfigMessage.DEFAULT_INSTANCE.q();
    }

    public final void setTitle(String value) {
        // getClass() on a null title throws NullPointerException before either the presence bit or
        // the field changes.
        value.getClass();
        this.bitField0 |= 2;
        this.title = value;
    }

    public final void setSettings(d66 value) {
        // Unlike setTitle, null is not rejected here; bit 8 is set either way.
        this.settings = value;
        this.bitField0 |= 8;
    }

    // The argument is ignored; the stored value is always 1.
    public final void setVersion(int value) {
        this.version = 1;
        this.bitField0 |= 1;
    }

    @Override
    public final Object v(int action, h17 container) {
        // g60.w turns the action into a case index. An index with no case, such as 1, reaches
        // throw null and so raises NullPointerException.
        switch (g60.w(action)) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = new Object[]{"", "", uf4.z, "", "", ""};
                return new o27(ConfigMessage.DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new ConfigMessage();
            }
            case 4: {
                return new e66(ConfigMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return ConfigMessage.DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking: the volatile field is read once without a lock, then
                // rechecked under the class lock, so concurrent first calls create a single g17.
                k27 parser = ConfigMessage.PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage.class) {
                        parser = ConfigMessage.PARSER;
                        if (parser == null) {
                            ConfigMessage.PARSER = new g17(ConfigMessage.DEFAULT_INSTANCE);
                            parser = ConfigMessage.PARSER;
                        }
                    }
                }
                return parser;
            }
        }
        throw null;
    }
}
