package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class ClassReference implements ClassRef
{
    public final Class jClass;

    public static final Map PRIMITIVE_INDICES;

    public ClassReference(final Class jClass) {
        this.jClass = jClass;
    }

    public final Class getJClass() {
        return this.jClass;
    }

    public final String getQualifiedName() {
        String s;
        if (this.jClass.isAnonymousClass()) {
            s = null;
        }
        else {
            if (this.jClass.isLocalClass()) {
                s = null;
            }
            else {
                if (this.jClass.isArray()) {
                    final Class componentType = this.jClass.getComponentType();
                    String concat;
                    if (componentType.isPrimitive()) {
                        final String primitiveName = KotlinClassNames.qualifiedName(componentType.getName());
                        if (primitiveName != null) {
                            concat = primitiveName.concat("Array");
                        }
                        else {
                            concat = null;
                        }
                    }
                    else {
                        concat = null;
                    }
                    if (concat == null) {
                        return "kotlin.Array";
                    }
                    s = concat;
                }
                else {
                    final String kotlinName = KotlinClassNames.qualifiedName(this.jClass.getName());
                    return (kotlinName != null) ? kotlinName : this.jClass.getCanonicalName();
                }
            }
        }
        return s;
    }

    public final String getSimpleName() {
        String s;
        if (this.jClass.isAnonymousClass()) {
            s = null;
        }
        else if (this.jClass.isLocalClass()) {
            final String simpleName = this.jClass.getSimpleName();
            final Method enclosingMethod = this.jClass.getEnclosingMethod();
            if (enclosingMethod != null) {
                s = StringUtils.substringAfter(simpleName, enclosingMethod.getName() + '$', simpleName);
            }
            else {
                final Constructor enclosingConstructor = this.jClass.getEnclosingConstructor();
                if (enclosingConstructor != null) {
                    s = StringUtils.substringAfter(simpleName, enclosingConstructor.getName() + '$', simpleName);
                }
                else {
                    final int v0;
                    s = ((v0 = StringUtils.indexOf(simpleName, '$', 0, 6)) == -1) ? simpleName : simpleName.substring(v0 + 1, simpleName.length());
                }
            }
        }
        else if (this.jClass.isArray()) {
            final Class componentType = this.jClass.getComponentType();
            String concat;
            if (componentType.isPrimitive()) {
                final String primitiveName = KotlinClassNames.simpleName(componentType.getName());
                if (primitiveName != null) {
                    concat = primitiveName.concat("Array");
                }
                else {
                    concat = null;
                }
            }
            else {
                concat = null;
            }
            if (concat == null) {
                return "Array";
            }
            s = concat;
        }
        else {
            final String kotlinName = KotlinClassNames.simpleName(this.jClass.getName());
            s = ((kotlinName != null) ? kotlinName : this.jClass.getSimpleName());
        }
        return s;
    }

    public final boolean isInstance2(final Object o) {
        final Class jClass = this.jClass;
        jClass.getClass();
        final Number arity = (Integer) ClassReference.PRIMITIVE_INDICES.get(jClass);
        if (arity != null) {
            return CommonUtils.isFunctionOfArity(arity.intValue(), o);
        }
        Class clazz;
        if (jClass.isPrimitive()) {
            clazz = ViewUtils.javaObjectType(Reflection.kotlinClass(jClass));
        }
        else {
            clazz = jClass;
        }
        return clazz.isInstance(o);
    }

    @Override
    public final boolean equals(final Object o) {
        return o instanceof ClassReference && ViewUtils.javaObjectType(this).equals(ViewUtils.javaObjectType((ClassReference)o));
    }

    @Override
    public final int hashCode() {
        return ViewUtils.javaObjectType(this).hashCode();
    }

    @Override
    public final String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }

    static {
        // maps each function interface to its arity, given by its position in the list
        final Iterable str = CollectionsExt.listOfArray((Object[])new Class[] { FragmentSupplier.class, ActionCallback.class, Callback.class, SuspendFunction3.class, SizeChangeListener.class, FunctionArity5.class, FunctionArity6.class, FunctionArity7.class, FunctionArity8.class, FunctionArity9.class, FunctionArity10.class, FunctionArity11.class, FunctionArity12.class, FunctionArity13.class, FunctionArity14.class, FunctionArity15.class, FunctionArity16.class, FunctionArity17.class, FunctionArity18.class, FunctionArity19.class, FunctionArity20.class, FunctionArity21.class, FunctionArity22.class });
        final Collection list = new ArrayList(CollectionUtils.sizeOrDefault(str, 10));
        final Iterator iterator = str.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            if (i < 0) {
                CollectionsExt.throwIndexOverflow();
                throw null;
            }
            list.add(new FragmentEntry(next, i));
            ++i;
        }
        PRIMITIVE_INDICES = MapUtils.toMap(list);
    }
}
