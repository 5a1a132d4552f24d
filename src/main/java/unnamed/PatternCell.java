/*
 * Snapshot cell holding a grid position and the isUsed and active flags, with equality, hashing
 * and toString over all four fields.
 */
package unnamed;

public final class PatternCell implements CellBase {
    public final int row;
    public final int column;
    public final boolean isUsed;
    public final boolean active;

    public PatternCell(int row, int column, boolean isUsed, boolean active) {
        this.row = row;
        this.column = column;
        this.isUsed = isUsed;
        this.active = active;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PatternCell)) {
            return false;
        }
        PatternCell patternCell = (PatternCell) obj;
        return this.row == patternCell.row && this.column == patternCell.column && this.isUsed == patternCell.isUsed && this.active == patternCell.active;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with 31 in the order row, column, isUsed, active; Boolean.hashCode is
        // 1231 for true and 1237 for false, so row 1, column 2, used and not active gives ((1 * 31
        // + 2) * 31 + 1231) * 31 + 1237 = 71111.
        return Boolean.hashCode(this.active) + (Boolean.hashCode(this.isUsed) + (Integer.hashCode(this.column) + Integer.hashCode(this.row) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        return new StringBuilder("Pattern(row=").append(this.row).append(", column=").append(this.column).append(", isUsed=").append(this.isUsed).append(", active=").append(this.active).append(")")
                .toString();
    }
}
