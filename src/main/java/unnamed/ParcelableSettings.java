/*
 * Carries eleven settings values across an Android Parcel, each written as a numbered field inside
 * one object header. Values come either straight through the full constructor or from a
 * LayoutState, and CREATOR is the Parcelable.Creator registered for the reading side.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableSettings extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableSettings> CREATOR = new ParcelCreator((byte) 27);
    public final int count;
    public final int extraCount;
    public final int extraFlag;
    public final int extraSize;
    public final boolean flag;
    public final boolean info;
    public final FlagsParcelable level;
    public final int mode;
    public final boolean scale;
    public final int size;
    public final boolean verbose;

    public ParcelableSettings(int mode, boolean info, int count, boolean scale, int size, FlagsParcelable level, boolean flag, int extraSize, int extraCount, boolean verbose, int extraFlag) {
        this.mode = mode;
        this.info = info;
        this.count = count;
        this.scale = scale;
        this.size = size;
        this.level = level;
        this.flag = flag;
        this.extraSize = extraSize;
        this.extraCount = extraCount;
        this.verbose = verbose;
        this.extraFlag = extraFlag;
    }

    /**
     * Fixes mode at 4 and the last three values at 0, false and 0; info takes selected, count
     * takes the layout's mode, scale takes rotating, size takes progress, flag takes
     * topGraduationsEnabled and extraSize takes iconPaint, while a null offset leaves level null.
     */
    public ParcelableSettings(LayoutState layoutState) {
        this(4, layoutState.selected, layoutState.mode, layoutState.rotating, layoutState.progress, layoutState.offset != null ? new FlagsParcelable(layoutState.offset) : null, layoutState.topGraduationsEnabled, layoutState.iconPaint, 0, false, 0);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned position goes to endObjectHeader at the end, so every field write must sit
        // between the two calls.
        int beginObjectHeader = ParcelWriter.beginObjectHeader(dest, 20293);
        // Each scalar is a header with its field number and a length of 4, then one int; booleans
        // are sent as 1 for true and 0 for false.
        ParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(this.mode);
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(this.info ? 1 : 0);
        ParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(this.count);
        ParcelWriter.writeHeader(dest, 4, 4);
        dest.writeInt(this.scale ? 1 : 0);
        ParcelWriter.writeHeader(dest, 5, 4);
        dest.writeInt(this.size);
        // Field 6 goes through writeParcelable with the caller's flags instead of a fixed-length
        // header, since level is a nested object that may be null.
        ParcelWriter.writeParcelable(dest, 6, this.level, flags);
        ParcelWriter.writeHeader(dest, 7, 4);
        dest.writeInt(this.flag ? 1 : 0);
        ParcelWriter.writeHeader(dest, 8, 4);
        dest.writeInt(this.extraSize);
        ParcelWriter.writeHeader(dest, 9, 4);
        dest.writeInt(this.extraCount);
        ParcelWriter.writeHeader(dest, 10, 4);
        dest.writeInt(this.verbose ? 1 : 0);
        ParcelWriter.writeHeader(dest, 11, 4);
        dest.writeInt(this.extraFlag);
        ParcelWriter.endObjectHeader(dest, beginObjectHeader);
    }
}
