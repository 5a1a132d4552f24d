package unnamed;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.sellavo.seqvence.editors.fragment_guitar.GuitarPerformanceFragment;

/**
 * kind selects both the cast applied to target and the action taken. position is the clicked
 * index. (The combinator's kinds are in CombinatorClickHandler; kind 2, the launcher's pads, waits
 * in ClickHandler.2.java.)
 */
public final class ClickHandler implements View.OnClickListener {
    public final byte kind;
    public final Object target;
    public final int position;

    public ClickHandler(Object obj, int i, byte b) {
        this.kind = b;
        this.target = obj;
        this.position = i;
    }

    public ClickHandler(Object obj, byte b) {
        this(obj, 0, b);
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        int i = position;
        switch (this.kind) {
            case 0: {
                MutableLiveData selectedTab = ((InstrumentTabsFragment) obj).getViewModel().selectedTab;
                // Only indices 0 to 5 are accepted. The value is set only when it differs, so
                // repeated clicks on the current tab do nothing.
                if (i >= 0 && i < 6) {
                    Integer current = (Integer) selectedTab.getValue();
                    if (current == null || current.intValue() != i) {
                        selectedTab.setValue(i);
                    }
                }
                return;
            }
            case 1:
                ((GuitarPerformanceFragment) obj).viewModel().selectChordIndex(i);
                return;
            default:
                // Kind 3 (the track colour picker) and the master column's pins moved to the
                // combinator's CombinatorClickHandler. Kind 14 (a tap on the synth knobs page's
                // title) is in no file.
                return;
        }
    }
}
