/*
 * Fixed set of four unit descriptors, built once at class load, plus a check that accepts a
 * descriptor only if it is available and in that set.
 */
package unnamed;

import java.util.Set;

public abstract class SupportedUnits {
    public static final Set<Descriptor> SUPPORTED_TYPES;

    static {
        Descriptor[] serviceDescriptorArr = new Descriptor[4];
        serviceDescriptorArr[0] = UnitDescriptorA.INSTANCE;
        serviceDescriptorArr[1] = UnitDescriptorB.INSTANCE;
        serviceDescriptorArr[2] = UnitDescriptorC.INSTANCE;
        serviceDescriptorArr[3] = UnitDescriptorD.INSTANCE;

        SUPPORTED_TYPES = ArrayUtils.setOf(serviceDescriptorArr);
    }

    public static final boolean isSupported(Descriptor type) {
        // isAvailable runs first, even for descriptors that are not in the set.
        return (type.isAvailable() && SUPPORTED_TYPES.contains(type));
    }
}
