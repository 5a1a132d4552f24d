/*
 * Holds three nullable values: a flag, a name and an integer id. Equality, hashing and text form
 * are all built from exactly these three fields, so the fields must be added to all three methods
 * together. As mutable public fields, they change the hash if they are edited while the object
 * sits in a hash-based collection.
 */
package unnamed;

public final class PatternFileInfo {
    public static final PatternFileInfoCompanion Companion = new PatternFileInfoCompanion();

    public Boolean isUsed;

    public String name;

    public Integer complexPatId;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any non-PatternFileInfo, null included, is unequal; otherwise the three fields are
        // compared pairwise through MiscUtils2.areEqual.
        if (!(obj instanceof PatternFileInfo)) {
            return false;
        }
        PatternFileInfo patternFileInfo = (PatternFileInfo) obj;
        if (!MiscUtils2.areEqual(this.isUsed, patternFileInfo.isUsed) || !MiscUtils2.areEqual(this.name, patternFileInfo.name) || !MiscUtils2.areEqual(this.complexPatId, patternFileInfo.complexPatId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Null fields count as 0, combined as (h(isUsed)*31 + h(name))*31 + h(complexPatId); e.g.
        // isUsed=null, name=null, complexPatId=5 gives (0*31+0)*31+5 = 5.
        int hashCode;
        Boolean bool = this.isUsed;
        int i = 0;
        if (bool == null) {
            hashCode = 0;
        } else {
            hashCode = bool.hashCode();
        }
        int i2 = hashCode * 31;
        String str = this.name;
        int i3 = (i2 + (str == null ? 0 : str.hashCode())) * 31;
        Integer num = this.complexPatId;
        if (num != null) {
            i = num.hashCode();
        }
        return i3 + i;
    }

    @Override
    public final String toString() {
        Boolean bool = this.isUsed;
        String str = this.name;
        Integer num = this.complexPatId;
        return "CombPatternFile6(isUsed=" + bool + ", name=" + str + ", complexPatId=" + num + ")";
    }
}
