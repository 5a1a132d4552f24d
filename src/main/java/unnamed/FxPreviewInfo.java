/*
 * Value object pairing a preview title with an enabled flag. Two instances are equal when both
 * fields match, and the hash combines the same two fields.
 */
package unnamed;

public final class FxPreviewInfo {

    public final String title;
    public final boolean enabled;

    public FxPreviewInfo(String title, boolean enabled) {
        this.title = title;
        this.enabled = enabled;
    }

    // Equality check between two FxPreviewInfo instances
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FxPreviewInfo) {
                FxPreviewInfo o = (FxPreviewInfo) other;
                // A null title throws NullPointerException here and in hashCode.
                boolean sameTitle = this.title.equals(o.title);
                boolean sameEnabled = this.enabled == o.enabled;
                return sameTitle && sameEnabled;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, a title hash of 1 with enabled true gives 31 + 1231 = 1262.
        int titleHash = this.title.hashCode() * 31;
        int enabledHash = Boolean.hashCode(this.enabled);
        return titleHash + enabledHash;
    }

    @Override
    public final String toString() {
        return "FxPreviewInfo(title=" + this.title + ", enabled=" + this.enabled + ")";
    }
}
