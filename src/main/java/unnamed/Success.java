/*
 * Display state that carries one PatternDisplayInfo. Equality and hashing are based on that value
 * alone.
 */
package unnamed;

public final class Success
        implements DisplayState {
    public final PatternDisplayInfo displayInfo;


    public Success(PatternDisplayInfo patternDisplayInfo) {
        this.displayInfo = patternDisplayInfo;
    }




    @Override
    public final boolean equals(Object object) {
        // Same instance is equal. Otherwise the other object must be a Success with an equal
        // displayInfo. A null displayInfo makes equals and hashCode throw.
        if (this != object) {
            if (object instanceof Success) {
            } else {
                return false;
            }

            if (this.displayInfo.equals(((Success) object).displayInfo)) {
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return this.displayInfo.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Success(displayInfo=");
        builder.append(this.displayInfo);
        builder.append(")");
        return builder.toString();
    }
}
