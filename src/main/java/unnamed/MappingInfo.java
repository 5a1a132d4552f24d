/*
 * Immutable value type for one parameter mapping: address, id, name and a from/to float range.
 * equals, hashCode and toString all cover the same five fields.
 */
package unnamed;

public final class MappingInfo {
    public final int paramAddress;
    public final int paramId;
    public final String paramName;
    public final float valueFrom;
    public final float valueTo;

    public MappingInfo(int paramAddress, int paramId, String paramName, float valueFrom, float valueTo) {
        // Throws NullPointerException for a null name, so hashCode can call paramName.hashCode
        // without a null check.
        paramName.getClass();
        this.paramAddress = paramAddress;
        this.paramId = paramId;
        this.paramName = paramName;
        this.valueFrom = valueFrom;
        this.valueTo = valueTo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MappingInfo)) {
            return false;
        } else {
            MappingInfo info = (MappingInfo) other;
            if (this.paramAddress != info.paramAddress) {
                return false;
            } else if (this.paramId != info.paramId) {
                return false;
            } else if (!MiscUtils2.equalsNullSafe(this.paramName, info.paramName)) {
                return false;
            } else if (Float.compare(this.valueFrom, info.valueFrom) != 0) {
                return false;
            } else {
                return Float.compare(this.valueTo, info.valueTo) == 0;
            }
        }
    }

    @Override
    public int hashCode() {
        // The usual multiply-by-31 chain, taking the fields in declaration order starting from
        // paramAddress.
        return Float.hashCode(this.valueTo) + (Float.hashCode(this.valueFrom) + (this.paramName.hashCode() + (Integer.hashCode(this.paramId) + Integer.hashCode(this.paramAddress) * 31) * 31) * 31) * 31;
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();
        str.append("MappingInfo(paramAddress=");
        str.append(this.paramAddress);
        str.append(", paramId=");
        str.append(this.paramId);
        str.append(", paramName=");
        str.append(this.paramName);
        str.append(", valueFrom=");
        str.append(this.valueFrom);
        str.append(", valueTo=");
        str.append(this.valueTo);
        str.append(")");

        return str.toString();
    }
}
