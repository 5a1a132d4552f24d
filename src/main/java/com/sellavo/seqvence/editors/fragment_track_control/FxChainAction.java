package com.sellavo.seqvence.editors.fragment_track_control;

/**
 * What a row of the fx chain list asks of FxChainFragment: its kind, the effect's id (or the
 * chain position a move starts from), the knob (or the position a move goes to) and a value.
 */
public final class FxChainAction {
    public static final int ADD = 0;
    public static final int REMOVE = 1;
    public static final int TOGGLE_ENABLED = 2;
    public static final int TOGGLE_COLLAPSED = 3;
    public static final int SET_PARAM = 4;
    public static final int MOVE = 5;
    public static final int LEARN = 6;
    public static final int LEARN_PARAM = 7;
    public static final int UNMAP_PARAM = 8;

    public final int kind;
    public final int effectId;
    public final int knob;
    public final double value;

    public FxChainAction(int kind, int effectId, int knob, double value) {
        this.kind = kind;
        this.effectId = effectId;
        this.knob = knob;
        this.value = value;
    }
}
