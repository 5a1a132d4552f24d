package unnamed;

/**
 * What a drum pad's label is made from (MiscUtils2.parseSampleGroups / deriveShortName): the file
 * name of the pad's one sample without its extension, and the note number such a sample carries
 * (-1 when it has none).
 */
public final class SampleGroupInfo {
    public String sampleName = "";
    public int note = -1;
}
