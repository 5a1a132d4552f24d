/*
 * Models an embedded picture entry and parses it from a DataReader by taking fields strictly in
 * sequence: a type int, a length-prefixed ASCII MIME type with trailing NULs removed, a
 * length-prefixed UTF-8 description, four dimension ints, then a length-prefixed byte payload.
 * writeTo passes only the payload and type to a MetadataWriter, while equals and hashCode compare
 * every field, the payload by content.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class AttachedPicture implements MetadataEntry {
    public final int pictureType;
    public final String mimeType;
    public final String description;
    public final int width;
    public final int height;
    public final int colorDepth;
    public final int colorCount;
    /**
     * Stored by reference as given, so later changes to the caller's array show through this entry
     * and alter its hash.
     */
    public final byte[] pictureData;

    public AttachedPicture(int pictureType, String mimeType, String description, int width, int height, int colorDepth, int colorCount, byte[] pictureData) {
        this.pictureType = pictureType;
        this.mimeType = mimeType;
        this.description = description;
        this.width = width;
        this.height = height;
        this.colorDepth = colorDepth;
        this.colorCount = colorCount;
        this.pictureData = pictureData;
    }

    /**
     * Each read advances the reader, so the order of these calls is the wire order; swapping any
     * two misreads every later field.
     */
    public static AttachedPicture read(DataReader reader) {
        int pictureType = reader.readInt();
        int mimeTypeLength = reader.readInt();
        // Only the MIME type goes through stripTrailingNulls; the description keeps whatever bytes
        // its length covers.
        String mimeType = TextHelper.stripTrailingNulls(reader.readString(mimeTypeLength, StandardCharsets.US_ASCII));
        int descriptionLength = reader.readInt();
        String description = reader.readString(descriptionLength, StandardCharsets.UTF_8);
        int width = reader.readInt();
        int height = reader.readInt();
        int colorDepth = reader.readInt();
        int colorCount = reader.readInt();
        byte[] pictureData = new byte[reader.readInt()];
        reader.readBytes(0, pictureData, pictureData.length);
        return new AttachedPicture(pictureType, mimeType, description, width, height, colorDepth, colorCount, pictureData);
    }

    @Override
    public final void writeTo(MetadataWriter writer) {
        // Width, height, depth, color count, MIME type and description are not passed on, so the
        // output carries less than read consumed.
        writer.write(this.pictureData, this.pictureType);
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = true;
        if (this != other) {
            if (other != null) {
                Class clazz = other.getClass();
                if (AttachedPicture.class == clazz) {
                    AttachedPicture attachedPicture = (AttachedPicture) other;
                    // mimeType and description are dereferenced, so both must be non-null for
                    // equals and hashCode to work.
                    if (this.pictureType == attachedPicture.pictureType && this.mimeType.equals(attachedPicture.mimeType) && this.description.equals(attachedPicture.description) && this.width == attachedPicture.width && this.height == attachedPicture.height && this.colorDepth == attachedPicture.colorDepth && this.colorCount == attachedPicture.colorCount && Arrays.equals(this.pictureData, attachedPicture.pictureData)) {
                        return result;
                    }
                }
            }
            result = false;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        int hash = (this.pictureType + 527) * 31;
        hash = (this.mimeType.hashCode() + hash) * 31;
        hash = ((((hash + this.description.hashCode()) * 31 + this.width) * 31 + this.height) * 31 + this.colorDepth) * 31 + this.colorCount;
        return hash * 31 + Arrays.hashCode(this.pictureData);
    }

    @Override
    public final String toString() {
        String mimeType = this.mimeType;
        // String.valueOf keeps the length call working even for a null MIME type; the result only
        // sizes the builder, with 32 added for the fixed labels.
        int length = String.valueOf(mimeType).length();
        String description = this.description;
        return HashUtils.buildString(new StringBuilder(description.length() + (length + 32)), "Picture: mimeType=", mimeType,
                ", description=", description);
    }
}
