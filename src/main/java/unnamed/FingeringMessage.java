/*
 * A message class on the mx3 base. It registers a shared default instance when the class loads and
 * creates its parser lazily. Its accessors cover presence bits, an enabled flag, a kind code, a
 * name and a list of items. The base class calls q(int), and the argument picks what q returns: a
 * byte, schema info, a new instance, a builder, the default instance or the parser.
 */
package unnamed;

public final class FingeringMessage extends mx3 {
    private static final FingeringMessage DEFAULT_INSTANCE;
    private static volatile qz3 PARSER;
    /**
     * Bit 1 marks primary, bit 2 marks secondary and bit 4 marks the flag as present. Each has
     * method tests one bit.
     */
    private int presenceBits;
    private boolean enabled;
    private int kindCode;
    private String name_ = "";
    private hy3 items = vz3.w;

    public static FingeringMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        FingeringMessage defaultInstance = new FingeringMessage();
        DEFAULT_INSTANCE = defaultInstance;
        // Registers the default instance with the base class for this class type when the class
        // loads.
        mx3.m(FingeringMessage.class, defaultInstance);
    }

    public final boolean hasPrimary() {
        return (this.presenceBits & 1) != 0;
    }

    public final boolean hasSecondary() {
        return (this.presenceBits & 2) != 0;
    }

    public final String getName() {
        return this.name_;
    }

    public final boolean hasFlag() {
        return (this.presenceBits & 4) != 0;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final hy3 getItems() {
        return this.items;
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final int getKindValue() {
        // Maps stored codes 0 to 6 onto 1 to 7, and any other code onto 0. For example, code 3
        // gives 4.
        int i = 1;
        switch (this.kindCode) {
            case 0:
                break;
            case 1:
                i = 2;
                break;
            case 2:
                i = 3;
                break;
            case 3:
                i = 4;
                break;
            case 4:
                i = 5;
                break;
            case 5:
                i = 6;
                break;
            case 6:
                i = 7;
                break;
            default:
                i = 0;
                break;
        }
        // Turns the unknown-code result 0 into 1, so the method returns a value from 1 to 7. For
        // example, code 9 returns 1.
        if (i == 0) {
            return 1;
        }
        return i;
    }

    @Override
    public final Object q(int i) {
        // The argument is shifted down by one, so case k answers request k+1. Request 2 has no
        // case and ends in the default branch.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // Request 3 returns schema info built from the default instance together with
                // KindVerifier.
                return new xz3(DEFAULT_INSTANCE, "", new Object[]{"", "", KindVerifier.INSTANCE, "", "", ""});
            case 3:
                return new FingeringMessage();
            case 4:
                return new InstanceBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the class lock, together with the volatile field,
                // makes every thread share one parser that is created once.
                if (PARSER == null) {
                    synchronized (FingeringMessage.class) {
                        if (PARSER == null) {
                            PARSER = new jx3(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // throw null raises a NullPointerException for any request without a case.
                throw null;
        }
    }
}
