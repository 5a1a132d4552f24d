/*
 * Holds a source class, a target class and a converter factory in final fields that are set once
 * in the constructor; it has no behavior of its own.
 */
package unnamed;

public final class ConverterRegistration {

    public final Class<?> sourceClass;

    public final Class<?> targetClass;

    public final ConverterFactory factory;

    public ConverterRegistration(Class<?> sourceClass,
                                 Class<?> targetClass,
                                 ConverterFactory factory) {
        this.sourceClass = sourceClass;
        this.targetClass  = targetClass;
        this.factory      = factory;
    }
}
