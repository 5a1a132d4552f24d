package unnamed;

/** An edit the CommandBus keeps for undo: undo takes it back, redo applies it again. */
public interface UndoableEdit {
    void undo();

    void redo();
}
