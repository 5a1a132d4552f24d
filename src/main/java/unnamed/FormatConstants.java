/*
 * Builds three shared format constants once, at class initialisation, through five builder runs in
 * a fixed order. Each run sits in its own try inside one labelled block. A failure is logged
 * through Logger2 and leaves the block, so a field stays null unless its own build and every
 * earlier build succeeded. Callers must be ready for null fields.
 */
package unnamed;

public abstract class FormatConstants {
    public static final CacheFormat smallFormat;
    public static final CacheFormat largeFormat;
    public static final PaletteFormat wideFormat;

    static {
        EncodingType floatEncoding = EncodingType.FLOAT;
        EncodingType intEncoding = EncodingType.INT;
        ColorMode rgb = ColorMode.RGB;
        CacheFormat small = null;
        CacheFormat large = null;
        PaletteFormat wide = null;
        // The first failing build stops all later ones.
        init: {
            try {
                CacheFormatBuilder cacheFormatBuilder = new CacheFormatBuilder((byte) 28);
                cacheFormatBuilder.setPrimaryBits(32);
                cacheFormatBuilder.setSecondaryBits(16);
                cacheFormatBuilder.colorModel = rgb;
                cacheFormatBuilder.encoding = intEncoding;
                small = cacheFormatBuilder.build();
            } catch (Exception e) {
                Logger2.logError(e);
                break init;
            }
            try {
                CacheFormatBuilder cacheFormatBuilder2 = new CacheFormatBuilder((byte) 28);
                cacheFormatBuilder2.setPrimaryBits(32);
                cacheFormatBuilder2.setSecondaryBits(32);
                cacheFormatBuilder2.colorModel = rgb;
                cacheFormatBuilder2.encoding = intEncoding;
                // The result is not kept; a failure here still stops the largeFormat and
                // wideFormat builds.
                cacheFormatBuilder2.build();
            } catch (Exception e2) {
                Logger2.logError(e2);
                break init;
            }
            try {
                CacheFormatBuilder cacheFormatBuilder3 = new CacheFormatBuilder((byte) 28);
                cacheFormatBuilder3.setPrimaryBits(64);
                cacheFormatBuilder3.setSecondaryBits(32);
                cacheFormatBuilder3.colorModel = rgb;
                cacheFormatBuilder3.encoding = floatEncoding;
                // Also not kept, with the same effect on later builds.
                cacheFormatBuilder3.build();
            } catch (Exception e3) {
                Logger2.logError(e3);
                break init;
            }
            try {
                CacheFormatBuilder cacheFormatBuilder4 = new CacheFormatBuilder((byte) 28);
                cacheFormatBuilder4.setPrimaryBits(64);
                cacheFormatBuilder4.setSecondaryBits(64);
                cacheFormatBuilder4.colorModel = rgb;
                cacheFormatBuilder4.encoding = floatEncoding;
                // largeFormat is set only when all four cache builds succeed.
                large = cacheFormatBuilder4.build();
            } catch (Exception e4) {
                Logger2.logError(e4);
                break init;
            }
            try {
                PaletteFormatBuilder paletteFormatBuilder = new PaletteFormatBuilder((byte) 2);
                paletteFormatBuilder.setSize(32);
                paletteFormatBuilder.setCapacity(16);
                paletteFormatBuilder.mode = PaletteMode.DEFAULT;
                // wideFormat needs all five builds to succeed.
                wide = paletteFormatBuilder.build();
            } catch (Exception e5) {
                Logger2.logError(e5);
                break init;
            }
        }
        // Assigned once after the block, so each static final field is definitely assigned on
        // every path.
        smallFormat = small;
        largeFormat = large;
        wideFormat = wide;
    }
}
