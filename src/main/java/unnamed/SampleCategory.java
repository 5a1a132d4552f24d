package unnamed;

/**
 * The categories of the sample library; id is the value stored in the catalogue's category column.
 */
public enum SampleCategory {
    BD("bd"),
    SD("sd"),
    CLAP("clap"),
    HH("hh"),
    CYMBAL("cymbal"),
    TOM("tom"),
    PERC("perc"),
    MELODIC("melodic"),
    FX("fx"),
    MISC("misc");

    public final String id;

    SampleCategory(String id) {
        this.id = id;
    }

    /**
     * The category a library folder stands for; a folder named after no category is MISC.
     */
    public static SampleCategory fromFolder(String folder) {
        for (SampleCategory category : values()) {
            if (category.id.equalsIgnoreCase(folder)) {
                return category;
            }
        }
        return MISC;
    }
}
