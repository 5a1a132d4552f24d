/*
 * Builds and caches one schema per generated message class, keyed by Class in a concurrent map. A
 * type that is not a GeneratedMessageBase subclass is rejected; otherwise its default instance
 * supplies a StructuralInfo whose flags choose between a RawMessageSchema and a FieldTableSchema.
 * For a FieldTableSchema, the info's char string is read as a run of variable-length integers:
 * first a header of counts and field-number bounds, then one record per field. Each record is
 * resolved through reflection and Unsafe into three packed ints plus up to two schema objects. The
 * finished schema is published with putIfAbsent, so concurrent callers end up sharing one
 * instance.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentHashMap;

import sun.misc.Unsafe;

public final class MessageInfoFactory2 {
    /**
     * A single shared instance, so every caller goes through one cache.
     */
    public static final MessageInfoFactory2 INSTANCE = new MessageInfoFactory2();
    public final ConcurrentHashMap messageInfoCache = new ConcurrentHashMap();

    /**
     * Returns null, without caching, when the info cannot be read or Unsafe is missing, so a later
     * call tries again.
     */
    public final SchemaHandle messageInfoFor(Class messageType) {
        ConcurrentHashMap cache = this.messageInfoCache;
        Object cached = cache.get(messageType);
        // On a cache hit the stored schema is returned without any parsing.
        if (cached != null) {
            return (SchemaHandle) cached;
        }

        // The handler is read before the type check but used only on the field-table path.
        CounterBox extensionHandler = SequencerUtils.gateState;
        InstanceFactory factory = SchemaFactories.schemaFactory;
        if (!GeneratedMessageBase.class.isAssignableFrom(messageType)) {
            int flagValue = Flags.value;
        }
        int flagValue = Flags.value;

        if (!GeneratedMessageBase.class.isAssignableFrom(messageType)) {
            // Types outside GeneratedMessageBase have no default instance to ask, so they are
            // reported by name.
            TaggedDispatcher.throwIllegalArgument("Unsupported message type: ".concat(messageType.getName()));
            return null;
        }

        StructuralInfo structuralInfo;
        try {
            // Asks the type's default instance for its info. Any exception is logged with the type
            // name, and the method returns null without caching.
            structuralInfo = (StructuralInfo) GeneratedMessageBase.getDefaultInstance(messageType.asSubclass(GeneratedMessageBase.class))
                    .newMessageInfo(3);
        } catch (Exception e) {
            Unreachable.log("Unable to get message info for ".concat(messageType.getName()), e);
            return null;
        }

        SchemaHandle result;
        int flags = structuralInfo.flags;
        // When flag value 2 is set, the default instance is wrapped whole and no field table is
        // parsed.
        if ((flags & 2) == 2) {
            InstanceFactory schemaFactory = SchemaFactories.schemaFactory;
            result = new RawMessageSchema(schemaFactory, structuralInfo.defaultInstance);
        } else {
            InstanceFactory schemaFactory = SchemaFactories.schemaFactory;
            // The handler is passed only when syntax() is not 2; a syntax of 2 gives the schema
            // null.
            CounterBox counter = structuralInfo.syntax() - 1 != 1 ? extensionHandler : null;
            Unsafe unsafe = FieldTableSchema.UNSAFE;
            // Every field offset below comes from Unsafe, so without it no table can be built and
            // null is returned uncached.
            if (unsafe == null) {
                Logger2.logWarning("Lite gencode is primarily intended for Android use and uses sun.misc.Unsafe which is not available in the current environment. To run in this environment, you may need to switch to standard gencode.");
                return null;
            }

            if (!(structuralInfo instanceof StructuralInfo)) {
                ComponentDispatcher.throwClassCastException();
                return null;
            }

            // Values are stored as chars; a char at or above 0xD800 continues the value with 13 more bits.
            String encodedInfo = structuralInfo.encodedInfo;
            int infoLength = encodedInfo.length();
            // cursor walks the string once, and each read moves it past one whole value,
            // continuation chars included.
            int cursor = 0;
            if (encodedInfo.charAt(cursor++) >= 0xD800) {
                // the leading value is skipped
                while (encodedInfo.charAt(cursor++) >= 0xD800) {
                }
            }

            // For example, the chars 0xD801 then 0x0002 decode as 1 | 2 << 13 = 16385, while a
            // char below 0xD800 is a whole value by itself.
            int fieldCount = encodedInfo.charAt(cursor++);
            if (fieldCount >= 0xD800) {
                int value = fieldCount & 0x1fff;
                int shift = 13;
                char ch;
                while ((ch = encodedInfo.charAt(cursor++)) >= 0xD800) {
                    value |= (ch & 0x1fff) << shift;
                    shift += 13;
                }
                fieldCount = value | ch << shift;
            }

            int oneofCount = 0;
            int checkInitializedCount;
            int mapFieldCount;
            int minFieldNumber;
            int numEntries;
            int objectsPosition;
            int maxFieldNumber;
            int[] intArray;
            // With no fields the header stops here and every count is zero, so the tables below
            // are empty.
            if (fieldCount == 0) {
                intArray = FieldTableSchema.EMPTY_INTS;
                maxFieldNumber = 0;
                objectsPosition = 0;
                checkInitializedCount = 0;
                mapFieldCount = 0;
                minFieldNumber = 0;
                numEntries = 0;
            } else {
                // The rest of the header comes in a fixed order: oneof count, has-bits count, min
                // and max field number, entry count, map field count, one skipped value, then the
                // check-initialized count.
                oneofCount = encodedInfo.charAt(cursor++);
                if (oneofCount >= 0xD800) {
                    int value = oneofCount & 0x1fff;
                    int shift = 13;
                    char ch;
                    while ((ch = encodedInfo.charAt(cursor++)) >= 0xD800) {
                        value |= (ch & 0x1fff) << shift;
                        shift += 13;
                    }
                    oneofCount = value | ch << shift;
                }

                int hasBitsCount = encodedInfo.charAt(cursor++);
                if (hasBitsCount >= 0xD800) {
                    int value = hasBitsCount & 0x1fff;
                    int shift = 13;
                    char ch;
                    while ((ch = encodedInfo.charAt(cursor++)) >= 0xD800) {
                        value |= (ch & 0x1fff) << shift;
                        shift += 13;
                    }
                    hasBitsCount = value | ch << shift;
                }

                // The two field-number bounds are passed unchanged to the FieldTableSchema.
                minFieldNumber = encodedInfo.charAt(cursor++);
                if (minFieldNumber >= 0xD800) {
                    int value = minFieldNumber & 0x1fff;
                    int shift = 13;
                    char ch;
                    while ((ch = encodedInfo.charAt(cursor++)) >= 0xD800) {
                        value |= (ch & 0x1fff) << shift;
                        shift += 13;
                    }
                    minFieldNumber = value | ch << shift;
                }

                maxFieldNumber = encodedInfo.charAt(cursor++);
                if (maxFieldNumber >= 0xD800) {
                    int value = maxFieldNumber & 0x1fff;
                    int shift = 13;
                    char ch;
                    while ((ch = encodedInfo.charAt(cursor++)) >= 0xD800) {
                        value |= (ch & 0x1fff) << shift;
                        shift += 13;
                    }
                    maxFieldNumber = value | ch << shift;
                }

                // numEntries sizes the tables: three ints per field in buffer and two object slots
                // per field in schemaObjects.
                numEntries = encodedInfo.charAt(cursor++);
                if (numEntries >= 0xD800) {
                    int value = numEntries & 0x1fff;
                    int shift = 13;
                    char ch;
                    while ((ch = encodedInfo.charAt(cursor++)) >= 0xD800) {
                        value |= (ch & 0x1fff) << shift;
                        shift += 13;
                    }
                    numEntries = value | ch << shift;
                }

                mapFieldCount = encodedInfo.charAt(cursor++);
                if (mapFieldCount >= 0xD800) {
                    int value = mapFieldCount & 0x1fff;
                    int shift = 13;
                    char ch;
                    while ((ch = encodedInfo.charAt(cursor++)) >= 0xD800) {
                        value |= (ch & 0x1fff) << shift;
                        shift += 13;
                    }
                    mapFieldCount = value | ch << shift;
                }

                // this value is skipped
                if (encodedInfo.charAt(cursor++) >= 0xD800) {
                    while (encodedInfo.charAt(cursor++) >= 0xD800) {
                    }
                }

                checkInitializedCount = encodedInfo.charAt(cursor++);
                if (checkInitializedCount >= 0xD800) {
                    int value = checkInitializedCount & 0x1fff;
                    int shift = 13;
                    char ch;
                    while ((ch = encodedInfo.charAt(cursor++)) >= 0xD800) {
                        value |= (ch & 0x1fff) << shift;
                        shift += 13;
                    }
                    checkInitializedCount = value | ch << shift;
                }

                // The objects array opens with two entries per oneof (value field, then case
                // field), followed by the has-bits fields, so per-field objects start after both
                // groups. With 2 oneofs and 1 has-bits field they start at index 5.
                objectsPosition = (oneofCount << 1) + hasBitsCount;
                // intArray holds buffer positions in three ranges: check-initialized fields from
                // 0, map fields from checkInitializedCount, and oneof value fields from
                // checkInitializedCount + mapFieldCount.
                intArray = new int[checkInitializedCount + mapFieldCount + oneofCount];
            }

            Object[] objects = structuralInfo.objects;
            Class rawType = structuralInfo.defaultInstance.getClass();
            int repeatedFieldStart = mapFieldCount + checkInitializedCount;
            int[] buffer = new int[numEntries * 3];
            Object[] schemaObjects = new Object[numEntries << 1];
            int mapSlot = checkInitializedCount;
            int oneofSlot = repeatedFieldStart;
            int checkInitializedSlot = 0;
            int bufferIndex = 0;
            // Reads one record per field until the string ends. bufferIndex grows by 3 per record,
            // so bufferIndex / 3 is the field's ordinal.
            while (cursor < infoLength) {
                int fieldNumber = encodedInfo.charAt(cursor++);
                if (fieldNumber >= 0xD800) {
                    int value = fieldNumber & 0x1fff;
                    int shift = 13;
                    char ch;
                    while ((ch = encodedInfo.charAt(cursor++)) >= 0xD800) {
                        value |= (ch & 0x1fff) << shift;
                        shift += 13;
                    }
                    fieldNumber = value | ch << shift;
                }

                int fieldTypeWithExtraBits = encodedInfo.charAt(cursor++);
                if (fieldTypeWithExtraBits >= 0xD800) {
                    int value = fieldTypeWithExtraBits & 0x1fff;
                    int shift = 13;
                    char ch;
                    while ((ch = encodedInfo.charAt(cursor++)) >= 0xD800) {
                        value |= (ch & 0x1fff) << shift;
                        shift += 13;
                    }
                    fieldTypeWithExtraBits = value | ch << shift;
                }

                // Flag 0x400 adds the field's buffer position to the check-initialized range.
                if ((fieldTypeWithExtraBits & 0x400) != 0) {
                    intArray[checkInitializedSlot] = bufferIndex;
                    checkInitializedSlot++;
                }

                // The low byte is the field type; the higher bits are flags that get folded into
                // the packed word below.
                int fieldType = fieldTypeWithExtraBits & 0xff;
                int closedEnumBit = fieldTypeWithExtraBits & 0x800;
                int presenceShift;
                int presenceOffset;
                int fieldOffset;
                // Types 51 and above are oneof members, and their type within the oneof is
                // fieldType - 51.
                if (fieldType >= 51) {
                    int oneofIndex = encodedInfo.charAt(cursor++);
                    if (oneofIndex >= 0xD800) {
                        int value = oneofIndex & 0x1fff;
                        int shift = 13;
                        char ch;
                        while ((ch = encodedInfo.charAt(cursor++)) >= 0xD800) {
                            value |= (ch & 0x1fff) << shift;
                            shift += 13;
                        }
                        oneofIndex = value | ch << shift;
                    }

                    int oneofType = fieldType - 51;
                    if (oneofType == 9 || oneofType == 17) {
                        // Field ordinal i owns schemaObjects slots 2i and 2i + 1, so at
                        // bufferIndex 6, i is 2 and this writes slot 5.
                        schemaObjects[(bufferIndex / 3 << 1) + 1] = objects[objectsPosition];
                        objectsPosition++;
                    } else if (oneofType == 12 && (structuralInfo.syntax() == 1 || closedEnumBit != 0)) {
                        schemaObjects[(bufferIndex / 3 << 1) + 1] = objects[objectsPosition];
                        objectsPosition++;
                    }

                    int valueIndex = oneofIndex << 1;
                    // Entries start as field names and are replaced by the resolved Field in the
                    // shared objects array. Later members of the same oneof therefore reuse it,
                    // and only the first member adds an entry to the oneof range of intArray.
                    Object valueEntry = objects[valueIndex];
                    Field valueField;
                    if (valueEntry instanceof Field) {
                        valueField = (Field) valueEntry;
                    } else {
                        valueField = FieldTableSchema.findField(rawType, (String) valueEntry);
                        objects[valueIndex] = valueField;
                        intArray[oneofSlot] = bufferIndex;
                        oneofSlot++;
                    }
                    fieldOffset = (int) unsafe.objectFieldOffset(valueField);

                    int caseIndex = valueIndex + 1;
                    Object caseEntry = objects[caseIndex];
                    Field caseField;
                    if (caseEntry instanceof Field) {
                        caseField = (Field) caseEntry;
                    } else {
                        caseField = FieldTableSchema.findField(rawType, (String) caseEntry);
                        objects[caseIndex] = caseField;
                    }
                    // For a oneof member, presence is the case field's offset with a shift of 0.
                    presenceOffset = (int) unsafe.objectFieldOffset(caseField);
                    presenceShift = 0;
                } else {
                    // Each non-oneof field consumes its name from objects, plus zero, one or two
                    // further entries depending on its type.
                    Field reflectionField = FieldTableSchema.findField(rawType, (String) objects[objectsPosition]);
                    int nextPosition = objectsPosition + 1;
                    if (fieldType == 9 || fieldType == 17) {
                        // Types 9 and 17 store the declared Java type of the field itself rather
                        // than an entry from objects.
                        schemaObjects[(bufferIndex / 3 << 1) + 1] = reflectionField.getType();
                        objectsPosition = nextPosition;
                    } else if (fieldType == 27 || fieldType == 49) {
                        // Types 27 and 49 consume two entries and keep the second one.
                        objectsPosition += 2;
                        schemaObjects[(bufferIndex / 3 << 1) + 1] = objects[nextPosition];
                    } else if (fieldType == 12 || fieldType == 30 || fieldType == 44) {
                        if (structuralInfo.syntax() != 1 && closedEnumBit == 0) {
                            objectsPosition = nextPosition;
                        } else {
                            objectsPosition += 2;
                            schemaObjects[(bufferIndex / 3 << 1) + 1] = objects[nextPosition];
                        }
                    } else if (fieldType == 50) {
                        // Type 50 records its position in the map range and keeps the next entry
                        // in slot 2i. With the closed-enum flag it also keeps a third entry in
                        // slot 2i + 1.
                        int entryPosition = objectsPosition + 2;
                        intArray[mapSlot] = bufferIndex;
                        mapSlot++;
                        int objectsIndex = bufferIndex / 3 << 1;
                        schemaObjects[objectsIndex] = objects[nextPosition];
                        if (closedEnumBit != 0) {
                            objectsPosition += 3;
                            schemaObjects[objectsIndex + 1] = objects[entryPosition];
                        } else {
                            objectsPosition = entryPosition;
                        }
                    } else {
                        objectsPosition = nextPosition;
                    }

                    fieldOffset = (int) unsafe.objectFieldOffset(reflectionField);
                    // 1048575 is 0xFFFFF, with all 20 low bits set, and it stays in place when the
                    // field reads no has-bits index.
                    presenceOffset = 1048575;
                    // Only fields with flag 0x1000 and a type of at most 17 read a has-bits index.
                    if ((fieldTypeWithExtraBits & 0x1000) != 0 && fieldType <= 17) {
                        int hasBitsIndex = encodedInfo.charAt(cursor++);
                        if (hasBitsIndex >= 0xD800) {
                            int value = hasBitsIndex & 0x1fff;
                            int shift = 13;
                            char ch;
                            while ((ch = encodedInfo.charAt(cursor++)) >= 0xD800) {
                                value |= (ch & 0x1fff) << shift;
                                shift += 13;
                            }
                            hasBitsIndex = value | ch << shift;
                        }

                        // Each has-bits field covers 32 fields: index 37 with 1 oneof selects
                        // objects[1 + 2] and bit 37 % 32 = 5.
                        int hasBitsFieldIndex = hasBitsIndex / 32 + (oneofCount << 1);
                        Object hasBitsEntry = objects[hasBitsFieldIndex];
                        Field hasBitsField;
                        if (hasBitsEntry instanceof Field) {
                            hasBitsField = (Field) hasBitsEntry;
                        } else {
                            hasBitsField = FieldTableSchema.findField(rawType, (String) hasBitsEntry);
                            objects[hasBitsFieldIndex] = hasBitsField;
                        }
                        presenceOffset = (int) unsafe.objectFieldOffset(hasBitsField);
                        presenceShift = hasBitsIndex % 32;
                    } else {
                        presenceShift = 0;
                    }
                }

                buffer[bufferIndex] = fieldNumber;
                // Packs the type word: the field offset sits in the low 20 bits, the type starts
                // at bit 20, flag 0x100 becomes bit 28, 0x200 becomes bit 29, and the closed-enum
                // flag becomes the sign bit. For example, type 5 at offset 16 gives 5 << 20 | 16 =
                // 5242896.
                buffer[bufferIndex + 1] = ((fieldTypeWithExtraBits & 0x200) != 0 ? 536870912 : 0)
                        | ((fieldTypeWithExtraBits & 0x100) != 0 ? 268435456 : 0)
                        | (closedEnumBit != 0 ? Integer.MIN_VALUE : 0) | fieldType << 20 | fieldOffset;
                // Packs the presence word with the bit shift from bit 20 and the presence field's
                // offset below it, so a shift of 5 with offset 12 gives 5 << 20 | 12 = 5242892.
                buffer[bufferIndex + 2] = presenceShift << 20 | presenceOffset;
                bufferIndex += 3;
            }

            // The check-initialized count and the start of the oneof range let the schema split
            // intArray back into its three ranges.
            result = new FieldTableSchema(buffer, schemaObjects, minFieldNumber, maxFieldNumber, structuralInfo.defaultInstance,
                    intArray, checkInitializedCount, repeatedFieldStart, schemaFactory, counter);
        }

        // putIfAbsent settles a race: if another thread cached a schema for this type first, that
        // one is returned and this result is dropped.
        SchemaHandle previous = (SchemaHandle) cache.putIfAbsent(messageType, result);
        if (previous != null) {
            return previous;
        }
        return result;
    }
}
