package unnamed;

import java.util.ArrayList;

/**
 * The undo history of the project's edits. Observers are told (code 5) whenever the history
 * changes, so they can update their undo and redo buttons.
 */
public final class CommandBus extends Observable {
    public final ArrayList undoStack = new ArrayList();
    public final ArrayList redoStack = new ArrayList();

    /** Records an edit that is already applied. A new edit drops everything that could be redone. */
    public void push(UndoableEdit edit) {
        undoStack.add(edit);
        redoStack.clear();
        notifyObservers(5, edit, null);
    }

    /** Applies the edit, then records it. */
    public void execute(UndoableEdit edit) {
        edit.redo();
        push(edit);
    }

    public void undo() {
        if (undoStack.isEmpty()) {
            return;
        }
        UndoableEdit edit = (UndoableEdit) undoStack.remove(undoStack.size() - 1);
        edit.undo();
        redoStack.add(edit);
        notifyObservers(5, edit, null);
    }

    public void redo() {
        if (redoStack.isEmpty()) {
            return;
        }
        UndoableEdit edit = (UndoableEdit) redoStack.remove(redoStack.size() - 1);
        edit.redo();
        undoStack.add(edit);
        notifyObservers(5, edit, null);
    }
}
