/*
 * Gives protobuf-lite runtime code the message info for a message class, chosen by a factory type
 * byte. Only type 0, the shared DEFAULT_FACTORY, does real work. It accepts subclasses of
 * GeneratedMessageLite and reads their info from each class's default instance. Any other type
 * reports no class as supported and throws if asked for message info.
 */
package unnamed;

public final class MessageInfoFactory implements MessageFactory {
    public final byte factoryType;
    /**
     * Shared instance of type 0, the only type that resolves message info.
     */
    public static final MessageInfoFactory DEFAULT_FACTORY;

    static {
        DEFAULT_FACTORY = new MessageInfoFactory((byte) 0);
    }

    public MessageInfoFactory(final byte factoryType) {
        this.factoryType = factoryType;
    }

    @Override
    public final MessageInfo messageInfoFor(final Class type) {
        // Types other than 0 throw at once, so callers must check isSupported first.
        switch (this.factoryType) {
            default: {
                throw new IllegalStateException("This should never be called.");
            }
            case 0: {
                if (!GeneratedMessageLite.class.isAssignableFrom(type)) {
                    // A class outside GeneratedMessageLite is rejected with its name in the
                    // message; null is returned only if the throw helper returns.
                    TaggedDispatcher.throwIllegalArgument("Unsupported message type: ".concat(type.getName()));
                    return null;
                }
                try {
                    // Gets the class's default instance, calls its c method with 3 and casts the
                    // result to MessageInfo.
                    return (MessageInfo) GeneratedMessageLite.getDefaultInstance(type.asSubclass(GeneratedMessageLite.class)).c(3);
                }
                catch (Exception ex) {
                    // Any failure getting the default instance or the info is passed to
                    // Unreachable.logError with the class name; null is returned if that call
                    // returns.
                    Unreachable.logError("Unable to get message info for ".concat(type.getName()), ex);
                    return null;
                }
            }
        }
    }

    @Override
    public final boolean isSupported(final Class clazz) {
        // Mirrors messageInfoFor: only type 0 reports support, and only for GeneratedMessageLite
        // subclasses.
        switch (this.factoryType) {
            default: {
                return false;
            }
            case 0: {
                return GeneratedMessageLite.class.isAssignableFrom(clazz);
            }
        }
    }
}
