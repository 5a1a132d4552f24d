package unnamed;

import android.view.View;
import android.widget.PopupMenu;

import com.sellavo.seqvence.R;

/**
 * AutomationFragment's buttons: kind 0 shows or hides the knobs panel, kind 1 (the learn row)
 * picks what a tap on a knob does: nothing, automation (add or remove a lane) or MIDI learn, for
 * the strip's knobs and, in an editor, for its synth knob pages.
 */
public final class AutomationClickListener implements View.OnClickListener {
    public final AutomationFragment fragment;
    public final byte kind;

    public AutomationClickListener(AutomationFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            fragment.isLineVisible = !fragment.isLineVisible;
            fragment.updateVisibility();
            return;
        }
        PopupMenu menu = new PopupMenu(view.getContext(), view);
        for (MidiMode mode : MidiMode.values()) {
            menu.getMenu().add(0, mode.ordinal(), mode.ordinal(), fragment.getResources().getStringArray(R.array.mixer_strip_modes)[mode.ordinal()]);
        }
        menu.setOnMenuItemClickListener(item -> {
            fragment.getViewModel().learnMode.post(MidiMode.values()[item.getItemId()]);
            // In an editor the mode is the editor's: its other knob pages (the synth's) take it too.
            if (fragment.requireActivity() instanceof s4.SuperEditorActivity) {
                ((s4.SuperEditorActivity) fragment.requireActivity()).getViewModel().pendingEvent.setValue(MidiMode.values()[item.getItemId()]);
            }
            return true;
        });
        menu.show();
    }
}
