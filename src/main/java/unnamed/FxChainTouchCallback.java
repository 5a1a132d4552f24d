package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.sellavo.seqvence.editors.fragment_track_control.FxChainAction;

/** Drags an effect's row up or down the fx chain list: the effect moves in the chain. */
public final class FxChainTouchCallback extends ItemTouchHelper.SimpleCallback {
    public final FxChainFragment fragment;

    public FxChainTouchCallback(FxChainFragment fragment) {
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        this.fragment = fragment;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder) {
        return holder instanceof KnobItemHolder ? super.getMovementFlags(recyclerView, holder) : 0;
    }

    /** Row 0 is the header: an effect's chain position is its row less one. */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
        if (!(to instanceof KnobItemHolder)) {
            return false;
        }
        fragment.handleAction(new FxChainAction(FxChainAction.MOVE, from.getBindingAdapterPosition() - 1, to.getBindingAdapterPosition() - 1, 0.0));
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
    }
}
