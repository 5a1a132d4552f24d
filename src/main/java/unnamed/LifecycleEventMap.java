/*
 * Lookup table that turns LifecycleEvent values into small case numbers for a switch, indexed by
 * ordinal.
 */
package unnamed;

public abstract class LifecycleEventMap {
    // Switch index for each lifecycle event, keyed by ordinal.
    public static final int[] eventIndex;

    static {
        // The size comes from values() at runtime, so an event not listed below maps to 0.
        int[] indices = new int[LifecycleEvent.values().length];
        try {
            // Each entry has its own try, so an event constant missing at runtime raises
            // NoSuchFieldError and skips only that entry.
            indices[LifecycleEvent.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[LifecycleEvent.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[LifecycleEvent.ON_START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            indices[LifecycleEvent.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            indices[LifecycleEvent.ON_RESUME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            indices[LifecycleEvent.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            indices[LifecycleEvent.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        eventIndex = indices;
    }
}
