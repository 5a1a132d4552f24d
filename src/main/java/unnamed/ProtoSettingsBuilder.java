/*
 * Builder for messages that passes the message it starts from to MessageBuilderBase and adds
 * nothing of its own.
 */
package unnamed;

public final class ProtoSettingsBuilder extends MessageBuilderBase {
    public ProtoSettingsBuilder(GeneratedMessage msg) {
        super(msg);
    }
}
