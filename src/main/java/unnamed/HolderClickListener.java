package unnamed;

import android.view.View;

import com.sellavo.seqvence.editors.fragment_track_control.FxChainAction;

/** The fx chain list's header (kind 0: MIDI learn on the effects' knobs) and footer (kind 27: add an effect). */
public final class HolderClickListener implements View.OnClickListener {
    public final HolderBase holder;
    public final byte kind;

    public HolderClickListener(HolderBase holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            ((HeaderHolder) holder).actions.invoke(new FxChainAction(FxChainAction.LEARN, -1, 0, 0.0));
        } else {
            ((FooterHolder) holder).actions.invoke(new FxChainAction(FxChainAction.ADD, -1, 0, 0.0));
        }
    }
}
