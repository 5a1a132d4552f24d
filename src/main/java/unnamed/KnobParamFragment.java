/*
 * Base fragment that links knob views to the parameters of one native destination, destId.
 * bindKnobs makes this fragment the listener and formatter of each mapped knob. Turning a knob
 * sends an EventModify to the sound generator, and refreshKnobValues reads values from NativeApi
 * back into the knobs. lastUpdateTime ties the two paths together so a refresh does not overwrite
 * a knob the user just moved. onResume and onPause use the handler that onViewCreated creates.
 */
package unnamed;

import android.os.Bundle;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;

import com.sellavo.seqvence.audioprocess.ApiParams;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.audioprocess.SoundGenerator;
import com.sellavo.seqvence.editors.view.ViewKnobClean;

public abstract class KnobParamFragment extends AppFragment implements KnobListener, ValueFormatter {
    public int destId;
    // knob view id -> parameter index
    public SparseArray knobIds;
    public SoundGenerator soundGenerator;
    public long lastUpdateTime = 0;
    public MainHandler handler;

    public final void refreshKnobValues() {

        // skip while the user has just changed a knob
        if (System.currentTimeMillis() <= lastUpdateTime + 300) return;


        ApiParams params = new ApiParams();
        NativeApi.GetParams(destId, params);

        View root = rootView;
        if (root == null) return;

        for (int i = 0; i < knobIds.size(); i++) {
            int paramIndex = knobIds.keyAt(i);
            // Keys of knobIds are view ids and values are indexes into params.values. An index
            // past the end of params.values leaves that knob unchanged.
            int knobId = (int) knobIds.valueAt(i);
            AbstractKnobView knob = root.findViewById(paramIndex);
            if (knob != null) {
                if (knobId < params.values.size())
                    knob.setValue(params.values.get(knobId).floatValue());
            }
        }
    }

    public final void bindKnobs(View root) {
        for (int i = 0; i < knobIds.size(); i++) {
            int knobId = knobIds.keyAt(i);
            AbstractKnobView knob = root.findViewById(knobId);
            if (knob != null) {
                knob.setKnobListener(this);
                knob.setValueFormater(this);
            }
        }
    }

    @Override
    final public void onKnobPressed(AbstractKnobView knob) { }

    @Override
    final public void onKnobLongPressed(ViewKnobClean knob) { }

    @Override
    final public boolean onKnobValueChanged(AbstractKnobView knob, double value) {

        int knobId = knob.getId();
        // -1 means this view id has no entry. The event is sent only for mapped knobs, and false
        // is returned for any other knob.
        int paramId = (int) knobIds.get(knobId, -1);
        if (-1 != paramId) {
            int kID = (int) knobIds.get(knobId);
            EventModify event = new EventModify();
            event.type = 1;
            event.address = destId;
            event.paramId = kID;
            event.value = (float) value;
            event.setFlag(true);

            soundGenerator.writeEventModify(event);

            // Recording the time here is what makes refreshKnobValues hold off for the next 300
            // ms.
            lastUpdateTime = System.currentTimeMillis();

            return true;
        }

        return false;
    }

    @Override
    final public void onPause() {
        super.onPause();
        handler.removeMessages(1);
    }

    @Override
    final public void onResume() {
        super.onResume();
        handler.post(() -> refreshKnobValues());
        // Any pending message 1 is removed before a new one is scheduled 100 ms out, so repeated
        // resumes leave only one queued.
        handler.removeMessages(1);

        handler.sendMessageDelayed(handler.obtainMessage(1), 100);
    }

    @Override
    final public void onViewCreated(View view, Bundle savedInstanceState) {
        // If there is no "dest_id" argument, destId is -1.
        destId = arguments.getInt("dest_id", -1);

        GrooveboxController container = GrooveboxController.get();
        soundGenerator = container.soundGenerator;

        handler = new MainHandler(this, Looper.getMainLooper(), (byte) 1);
    }
}
