/*
 * Value key for a ppqFrom to ppqTo range; equality and hashing cover both ints, and toString
 * prints them as Macro(...).
 */
package unnamed;

public final class MacroRange implements MacroKey {
    public final int ppqFrom;
    public final int ppqTo;

    public MacroRange(int ppqFrom, int ppqTo) {
        this.ppqFrom = ppqFrom;
        this.ppqTo = ppqTo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MacroRange)) {
            return false;
        }
        MacroRange macroRange = (MacroRange) obj;
        return this.ppqFrom == macroRange.ppqFrom && this.ppqTo == macroRange.ppqTo;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so the hash is 31 * ppqFrom + ppqTo; (2, 5)
        // gives 67.
        return Integer.hashCode(this.ppqTo) + (Integer.hashCode(this.ppqFrom) * 31);
    }

    @Override
    public final String toString() {
        return "Macro(ppqFrom=" + this.ppqFrom + ", ppqTo=" + this.ppqTo + ")";
    }
}
