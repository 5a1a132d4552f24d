/*
 * Reads and writes booleans, floats and doubles at raw offsets through sun.misc.Unsafe, on top of
 * a base accessor that holds the Unsafe instance. Floats and doubles travel as their int and long
 * bit patterns. Boolean access goes through UnsafeAccess helpers chosen by the platform's byte
 * order.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessorBase {
    public final byte mode;

    public UnsafeMemoryAccessor(Unsafe unsafe, byte b) {
        super(unsafe);
        this.mode = b;
    }

    @Override
    public final boolean getBoolean(long j, Object obj) {
        switch (this.mode) {
            case 0:
                // The helper is picked by UnsafeAccess.IS_BIG_ENDIAN, the byte order flag that
                // putBoolean also uses.
                return UnsafeAccess.IS_BIG_ENDIAN ? UnsafeAccess.getBooleanBigEndian(j, obj) : UnsafeAccess.getBooleanLittleEndian(j, obj);
        }
        return UnsafeAccess.IS_BIG_ENDIAN ? UnsafeAccess.getBooleanBigEndian(j, obj) : UnsafeAccess.getBooleanLittleEndian(j, obj);
    }

    @Override
    public final float getFloat(long j, Object obj) {
        switch (this.mode) {
            case 0:
                break;
            default:
                break;
        }
        // Reads the 32-bit pattern and converts it, mirroring putFloat so a written float reads
        // back with the same bits.
        return Float.intBitsToFloat(this.unsafe.getInt(obj, j));
    }

    @Override
    public final double getDouble(long j, Object obj) {
        switch (this.mode) {
            case 0:
                break;
            default:
                break;
        }
        // Reads the 64-bit pattern and converts it, mirroring putDouble's layout.
        return Double.longBitsToDouble(this.unsafe.getLong(obj, j));
    }

    @Override
    public final void putBoolean(Object obj, long j, boolean z) {
        switch (this.mode) {
            case 0:
                if (UnsafeAccess.IS_BIG_ENDIAN) {
                    UnsafeAccess.putBooleanBigEndian(obj, j, z);
                    break;
                } else {
                    UnsafeAccess.putBooleanLittleEndian(obj, j, z);
                    break;
                }
            default:
                if (UnsafeAccess.IS_BIG_ENDIAN) {
                    UnsafeAccess.putBooleanBigEndian(obj, j, z);
                    break;
                } else {
                    UnsafeAccess.putBooleanLittleEndian(obj, j, z);
                    break;
                }
        }
    }

    @Override
    public final void putFloat(Object obj, long j, float f) {
        switch (this.mode) {
            case 0:
                // floatToIntBits maps every NaN to one canonical pattern, so a NaN payload is not
                // kept. Finite values and infinities round-trip exactly.
                this.unsafe.putInt(obj, j, Float.floatToIntBits(f));
                break;
            default:
                this.unsafe.putInt(obj, j, Float.floatToIntBits(f));
                break;
        }
    }

    @Override
    public final void putDouble(Object obj, long j, double d) {
        switch (this.mode) {
            case 0:
                // doubleToLongBits likewise folds all NaNs into one pattern, while other values
                // keep their exact bits.
                this.unsafe.putLong(obj, j, Double.doubleToLongBits(d));
                break;
            default:
                this.unsafe.putLong(obj, j, Double.doubleToLongBits(d));
                break;
        }
    }
}
