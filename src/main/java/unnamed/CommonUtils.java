/*
 * Converts between the saved combinator model (a CombModel of file records) and the live
 * TrackManager. fillFromProto turns each CombTrackFile7 into a new CombTrack, with its notes, its
 * patterns and their automation, and its parameter mappings, and then swaps them into the
 * manager's track list. convertToRecord walks the manager's tracks and builds fresh records from
 * them. The two methods share no state, but their field pairs mirror each other: channel and
 * activeSlot, velocity and color, enabled and !locked, and param id/min/max with
 * destId/paramId/ccNumber.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;


import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The v7 combinator model (de)serialisation: CombModel (file) <-> TrackManager. The library
 * parts R8 merged into this class are in lib/CommonUtils.txt.
 */
public abstract class CommonUtils {
    public static final void fillFromProto(TrackManager trackManager, CombModel protoTrackList) {
        // Serves as a null check: a null trackManager throws NullPointerException here, before
        // anything is read.
        trackManager.getClass();
        ArrayList<CombTrack> arrayList = trackManager.tracks;
        // Converted tracks are collected here first, so an exception thrown by any record leaves
        // the manager's existing tracks untouched.
        ArrayList arrayList2 = new ArrayList();
        Iterator it = protoTrackList.tracks.iterator();
        int i = 0;
        while (it.hasNext()) {
            CombTrackFile7 combTrack = (CombTrackFile7) it.next();
            int i2 = i + 1;
            // A null or blank name becomes "T" plus the 1-based record position, padded to two
            // digits: the third record gets "T03" and the hundredth gets "T100".
            CombTrack combTrack2 = new CombTrack(combTrack.id, (combTrack.name == null || kotlin.text.StringsKt.isBlank(combTrack.name)) ? String.format(Locale.US, "T%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i2)}, 1)) : combTrack.name);
            Integer channel = combTrack.channel;
            // The saved active slot; without one the first slot is active, as CombTrack.reset() leaves it.
            combTrack2.activeSlot = channel != null ? channel.intValue() : 0;
            Integer velocity = combTrack.velocity;
            // When no velocity is saved, the track color falls back to 36.
            combTrack2.color = velocity != null ? velocity.intValue() : 36;
            String label = combTrack.label;
            if (label == null) {
                label = "";
            }
            combTrack2.label = label;
            // The file stores an enabled flag, and the model stores its inverse as locked.
            combTrack2.locked = !combTrack.enabled;
            Iterator it2 = combTrack.notes.iterator();
            it2.getClass();
            while (it2.hasNext()) {
                Object next = it2.next();
                // A null entry in the notes list throws NullPointerException, and the whole load
                // fails.
                next.getClass();
                TrackNoteFile7 metadata = (TrackNoteFile7) next;
                if (metadata instanceof PatternNoteFile7) {
                    PatternNoteFile7 patternNote = (PatternNoteFile7) metadata;
                    int intValue = patternNote.destId;
                    Integer num = patternNote.channel;
                    // For pattern notes, destId (through unboxing), channel, destName, fullName
                    // and shortName must all be present; if any is null, the load aborts with
                    // NullPointerException.
                    num.getClass();
                    int intValue2 = num.intValue();
                    String str = patternNote.destName;
                    str.getClass();
                    String str2 = patternNote.fullName;
                    str2.getClass();
                    String str3 = patternNote.shortName;
                    str3.getClass();
                    combTrack2.notes.add(new PatternNote(intValue, intValue2, str, str2, str3));
                } else if (metadata instanceof ArrTrackFile7Notes) {
                    ArrTrackFile7Notes trackInfo = (ArrTrackFile7Notes) metadata;
                    int intValue3 = trackInfo.destId;
                    String str4 = trackInfo.destName;
                    str4.getClass();
                    String str5 = trackInfo.fullName;
                    str5.getClass();
                    String str6 = trackInfo.shortName;
                    str6.getClass();
                    combTrack2.notes.add(new TrackInfo(intValue3, str4, str5, str6));
                } else {
                    // Only the two known note record subtypes are accepted; any other subtype
                    // aborts the load.
                    throw new kotlin.NoWhenBranchMatchedException();
                }
            }
            Iterator it3 = combTrack.patterns.iterator();
            it3.getClass();
            while (it3.hasNext()) {
                Object next2 = it3.next();
                next2.getClass();
                CombPatternFile7 combPattern = (CombPatternFile7) next2;
                ArrayList arrayList3 = new ArrayList();
                Iterator it4 = combPattern.automationInfos.iterator();
                it4.getClass();
                while (it4.hasNext()) {
                    Object next3 = it4.next();
                    next3.getClass();
                    AutomationInfoFile7 automationRecord = (AutomationInfoFile7) next3;
                    // Automation entries are copied in file order, keeping index, value and time.
                    arrayList3.add(new AutomationInfo(automationRecord.index, automationRecord.value, automationRecord.time));
                }
                CombPattern combNotes = new CombPattern();
                String str7 = combPattern.name;
                if (str7 == null) {
                    str7 = "";
                }
                combNotes.name = str7;
                Boolean bool = combPattern.isUsed;
                // A missing isUsed flag loads as inactive.
                combNotes.active = bool != null ? bool.booleanValue() : false;
                // bind receives the same destId and sequenceId pair that convertToRecord writes
                // back from trackId and bufferIndex.
                combNotes.bind(combPattern.notesDestId, combPattern.notesSequenceId);
                // The notes list is cleared after bind and refilled with only this record's
                // automation, so refresh runs on the complete list.
                combNotes.notes.clear();
                combNotes.notes.addAll(arrayList3);
                combNotes.refresh();
                combTrack2.patterns.add(combNotes);
            }
            ArrayList arrayList4 = new ArrayList();
            Iterator it5 = combTrack.params.iterator();
            while (it5.hasNext()) {
                ParamValueFile7 paramValueRecord = (ParamValueFile7) it5.next();
                ParamValue value = null;
                // A parameter record that lacks id, min or max is dropped silently; a missing name
                // becomes the empty string.
                if (paramValueRecord.id != null && paramValueRecord.min != null && paramValueRecord.max != null) {
                    String str8 = paramValueRecord.name;
                    if (str8 == null) {
                        str8 = "";
                    }
                    // id, min and max map to destId, paramId and ccNumber, the inverse of the
                    // mapping in convertToRecord.
                    value = new ParamValue(paramValueRecord.id, paramValueRecord.min, paramValueRecord.max, str8);
                }
                if (value != null) {
                    arrayList4.add(value);
                }
            }
            Iterator it6 = arrayList4.iterator();
            while (it6.hasNext()) {
                ParamValue paramValue = (ParamValue) it6.next();
                paramValue.getClass();
                // A mapping of the same parameter or of the same CC number is replaced (the matcher
                // TrackParamValues.putParamValue uses).
                ArrayList arrayList5 = combTrack2.paramValues;
                // Later records win: if {dest 2, param 5, cc 20} is followed by {dest 3, param 1,
                // cc 20}, the first is removed because the CC numbers match. This leaves at most
                // one mapping per CC number and per dest/param pair.
                arrayList5.removeIf(item -> ((ParamValue) item).ccNumber == paramValue.ccNumber
                        || (((ParamValue) item).destId == paramValue.destId && ((ParamValue) item).paramId == paramValue.paramId));
                arrayList5.add(paramValue);
            }
            arrayList2.add(combTrack2);
            i = i2;
        }
        arrayList.clear();
        arrayList.clear();
        // The manager's own list object is refilled rather than replaced, so any code holding
        // trackManager.tracks sees the loaded tracks.
        arrayList.addAll(arrayList2);
    }

    /**
     * Reads the manager without changing it and returns a newly built CombModel. Values are copied
     * field by field with no null defaults applied, so a null in the model stays null in the
     * record.
     */
    public static final CombModel convertToRecord(TrackManager trackManager) {
        // Throws NullPointerException for a null manager.
        trackManager.getClass();
        ArrayList<CombTrack> arrayList = trackManager.tracks;
        ArrayList<CombTrackFile7> arrayList2 = new ArrayList();
        for (CombTrack combTrack : arrayList) {
            ArrayList<TrackNoteFile7> arrayList3 = new ArrayList();
            Iterator it = combTrack.notes.iterator();
            while (it.hasNext()) {
                Object arrTrack = it.next();
                if (arrTrack instanceof PatternNote) {
                    PatternNote patternNote = (PatternNote) arrTrack;
                    Integer num = patternNote.destId;
                    Integer channel = patternNote.channel;
                    String str = patternNote.destName;
                    String str2 = patternNote.fullName;
                    String str3 = patternNote.shortName;
                    PatternNoteFile7 protoPatternNote = new PatternNoteFile7();
                    protoPatternNote.destId = num;
                    protoPatternNote.channel = channel;
                    protoPatternNote.destName = str;
                    protoPatternNote.fullName = str2;
                    protoPatternNote.shortName = str3;
                    arrayList3.add(protoPatternNote);
                } else if (arrTrack instanceof TrackInfo) {
                    TrackInfo info = (TrackInfo) arrTrack;
                    Integer num2 = info.destId;
                    String str4 = info.destName;
                    String str5 = info.fullName;
                    String str6 = info.shortName;
                    ArrTrackFile7Notes trackInfo = new ArrTrackFile7Notes();
                    trackInfo.destId = num2;
                    trackInfo.destName = str4;
                    trackInfo.fullName = str5;
                    trackInfo.shortName = str6;
                    arrayList3.add(trackInfo);
                } else {
                    // A note of any other type throws, and no model is returned.
                    throw new kotlin.NoWhenBranchMatchedException();
                }
            }
            ArrayList<CombPatternFile7> arrayList4 = new ArrayList();
            Iterator<CombPattern> it2 = (Iterator<CombPattern>) combTrack.patterns.iterator();
            while (it2.hasNext()) {
                CombPattern next = it2.next();
                ArrayList<AutomationInfoFile7> arrayList5 = new ArrayList();
                Iterator<AutomationInfo> it3 = (Iterator<AutomationInfo>) next.notes.iterator();
                while (it3.hasNext()) {
                    AutomationInfo automationRecord = it3.next();
                    Integer index = automationRecord.index;
                    Integer value = automationRecord.value;
                    Integer time = automationRecord.time;
                    AutomationInfoFile7 protoAutomationInfo = new AutomationInfoFile7();
                    protoAutomationInfo.index = index;
                    protoAutomationInfo.value = value;
                    protoAutomationInfo.time = time;
                    arrayList5.add(protoAutomationInfo);
                }
                Boolean isUsed = next.active;
                String name = next.name;
                // bufferIndex and trackId are saved as notesSequenceId and notesDestId, the pair
                // that fillFromProto passes back to bind.
                Integer sequenceId = next.bufferIndex;
                Integer destId = next.trackId;
                CombPatternFile7 protoPattern = new CombPatternFile7();
                protoPattern.isUsed = isUsed;
                protoPattern.name = name;
                protoPattern.notesSequenceId = sequenceId;
                protoPattern.notesDestId = destId;
                protoPattern.automationInfos = arrayList5;
                arrayList4.add(protoPattern);
            }
            ArrayList<ParamValue> arrayList6 = combTrack.paramValues;
            // The list is presized to the track's mapping count, because each ParamValue produces
            // exactly one record.
            ArrayList arrayList7 = new ArrayList(arrayList6.size());
            Iterator<ParamValue> it4 = arrayList6.iterator();
            while (it4.hasNext()) {
                ParamValue parameter = it4.next();
                ParamValueFile7 paramValueRecord = new ParamValueFile7();
                paramValueRecord.id = parameter.destId;
                paramValueRecord.min = parameter.paramId;
                paramValueRecord.max = parameter.ccNumber;
                paramValueRecord.name = parameter.paramName;
                arrayList7.add(paramValueRecord);
            }
            ArrayList paramValueRecords = new ArrayList(arrayList7);
            Integer id = combTrack.id;
            // locked is inverted back into the file's enabled flag.
            boolean z = !combTrack.locked;
            String name = combTrack.name;
            // activeSlot is saved in the channel field and color in the velocity field, mirroring
            // how fillFromProto reads them.
            Integer channel = combTrack.activeSlot;
            Integer velocity = combTrack.color;
            String label = combTrack.label;
            CombTrackFile7 protoTrack = new CombTrackFile7();
            protoTrack.enabled = z;
            protoTrack.id = id;
            protoTrack.name = name;
            protoTrack.channel = channel;
            protoTrack.velocity = velocity;
            protoTrack.label = label;
            protoTrack.notes = arrayList3;
            protoTrack.patterns = arrayList4;
            protoTrack.params = paramValueRecords;
            arrayList2.add(protoTrack);
        }
        CombModel protoTrackList = new CombModel();
        protoTrackList.tracks = arrayList2;
        return protoTrackList;
    }

}
