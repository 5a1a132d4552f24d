/*
 * Passes a request and its listener straight to the parent config and adds nothing else.
 */
package unnamed;

public final class RequestTask extends PolymorphicConfig {

    public RequestTask(FormatConfig request, NotificationHelper listener) {
        super(request, listener);
    }

}
