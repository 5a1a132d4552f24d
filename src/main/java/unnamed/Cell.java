package unnamed;

/**
 * What a cell of the performance launcher's layout (GridConfig) is: EmptyCell, a clip
 * (ActionCellState), a drum filter (SampleCell) or a MIDI note (MidiCell).
 */
public interface Cell {
}
