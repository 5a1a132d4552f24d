/*
 * Holds a preset header made of a type and a version, with value equality over both fields and
 * defaults of "unknown" and 1 for any field not supplied.
 */
package unnamed;

public final class PresetHeaderDto {
    public final String presetType;
    public final int version;
    public static final PresetHeaderDtoCompanion Companion = new PresetHeaderDtoCompanion();

    @Override
    public int hashCode() {
        // Combines both fields that equals compares, so equal headers hash alike.
        int result = this.presetType.hashCode();
        result = result * 31 + Integer.hashCode(this.version);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PresetHeaderDto)) {
            return false;
        } else {
            PresetHeaderDto that = (PresetHeaderDto)other;
            // The type is compared null-safely before the version.
            if (!MiscUtils2.equalsNullSafe(this.presetType, that.presetType)) {
                return false;
            } else {
                return this.version == that.version;
            }
        }
    }

    @Override
    public String toString() {
        String presetType = this.presetType;
        return "PresetHeaderDto(presetType=" + presetType + ", version=" + this.version + ")";
    }

    // Deserialization constructor: fields whose bit is not set in the mask get their defaults.
    public PresetHeaderDto(String presetType, int seenMask, int version) {
        // Bit 1 covers presetType and bit 2 covers version. Mask 2 gives type "unknown" with the
        // passed version, and mask 0 gives "unknown" and 1.
        this.presetType = (seenMask & 1) == 0 ? "unknown" : presetType;
        if ((seenMask & 2) == 0) {
            this.version = 1;
        } else {
            this.version = version;
        }
    }

    public PresetHeaderDto() {
        this.presetType = "unknown";
        this.version = 1;
    }
}
