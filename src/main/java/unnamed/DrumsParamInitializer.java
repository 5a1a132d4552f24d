package unnamed;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;

/**
 * DrumsParamsDialog's values from its arguments: 0 the pad's engine address ("dest_id" with the
 * pad as its first sub-index), 1 whether knob changes go to the engine, 2 single shot, 3 the
 * exclusive group, 4 the track's colour index, 5 the filter knob's and 6 the gain knob's value.
 */
public final class DrumsParamInitializer implements Function0<Object> {
    public final DrumsParamsDialog dialog;
    public final byte kind;

    public DrumsParamInitializer(DrumsParamsDialog dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        Bundle args = dialog.requireArguments();
        switch (kind) {
            case 0: return args.getInt("dest_id", -1);
            case 1: return args.getBoolean("send_enabled", false);
            case 2: return args.getBoolean("single_shot", false);
            case 3: return args.getInt("excl_group", 0);
            case 4: return args.getInt("color_index", 0);
            case 5: return args.getFloat("filter", 0.0F);
            default: return args.getFloat("gain", 0.0F);
        }
    }
}
