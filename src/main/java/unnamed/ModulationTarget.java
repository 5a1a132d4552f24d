/*
 * Names the two destinations a modulation can drive: velocity or pitch.
 */
package unnamed;

public enum ModulationTarget {
    VELOCITY,
    PITCH;
}
