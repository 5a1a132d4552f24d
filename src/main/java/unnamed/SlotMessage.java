/*
 * A protocol-buffer style message with a repeated slots list, a source type stored as its enum
 * number, and a payload holding either a TimingRecord (case 1) or a SequenceRecord (case 2).
 * Setters overwrite the payload and its case together. Getters return the payload type's default
 * instance when the case differs, so they never return null. dynamicMethod answers the runtime's
 * requests for instances, builders, the parser and the message layout. The static block registers
 * the default instance that newBuilder, parseFrom and dynamicMethod start from.
 */
package unnamed;

import java.util.List;

public final class SlotMessage extends GeneratedMessage {
    private static final SlotMessage DEFAULT_INSTANCE;
    /**
     * Bit 0 is set once setSourceType has run.
     */
    private int bitField0;
    private Object payload;
    private int payloadCase;
    private int sourceTypeValue;
    private MessageList slots;
    private static volatile MessageParser PARSER;

    public static SlotMessage getDefaultInstance() {
        return SlotMessage.DEFAULT_INSTANCE;
    }

    public final List getSlotsList() {
        // Returns the stored list itself, which is the shared empty list until slots are added.
        return this.slots;
    }

    public final TimingRecord getClipPayload() {
        if (this.payloadCase == 1) {
            return (TimingRecord) this.payload;
        }
        return TimingRecord.getDefaultInstance();
    }

    public static SlotMessageBuilder newBuilder() {
        return (SlotMessageBuilder) SlotMessage.DEFAULT_INSTANCE.createBuilder();
    }

    public final void setSequencePayload(final SequenceRecord payload) {
        // getClass throws on a null payload before any field changes.
        payload.getClass();
        this.payload = payload;
        this.payloadCase = 2;
    }

    public final SequenceRecord getSequencePayload() {
        if (this.payloadCase == 2) {
            return (SequenceRecord) this.payload;
        }
        return SequenceRecord.getDefaultInstance();
    }

    public final void setSourceType(final AbiType abiType) {
        this.sourceTypeValue = abiType.number;
        this.bitField0 |= 0x1;
    }

    public final void addAllSlots(final MessageList values) {
        MessageList slots = this.slots;
        // The constructor installs the shared EMPTY list, so the first add copies it into a
        // mutable list; later calls append in place.
        if (!((AbstractMessageList) slots).isMutable) {
            slots = GeneratedMessage.mutableCopy(slots);
            this.slots = slots;
        }
        CollectionHelper.addAll(values, slots);
    }

    @Override
    public final Object dynamicMethod(final int n, final GeneratedMessage generatedMessage) {
        // The request code is mapped to an ordinal. Ordinal 0 answers the initialization check
        // with 1, 2 returns the message layout, 3 a new empty message, 4 a builder, 5 the default
        // instance and 6 the parser. Any other ordinal, 1 included, reaches throw null, which
        // raises NullPointerException.
        final int w = CommonUtils.ordinalOf(n);
        if (w == 0) {
            return (byte) 1;
        }
        if (w != 2) {
            if (w != 3) {
                if (w != 4) {
                    if (w != 5) {
                        if (w != 6) {
                            throw null;
                        }
                        MessageParser messageParser;
                        // Double-checked locking on the volatile PARSER creates a single parser
                        // for the class even when threads race.
                        if ((messageParser = SlotMessage.PARSER) == null) {
                            synchronized (SlotMessage.class) {
                                messageParser = SlotMessage.PARSER;
                                if (messageParser == null) {
                                    messageParser = new DefaultMessageParser(SlotMessage.DEFAULT_INSTANCE);
                                    SlotMessage.PARSER = messageParser;
                                }
                            }
                        }
                        return messageParser;
                    }
                    else {
                        return SlotMessage.DEFAULT_INSTANCE;
                    }
                }
                else {
                    return new SlotMessageBuilder(SlotMessage.DEFAULT_INSTANCE);
                }
            }
            else {
                return new SlotMessage();
            }
        }
        else {
            final Object[] array = { "", "", "", TimingRecord.class, SequenceRecord.class, "", EnumVerifiers.ABI_TYPE, "" };
            final SlotMessage defaultInstance = SlotMessage.DEFAULT_INSTANCE;
            return new RawMessageInfo(defaultInstance, "", array);
        }
    }

    public static SlotMessage parseFrom(final MessageBytes bytes) {
        final SlotMessage defaultInstance = SlotMessage.DEFAULT_INSTANCE;
        final ParseRegistry registry = ParseRegistry.DEFAULT;
        final int limit = ParseConfig.DEFAULT_LIMIT;
        // Parsing uses the EMPTY registry, and checkInitialized runs on the result before it is
        // cast.
        final GeneratedMessage m = GeneratedMessage.parsePartialFrom(defaultInstance, bytes, ParseRegistry.EMPTY);
        GeneratedMessage.checkInitialized(m);
        return (SlotMessage) m;
    }

    public SlotMessage() {
        this.payloadCase = 0;
        this.slots = MessageArrayList.EMPTY;
    }

    public final void setClipPayload(final TimingRecord payload) {
        payload.getClass();
        this.payload = payload;
        this.payloadCase = 1;
    }

    public final AbiType getSourceType() {
        AbiType b;
        // A number with no matching AbiType yields UNSUPPORTED rather than null.
        if ((b = AbiType.forNumber(this.sourceTypeValue)) == null) {
            b = AbiType.UNSUPPORTED;
        }
        return b;
    }

    static {
        GeneratedMessage.registerDefaultInstance(SlotMessage.class, DEFAULT_INSTANCE = new SlotMessage());
    }
}
