package unnamed;

/** The side panel of the notes view: a keyboard (ColumnPainter) or drum pad rows (RowPainter). */
public interface HorizontalPainter {
}
