package unnamed;

import android.view.View;

import com.sellavo.seqvence.editors.feature_super_editors.samplers.FragmentRomplerContainer;
import com.sellavo.seqvence.editors.feature_super_editors.samplers.FragmentRomplerPager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The rompler container's listeners: kind 0 takes the track's sound (its module id) and puts a new
 * FragmentRomplerPager (the panels of that sound) into the panel frame; kind 1 hides the panels while
 * the editor is busy.
 */
public final class RomplerListener implements Function1<Object, Unit> {
    public final FragmentRomplerContainer container;
    public final byte kind;

    public RomplerListener(FragmentRomplerContainer container, byte kind) {
        this.container = container;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        if (container.binding == null) {
            return Unit.INSTANCE;
        }
        if (kind == 0) {
            container.getChildFragmentManager().beginTransaction()
                    .replace(container.binding.pagerFrame.getId(), new FragmentRomplerPager()).commit();
        } else {
            container.binding.pagerFrame.setVisibility(Boolean.TRUE.equals(value) ? View.INVISIBLE : View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
}
