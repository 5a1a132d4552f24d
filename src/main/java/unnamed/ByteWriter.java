/*
 * Contract for a writer that takes one value per call: an int, a byte or a String, each through
 * several differently named methods, plus writeEnd and writeNull, which take no argument.
 */
package unnamed;

public interface ByteWriter {
    void writeInt(int value);

    void writeTag(byte value);

    void writeString(String value);

    void writeEnd();

    void writeCount(byte value);

    void writeFlagValue(byte value);

    void writeLabel(String value);

    void writeKey(String name);

    void writeNull();

    void writeSize(byte value);

    void writeName(String value);

    void writeFlag(byte value);

    void writeMark(byte value);

    void writeByte(byte value);

    void writeText(String value);

    void writePadding(byte value);
}
