package unnamed;

import android.graphics.Bitmap;

/** The preview picture of the pattern in a combinator cell. */
public final class PreviewUpdate {
    public final int columnIndex;
    public final int cellIndex;
    public final Bitmap bitmap;

    public PreviewUpdate(int columnIndex, int cellIndex, Bitmap bitmap) {
        this.columnIndex = columnIndex;
        this.cellIndex = cellIndex;
        this.bitmap = bitmap;
    }
}
