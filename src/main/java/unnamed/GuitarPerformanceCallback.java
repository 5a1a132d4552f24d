package unnamed;

import android.widget.TextView;
import android.widget.Toast;

import com.sellavo.seqvence.editors.fragment_guitar.GuitarFretboardView;
import com.sellavo.seqvence.editors.fragment_guitar.GuitarPerformanceFragment;

import java.util.List;

public final class GuitarPerformanceCallback implements qb1 {

    public final byte kind;
    public final GuitarPerformanceFragment fragment;

    public GuitarPerformanceCallback(GuitarPerformanceFragment guitarPerformanceFragment, byte b) {
        this.kind = b;
        this.fragment = guitarPerformanceFragment;
    }

    @Override
    public final Object c(Object obj) {
        switch (kind) {
            case 0: {
                String str = (String) obj;
                ((TextView) fragment.getBinding().j).setText(str);
                return pf3.a;
            }
            case 1: {
                String value = (String) ((Event) obj).a();
                if (value != null) {
                    Toast.makeText(fragment.z0(), fragment.W(new Object[]{value}, R.string.guitar_error_preset), 1).show();
                }
                return pf3.a;
            }
            default: {
                List<MidiMessage> messages = (List) ((Event) obj).a();
                if (messages != null) {
                    for (MidiMessage msg : messages) {
                        short status = msg.a;
                        int note = msg.b;
                        if (status == 0x80) {
                            ((GuitarFretboardView) fragment.getBinding().k).releaseFret(note);
                        } else if (status == 0x90) {
                            ((GuitarFretboardView) fragment.getBinding().k).pressFret(note);
                        }
                    }
                }
                return pf3.a;
            }
        }
    }
}
