package unnamed;

import android.view.View;

import com.sellavo.seqvence.editors.feature_super_editors.drums.FragmentDrumsContainer;
import com.sellavo.seqvence.editors.feature_super_editors.drums.FragmentDrumSamplePager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The drums container's listeners: kind 0 takes the track's sound (its module id) and puts a new
 * FragmentDrumSamplePager (the panels of that sound) into the panel frame; kind 1 hides the panels while
 * the editor is busy.
 */
public final class DrumsSelectionCallback implements Function1<Object, Unit> {
    public final FragmentDrumsContainer container;
    public final byte kind;

    public DrumsSelectionCallback(FragmentDrumsContainer container, byte kind) {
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
                    .replace(container.binding.drumsSelectContainer.getId(), new FragmentDrumSamplePager()).commit();
        } else {
            container.binding.drumsSelectContainer.setVisibility(Boolean.TRUE.equals(value) ? View.INVISIBLE : View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
}
