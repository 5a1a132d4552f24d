package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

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

public abstract class CommonUtils {
    public final byte kind;

    public CommonUtils(byte kind) {
        this.kind = kind;
    }

    public static final TaggedByteA typeThirteen = new TaggedByteA((byte) 13);

    public static SetPair newSetPair(SetView set1, SetView set2) {
        UiUtils.requireNonNullMessage(set1, "set1");
        UiUtils.requireNonNullMessage(set2, "set2");
        return new SetPair(set1, set2);
    }

    public static void checkAesKeySize(int keySize) {
        if (keySize != 16 && keySize != 32) {
            throw sneakyThrow(new InvalidAlgorithmParameterException(String.format(
                    "invalid key size %d; only 128-bit and 256-bit AES keys are supported",
                    Integer.valueOf(keySize << 3))));
        }
    }

    public static void checkNotNullOrThrow(Object obj, String str) {
        if (obj == null) {
            TaggedDispatcher.throwNullPointer(str.concat(" must not be null"));
        }
    }

    public static final ListenerCallTag typeTwentyOne = new ListenerCallTag((byte) 21);

    public static final ByteTag typeTwo = new ByteTag((byte) 2);

    public static final ByteTag typeThree = new ByteTag((byte) 3);

    public static final Feature clientTelemetry = new Feature("CLIENT_TELEMETRY");

    public static final Feature clientNotificationTelemetry = new Feature("CLIENT_NOTIFICATION_TELEMETRY");

    public static final Feature[] telemetryScopes = {clientTelemetry, clientNotificationTelemetry};

    public static void notifyListener(AtomicReference atomicReference, ListenerCallTag callTag) {
        IDelegatingListener iDelegatingListener = (IDelegatingListener) atomicReference.get();
        if (iDelegatingListener == null) {
            return;
        }
        try {
            callTag.getClass();
            iDelegatingListener.invokeRemote();
        } catch (RemoteException e) {
            ErrorLog.logError("#007 Could not call remote method.", e);
        } catch (NullPointerException e) {
            ErrorLog.logWarning("NullPointerException occurs when invoking a method from a delegating listener.", e);
        }
    }

    public static HashMap decodeMap(String encoded) {
        HashMap result = null;
        try {
            if (!android.text.TextUtils.isEmpty(encoded)) {
                result = (HashMap) new ObjectInputStream(new ByteArrayInputStream(Base64.decode(encoded.getBytes(), 0))).readObject();
            }
        } catch (IOException | ClassNotFoundException unused) {
            Log.d("de3","decode object failure");
        }
        return result;
    }

    public static FilteredSet wrapSetWithFilter(Set set, SetFilter setFilter) {
        if (set instanceof SortedSet) {
            SortedSet sortedSet = (SortedSet) set;
            if (sortedSet instanceof FilteredSet) {
                FilteredSet filteredSet = (FilteredSet) sortedSet;
                SetFilter setFilter2 = filteredSet.filter;
                setFilter2.getClass();
                return new FilteredSortedSet((SortedSet) filteredSet.delegate, new FilterChain(Arrays.asList(new SetFilter[]{setFilter2, setFilter})));
            }
            return new FilteredSortedSet(sortedSet, setFilter);
        } else if (set instanceof FilteredSet) {
            FilteredSet filteredSet2 = (FilteredSet) set;
            SetFilter setFilter3 = filteredSet2.filter;
            setFilter3.getClass();
            return new FilteredSet((Set) filteredSet2.delegate, new FilterChain(Arrays.asList(new SetFilter[]{setFilter3, setFilter})));
        } else {
            return new FilteredSet(Objects.requireNonNull(set), setFilter);
        }
    }

    public static void checkHashType(HashType hashType) {
        int ordinal = hashType.ordinal();
        if (ordinal != 2 && ordinal != 3 && ordinal != 4) {
            throw sneakyThrow(new GeneralSecurityException("Unsupported hash: ".concat(String.valueOf(hashType.name()))));
        }
    }

