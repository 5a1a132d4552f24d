package unnamed;

import com.sellavo.seqvence.editors.fragment_combinator2.ViewComb2Cell;

/** What a combinator cell tells its column (ColumnView): a tap, an edit request, a long press. */
public interface CellListener {
    void onCellClick(int cellIndex);

    void onCellEditClick(int cellIndex);

    void startCellDrag(ViewComb2Cell cell, int cellIndex);
}
