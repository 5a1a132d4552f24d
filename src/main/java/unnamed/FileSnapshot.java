/*
 * Value object pairing a filename with a byte array. Equality and hashing both use the name and
 * the array's contents rather than the array reference.
 */
package unnamed;

import java.util.Arrays;

public final class FileSnapshot extends t70 {
    public final String filename;
    public final byte[] contents;

    public FileSnapshot(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            boolean result;
            if (other instanceof t70) {
                t70 file = (t70)other;
                // The other object is cast to FileSnapshot for its filename.
                if (this.filename.equals(((FileSnapshot)file).filename)) {
                    byte[] otherContents;
                    if (file instanceof FileSnapshot) {
                        otherContents = ((FileSnapshot)file).contents;
                    } else {
                        otherContents = ((FileSnapshot)file).contents;
                    }

                    // Arrays.equals compares element by element, so two distinct arrays holding
                    // the same bytes count as equal.
                    if (Arrays.equals(this.contents, otherContents)) {
                        result = true;
                        return result;
                    }
                }
            }

            result = false;
            return result;
        }
    }

    @Override
    public final int hashCode() {
        // The filename hash is mixed with the constant 1000003 and then XORed with the content
        // hash, which keeps this consistent with equals.
        return ((this.filename.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.contents);
    }

    @Override
    public final String toString() {
        String name = this.filename;
        // Prints the bytes as a list, e.g. File{filename=a.bin, contents=[1, 2]}.
        String data = Arrays.toString(this.contents);
        StringBuilder builder = new StringBuilder("File{filename=");
        builder.append(name);
        builder.append(", contents=");
        builder.append(data);
        builder.append("}");
        return builder.toString();
    }
}
