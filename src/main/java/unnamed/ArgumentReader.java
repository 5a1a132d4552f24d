/*
 * Supplies values and actions for a ToolbarFragment2 screen through one Function0, with the kind
 * byte choosing the branch on each invoke. Kinds 0 and 3, and any value other than 0 to 3, read an
 * int from the fragment's arguments bundle. requireArguments throws when no arguments were set.
 * Kinds 1 and 2 undo or redo on the command bus held by GrooveboxController and return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The generator screen's arguments (kinds 0 module_id, 3 trackIndex, 4 patternIndex), read when
 * first needed, and its undo (1) and redo (2).
 */
public final class ArgumentReader implements Function0<Object> {
    public final ToolbarFragment2 fragment;
    public final byte kind;

    public ArgumentReader(ToolbarFragment2 obj, byte kind) {
        this.kind = kind;
        this.fragment = obj;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;

        // Each call reads the bundle again, so the result reflects the fragment's current
        // arguments.
        switch(kind) {
            case 0:

                return this.fragment.requireArguments().getInt("module_id");
            case 1:

                this.fragment.getViewModel();
                CommandBus history = GrooveboxController.get().commandBus;
                history.undo();
                return unit;
            case 2:

                this.fragment.getViewModel();
                CommandBus history2 = GrooveboxController.get().commandBus;
                history2.redo();
                return unit;
            case 3:

                return this.fragment.requireArguments().getInt("trackIndex");
            default:
                return this.fragment.requireArguments().getInt("patternIndex");
        }

    }
}
