package unnamed;

import android.view.View;

import com.sellavo.seqvence.editors.feature_super_editors.samplers.FragmentSamplerContainer;
import com.sellavo.seqvence.editors.feature_super_editors.samplers.FragmentSamplerPager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The sampler container's listeners: kind 0 takes the track's sound (its module id) and puts a new
 * FragmentSamplerPager (the panels of that sound) into the panel frame; kind 1 hides the panels while
 * the editor is busy.
 */
public final class SamplerListener implements Function1<Object, Unit> {
    public final FragmentSamplerContainer container;
    public final byte kind;

    public SamplerListener(FragmentSamplerContainer container, byte kind) {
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
                    .replace(container.binding.pagerFrame.getId(), new FragmentSamplerPager()).commit();
        } else {
            container.binding.pagerFrame.setVisibility(Boolean.TRUE.equals(value) ? View.INVISIBLE : View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
}
