/*
 * Encodes a memory region as four named fields, baseAddress, size, name and uuid, in that order,
 * reading them from the MemoryRegionImpl behind the value.
 */
package unnamed;

import java.io.IOException;

public final class MemoryRegionEncoder implements ReportObjectEncoder {
    public static final MemoryRegionEncoder INSTANCE = new MemoryRegionEncoder();
    public static final EncodedField baseAddressDescriptor = EncodedField.of("baseAddress");
    public static final EncodedField sizeDescriptor = EncodedField.of("size");
    public static final EncodedField nameDescriptor = EncodedField.of("name");
    public static final EncodedField uuidDescriptor = EncodedField.of("uuid");

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Both arguments are cast without checks, so the value must be a MemoryRegionImpl and the
        // context an EncoderContext, or a ClassCastException follows.
        MemoryRegion region = (MemoryRegion)value;
        EncoderContext encoderContext = (EncoderContext)context;
        long baseAddress = ((MemoryRegionImpl)region).baseAddress;
        encoderContext.encodeLong(baseAddressDescriptor, baseAddress);
        long size = ((MemoryRegionImpl)region).size;
        encoderContext.encodeLong(sizeDescriptor, size);
        encoderContext.encodeValue(nameDescriptor, ((MemoryRegionImpl)region).name);
        String uuid = ((MemoryRegionImpl)region).uuid;
        byte[] uuidBytes;
        // The uuid is written as bytes in ReportConstants.CHARSET; a null uuid is passed on as
        // null.
        if (uuid != null) {
            uuidBytes = uuid.getBytes(ReportConstants.CHARSET);
        } else {
            uuidBytes = null;
        }

        encoderContext.encodeValue(uuidDescriptor, uuidBytes);
    }
}
