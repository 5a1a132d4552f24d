/*
 * Timestamp of whole seconds plus nanos. It can be read as 12 bytes from an extractor input and
 * converted to an InstantValue. The conversion rejects seconds outside InstantValue's range, moves
 * whole seconds out of nanos with floor division, clamps the sum to MIN or MAX, and normalizes
 * nanos into [0, 1000000000).
 */
package unnamed;

public final class ProtoTimestamp implements InstantConvertible {

    public final long seconds;
    public final int nanos;

    public ProtoTimestamp(long seconds, int nanos) {
        this.seconds = seconds;
        this.nanos = nanos;
    }

    /**
     * Takes the same fields with the parameters in the opposite order, so the argument types
     * decide which constructor a call uses.
     */
    public ProtoTimestamp(int nanos, long seconds) {
        this.nanos = nanos;
        this.seconds = seconds;
    }

    public static ProtoTimestamp read(ExtractorInput input, ReadBuffer data) {
        // Exactly 12 bytes go into the start of data's array, then the position is reset so the
        // reads below start at byte 0.
        input.readFully(data.data, 0, 12, false);
        data.setPosition(0);
        // The layout is a 4-byte nanos followed by an 8-byte seconds.
        int nanos = data.readInt();
        long seconds = data.readLong();
        return new ProtoTimestamp(seconds, nanos);
    }

    @Override
    public final InstantValue toInstant() {
        // Only seconds is range-checked here; a large nanos can still push the sum past the
        // limits, and that case is clamped below.
        if (this.seconds < InstantValue.MIN.seconds
                || this.seconds > InstantValue.MAX.seconds
        ) {
            throw new DateRangeException("The parsed date is outside the range representable by "
                    + "Instant (Unix epoch second " + this.seconds + ")");
        }

        // Floor division of the nanos into whole seconds
        long overflow = this.nanos / 1000000000L;
        // Java division truncates toward zero, so for a negative nanos that is not a whole
        // multiple the quotient is lowered by one; nanos -1 gives -1 rather than 0.
        if (((1000000000L ^ this.nanos) < 0L) && (overflow * 1000000000L != this.nanos)) {
             overflow += -1L;
        }

        long adjustedSeconds = this.seconds + overflow;
        // If the sum changed sign while overflow has the same sign as seconds, the long addition
        // wrapped, and the result is clamped to MAX or MIN by the sign of seconds.
        boolean overflowCheckA = ((this.seconds ^ adjustedSeconds) < 0L);
        boolean overflowCheckB = ((overflow ^ this.seconds) >= 0L);

        if (overflowCheckA && overflowCheckB) {
            if (this.seconds > 0L) {
                return InstantValue.MAX;
            }

            return InstantValue.MIN;
        }

        // Adjusted seconds beyond these fixed bounds are clamped rather than rejected.
        if (adjustedSeconds < -31557014167219200L) {
            return InstantValue.MIN;
        }

        if (adjustedSeconds > 31556889864403199L) {
            return InstantValue.MAX;
        }

        // Floor modulo, keeping the nanos non-negative
        int remainder = (int) (this.nanos % 1000000000L);
        // Adds 1000000000 only when remainder is negative: for -1 the mask is all ones and the
        // result becomes 999999999, while 0 or a positive value shifts to 0. Seconds 10 with nanos
        // -1 therefore yields seconds 9 and nanos 999999999.
        remainder += ((remainder ^ 1000000000L) & (-remainder | remainder)) >> 63 & 1000000000L;

        return new InstantValue(adjustedSeconds, remainder);
    }

}
