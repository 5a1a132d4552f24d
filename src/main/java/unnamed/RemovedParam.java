/*
 * Value object naming a removed parameter; equality compares names with a null-safe check and
 * hashCode uses the name's own hash, so equal instances hash alike.
 */
package unnamed;

public final class RemovedParam {
    public final String paramName;

    public RemovedParam(String paramName) {
        this.paramName = paramName;
    }

    @Override
    public final boolean equals(Object other) {
        // Same reference short-circuits to true; otherwise only another RemovedParam with an equal
        // name matches.
        if (this != other) {
            if (other instanceof RemovedParam) {
                RemovedParam that = (RemovedParam) other;
                if (MiscUtils2.equalsNullSafe(this.paramName, that.paramName)) {
                    return true;
                }

                return false;
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return this.paramName.hashCode();
    }

    @Override
    public final String toString() {
        return "Removed(paramName=" + this.paramName + ")";
    }
}