    public static int computeSetHash(Set set) {
        int i = 0;
        Iterator it = set.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            i += next != null ? next.hashCode() : 0;
        }
        return i;
    }

    public static void checkModulusSize(int modulusSize) {
        if (modulusSize < 2048) {
            throw sneakyThrow(new GeneralSecurityException(String.format("Modulus size is %d; only modulus size >= 2048-bit is supported", modulusSize)));
        }
        if (FipsMode.isEnabled() && modulusSize != 2048 && modulusSize != 3072) {
            throw sneakyThrow(new GeneralSecurityException(String.format("Modulus size is %d; only modulus size of 2048- or 3072-bit is supported in FIPS mode.", modulusSize)));
        }
    }

    public static void checkPublicExponent(BigInteger bigInteger) {
        if (!bigInteger.testBit(0)) {
            Logger2.throwArgumentError("Public exponent must be odd.");
        } else if (bigInteger.compareTo(BigInteger.valueOf(65536)) <= 0) {
            Logger2.throwArgumentError("Public exponent must be greater than 65536.");
        }
    }

    public static boolean setEquals(Set set, Object obj) {
        if (set != obj) {
            if (!(obj instanceof Set)) {
                return false;
            }
            Set set2 = (Set) obj;
            try {
                if (set.size() == set2.size() && set.containsAll(set2)) {
                    return true;
                }
                return false;
            } catch (NullPointerException | ClassCastException unused) {
                return false;
            }
        }
        return true;
    }

    public static boolean removeAllFrom(MutableSetView setView, Collection collection) {
        collection.getClass();
        if ((collection instanceof Set) && collection.size() > setView.size()) {
            Iterator it = setView.iterator();
            boolean z = false;
            while (it.hasNext()) {
                if (collection.contains(it.next())) {
                    it.remove();
                    z = true;
                }
            }
            return z;
        }
        boolean z2 = false;
        for (Object obj : collection) {
            z2 |= setView.remove(obj);
        }
        return z2;
    }

    public static void checkFunction(int arity, Object obj) {
        if (obj != null && !isFunctionOfArity(arity, obj)) {
            throwClassCastException(obj, "kotlin.jvm.functions.Function" + arity);
            throw null;
        }
    }

    public static void checkArgument(String message, boolean count) {
        if (!count) {
            TaggedDispatcher.throwIllegalArgument(message);
        }
    }

    public static void checkState(boolean z) {
        if (!z) {
            Logger2.throwStateError();
        }
    }

    public static void checkOnHandlerThread(Handler handler) {
        Looper myLooper = Looper.myLooper();
        if (myLooper != handler.getLooper()) {
            String name = myLooper != null ? myLooper.getThread().getName() : "null current looper";
            String name2 = handler.getLooper().getThread().getName();
            StringBuilder sb = new StringBuilder(String.valueOf(name2).length() + 35 + String.valueOf(name).length() + 1);
            HashUtils.appendAll(sb, "Must be called on ", name2, " thread, but got ", name);
            throw new IllegalStateException(sb.append(".").toString());
        }
    }

    public static void checkOnMainThread(String message) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            TaggedDispatcher.throwIllegalState(message);
        }
    }

    public static void checkNotEmpty(String string) {
        if (android.text.TextUtils.isEmpty(string)) {
            TaggedDispatcher.throwIllegalArgument("Given String is empty or null");
        }
    }

    public static void checkNotEmptyWithMessage(String string, String message) {
        if (android.text.TextUtils.isEmpty(string)) {
            TaggedDispatcher.throwIllegalArgument(message);
        }
    }

    public static void checkNotOnMainThread(String message) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            TaggedDispatcher.throwIllegalState(message);
        }
    }

    public static void checkNotNull(Object obj) {
        if (obj == null) {
            TaggedDispatcher.throwNullPointer("null reference");
        }
    }

    public static void checkNotNullWithMessage(Object obj, String message) {
        if (obj == null) {
            TaggedDispatcher.throwNullPointer(message);
        }
    }

    public static void checkStateWithMessage(String message, boolean z) {
        if (!z) {
            TaggedDispatcher.throwIllegalState(message);
        }
    }

    public static void checkStateFlag(boolean z) {
        if (!z) {
            Logger2.throwStateFlagError();
        }
    }

    public static final void fillFromProto(TrackManager trackManager, ProtoTrackList protoTrackList) {
        trackManager.getClass();
        ArrayList<CombTrack> arrayList = trackManager.tracks;
        ArrayList arrayList2 = new ArrayList();
        Iterator it = protoTrackList.tracks.iterator();
        int i = 0;
        while (it.hasNext()) {
            ProtoTrack combTrack = (ProtoTrack) it.next();
            int i2 = i + 1;
            CombTrack combTrack2 = new CombTrack(combTrack.id, (combTrack.name == null || StringHelper.isBlank(combTrack.name)) ? String.format(Locale.US, "T%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i2)}, 1)) : combTrack.name);
            Integer channel = combTrack.channel;
            combTrack2.channel = channel != null ? channel.intValue() : Defaults.config.getDefaultValue(5);
            Integer velocity = combTrack.velocity;
            combTrack2.velocity = velocity != null ? velocity.intValue() : 36;
            String label = combTrack.label;
            if (label == null) {
                label = "";
            }
            combTrack2.label = label;
            combTrack2.enabled = combTrack.enabled;
            Iterator it2 = combTrack.metadata.iterator();
            it2.getClass();
            while (it2.hasNext()) {
                Object next = it2.next();
                next.getClass();
                Metadata metadata = (Metadata) next;
                if (metadata instanceof ProtoPatternNote) {
                    ProtoPatternNote patternNote = (ProtoPatternNote) metadata;
                    int intValue = patternNote.destId;
                    Integer num = patternNote.channel;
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
                    Unreachable.fail();
                    return;
                }
            }
            Iterator it3 = combTrack.patterns.iterator();
            it3.getClass();
            while (it3.hasNext()) {
                Object next2 = it3.next();
                next2.getClass();
                ProtoPattern combPattern = (ProtoPattern) next2;
                ArrayList arrayList3 = new ArrayList();
                Iterator it4 = combPattern.automationInfos.iterator();
                it4.getClass();
                while (it4.hasNext()) {
                    Object next3 = it4.next();
                    next3.getClass();
                    ProtoAutomationInfo automationRecord = (ProtoAutomationInfo) next3;
                    arrayList3.add(new AutomationInfo(automationRecord.index, automationRecord.value, automationRecord.time));
                }
                CombPattern combNotes = new CombPattern();
                String str7 = combPattern.name;
                if (str7 == null) {
                    str7 = "";
                }
                combNotes.name = str7;
                Boolean bool = combPattern.isUsed;
                combNotes.enabled = bool != null ? bool.booleanValue() : false;
                combNotes.setIds(combPattern.notesDestId, combPattern.notesSequenceId);
                combNotes.notes.clear();
                combNotes.notes.addAll(arrayList3);
                combNotes.finish();
                combTrack2.patterns.add(combNotes);
            }
            ArrayList arrayList4 = new ArrayList();
            Iterator it5 = combTrack.params.iterator();
            while (it5.hasNext()) {
                ProtoParamValue paramValueRecord = (ProtoParamValue) it5.next();
                ParamValue value = null;
                if (paramValueRecord.id != null && paramValueRecord.min != null && paramValueRecord.max != null) {
                    String str8 = paramValueRecord.name;
                    if (str8 == null) {
                        str8 = "";
                    }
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
                ParamMatcher matcher = new ParamMatcher(paramValue, (byte) 4);
                ArrayList arrayList5 = combTrack2.params;
                ListUtils.addUnique(arrayList5, matcher);
                arrayList5.add(paramValue);
            }
            arrayList2.add(combTrack2);
            i = i2;
        }
        arrayList.clear();
        arrayList.clear();
        arrayList.addAll(arrayList2);
    }

    public static Set loadEmojiConsistencySet() {
        try {
            Object invoke = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet", (Class[]) null).invoke((Object) null, (Object[]) null);
            if (invoke == null) {
                return Collections.emptySet();
            }
            Set set = (Set) invoke;
            Iterator it = set.iterator();
            while (true) {
                if (!it.hasNext()) {
                    return set;
                }
                if (!(it.next() instanceof int[])) {
                    return Collections.emptySet();
                }
            }
        } catch (Throwable unused) {
            return Collections.emptySet();
        }
    }

    public static int getOrientation(ArrayList arrayList, InputStream inputStream, ArrayPoolRef arrayPool) {
        try {
            if (inputStream == null) {
                return -1;
            }
            InputStream rewindableInputStream = inputStream;
            if (!inputStream.markSupported()) {
                rewindableInputStream = new RewindableInputStream(inputStream, arrayPool);
            }
            rewindableInputStream.mark(5242880);
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                ImageParser imageHeaderParser = (ImageParser) arrayList.get(i);
                try {
                    int orientation = imageHeaderParser.getOrientation(rewindableInputStream, arrayPool);
                    if (orientation != -1) {
                        return orientation;
                    }
                } finally {
                    rewindableInputStream.reset();
                }
            }
            return -1;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public static ImageHeaderParser$ImageType getImageType(ArrayList arrayList, InputStream inputStream, ArrayPoolRef arrayPool) {
        try {
            if (inputStream == null) {
                return ImageHeaderParser$ImageType.UNKNOWN;
            }
            InputStream rewindableInputStream = inputStream;
            if (!inputStream.markSupported()) {
                rewindableInputStream = new RewindableInputStream(inputStream, arrayPool);
            }
            rewindableInputStream.mark(5242880);
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                ImageParser imageHeaderParser = (ImageParser) arrayList.get(i);
                try {
                    ImageHeaderParser$ImageType type = imageHeaderParser.getType(rewindableInputStream);
                    if (type != ImageHeaderParser$ImageType.UNKNOWN) {
                        return type;
                    }
                } finally {
                    rewindableInputStream.reset();
                }
            }
            return ImageHeaderParser$ImageType.UNKNOWN;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public static ImageHeaderParser$ImageType getImageTypeFromBuffer(ArrayList arrayList, ByteBuffer byteBuffer) {
        if (byteBuffer == null) {
            return ImageHeaderParser$ImageType.UNKNOWN;
        }
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ImageParser imageHeaderParser = (ImageParser) arrayList.get(i);
            try {
                ImageHeaderParser$ImageType type = imageHeaderParser.getTypeFromBuffer(byteBuffer);
                if (type != ImageHeaderParser$ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                ((Buffer) byteBuffer).position(0);
            }
        }
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    public static int collectionHashCode(HashableCollection hashableCollection) {
        Iterator it = hashableCollection.iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            i = ~~(i + (next != null ? next.hashCode() : 0));
        }
        return i;
    }

    public static boolean isFunctionOfArity(int arity, Object obj) {
        int i;
        if (!(obj instanceof FunctionMarker)) {
            return false;
        }
        if (obj instanceof VariadicFunction) {
            i = ((VariadicFunction) obj).getArity();
        } else if (obj instanceof ActionCallback) {
            i = 0;
        } else if (obj instanceof SingleArgFunction) {
            i = 1;
        } else if (obj instanceof SuspendFunction2) {
            i = 2;
        } else if (obj instanceof SuspendFunction3) {
            i = 3;
        } else {
            i = obj instanceof SizeChangeListener ? 4 : -1;
        }
        return i == arity;
    }

    public static boolean isMediaUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    public static final ArrayWrapper arrayAsList(Object[] objArr) {
        objArr.getClass();
        return new ArrayWrapper(objArr);
    }

    public static HashSet newHashSetWithExpectedSize(int expectedSize) {
        int capacity;
        if (expectedSize < 3) {
            DurationUtils.requireNonNegative(expectedSize, "expectedSize");
            capacity = expectedSize + 1;
        } else {
            capacity = expectedSize < 1073741824 ? (int) ((((float) expectedSize) / 0.75f) + 1.0f) : Integer.MAX_VALUE;
        }
        return new HashSet(capacity);
    }

    public static final Object createAndRun(PolymorphicConfig polymorphicConfig, String str, Action action, Source source) {
        polymorphicConfig.getClass();
        str.getClass();
        return new Runner(polymorphicConfig, action, str, source.getValue()).run(source);
    }

    public static void throwClassCastException(Object obj, String str) {
        ClassCastException classCastException;
        String concat = HashUtils.concat(obj == null ? "null" : obj.getClass().getName(), " cannot be cast to ", str);
        classCastException = new ClassCastException(concat);
        MiscUtils2.trimStackTrace(classCastException, CommonUtils.class.getName());
        throw classCastException;
    }

    public static final ProtoTrackList convertToRecord(TrackManager trackManager) {
        trackManager.getClass();
        ArrayList<CombTrack> arrayList = trackManager.tracks;
        ArrayList<ProtoTrack> arrayList2 = new ArrayList();
        for (CombTrack combTrack : arrayList) {
            ArrayList<Metadata> arrayList3 = new ArrayList();
            Iterator it = combTrack.notes.iterator();
            while (it.hasNext()) {
                ArrTrack arrTrack = (ArrTrack) it.next();
                if (arrTrack instanceof PatternNote) {
                    PatternNote patternNote = (PatternNote) arrTrack;
                    Integer num = patternNote.destId;
                    Integer channel = patternNote.channel;
                    String str = patternNote.destName;
                    String str2 = patternNote.fullName;
                    String str3 = patternNote.shortName;
                    ProtoPatternNote protoPatternNote = new ProtoPatternNote();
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
                    Unreachable.fail();
                    return null;
                }
            }
            ArrayList<ProtoPattern> arrayList4 = new ArrayList();
            Iterator<CombPattern> it2 = combTrack.patterns.iterator();
            while (it2.hasNext()) {
                CombPattern next = it2.next();
                ArrayList<ProtoAutomationInfo> arrayList5 = new ArrayList();
                Iterator<AutomationInfo> it3 = next.notes.iterator();
                while (it3.hasNext()) {
                    AutomationInfo automationRecord = it3.next();
                    Integer index = automationRecord.index;
                    Integer value = automationRecord.value;
                    Integer time = automationRecord.time;
                    ProtoAutomationInfo protoAutomationInfo = new ProtoAutomationInfo();
                    protoAutomationInfo.index = index;
                    protoAutomationInfo.value = value;
                    protoAutomationInfo.time = time;
                    arrayList5.add(protoAutomationInfo);
                }
                Boolean isUsed = next.enabled;
                String name = next.name;
                Integer sequenceId = next.sequenceId;
                Integer destId = next.destId;
                ProtoPattern protoPattern = new ProtoPattern();
                protoPattern.isUsed = isUsed;
                protoPattern.name = name;
                protoPattern.notesSequenceId = sequenceId;
                protoPattern.notesDestId = destId;
                protoPattern.automationInfos = arrayList5;
                arrayList4.add(protoPattern);
            }
            ArrayList<ParamValue> arrayList6 = combTrack.params;
            ArrayList arrayList7 = new ArrayList(CollectionUtils.capacityFor(arrayList6, 10));
            Iterator<ParamValue> it4 = arrayList6.iterator();
            while (it4.hasNext()) {
                ParamValue parameter = it4.next();
                ProtoParamValue paramValueRecord = new ProtoParamValue();
                paramValueRecord.id = parameter.id;
                paramValueRecord.min = parameter.min;
                paramValueRecord.max = parameter.max;
                paramValueRecord.name = parameter.name;
                arrayList7.add(paramValueRecord);
            }
            ArrayList paramValueRecords = new ArrayList(arrayList7);
            Integer id = combTrack.id;
            boolean z = combTrack.enabled;
            String name = combTrack.name;
            Integer channel = combTrack.channel;
            Integer velocity = combTrack.velocity;
            String label = combTrack.label;
            ProtoTrack protoTrack = new ProtoTrack();
            protoTrack.enabled = z;
            protoTrack.id = id;
            protoTrack.name = name;
            protoTrack.channel = channel;
            protoTrack.velocity = velocity;
            protoTrack.label = label;
            protoTrack.metadata = arrayList3;
            protoTrack.patterns = arrayList4;
            protoTrack.params = paramValueRecords;
            arrayList2.add(protoTrack);
        }
        ProtoTrackList protoTrackList = new ProtoTrackList();
        protoTrackList.tracks = arrayList2;
        return protoTrackList;
    }

    public HashMap createDefaultMap() {
        HashMap map = new HashMap<>();
        Integer key = 0;
        Long zero = 0L;
        map.put(key, zero);
        map.put(1, zero);
        return map;
    }

    public MetadataEntry readEntry(int index) {
        throw new IndexOutOfBoundsException("cannot read from empty metadata");
    }

    public Object readValue(int index) {
        throw new IndexOutOfBoundsException("cannot read from empty metadata");
    }

    public Object decodeEntry(MetadataEntry entry) {
        return null;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 14:
                {
                    String encoded = null;
                    try {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        ObjectOutputStream out = new ObjectOutputStream(bytes);
                        out.writeObject(createDefaultMap());
                        out.close();
                        encoded = Base64.encodeToString(bytes.toByteArray(), 0);
                    } catch (IOException e) {
                        // Serialization failure yields null
                    }
                    return encoded;
                }
            default:
                return super.toString();
        }
    }

    public int count() {
        return 0;
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
