/*
 * Kotlin two-argument function type over Object, redeclaring invoke for its implementers.
 */
package unnamed;

public interface SuspendFunction2 extends kotlin.jvm.functions.Function2<Object, Object, Object>
{
    Object invoke(final Object first, final Object second);
}
