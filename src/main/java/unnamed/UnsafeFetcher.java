/*
 * Privileged action that returns the sun.misc.Unsafe instance, with kind choosing the method.
 * Kinds 3 and 4 delegate to other loaders, and every other kind reads the declared fields of
 * Unsafe and returns the first value that is an Unsafe. Kind 0 throws when no field matches, while
 * the other scanning kinds return null.
 */
package unnamed;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeFetcher implements PrivilegedExceptionAction {
    /**
     * The shared instance uses kind 4, so it delegates to UnsafeProvider.
     */
    public static final UnsafeFetcher INSTANCE = new UnsafeFetcher((byte) 4);
    public final byte kind;

    public UnsafeFetcher(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object run() throws IllegalAccessException {
        byte kind = this.kind;
        Object unsafe = null;
        switch (kind) {
            case 0:
                Field[] fields = Unsafe.class.getDeclaredFields();
                for (Field field : fields) {
                    // setAccessible allows non-public fields to be read, and get with a null
                    // receiver reads static field values.
                    field.setAccessible(true);
                    final Object value = field.get(null);
                    if (Unsafe.class.isInstance(value)) {
                        return Unsafe.class.cast(value);
                    }
                }
                // Reached only when no declared field held an Unsafe.
                throw new NoSuchFieldError("the Unsafe");
            case 1:
                fields = Unsafe.class.getDeclaredFields();
                for (Field field : fields) {
                    field.setAccessible(true);
                    final Object value = field.get(null);
                    if (Unsafe.class.isInstance(value)) {
                        unsafe = Unsafe.class.cast(value);
                        break;
                    }
                }
                // Unlike kind 0, a scan that finds nothing here returns null rather than throwing.
                return unsafe;
            case 2:
                fields = Unsafe.class.getDeclaredFields();
                for (Field field : fields) {
                    field.setAccessible(true);
                    final Object value = field.get(null);
                    if (Unsafe.class.isInstance(value)) {
                        unsafe = Unsafe.class.cast(value);
                        break;
                    }
                }
                return unsafe;
            case 3:
                return ReflectionProvider.loadUnsafe();
            case 4:
                return UnsafeProvider.loadUnsafe();
            case 5:
                fields = Unsafe.class.getDeclaredFields();
                for (Field field : fields) {
                    field.setAccessible(true);
                    final Object value = field.get(null);
                    if (Unsafe.class.isInstance(value)) {
                        unsafe = Unsafe.class.cast(value);
                        break;
                    }
                }
                return unsafe;
            // Covers negative kinds and kinds above 5, with the same scan as kinds 1, 2 and 5.
            default:
                fields = Unsafe.class.getDeclaredFields();
                for (Field field : fields) {
                    field.setAccessible(true);
                    final Object value = field.get(null);
                    if (Unsafe.class.isInstance(value)) {
                        unsafe = Unsafe.class.cast(value);
                        break;
                    }
                }
                return unsafe;
        }
    }
}
