/*
 * Reads and writes double, float and boolean values at a raw offset inside an object through
 * sun.misc.Unsafe, storing doubles and floats as their long and int bit patterns. In every method
 * both arms of the switch on kind run the same code, so kind does not change any result here.
 * Reads take the offset first and writes take the target first, so callers must keep that order.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor2 extends UnsafeAccessor {
   public final byte kind;

   public UnsafeMemoryAccessor2(Unsafe unsafe, byte kind) {
      super(unsafe);
      this.kind = kind;
   }

   /**
    * Reads eight bytes as a long and reinterprets them, so a value stored by writeDouble comes
    * back unchanged; for example 1.0 is stored as 0x3FF0000000000000.
    */
   @Override
   public final double readDouble(long offset, Object target) {
      byte kind = this.kind;
      Unsafe unsafe = this.unsafe;
      switch(kind) {
      case 0:
         return Double.longBitsToDouble(unsafe.getLong(target, offset));
      default:
         return Double.longBitsToDouble(unsafe.getLong(target, offset));
      }
   }

   /**
    * Reinterprets the four bytes at offset as an IEEE 754 float, matching what writeFloat stores.
    */
   @Override
   public final float readFloat(long offset, Object target) {
      byte kind = this.kind;
      Unsafe unsafe = this.unsafe;
      switch(kind) {
      case 0:
         return Float.intBitsToFloat(unsafe.getInt(target, offset));
      default:
         return Float.intBitsToFloat(unsafe.getInt(target, offset));
      }
   }

   /**
    * UnsafeOps.bigEndian picks which helper writes the boolean, so the byte layout follows that
    * flag.
    */
   @Override
   public final void writeBoolean(Object target, long offset, boolean value) {
      switch(this.kind) {
      case 0:
         if (UnsafeOps.bigEndian) {
            UnsafeOps.writeBooleanBigEndian(target, offset, value);
         } else {
            UnsafeOps.writeBooleanLittleEndian(target, offset, value);
         }
         break;
      default:
         if (UnsafeOps.bigEndian) {
            UnsafeOps.writeBooleanBigEndian(target, offset, value);
         } else {
            UnsafeOps.writeBooleanLittleEndian(target, offset, value);
         }
      }
   }

   @Override
   public final void writeDouble(Object target, long offset, double value) {
      switch(this.kind) {
      case 0:
         // doubleToLongBits turns every NaN into one canonical pattern, so NaN payloads are not
         // kept.
         this.unsafe.putLong(target, offset, Double.doubleToLongBits(value));
         break;
      default:
         this.unsafe.putLong(target, offset, Double.doubleToLongBits(value));
      }
   }

   @Override
   public final void writeFloat(Object target, long offset, float value) {
      byte kind = this.kind;
      Unsafe unsafe = this.unsafe;
      switch(kind) {
      case 0:
         unsafe.putInt(target, offset, Float.floatToIntBits(value));
         break;
      default:
         unsafe.putInt(target, offset, Float.floatToIntBits(value));
      }
   }

   /**
    * Makes the same bigEndian choice as writeBoolean, so a boolean reads back as it was written.
    */
   @Override
   public final boolean readBoolean(long offset, Object target) {
      switch(this.kind) {
      case 0:
         return UnsafeOps.bigEndian ? UnsafeOps.readBooleanBigEndian(offset, target) : UnsafeOps.readBooleanLittleEndian(offset, target);
      default:
         return UnsafeOps.bigEndian ? UnsafeOps.readBooleanBigEndian(offset, target) : UnsafeOps.readBooleanLittleEndian(offset, target);
      }
   }
}
