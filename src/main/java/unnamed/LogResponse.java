/*
 * Parses a server reply for the one number it needs, the wait in milliseconds before the next
 * request. That number is kept in an immutable value object whose equality and hash depend only on
 * it.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

public final class LogResponse {
    public final long nextRequestWaitMillis;

    /**
     * Reads the top-level object field by field, skipping unrelated values, and returns as soon as
     * nextRequestWaitMillis is found, without reading the rest. The value may be a JSON number or
     * a numeric string, so {"x":1,"nextRequestWaitMillis":"500"} yields 500. A non-numeric string
     * throws NumberFormatException, and an object without the field throws IOException. The
     * finally block closes the JsonReader, and with it the given reader, on success or failure.
     */
    public static LogResponse parse(BufferedReader inputReader) throws IOException {
        JsonReader jsonReader = new JsonReader(inputReader);
        try {
            String fieldName;
            jsonReader.beginObject();
            while (true) {
                if (!jsonReader.hasNext()) {
                    throw new IOException("Response is missing nextRequestWaitMillis field.");
                }
                fieldName = jsonReader.nextName();
                if (fieldName.equals("nextRequestWaitMillis")) {
                    long waitMillisLong;
                    if (jsonReader.peek() == JsonToken.STRING) {
                        waitMillisLong = Long.parseLong(jsonReader.nextString());
                    } else {
                        waitMillisLong = jsonReader.nextLong();
                    }
                    return new LogResponse(waitMillisLong);
                }
                jsonReader.skipValue();
            }
        } finally {
            jsonReader.close();
        }
    }

    public LogResponse(long waitTimeMillis) {
        this.nextRequestWaitMillis = waitTimeMillis;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        if (other instanceof LogResponse) {
            LogResponse response = (LogResponse) other;
            return this.nextRequestWaitMillis == response.nextRequestWaitMillis;
        }

        return false;
    }

    @Override
    public int hashCode() {
        long j = this.nextRequestWaitMillis;
        // Folds the long's two halves together, then XORs the constant. For 5 this gives 5 ^
        // 1000003 = 1000006.
        return (int) ((j >>> 32) ^ j) ^ 1000003;
    }

    @Override
    public String toString() {
        return "LogResponse{nextRequestWaitMillis=" + this.nextRequestWaitMillis + "}";
    }
}
