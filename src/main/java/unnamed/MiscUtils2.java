package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import androidx.core.graphics.drawable.IconCompat;

import com.sellavo.seqvence.audioprocess.ApiSamplerGroup;
import com.sellavo.seqvence.audioprocess.ApiSamplerState2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class MiscUtils2 {
    public static WakeLockHolder wakeLockHolder;
    public static final String[] EASING_NAMES = {"standard", "accelerate", "decelerate", "linear"};
    public static final Object lock = new Object();
    public static final TaggedAction TAGGED_ACTION = new TaggedAction((byte) 9);
    public static final TaggedCallback TAGGED_CALLBACK = new TaggedCallback((byte) 20);

    public static int getStatisticValue(SQLiteDatabase database, int statistic) {
        // Statistic 2 always reads as 0 here, although queryStatistic can look it up.
        switch(statistic) {
            case 2: {
                return 0;
            }
        }
        int value = 0;
        Cursor cursor = MiscUtils2.queryStatistic(database, statistic);
        // Only the first matching row is read. With no row the result is 0.
        if(cursor.getCount() > 0) {
            cursor.moveToNext();
            value = cursor.getInt(cursor.getColumnIndexOrThrow("value"));
        }
        cursor.close();
        return value;
    }

    public static AbstractList wrapList(List list, ListTransform listTransform) {
        return list == null ? new EmptyTransformedList(list, listTransform) : new TransformedList(list, listTransform);
    }

    public static AdSize2[] parseAdSizes(String value) {
        int index = 0;
        // Splitting on commas with the whitespace around them keeps the order of the entries. Each
        // entry is an explicit "WIDTHxHEIGHT" or one of the named constants.
        String[] entries = value.split("\\s*,\\s*");
        AdSize2[] sizes = new AdSize2[entries.length];
        while(index < entries.length) {
            String entry = entries[index].trim();
            if(entry.matches("^(\\d+|FULL_WIDTH)\\s*[xX]\\s*(\\d+|AUTO_HEIGHT)$")) {
                String[] dimensions = entry.split("[xX]");
                dimensions[0] = dimensions[0].trim();
                dimensions[1] = dimensions[1].trim();
                int width;
                int height;
                try {
                    // FULL_WIDTH is stored as -1 and AUTO_HEIGHT as -2, so these negative values
                    // are reserved for them.
                    width = "FULL_WIDTH".equals(dimensions[0]) ? -1 : Integer.parseInt(dimensions[0]);
                    height = "AUTO_HEIGHT".equals(dimensions[1]) ? -2 : Integer.parseInt(dimensions[1]);
                }
                catch(NumberFormatException ignored) {
                    TaggedDispatcher.throwIllegalArgument("Could not parse XML attribute \"adSize\": " + entry);
                    return null;
                }
                // Values are only rounded, never clamped. "320x50" gives 320 by 50. A number too
                // large for an int still matches the pattern but fails parseInt and is reported
                // like an unknown entry.
                sizes[index] = new AdSize2(width, height);
            }
            else if("BANNER".equals(entry)) {
                sizes[index] = AdSize2.BANNER;
            }
            else if("LARGE_BANNER".equals(entry)) {
                sizes[index] = AdSize2.LARGE_BANNER;
            }
            else if("FULL_BANNER".equals(entry)) {
                sizes[index] = AdSize2.FULL_BANNER;
            }
            else if("LEADERBOARD".equals(entry)) {
                sizes[index] = AdSize2.LEADERBOARD;
            }
            else if("MEDIUM_RECTANGLE".equals(entry)) {
                sizes[index] = AdSize2.MEDIUM_RECTANGLE;
            }
            else if("SMART_BANNER".equals(entry)) {
                sizes[index] = AdSize2.SMART_BANNER;
            }
            else if("WIDE_SKYSCRAPER".equals(entry)) {
                sizes[index] = AdSize2.WIDE_SKYSCRAPER;
            }
            else if("FLUID".equals(entry)) {
                sizes[index] = AdSize2.FLUID;
            }
            else if("ICON".equals(entry)) {
                sizes[index] = AdSize2.ICON;
            }
            else {
                TaggedDispatcher.throwIllegalArgument("Could not parse XML attribute \"adSize\": " + entry);
                return null;
            }
            ++index;
        }
        // Reached when the attribute holds only commas and spaces: split drops the trailing empty
        // strings, leaving no entries. An empty string instead yields one empty entry, which fails
        // as unknown.
        if(sizes.length == 0) {
            TaggedDispatcher.throwIllegalArgument("Could not parse XML attribute \"adSize\": " + value);
            return null;
        }
        return sizes;
    }

    public static void upsertSignalContent(SQLiteDatabase database, long timestamp, byte[] data) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("timestamp", timestamp);
        contentValues.put("serialized_proto_data", data);
        // Update first and insert only when no row had this timestamp, so repeated calls with one
        // timestamp keep a single row.
        if(database.update("offline_signal_contents", contentValues, "timestamp = ?", new String[]{String.valueOf(timestamp)}) == 0) {
            database.insert("offline_signal_contents", null, contentValues);
        }
    }

    /**
     * Ids 0 to 2 name their own statistic. Any other id falls back to completed_requests.
     */
    public static Cursor queryStatistic(SQLiteDatabase database, int statistic) {
        String statisticName;
        String[] columns = {"value"};
        switch(statistic) {
            case 0: {
                statisticName = "failed_requests";
                break;
            }
            case 1: {
                statisticName = "total_requests";
                break;
            }
            case 2: {
                statisticName = "last_successful_request_time";
                break;
            }
            default: {
                statisticName = "completed_requests";
            }
        }
        return database.query("offline_signal_statistics", columns, "statistic_name = ?", new String[]{statisticName}, null, null, null);
    }

    /**
     * Leaves the table unchanged when no row has this name.
     */
    public static void resetStatistic(SQLiteDatabase database, String statisticName) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("value", 0);
        database.update("offline_signal_statistics", contentValues, "statistic_name = ?", new String[]{statisticName});
    }

    /**
     * Each call adds another row. getStatisticValue then reads only the first row for the name.
     */
    public static void insertStatistic(SQLiteDatabase database, String statisticName) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("statistic_name", statisticName);
        contentValues.put("value", 0);
        database.insert("offline_signal_statistics", null, contentValues);
    }

    // Packs the components into a 64-bit color: 8-bit ARGB for sRGB, otherwise three half floats,
    // a 10-bit alpha and the color space id.
    public static final long packColor(float red, float green, float blue, float alpha, ColorSpace2 colorSpace) {
        boolean isSrgb = colorSpace.isSrgb();
        float upper = 1.0F;
        float clamped = 0.0F;
        if(isSrgb) {
            if(alpha < 0.0F) {
                alpha = 0.0F;
            }
            // sRGB uses 8 bits per component in the upper 32 bits, with the lower 32 bits left
            // zero. For example, 0.5 gives (int)(0.5 * 255 + 0.5) = 128. A NaN component ends up
            // as 0.
            int alphaBits = (int) ((alpha > 1.0F ? 1.0F : alpha) * 255.0F + 0.5F) << 24;
            if(red < 0.0F) {
                red = 0.0F;
            }
            int withRed = alphaBits | (int) ((red > 1.0F ? 1.0F : red) * 255.0F + 0.5F) << 16;
            if(green < 0.0F) {
                green = 0.0F;
            }
            int withGreen = withRed | (int) ((green > 1.0F ? 1.0F : green) * 255.0F + 0.5F) << 8;
            // clamped starts at 0.0, so a negative blue stays 0. The same variable is reused for
            // alpha in the other branch.
            if(!(blue < 0.0F)) {
                clamped = blue;
            }
            long packed = (long) (withGreen | (int) ((!(clamped > 1.0F) ? clamped : upper) * 255.0F + 0.5F)) << 32;
            int defaultValue = ColorConstants.DEFAULT_VALUE;
            return packed;
        }
        int id = colorSpace.id;
        if(id == -1) {
            ColorLogger.reportError("Unknown color space, please use a color space in ColorSpaces");
        }

        // Each channel is clamped to the color space's range. A NaN fails both comparisons, so it
        // passes through unchanged and is encoded as a half NaN below.
        float redValue = colorSpace.getMinValue(0);
        float redMax = colorSpace.getMaxValue(0);
        if(!(red < redValue)) {
            redValue = red;
        }
        int redBits = Float.floatToRawIntBits(!(redValue > redMax) ? redValue : redMax);
        // Float to half float conversion. The float exponent bias is 127 and the half bias is 15,
        // hence the rebias by 112. For example, 1.0f (0x3F800000) has exponent 127, which becomes
        // 15, and gives the half 0x3C00.
        int redSign = redBits >>> 31;
        int redExponent = redBits >>> 23 & 0xff;
        int redMantissa = redBits & 0x7fffff;
        int redHalfMantissa;
        short redHalf;
        if(redExponent == 255) {
            // NaN keeps one mantissa bit so it stays NaN. Infinity gets a zero mantissa.
            redHalfMantissa = redMantissa != 0 ? 512 : 0;
            redExponent = 31;
            redHalf = (short) (redSign << 15 | redExponent << 10 | redHalfMantissa);
        }
        else {
            redExponent -= 112;
            if(redExponent >= 31) {
                redHalfMantissa = 0;
                redExponent = 49;
                redHalf = (short) (redSign << 15 | redExponent << 10 | redHalfMantissa);
            }
            else if(redExponent <= 0) {
                // Subnormal half: the implicit leading 1 is restored, then shifted right by one
                // more place for every step the exponent is below 1. Exponents under -10 underflow
                // to a signed zero.
                if(redExponent >= -10) {
                    int shifted = (redMantissa | 0x800000) >> 1 - redExponent;
                    redHalfMantissa = ((shifted & 0x1000) != 0 ? shifted + 8192 : shifted) >> 13;
                    redExponent = 0;
                }
                else {
                    redHalfMantissa = 0;
                    redExponent = 0;
                }
                redHalf = (short) (redSign << 15 | redExponent << 10 | redHalfMantissa);
            }
            else {
                // Keeps the top 10 of the 23 mantissa bits. Bit 0x1000 is the highest dropped bit,
                // so when it is set the result rounds up by one. The carry may ripple into the
                // exponent, which still gives the correct next half value.
                redHalfMantissa = redMantissa >> 13;
                if((redBits & 0x1000) != 0) {
                    redHalf = (short) ((redExponent << 10 | redHalfMantissa) + 1 | redSign << 15);
                }
                else {
                    redHalf = (short) (redSign << 15 | redExponent << 10 | redHalfMantissa);
                }
            }
        }

        float greenValue = colorSpace.getMinValue(1);
        float greenMax = colorSpace.getMaxValue(1);
        if(!(green < greenValue)) {
            greenValue = green;
        }
        int greenBits = Float.floatToRawIntBits(!(greenValue > greenMax) ? greenValue : greenMax);
        int greenSign = greenBits >>> 31;
        int greenExponent = greenBits >>> 23 & 0xff;
        int greenMantissa = greenBits & 0x7fffff;
        int greenHalfMantissa;
        short greenHalf;
        if(greenExponent == 255) {
            greenHalfMantissa = greenMantissa != 0 ? 512 : 0;
            greenExponent = 31;
            greenHalf = (short) (greenSign << 15 | greenExponent << 10 | greenHalfMantissa);
        }
        else {
            greenExponent -= 112;
            if(greenExponent >= 31) {
                greenHalfMantissa = 0;
                greenExponent = 49;
                greenHalf = (short) (greenSign << 15 | greenExponent << 10 | greenHalfMantissa);
            }
            else if(greenExponent <= 0) {
                if(greenExponent >= -10) {
                    int shifted = (greenMantissa | 0x800000) >> 1 - greenExponent;
                    greenHalfMantissa = ((shifted & 0x1000) != 0 ? shifted + 8192 : shifted) >> 13;
                    greenExponent = 0;
                }
                else {
                    greenHalfMantissa = 0;
                    greenExponent = 0;
                }
                greenHalf = (short) (greenSign << 15 | greenExponent << 10 | greenHalfMantissa);
            }
            else {
                greenHalfMantissa = greenMantissa >> 13;
                if((greenBits & 0x1000) != 0) {
                    greenHalf = (short) ((greenExponent << 10 | greenHalfMantissa) + 1 | greenSign << 15);
                }
                else {
                    greenHalf = (short) (greenSign << 15 | greenExponent << 10 | greenHalfMantissa);
                }
            }
        }

        float blueValue = colorSpace.getMinValue(2);
        float blueMax = colorSpace.getMaxValue(2);
        if(!(blue < blueValue)) {
            blueValue = blue;
        }
        int blueBits = Float.floatToRawIntBits(!(blueValue > blueMax) ? blueValue : blueMax);
        int blueSign = blueBits >>> 31;
        int blueExponent = blueBits >>> 23 & 0xff;
        int blueMantissa = 0x7fffff & blueBits;
        int blueHalfMantissa;
        short blueHalf;
        if(blueExponent == 255) {
            blueHalfMantissa = blueMantissa != 0 ? 512 : 0;
            blueExponent = 31;
            blueHalf = (short) (blueSign << 15 | blueExponent << 10 | blueHalfMantissa);
        }
        else {
            blueExponent -= 112;
            if(blueExponent >= 31) {
                blueHalfMantissa = 0;
                blueExponent = 49;
                blueHalf = (short) (blueSign << 15 | blueExponent << 10 | blueHalfMantissa);
            }
            else if(blueExponent <= 0) {
                if(blueExponent >= -10) {
                    int shifted = (blueMantissa | 0x800000) >> 1 - blueExponent;
                    blueHalfMantissa = ((shifted & 0x1000) != 0 ? shifted + 8192 : shifted) >> 13;
                    blueExponent = 0;
                }
                else {
                    blueHalfMantissa = 0;
                    blueExponent = 0;
                }
                blueHalf = (short) (blueSign << 15 | blueExponent << 10 | blueHalfMantissa);
            }
            else {
                blueHalfMantissa = blueMantissa >> 13;
                if((blueBits & 0x1000) != 0) {
                    blueHalf = (short) ((blueExponent << 10 | blueHalfMantissa) + 1 | blueSign << 15);
                }
                else {
                    blueHalf = (short) (blueSign << 15 | blueExponent << 10 | blueHalfMantissa);
                }
            }
        }

        if(!(alpha < 0.0F)) {
            clamped = alpha;
        }
        // Layout from the high bits down: red, green and blue halves (16 bits each), alpha as 10
        // bits, then the 6-bit color space id. For example, alpha 0.5 gives (int)(0.5 * 1023 +
        // 0.5) = 512.
        long packed = (redHalf & 0xffffL) << 48 | (greenHalf & 0xffffL) << 32 | (blueHalf & 0xffffL) << 16
                | ((int) ((!(clamped > 1.0F) ? clamped : upper) * 1023.0F + 0.5F) & 0x3ffL) << 6 | id & 0x3fL;
        int defaultValue = ColorConstants.DEFAULT_VALUE;
        return packed;
    }

    public static boolean equalsNullSafe(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Blank names and the CLASS kind are rejected. The element count is read after builderAction
     * has filled the builder, so elements added later are not counted.
     */
    public static final ObjectDescriptor buildSerialDescriptor(String serialName, SerialKind serialKind, Descriptor[] typeParameters, BuilderAction builderAction) {
        if(StringHelper.isBlank(serialName)) {
            TaggedDispatcher.throwIllegalArgument("Blank serial names are prohibited");
            return null;
        }
        if(serialKind.equals(SerialKinds.CLASS)) {
            TaggedDispatcher.throwIllegalArgument("For StructureKind.CLASS please use \'buildClassSerialDescriptor\' instead");
            return null;
        }
        SerialElementList builder = new SerialElementList(serialName);
        builderAction.apply(builder);
        return new ObjectDescriptor(serialName, serialKind, builder.elementNames.size(), ArrayUtils.toList(typeParameters), builder);
    }

    /**
     * Same checks as buildSerialDescriptor, but no elements are added, so the descriptor has only
     * what a fresh list holds.
     */
    public static ObjectDescriptor newSerialDescriptor(String serialName, SerialKind serialKind, Descriptor[] typeParameters) {
        if(StringHelper.isBlank(serialName)) {
            TaggedDispatcher.throwIllegalArgument("Blank serial names are prohibited");
            return null;
        }
        if(serialKind.equals(SerialKinds.CLASS)) {
            TaggedDispatcher.throwIllegalArgument("For StructureKind.CLASS please use \'buildClassSerialDescriptor\' instead");
            return null;
        }
        SerialElementList builder = new SerialElementList(serialName);
        return new ObjectDescriptor(serialName, serialKind, builder.elementNames.size(), ArrayUtils.toList(typeParameters), builder);
    }

    /**
     * Creates the holder only once. It has no lock of its own; startWakefulService calls it while
     * holding lock. Reference counting means every acquire needs its own release.
     */
    public static void initWakeLockHolder(Context context) {
        if(MiscUtils2.wakeLockHolder == null) {
            WakeLockHolder holder = new WakeLockHolder(context);
            MiscUtils2.wakeLockHolder = holder;
            synchronized(holder.lock) {
                holder.referenceCounted = true;
            }
        }
    }

    /**
     * The first ClassDiscriminator annotation on the descriptor wins. Without one, the configured
     * default is used.
     */
    public static final String findDiscriminator(PolymorphicConfig polymorphicConfig, Descriptor descriptor) {
        for(Annotation annotation : (List<Annotation>) descriptor.getAnnotations()) {
            if(annotation instanceof ClassDiscriminator) {
                return ((ClassDiscriminator) annotation).discriminator();
            }
        }
        return polymorphicConfig.configuration.classDiscriminator;
    }

    /**
     * Compares instead of subtracting, so extreme values cannot overflow into the wrong sign.
     */
    public static int compareInts(int left, int right) {
        return left < right ? -1 : (left == right ? 0 : 1);
    }

    public static int compareLongs(long left, long right) {
        return left < right ? -1 : (left == right ? 0 : 1);
    }

    /**
     * The extra is cleared before releasing, so completing the same intent twice releases only
     * once.
     */
    public static void completeWakefulIntent(Intent intent) {
        synchronized(MiscUtils2.lock) {
            WakeLockHolder holder = MiscUtils2.wakeLockHolder;
            if(holder != null && intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)) {
                intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
                holder.release();
            }
        }
    }

    public static Drawable getIconDrawable(Context context, int resId) {
        return DrawableResolver.get().getDrawable(context, resId);
    }

    /**
     * Every entry is reset first. A group whose lochan falls outside the array is ignored. Later
     * groups with the same lochan overwrite earlier ones.
     */
    public static void parseSampleGroups(DrumKitCategory drumKitCategory, SampleGroupInfo[] groupInfos) {
        ApiSamplerState2 samplerState = drumKitCategory.samplerState;
        int length = groupInfos.length;
        for(int index = 0; index < length; ++index) {
            groupInfos[index] = new SampleGroupInfo();
        }
        for(ApiSamplerGroup group : samplerState.groups) {
            int channel = group.sfzParams.lochan;
            if(channel >= 0 && channel < groupInfos.length) {
                Integer regionIndex;
                String sample;
                // A sample path is used only when the group has exactly one region with a valid
                // index. Otherwise the path is empty and the entry keeps its defaults.
                if(group.regions.size() == 1 && (regionIndex = group.regions.get(0)).intValue() >= 0
                        && regionIndex.intValue() < samplerState.regions.size()) {
                    sample = samplerState.regions.get(regionIndex).sfzParams.sample;
                    sample.getClass();
                }
                else {
                    sample = "";
                }
                // Paths of five characters or fewer leave the entry as reset.
                if(sample.length() > 5) {
                    int slashIndex = StringHelper.lastIndexOf(sample, "/", 6);
                    String fileName;
                    if(slashIndex >= 0 && slashIndex < sample.length() - 1) {
                        fileName = StringUtils.stripExtension(sample.substring(slashIndex + 1));
                        fileName.getClass();
                    }
                    else {
                        fileName = "";
                    }
                    String folderName;
                    if(slashIndex > 0 && slashIndex < sample.length()) {
                        String folderPath = sample.substring(0, slashIndex);
                        int folderSlashIndex = StringHelper.lastIndexOf(folderPath, "/", 6);
                        if(folderSlashIndex >= 0 && folderSlashIndex < folderPath.length() - 1) {
                            folderSlashIndex++;
                            folderName = folderPath.substring(folderSlashIndex);
                        }
                        else {
                            folderName = "";
                        }
                    }
                    else {
                        folderName = "";
                    }
                    groupInfos[channel].sampleName = fileName;
                    // For example, folder "UnsortedInst5" with file name "Piano060" gives
                    // instrument 5 and note 60. A folder without a number fails to parse, stays at
                    // -1 and sets no note.
                    boolean isUnsorted = StringHelper.contains(folderName, "UnsortedInst");
                    int note = -1;
                    if(isUnsorted) {
                        String instrumentText = StringJvmHelper.replace(folderName, "UnsortedInst", "");
                        int instrument = -1;
                        try {
                            instrument = Integer.parseInt(instrumentText);
                        }
                        catch(NumberFormatException ignored) {
                        }
                        // Such samples carry a three-digit note number at the end of their name.
                        if(instrument >= 4 && fileName.length() > 3) {
                            String noteText = fileName.substring(fileName.length() - 3);
                            try {
                                note = Integer.parseInt(noteText);
                            }
                            catch(NumberFormatException ignored) {
                            }
                        }
                    }
                    groupInfos[channel].note = note;
                }
            }
        }
    }

    public static String getGroupName(DrumKitCategory drumKitCategory, int pad) {
        // Sixteen pads. parseSampleGroups resets these entries again itself.
        SampleGroupInfo[] groupInfos = new SampleGroupInfo[16];
        for(int index = 0; index < 16; ++index) {
            groupInfos[index] = new SampleGroupInfo();
        }
        MiscUtils2.parseSampleGroups(drumKitCategory, groupInfos);
        // Out of range pads and empty derived names fall back to "Pad".
        if(pad >= 0 && pad < 16) {
            String name = MiscUtils2.deriveShortName(groupInfos[pad]);
            if(name.length() != 0) {
                return name;
            }
        }
        return "Pad";
    }

    public static String deriveShortName(SampleGroupInfo groupInfo) {
        groupInfo.getClass();
        int note = groupInfo.note;
        if(note >= 0) {
            // note is non-negative here, so the index stays in 0 to 11. For example, note 60 gives
            // index 99 % 12 = 3.
            String noteName = NoteNameTable.NAMES[(note + 39) % 12];
            noteName.getClass();
            return noteName;
        }
        String name = groupInfo.sampleName;
        if(StringJvmHelper.startsWith(name, "rec", false)) {
            // Names with this prefix keep their case and at most six characters.
            return StringHelper.take(Math.min(6, name.length()), name);
        }
        if(name.length() > 2) {
            // Cut the name at the first digit or non-letter, if at least two letters precede it.
            int index = 0;
            while(true) {
                if(index < name.length()) {
                    char ch = name.charAt(index);
                    if(!Character.isDigit(ch) && Character.isAlphabetic(ch)) {
                        index++;
                        continue;
                    }
                }
                else {
                    // No cut point means the whole name is letters and is kept whole. For example,
                    // "Kick02" becomes "Kick", but "K2" is not cut because only one letter
                    // precedes the digit.
                    index = -1;
                }
                if(index != -1 && index >= 2) {
                    name = name.substring(0, index);
                }
                break;
            }
        }
        // The result is lowercased and at most six characters, so "Snareroll" becomes "snarer".
        String lowerName = name.toLowerCase();
        return lowerName.substring(0, Math.min(6, lowerName.length()));
    }

    public static boolean hasInputType(EditText editText) {
        // An input type of 0 is InputType.TYPE_NULL, which means the field is not editable text.
        return editText.getInputType() != 0;
    }

    public static int roundToInt(double value) {
        if(Double.isNaN(value)) {
            TaggedDispatcher.throwIllegalArgument("Cannot round NaN value.");
            return 0;
        }
        // Out of range values saturate at the int limits before the long from Math.round is
        // narrowed. Halves round up, so 2.5 gives 3 and -2.5 gives -2.
        return value > 2147483647.0 ? 0x7FFFFFFF : (value < -2147483648.0 ? 0x80000000 : ((int)Math.round(value)));
    }

    public static int roundFloatToInt(float value) {
        if(Float.isNaN(value)) {
            TaggedDispatcher.throwIllegalArgument("Cannot round NaN value.");
            return 0;
        }
        // Math.round(float) already saturates at the int limits. Only NaN needs rejecting.
        return Math.round(value);
    }

    /**
     * Drops every frame up to and including the last one from className, so the trace starts at
     * that class's caller. If no frame matches, the whole trace is kept.
     */
    public static void trimStackTrace(RuntimeException exception, String className) {
        StackTraceElement[] stackTrace = exception.getStackTrace();
        int lastIndex = -1;
        for(int index = 0; index < stackTrace.length; ++index) {
            if(className.equals(stackTrace[index].getClassName())) {
                lastIndex = index;
            }
        }
        exception.setStackTrace(Arrays.copyOfRange(stackTrace, lastIndex + 1, stackTrace.length));
    }

    /**
     * The flag is set before startService so the started service can see it. The lock is acquired
     * only when the service started and the intent was not already flagged, which keeps one
     * acquire per flagged intent.
     */
    public static ComponentName startWakefulService(Context context, Intent intent) {
        synchronized(MiscUtils2.lock) {
            MiscUtils2.initWakeLockHolder(context);
            boolean wasWakeful = intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
            intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true);
            ComponentName componentName = context.startService(intent);
            if(componentName != null) {
                if(!wasWakeful) {
                    MiscUtils2.wakeLockHolder.acquire();
                }
                return componentName;
            }
        }
        return null;
    }

    public static void throwReifiedOnly() {
        throw new UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.");
    }

    public static void throwUninitialized(String propertyName) {
        String message = TextJoiner.join("lateinit property ", propertyName, " has not been initialized");
        UninitializedException exception = new UninitializedException(message, (byte) 6);
        // Removes this class's own frames so the trace points at the code that read the property.
        MiscUtils2.trimStackTrace(exception, MiscUtils2.class.getName());
        throw exception;
    }

    public static Icon toPlatformIcon(IconCompat iconCompat, Context context) {
        int type = iconCompat.mType;
        String resPackage = null;
        Icon icon;
        switch(type) {
            // Already wraps a platform Icon, so it is returned without applying the tint below.
            case -1: {
                return (Icon)iconCompat.mObj1;
            }
            case 1: {
                icon = Icon.createWithBitmap(((Bitmap)iconCompat.mObj1));
                break;
            }
            case 2: {
                if(type == -1) {
                    Object platformIcon = iconCompat.mObj1;
                    if(Build.VERSION.SDK_INT >= 28) {
                        resPackage = IconApi28.getResPackage(platformIcon);
                    }
                    else {
                        try {
                            resPackage = (String) platformIcon.getClass().getMethod("getResPackage", null).invoke(platformIcon, null);
                        }
                        catch(IllegalAccessException exception) {
                            Log.e("IconCompat", "Unable to get icon package", exception);
                        }
                        catch(InvocationTargetException exception) {
                            Log.e("IconCompat", "Unable to get icon package", exception);
                        }
                        catch(NoSuchMethodException exception) {
                            Log.e("IconCompat", "Unable to get icon package", exception);
                        }
                    }
                }
                else {
                    if(type != 2) {
                        Unreachable.throwIllegalStateForIcon(iconCompat, "called getResPackage() on ");
                        return null;
                    }
                    String packageName = iconCompat.mString1;
                    // Uses the explicit package when one is set. Otherwise it takes the part of
                    // the resource name before the first ':'.
                    resPackage = packageName != null && !TextUtils.isEmpty(packageName) ? iconCompat.mString1 : ((String) iconCompat.mObj1).split(":", -1)[0];
                }
                icon = Icon.createWithResource(resPackage, iconCompat.mInt1);
                break;
            }
            case 3: {
                icon = Icon.createWithData(((byte[])iconCompat.mObj1), iconCompat.mInt1, iconCompat.mInt2);
                break;
            }
            case 4: {
                icon = Icon.createWithContentUri(((String)iconCompat.mObj1));
                break;
            }
            case 5: {
                icon = Icon.createWithAdaptiveBitmap(((Bitmap)iconCompat.mObj1));
                break;
            }
            case 6: {
                // Below API 30 the bitmap is loaded here instead. Content and file URIs go through
                // the resolver, and any other scheme is read as a plain file path taken from
                // mObj1.
                if(Build.VERSION.SDK_INT >= 30) {
                    icon = IconApi30.createWithAdaptiveBitmapContentUri(iconCompat.getUri());
                    break;
                }
                if(context == null) {
                    Unreachable.throwIllegalArgumentForUri(iconCompat.getUri(), "Context is required to resolve the file uri of the icon: ");
                    return null;
                }
                Uri uri = iconCompat.getUri();
                String scheme = uri.getScheme();
                InputStream inputStream;
                if(!"content".equals(scheme) && !"file".equals(scheme)) {
                    try {
                        inputStream = new FileInputStream(new File(((String)iconCompat.mObj1)));
                    }
                    catch(FileNotFoundException exception) {
                        Log.w("IconCompat", "Unable to load image from path: " + uri, exception);
                        inputStream = null;
                    }
                }
                else {
                    try {
                        inputStream = context.getContentResolver().openInputStream(uri);
                    }
                    catch(Exception exception) {
                        Log.w("IconCompat", "Unable to load image from URI: " + uri, exception);
                        inputStream = null;
                    }
                }
                if(inputStream != null) {
                    icon = Icon.createWithAdaptiveBitmap(BitmapFactory.decodeStream(inputStream));
                    break;
                }
                Unreachable.throwIllegalStateForUri(iconCompat.getUri(), "Cannot load adaptive icon from uri: ");
                return null;
            }
            default: {
                TaggedDispatcher.throwIllegalArgument("Unknown type");
                return null;
            }
        }
        ColorStateList tintList = iconCompat.mTintList;
        if(tintList != null) {
            icon.setTintList(tintList);
        }
        PorterDuff.Mode tintMode = iconCompat.mTintMode;
        // The tint mode is applied only when it differs from the IconCompat default.
        if(tintMode != IconCompat.DEFAULT_TINT_MODE) {
            icon.setTintMode(tintMode);
            return icon;
        }
        return icon;
    }

    public static int dpToPx(Activity activity, int dp) {
        // Adding 0.5 rounds to the nearest pixel for non-negative values. For example, 10 dp at
        // density 2.75 is 27.5 + 0.5, which gives 28.
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Consumes the iterator, so it is exhausted afterwards.
     */
    public static ArrayList drainIterator(IteratorWrapper iteratorWrapper) {
        ArrayList list = new ArrayList();
        iteratorWrapper.getClass();
        while(iteratorWrapper.hasNext()) {
            list.add(iteratorWrapper.next());
        }
        return list;
    }

    // Builds a small little-endian buffer whose size and contents are derived from fixed constants.
    public static byte[] buildHeader() {
        int shortMask = 1037127828 % 1034949299;
        int headerValue = (~1070575321 & 0x335e857 | 0x2c3293b0) + (0x3fcfaed9 & 0x63476a4f | 0x68d20698) - 1358657052
                ^ 1555319301 % 382697713;
        int[] seeds = {350322227, 1077471394, 1759186290, 18931840, 769005128, 1847857001, 24413078, 1982275856,
                1275373743};
        int part0 = seeds[0];
        int part1 = seeds[1];
        int part2 = seeds[2];
        int part3 = seeds[3];
        int part4 = seeds[4];
        int part5 = seeds[5];
        int part6 = seeds[6];
        int part7 = seeds[7];
        ByteBuffer buffer = ByteBuffer.allocate(IntCombiner.combine(~part0 & part1 | part2, part0 & part3 | part4, part5, part6) ^ part7 % 1275373743);
        // The order is set before any put, so the short and the int are written little-endian.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort((short) ((~1529195746 & 0x70a0790 | 0x330b0e) + (0x5b25ace2 & 0x27280493 | 0x30f56b4f)
                - 940522761 ^ shortMask));
        buffer.putInt(headerValue);
        return buffer.array();
    }

    /**
     * Upper and lower case digits are both accepted. For example, "0aFF" gives {0x0A, (byte)
     * 0xFF}, and an empty string gives an empty array.
     */
    public static byte[] hexToBytes(String hex) {
        if((hex.length() & 1) == 0) {
            int byteCount = hex.length() >> 1;
            byte[] bytes = new byte[byteCount];
            for(int index = 0; index < byteCount; ++index) {
                int charIndex = index << 1;
                int high = Character.digit(hex.charAt(charIndex), 16);
                int low = Character.digit(hex.charAt(charIndex + 1), 16);
                if(high == -1 || low == -1) {
                    TaggedDispatcher.throwIllegalArgument("input is not hexadecimal");
                    return null;
                }
                bytes[index] = (byte)((high << 4) + low);
            }
            return bytes;
        }
        TaggedDispatcher.throwIllegalArgument("Expected a string of even length");
        return null;
    }

    public static int getScreenHeightPx(Activity activity) {
        // screenHeightDp comes from the current configuration, so the result follows rotation and
        // resizing.
        int heightDp = activity.getResources().getConfiguration().screenHeightDp;
        return dpToPx(activity, heightDp);
    }
}
