/*
 * Checks CommandBus's undo and redo stacks by running a fixed sequence of calls on edits that log
 * each undo and redo.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Undo takes the last edit back, redo applies it again, and a new edit drops what could be redone. */
public class CommandBusTest {

    @Test
    public void undoRedoAndANewEditDropsTheRedoHistory() {
        List<String> log = new ArrayList<>();
        CommandBus bus = new CommandBus();
        bus.execute(edit("a", log));
        bus.push(edit("b", log));
        bus.undo();
        bus.undo();
        bus.redo();
        bus.push(edit("c", log));
        bus.redo();

        // Trace: execute(a) logs "redo a", push(b) logs nothing, and the two undos log b and then
        // a. Redo logs "redo a". push(c) then empties the redo stack that held b, so the last redo
        // logs nothing and the undo stack holds a and c.
        assertEquals(List.of("redo a", "undo b", "undo a", "redo a"), log);
        assertEquals(2, bus.undoStack.size());
        assertEquals(0, bus.redoStack.size());
    }

    private static UndoableEdit edit(String name, List<String> log) {
        return new UndoableEdit() {
            @Override
            public void undo() {
                log.add("undo " + name);
            }

            @Override
            public void redo() {
                log.add("redo " + name);
            }
        };
    }
}
