/*
 * Maps one input object to a result, with the mode byte of the four shared instances choosing the
 * conversion. Mode 0 resolves an app id for the measurement package from a Context and caches it
 * in ServerTokenHolder. Mode 1 returns an empty string, mode 2 copies a FlagSnapshot into a
 * FlagConfigProto, and mode 3 turns a StatusException into a timestamped EventEnvelope or rethrows
 * it. Each branch casts the input to the type it expects, so the wrong type for a mode throws
 * ClassCastException.
 */
package unnamed;

import android.content.Context;

import java.util.Iterator;

public final class ResultMapper implements Transform {
    public static final ResultMapper PACKAGE_NAME_MAPPER = new ResultMapper((byte)0);
    public static final ResultMapper EMPTY_MAPPER = new ResultMapper((byte)1);
    public static final ResultMapper STATUS_MAPPER = new ResultMapper((byte)2);
    public static final ResultMapper ERROR_MAPPER = new ResultMapper((byte)3);
    /**
     * Any value other than 0, 1 or 2 takes the StatusException branch.
     */
    public final byte mode;

    public ResultMapper(byte mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object obj) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    StatusException exception = (StatusException)obj;
                    // Only status 29514 becomes a timestamped result; any other status is rethrown.
                    if (exception.statusCode != 29514) {
                        throw exception;
                    }
                    // The timed event is built first and then set into the envelope. ensureMutable
                    // comes before every setter on a builder's config, and build() finishes each
                    // one.
                    StreamWrapperBase wrapper = EventEnvelope.newBuilder();
                    StreamWrapperBase eventWrapper = TimedEvent.newBuilder();
                    // The device's wall-clock time at mapping, in milliseconds since the epoch.
                    long deviceTimeOption = System.currentTimeMillis();
                    eventWrapper.ensureMutable();
                    ((TimedEvent)eventWrapper.config).setTimestampMillis(deviceTimeOption);
                    wrapper.ensureMutable();
                    ((EventEnvelope)wrapper.config).setEvent((TimedEvent)eventWrapper.build());
                    return (EventEnvelope)wrapper.build();
                }

                // Mode 2: a null snapshot yields a FlagConfigProto with nothing set. Otherwise
                // every flag is copied in iteration order, followed by tag, label and device ID.
                FlagSnapshot exist = (FlagSnapshot)obj;
                StreamWrapperBase outerBuilder = FlagConfigProto.newBuilder();
                FlagConfigProto result;
                if (exist == null) {
                    result = (FlagConfigProto)outerBuilder.build();
                } else {
                    Iterator<?> innerIt = ((Iterable<?>)exist.getFlags()).iterator();
                    while (innerIt.hasNext()) {
                        FlagEntry entry = (FlagEntry)innerIt.next();
                        StreamWrapperBase builder = FlagProto.newBuilder();
                        String name = entry.getName();
                        builder.ensureMutable();
                        ((FlagProto)builder.config).setName(name);
                        // valueType 0 throws NullPointerException. Values 1 to 5 map through
                        // valueType - 1 to long, boolean, double, string and bytes, so valueType 3
                        // lands in case 2 and copies a double.
                        int valueType = entry.getValueType();
                        if (valueType == 0) {
                            throw new NullPointerException();
                        }
                        switch (valueType - 1) {
                            case 0:
                                long value = entry.getLongValue();
                                builder.ensureMutable();
                                ((FlagProto)builder.config).setLongValue(value);
                                break;
                            case 1:
                                boolean value2 = entry.getBooleanValue();
                                builder.ensureMutable();
                                ((FlagProto)builder.config).setBooleanValue(value2);
                                break;
                            case 2:
                                double value3 = entry.getDoubleValue();
                                builder.ensureMutable();
                                ((FlagProto)builder.config).setDoubleValue(value3);
                                break;
                            case 3:
                                String value4 = entry.getStringValue();
                                builder.ensureMutable();
                                ((FlagProto)builder.config).setStringValue(value4);
                                break;
                            case 4:
                                ByteStringValue bytesValue = entry.getBytesValue();
                                builder.ensureMutable();
                                ((FlagProto)builder.config).setBytesValue(bytesValue);
                                break;
                            default:
                                // If control returns from this call, the whole mapping returns
                                // null rather than a partly filled config.
                                Logger3.throwUnsupported("No known flag type");
                                return null;
                        }
                        // Each flag gets its own builder, which is built and then appended to the
                        // outer config.
                        FlagProto flag = (FlagProto)builder.build();
                        outerBuilder.ensureMutable();
                        ((FlagConfigProto)outerBuilder.config).addFlag(flag);
                    }

                    String tag = exist.getTag();
                    outerBuilder.ensureMutable();
                    ((FlagConfigProto)outerBuilder.config).setTag(tag);
                    String label = exist.getLabel();
                    outerBuilder.ensureMutable();
                    ((FlagConfigProto)outerBuilder.config).setLabel(label);
                    long deviceId = exist.getDeviceId();
                    outerBuilder.ensureMutable();
                    ((FlagConfigProto)outerBuilder.config).setDeviceId(deviceId);
                    // The payload is copied only when present, so an absent one stays unset.
                    if (exist.hasPayload()) {
                        ByteStringValue payload = exist.getPayload();
                        outerBuilder.ensureMutable();
                        ((FlagConfigProto)outerBuilder.config).setPayload(payload);
                    }
                    result = (FlagConfigProto)outerBuilder.build();
                }
                return result;
            }

            // Mode 1 returns the empty string whatever context is passed.
            Context context = (Context)obj;
            ConfigSnapshot current = ConfigDefaults.current;
            return "";
        }

        Context context = (Context)obj;

        // The unlocked read skips locking once a value is cached. The second read under the class
        // lock keeps concurrent callers from looking the value up twice.
        String packageName = ServerTokenHolder.cachedServerToken;

        if (packageName == null) {
            synchronized (ServerTokenHolder.class) {
                packageName = ServerTokenHolder.cachedServerToken;
                if (packageName == null) {
                    packageName = BuildProps.getAppId(context, "com.google.android.gms.measurement");
                    // A null result is stored as null, so the next call looks it up again.
                    ServerTokenHolder.cachedServerToken = packageName;
                }
            }
        }
        return packageName;
    }
}
