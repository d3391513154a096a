/*
 * Fetches the Unsafe singleton once, at class load, through its private static theUnsafe field.
 */
package unnamed;

import java.lang.reflect.Field;
import sun.misc.Unsafe;

/**
 * sun.misc.Unsafe, for compare-and-swap on volatile fields.
 */
public final class UnsafeAccess {
    public static final Unsafe UNSAFE;

    static {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            UNSAFE = (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            // A reflective failure fails class initialisation instead of leaving UNSAFE unset.
            throw new ExceptionInInitializerError(e);
        }
    }
}
