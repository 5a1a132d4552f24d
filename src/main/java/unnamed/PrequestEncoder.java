/*
 * Stateless singleton encoder that writes one field of a PrequestEvent into the encoder context
 * under the constant "prequest" key.
 */
package unnamed;

import java.io.IOException;

public final class PrequestEncoder implements h92 {
    public static final PrequestEncoder INSTANCE = new PrequestEncoder();
    public static final fs0 PREQUEST_KEY = fs0.a("prequest");

    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        EncoderContext encoderContext = (EncoderContext) obj2;
        // The event is cast to xi and its field a is written. Any other object type throws
        // ClassCastException.
        encoderContext.add(PREQUEST_KEY, ((xi) ((PrequestEvent) obj)).a);
    }
}
