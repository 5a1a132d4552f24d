/*
 * Kotlin function object whose index picks one of two behaviours. Index 0 treats the value as a
 * list and replaces the fragment's list adapter with a new ListState built from it and the
 * fragment's item handler. Any other index treats the value as a name: it puts the name under
 * "key_result_name" in the host activity's result with code -1 (Activity.RESULT_OK), then finishes
 * that activity. Both paths return Unit.
 */
package unnamed;

import android.content.Intent;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PickerResultUpdater implements Function1<Object, Object> {
    public PickerResultUpdater(NamePickerFragment activity, byte index) {
        this.index = index;
        this.activity = activity;
    }

    public final byte index;

    public final NamePickerFragment activity;

    @Override
    public final Object invoke(Object value) {

        String name;
        switch (this.index) {
            case 0: {
                List items = (List<?>) value;

                PickerBinding binding = activity.binding;
                // requireNonNull throws for a null list before the current adapter is replaced.
                binding.list.setAdapter(new ListState(Objects.requireNonNull(items), activity.itemHandler));

                return Unit.INSTANCE;
            }
            default: {
                name = (String) value;
                Intent intent = new Intent();
                intent.putExtra("key_result_name", name);
                // The result is set before finish so that it is in place when the activity closes.
                this.activity.getHostActivity().setResult(-1, intent);
                this.activity.getHostActivity().finish();
                return Unit.INSTANCE;
            }
        }
    }
}
