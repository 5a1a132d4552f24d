/*
 * Turns a drum kit's sampler state into short pad labels, and also offers small helpers:
 * null-tolerant equality, drawable lookup through AppCompatResources, NaN-checked rounding to int,
 * and a lateinit exception whose stack trace starts at its caller. For labels, getGroupName calls
 * parseSampleGroups to fill one SampleGroupInfo per slot from each group's sample path, then
 * passes the chosen slot to deriveShortName. No state is shared between calls, since each
 * getGroupName call builds its own 16-slot array.
 */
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

/**
 * Helpers the app calls: Kotlin stdlib ones under other names (null-safe equals, roundToInt,
 * lateinit check), the AppCompat drawable lookup, and the drum kit pad names. The library parts R8
 * merged into this class are in lib/MiscUtils2.txt.
 */
public abstract class MiscUtils2 {
    /**
     * Two nulls count as equal, and a null against a non-null is unequal; otherwise the first
     * object's equals decides.
     */
    public static boolean equalsNullSafe(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static Drawable getIconDrawable(Context context, int resId) {
        return androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resId);
    }

    /**
     * Each group is written to the slot given by its lochan, and groups whose lochan falls outside
     * the array are skipped. When two groups share a lochan, the later group overwrites the
     * earlier one.
     */
    public static void parseSampleGroups(DrumKitCategory drumKitCategory, SampleGroupInfo[] groupInfos) {
        ApiSamplerState2 samplerState = drumKitCategory.samplerState;
        int length = groupInfos.length;
        // Every slot is replaced first, so entries from an earlier call never survive into this
        // one.
        for(int index = 0; index < length; ++index) {
            groupInfos[index] = new SampleGroupInfo();
        }
        for(ApiSamplerGroup group : samplerState.groups) {
            int channel = group.sfzParams.lochan;
            if(channel >= 0 && channel < groupInfos.length) {
                Integer regionIndex;
                String sample;
                // A sample path is read only when the group has exactly one region and that index
                // is valid; otherwise the empty path falls below the length check and the slot
                // stays fresh.
                if(group.regions.size() == 1 && (regionIndex = group.regions.get(0)).intValue() >= 0
                        && regionIndex.intValue() < samplerState.regions.size()) {
                    sample = samplerState.regions.get(regionIndex).sfzParams.sample;
                    // getClass() throws NullPointerException here if the region has no sample
                    // path.
                    sample.getClass();
                }
                else {
                    sample = "";
                }
                if(sample.length() > 5) {
                    int slashIndex = sample.lastIndexOf("/");
                    String fileName;
                    if(slashIndex >= 0 && slashIndex < sample.length() - 1) {
                        // The file name is the last segment without its extension, and a name with
                        // no dot is kept whole. For example, "kits/UnsortedInst5/bass036.wav"
                        // gives "bass036".
                        fileName = kotlin.text.StringsKt.substringBeforeLast(sample.substring(slashIndex + 1), ".", sample.substring(slashIndex + 1));
                        fileName.getClass();
                    }
                    else {
                        fileName = "";
                    }
                    String folderName;
                    if(slashIndex > 0 && slashIndex < sample.length()) {
                        String folderPath = sample.substring(0, slashIndex);
                        int folderSlashIndex = folderPath.lastIndexOf("/");
                        // The parent folder name is taken only when the folder path itself
                        // contains a slash. A top-level folder such as "UnsortedInst5/x.wav"
                        // therefore yields "".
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
                    boolean isUnsorted = folderName.contains("UnsortedInst");
                    int note = -1;
                    if(isUnsorted) {
                        // In the example above, "UnsortedInst5" leaves "5". A suffix that is not a
                        // number leaves instrument at -1, so no note is read.
                        String instrumentText = folderName.replace("UnsortedInst", "");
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
                    // The note stays -1 unless the suffix parsed cleanly, which is what makes
                    // deriveShortName fall back to the file name.
                    groupInfos[channel].note = note;
                }
            }
        }
    }

    public static String getGroupName(DrumKitCategory drumKitCategory, int pad) {
        // These 16 slots are filled again inside parseSampleGroups. The pad check below keeps the
        // array index in range, and any failure case falls back to "Pad".
        SampleGroupInfo[] groupInfos = new SampleGroupInfo[16];
        for(int index = 0; index < 16; ++index) {
            groupInfos[index] = new SampleGroupInfo();
        }
        MiscUtils2.parseSampleGroups(drumKitCategory, groupInfos);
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
            // The offset and modulo keep the index in 0..11 for any note of 0 or more. For
            // example, note 36 gives (36 + 39) % 12 = 3.
            String noteName = NoteNameTable.NAMES[(note + 39) % 12];
            noteName.getClass();
            return noteName;
        }
        String name = groupInfo.sampleName;
        // Names starting with "rec" return here before the lowercasing below, so they keep their
        // case.
        if(name.startsWith("rec")) {
            return name.substring(0, Math.min(6, name.length()));
        }
        if(name.length() > 2) {
            // Cut the name at the first digit or non-letter, if at least two letters precede it.
            int index = 0;
            // The scan moves past letters until it meets a digit or non-letter. Reaching the end
            // sets index to -1, so a name made only of letters is not cut here. For example,
            // "kick01" stops at 4 and becomes "kick", while "a1bcdefgh" stops at 1 and stays
            // whole.
            while(true) {
                if(index < name.length()) {
                    char ch = name.charAt(index);
                    if(!Character.isDigit(ch) && Character.isAlphabetic(ch)) {
                        index++;
                        continue;
                    }
                }
                else {
                    index = -1;
                }
                if(index != -1 && index >= 2) {
                    name = name.substring(0, index);
                }
                break;
            }
        }
        String lowerName = name.toLowerCase();
        // The result is lowercased and capped at six characters, so "Crashcymbal" becomes
        // "crashc".
        return lowerName.substring(0, Math.min(6, lowerName.length()));
    }

    public static int roundToInt(double value) {
        if(Double.isNaN(value)) {
            // The return 0 after this call runs only if the call returns normally.
            TaggedDispatcher.throwIllegalArgument("Cannot round NaN value.");
            return 0;
        }
        // Values beyond the int range clamp to Integer.MAX_VALUE or MIN_VALUE. Otherwise
        // Math.round rounds halves upward, so 2.5 gives 3 and -2.5 gives -2.
        return value > 2147483647.0 ? 0x7FFFFFFF : (value < -2147483648.0 ? 0x80000000 : ((int)Math.round(value)));
    }

    public static int roundFloatToInt(float value) {
        if(Float.isNaN(value)) {
            TaggedDispatcher.throwIllegalArgument("Cannot round NaN value.");
            return 0;
        }
        // Math.round(float) already saturates at the int limits and rounds halves upward, so 0.5f
        // gives 1 and -0.5f gives 0.
        return Math.round(value);
    }

    public static void trimStackTrace(RuntimeException exception, String className) {
        StackTraceElement[] stackTrace = exception.getStackTrace();
        int lastIndex = -1;
        // Keeps the last matching frame, so every frame up to and including it is dropped. With no
        // match, lastIndex stays -1 and the whole trace is kept.
        for(int index = 0; index < stackTrace.length; ++index) {
            if(className.equals(stackTrace[index].getClassName())) {
                lastIndex = index;
            }
        }
        exception.setStackTrace(Arrays.copyOfRange(stackTrace, lastIndex + 1, stackTrace.length));
    }

    public static void throwUninitialized(String propertyName) {
        String message = "lateinit property " + propertyName + " has not been initialized";
        kotlin.UninitializedPropertyAccessException exception = new kotlin.UninitializedPropertyAccessException(message);
        // Removes this class's frames so the trace begins at the code that read the unset
        // property.
        MiscUtils2.trimStackTrace(exception, MiscUtils2.class.getName());
        throw exception;
    }

}
