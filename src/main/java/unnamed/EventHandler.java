package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Kind 10: the synth container's SynthViewModel events; a CC learnt on a knob page shows as a snackbar. */
public final class EventHandler implements Function1 {
    public final int kind;
    public final Object target;

    public EventHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object value) {
        View view = ((Fragment) target).getView();
        Object message = ((Event) value).getContent();
        if (view != null && message != null) {
            Snackbar.make(view, (String) message, Snackbar.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
