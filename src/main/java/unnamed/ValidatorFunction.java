package unnamed;

import android.util.Log;

import com.sellavo.seqvence.app.ActivityMain;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * apply() picks its behaviour by kind. Most cases reject null input, and the casts require the
 * input type each case expects.
 */
public final class ValidatorFunction implements UnaryFunction {

    public final byte kind;

    public ValidatorFunction(Object delegate, byte kind) {
        this.kind = kind;
    }

    public ValidatorFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object object) {
        // Every Throwable, checked ones included, leaves apply() unchanged and unwrapped.
        try {
            switch (this.kind) {
                case 0: {
                    String value0 = (String) object;
                    int requestCode = ActivityMain.requestCode;
                    // getClass() is called only to throw NullPointerException on null input. The
                    // same idiom recurs in the cases below.
                    value0.getClass();
                    return Boolean.TRUE;
                }
                case 1: {
                    SqlConnection sqlite = (SqlConnection) object;
                    sqlite.getClass();
                    CursorBase cursorBase = sqlite.prepare("SELECT COUNT(*) FROM sample");
                    try {
                        int n = 0;
                        // An empty result leaves the count at 0. A count above Integer.MAX_VALUE
                        // would wrap when narrowed to int.
                        if (cursorBase.step()) {
                            long value = cursorBase.getLong(0);
                            n = (int) value;
                        }
                        return Integer.valueOf(n);
                    } finally {
                        // The cursor is closed even when prepare succeeded but step() throws.
                        cursorBase.close();
                    }
                }
                case 2: {
                    SqlConnection sqlite02 = (SqlConnection) object;
                    sqlite02.getClass();
                    CursorBase cursorBase02 = sqlite02.prepare("DELETE FROM sample");
                    try {
                        cursorBase02.step();
                    } finally {
                        cursorBase02.close();
                    }
                    return UnitValue.INSTANCE;
                }
                case 3: {
                    MappingInfo mappingInfo = (MappingInfo) object;
                    mappingInfo.getClass();
                    return mappingInfo.paramName;
                }
                case 4: {
                    ParserOptions predicate = (ParserOptions) object;
                    predicate.getClass();
                    // Unlike the other ParserOptions cases, this one also clears strict.
                    predicate.relaxed = true;
                    predicate.strict = false;
                    return UnitValue.INSTANCE;
                }
                case 5: {
                    ContextEntry entry5 = (ContextEntry) object;
                    return entry5 instanceof InterceptorEntry ? (InterceptorEntry) entry5 : null;
                }
                case 6: {
                    StoreCorruptionException exception = (StoreCorruptionException) object;
                    exception.getClass();
                    Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", exception);
                    return MutationContext.defaults;
                }
                case 7: {
                    ParserOptions state = (ParserOptions) object;
                    state.getClass();
                    state.relaxed = true;
                    return UnitValue.INSTANCE;
                }
                case 8: {
                    String port = (String) object;
                    port.getClass();
                    Integer parsed = IntParsing.parseOrNull(port);
                    if (parsed != null) {
                        int port8 = parsed.intValue();
                        // Accepts whole numbers 1 to 64 inclusive. For example, "64" gives true,
                        // while "65", "0" and non-numeric text give false.
                        if (1 <= port8 && port8 < 65) {
                            return Boolean.TRUE;
                        }
                    }
                    return Boolean.FALSE;
                }
                case 9: {
                    String provider8 = (String) object;
                    provider8.getClass();
                    return Boolean.TRUE;
                }
                case 10: {
                    String config = (String) object;
                    config.getClass();
                    Integer parsed2 = IntParsing.parseOrNull(config);
                    if (parsed2 != null) {
                        int value10 = parsed2.intValue();
                        if (1 <= value10 && value10 < 65) {
                            return Boolean.TRUE;
                        }
                    }
                    return Boolean.FALSE;
                }
                case 11: {
                    String name = (String) object;
                    name.getClass();
                    if (!StringHelper.isBlank(name)) {
                        int length = name.length();
                        // Names must be non-blank, 1 to 50 characters long and free of '/'. A
                        // 51-character name is rejected.
                        if (1 <= length && length < 51 && !StringHelper.contains(name, "/")) {
                            return Boolean.TRUE;
                        }
                    }
                    return Boolean.FALSE;
                }
                case 12: {
                    String config12 = (String) object;
                    config12.getClass();
                    return Boolean.TRUE;
                }
                case 13: {
                    Integer id = (Integer) object;
                    // A null id maps to "x". String.valueOf never returns null, so any non-null id
                    // yields its decimal text.
                    if (id != null) {
                        String result13 = String.valueOf(id.intValue());
                        if (result13 != null) {
                            return result13;
                        }
                    }
                    return "x";
                }
                case 14: {
                    PreferencesResult preferences = (PreferencesResult) object;
                    Map map = preferences.asMap();
                    Map mutablePreferences = preferences.preferencesMap;
                    long count = 0L;
                    // Entries whose value is not a Set are left untouched.
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        if (!(entry.getValue() instanceof Set)) {
                            continue;
                        }
                        PreferenceKey key = (PreferenceKey) entry.getKey();
                        Set value = (Set) entry.getValue();
                        String currentDate = DateKeys.formatDate(System.currentTimeMillis());
                        // A set lacking today's formatted date is dropped entirely. A set
                        // containing it is cut down to just that date.
                        if (!value.contains(currentDate)) {
                            key.getClass();
                            preferences.ensureMutable();
                            mutablePreferences.remove(key);
                            continue;
                        }
                        Object[] elements = {currentDate};
                        HashSet collection = new HashSet<>(1);
                        Object element = elements[0];
                        Objects.requireNonNull(element);
                        // A fresh one-element set always accepts its first element, so the
                        // duplicate branch is never taken here.
                        if (!collection.add(element)) {
                            ComponentDispatcher.throwIllegalArgumentWithValue(element, "duplicate element: ");
                            return null;
                        }
                        preferences.set(key, Collections.unmodifiableSet(collection));
                        // Counts only the sets that survived, each now holding exactly one
                        // element.
                        count += 1L;
                    }
                    PreferenceKey key17 = DateKeys.countKey;
                    // The count key is removed rather than stored as 0 when no set survived, and
                    // it is overwritten otherwise.
                    if (count == 0L) {
                        key17.getClass();
                        preferences.ensureMutable();
                        mutablePreferences.remove(key17);
                    } else {
                        preferences.set(key17, count);
                    }
                    return null;
                }
                case 15:
                    return Boolean.valueOf(((Character) object).charValue() == '-');
                case 16:
                    return Boolean.valueOf(((Character) object).charValue() == '-');
                case 17: {
                    char id17 = (Character) object;
                    return Boolean.valueOf(id17 == 'T' || id17 == 't');
                }
                case 18:
                    return Boolean.valueOf(((Character) object).charValue() == ':');
                case 19:
                    return Boolean.valueOf(((Character) object).charValue() == ':');
                case 20: {
                    char seconds = (Character) object;
                    // ':' directly follows '9', so this accepts exactly the ASCII digits '0'
                    // through '9'.
                    return Boolean.valueOf('0' <= seconds && seconds < ':');
                }
                case 21: {
                    SerialElementList elements = (SerialElementList) object;
                    elements.getClass();
                    SerializerFactory descriptor = new SerializerFactory((byte) 8);
                    // Registers five JSON element kinds in this order. Each one is backed by a
                    // deferred descriptor over factory kinds 8 to 12.
                    SerialElementList.addElement(elements, "JsonPrimitive", new DeferredDescriptor(descriptor));
                    SerializerFactory provider18 = new SerializerFactory((byte) 9);
                    SerialElementList.addElement(elements, "JsonNull", new DeferredDescriptor(provider18));
                    SerializerFactory descriptor18 = new SerializerFactory((byte) 10);
                    SerialElementList.addElement(elements, "JsonLiteral", new DeferredDescriptor(descriptor18));
                    SerializerFactory object18 = new SerializerFactory((byte) 11);
                    SerialElementList.addElement(elements, "JsonObject", new DeferredDescriptor(object18));
                    SerializerFactory descriptor2 = new SerializerFactory((byte) 12);
                    SerialElementList.addElement(elements, "JsonArray", new DeferredDescriptor(descriptor2));
                    return UnitValue.INSTANCE;
                }
                case 22: {
                    Map.Entry entry = (Map.Entry) object;
                    entry.getClass();
                    String key22 = (String) entry.getKey();
                    JsonValue value22 = (JsonValue) entry.getValue();
                    StringBuilder append = new StringBuilder();
                    // Produces the quoted key, a colon and the value's string form, with no
                    // spaces.
                    JsonStrings.printQuoted(key22, append);
                    return append.append(':').append(value22).toString();
                }
                case 23: {
                    // The event value is read and discarded; the case only returns the unit value.
                    Integer recents = (Integer) ((Event) object).value();
                    return UnitValue.INSTANCE;
                }
                case 24: {
                    Integer value24 = (Integer) ((Event) object).value();
                    return UnitValue.INSTANCE;
                }
                case 25: {
                    ParserOptions predicate25 = (ParserOptions) object;
                    predicate25.getClass();
                    predicate25.relaxed = true;
                    return UnitValue.INSTANCE;
                }
                case 26: {
                    ParserOptions predicate26 = (ParserOptions) object;
                    predicate26.getClass();
                    predicate26.relaxed = true;
                    return UnitValue.INSTANCE;
                }
                case 27: {
                    ParserOptions predicate27 = (ParserOptions) object;
                    predicate27.getClass();
                    predicate27.relaxed = true;
                    return UnitValue.INSTANCE;
                }
                case 28: {
                    ParserOptions predicate28 = (ParserOptions) object;
                    predicate28.getClass();
                    predicate28.relaxed = true;
                    return UnitValue.INSTANCE;
                }
                default: {
                    ParserOptions state29 = (ParserOptions) object;
                    state29.getClass();
                    state29.relaxed = true;
                    return UnitValue.INSTANCE;
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
