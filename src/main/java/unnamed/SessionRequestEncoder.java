/*
 * Writes a session request's files list and orgId into an encoder context under two named field
 * descriptors.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class SessionRequestEncoder implements Encoder {
    public static final SessionRequestEncoder INSTANCE;
    public static final FieldDescriptor FILES_KEY;
    public static final FieldDescriptor ORG_ID_KEY;

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        SessionRequest sessionRequest = (SessionRequest) obj;
        // Both fields are read through a cast to SessionRequestValue and added in order, files
        // first.
        List files = ((SessionRequestValue) sessionRequest).files;
        ((EncoderContext) encoderContext).add(FILES_KEY, files);
        String orgId = ((SessionRequestValue) sessionRequest).orgId;
        ((EncoderContext) encoderContext).add(ORG_ID_KEY, orgId);
    }

    static {
        // Descriptors are created before INSTANCE so they exist when the instance is published.
        FILES_KEY = FieldDescriptor.of("files");
        ORG_ID_KEY = FieldDescriptor.of("orgId");
        INSTANCE = new SessionRequestEncoder();
    }
}
