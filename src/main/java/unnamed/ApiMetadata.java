/*
 * Parcelable that pairs compliance options with an enabled flag, plus a shared EMPTY instance with
 * null options and both flags false. equals and hashCode cover the options, unset and enabled, but
 * toString shows only the options. writeToParcel has two outcomes. With unset false it writes a
 * fixed int, then a framed object whose field 1 is the options and field 2 the enabled flag. With
 * unset true it writes nothing and pulls the parcel back by four bytes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ApiMetadata extends ParcelableBase {
    public static final Parcelable.Creator<ApiMetadata> CREATOR = ParcelCreators.API_METADATA;

    public static final ApiMetadata EMPTY;

    public final ComplianceInfo complianceOptions;

    public final boolean enabled;

    /**
     * Mutable, and the constructor leaves it false; setting it true makes writeToParcel emit
     * nothing for this object and also changes equals and hashCode.
     */
    public boolean unset;

    public ApiMetadata(ComplianceInfo complianceOptions, boolean internalUse) {
        this.complianceOptions = complianceOptions;
        this.enabled = internalUse;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ApiMetadata)) {
            return false;
        }
        ApiMetadata metadata = (ApiMetadata) other;
        return ParcelWriter.objectsEqual(this.complianceOptions, 
                               metadata.complianceOptions) && 
               this.unset == metadata.unset && 
               this.enabled == metadata.enabled;
    }

    @Override
    public int hashCode() {
        Object[] values = new Object[3];
        values[0] = this.complianceOptions;
        values[1] = this.unset;
        values[2] = this.enabled;
        return Arrays.hashCode(values);
    }

    @Override
    public String toString() {
        String options = String.valueOf(this.complianceOptions);
        StringBuilder builder = new StringBuilder();
        builder.append("ApiMetadata(complianceOptions=");
        builder.append(options);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel target, int flags) {
        // Moves both the data position and the data size back by four bytes, dropping the four
        // bytes just before the current position, so at least four bytes must already be written.
        if (this.unset) {
            // Reset position and size
            target.setDataPosition(target.dataPosition() - 4);
            target.setDataSize(target.dataSize() - 4);
            return;
        }

        target.writeInt(-204102970);
        int start = ParcelWriter.beginObjectHeader(target, 20293);

        ParcelWriter.writeParcelable(target, 1, this.complianceOptions, flags);
        // The header for field 2 declares a four-byte payload, which the following writeInt fills
        // with 1 for enabled and 0 otherwise.
        ParcelWriter.writeHeader(target, 2, 4);
        target.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.finishObjectHeader(target, start);
    }

    static {
        ApiMetadata meta = new ApiMetadata(
            (ComplianceInfo) null,  // complianceOptions
            false        // enabled
        );
        // Keeping unset false means EMPTY still writes its marker and fields when parcelled.
        meta.unset = false;
        EMPTY = meta;
    }
}
