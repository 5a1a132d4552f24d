/*
 * Value type pairing an id with a display name, with equals, hashCode and toString over both
 * fields.
 */
package unnamed;

public final class SimplicityPresetCategory {
    public final String id;
    public final String name;

    public SimplicityPresetCategory(String id, String name) {
        // getClass makes a null name fail at construction; id is not checked, but equals and
        // hashCode call methods on it, so both need a non-null id.
        name.getClass();
        this.id = id;
        this.name = name;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SimplicityPresetCategory)) return false;
        SimplicityPresetCategory other = (SimplicityPresetCategory) object;
        if (!this.id.equals(other.id)) return false;
        if (!MiscUtils2.equalsNullSafe(this.name, other.name)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = this.id.hashCode() * 31;
        return this.name.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "SimplicityPresetCategory(id=" + this.id + ", name=" + this.name + ")";
    }
}
