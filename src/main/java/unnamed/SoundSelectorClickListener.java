package unnamed;

import android.view.View;

import com.sellavo.seqvence.editors.fragment_simplicity.SimplicitySoundSelectorView;

/**
 * The sound selector's clicks by kind: 0 the track type pill, 1 next preset, 2 next category,
 * 3 previous preset, 4 previous category. Nothing happens while the selector has no listener.
 */
public final class SoundSelectorClickListener implements View.OnClickListener {
    public final SimplicitySoundSelectorView selector;
    public final byte kind;

    public SoundSelectorClickListener(SimplicitySoundSelectorView selector, byte kind) {
        this.selector = selector;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SoundSelectorListener listener = selector.listener;
        if (listener == null) {
            return;
        }
        switch (kind) {
            case 0:
                listener.onTrackTypeClicked();
                return;
            case 1:
                listener.onPresetStep(1);
                return;
            case 2:
                listener.onCategoryStep(1);
                return;
            case 3:
                listener.onPresetStep(-1);
                return;
            default:
                listener.onCategoryStep(-1);
        }
    }
}
