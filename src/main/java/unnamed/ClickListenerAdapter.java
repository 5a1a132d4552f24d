package unnamed;

import android.os.Bundle;
import android.view.View;

import com.sellavo.seqvence.R;

/**
 * The sampler slot's sample editor buttons (SampleEditorFragment): kind 0 the sample button (the
 * sample picker for the slot, over the panels; back returns), 1 the pitch chevron (the slot's
 * root key and detune, SampleSettingsDialog), 2 record (starts or stops a recording into the slot),
 * 3 undo (the slot's sample from before the last recording, once confirmed).
 */
public final class ClickListenerAdapter implements View.OnClickListener {
    public final SampleEditorFragment fragment;
    public final byte kind;

    public ClickListenerAdapter(SampleEditorFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ApiSamplerController controller = fragment.getViewModel();
        switch (kind) {
            case 0:
                RecorderClickListener.showSamplePicker(fragment, controller.sampleId, 0);
                return;
            case 1: {
                Bundle args = new Bundle();
                args.putInt("moduleId", controller.sampleId);
                args.putInt("sampleIndex", 0);
                SampleSettingsDialog dialog = new SampleSettingsDialog();
                dialog.setArguments(args);
                dialog.show(fragment.getParentFragmentManager(), "sample_settings");
                return;
            }
            case 2:
                controller.inputChannel.startRecording();
                return;
            default:
                // Undo asks first; its Undo (DialogClickHandler kind 8) puts the slot back.
                RecorderClickListener.confirmUndo(fragment, R.string.sample_undo_slot_message, new DialogClickHandler(fragment, (byte) 8));
        }
    }
}
