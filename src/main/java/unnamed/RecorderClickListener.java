package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.sellavo.seqvence.R;

import com.sellavo.seqvence.audioprocess.ApiParams;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.audioprocess.module_defines.Address;

/**
 * The drum pad sample panel's buttons (SampleRecorderFragment): kind 0 the chevron (the pad's
 * other parameters, DrumsParamsDialog), 1 the sample button (the sample picker for the active pad,
 * over the panels; back returns), 2 record (starts or stops a recording), 3 undo (the pad's state
 * from before the last recording, once confirmed).
 */
public final class RecorderClickListener implements View.OnClickListener {
    public final SampleRecorderFragment fragment;
    public final byte kind;

    public RecorderClickListener(SampleRecorderFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SampleEditViewModel model = fragment.getEditViewModel();
        switch (kind) {
            case 0: {
                if (model.channelIndex < 0 || model.floatValues == null) {
                    return;
                }
                float[] values = model.floatValues.values;
                int address = Address.make(model.channelIndex, model.padIndex, 0, 0);
                ApiParams params = new ApiParams();
                NativeApi.GetParams(address, params);
                Bundle args = new Bundle();
                args.putInt("dest_id", address);
                args.putInt("voice_id", model.voiceId());
                args.putBoolean("send_enabled", true);
                args.putBoolean("single_shot", !(values[8] < 0.5F));
                args.putInt("excl_group", (int) values[27]);
                args.putInt("color_index", fragment.colorIndex());
                args.putFloat("gain", params.values.size() > 29 ? params.values.get(29) : 0.0F);
                args.putFloat("filter", params.values.size() > 22 ? params.values.get(22) : 0.0F);
                DrumsParamsDialog dialog = new DrumsParamsDialog();
                dialog.setArguments(args);
                dialog.show(fragment.getParentFragmentManager(), "drums_params");
                return;
            }
            case 1:
                showSamplePicker(fragment, model.channelIndex, model.padIndex);
                return;
            case 2:
                fragment.recorder.startRecording();
                return;
            default:
                // Undo asks first; its Undo (DialogClickHandler kind 5) puts the pad back.
                confirmUndo(fragment, R.string.sample_undo_recording_message, new DialogClickHandler(fragment, (byte) 5));
        }
    }

    /** The sample picker for the pad or slot voiceIndex of the module, over the panels (back returns). */
    public static void showSamplePicker(Fragment page, int moduleId, int voiceIndex) {
        Bundle args = new Bundle();
        args.putInt("module_id", moduleId);
        args.putInt("voiceIndex", voiceIndex);
        args.putString("samplePath", SuperPagerAdapter.samplePath(moduleId, voiceIndex));
        SamplePickerFragment picker = new SamplePickerFragment();
        picker.setArguments(args);
        // The panels' pager stands in its container's frame; the picker takes the frame.
        Fragment pager = page.requireParentFragment();
        View frame = (View) pager.requireView().getParent();
        pager.getParentFragmentManager().beginTransaction().replace(frame.getId(), picker).addToBackStack(null).commit();
    }

    /** Asks before a recording's undo: its Undo button runs onUndo. */
    public static void confirmUndo(Fragment page, int message, DialogClickHandler onUndo) {
        new AlertDialog.Builder(page.requireContext())
                .setTitle(R.string.sample_undo_recording_title)
                .setMessage(message)
                .setPositiveButton(R.string.sample_undo, onUndo)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
