/*
 * Turns each observed int array of palette indices into colours and pushes them to one of three
 * slider targets, chosen by the kind byte fixed at construction. The two constructor objects are
 * cast differently for each kind inside onChanged, so the caller must pair kind with matching
 * argument types, or the casts throw ClassCastException. Each observed array yields new colour
 * arrays of the same length, index for index.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.sellavo.seqvence.editors.fragment_aurora.sliders.AuroraSurfaceView;
import com.sellavo.seqvence.editors.fragment_aurora.sliders.SlidersMixerFragment;

/**
 * The performance sliders' colours (moved out of TaskDispatcher3, its kinds 6, 7 and 8): each
 * observed array of palette indices is turned into colours through the palette (first or second,
 * a MultiTypeHolder) and given to the canvas sliders (6), the aurora surface (7) or the mixer (8).
 */
public final class SliderColorsObserver implements Observer {
    /**
     * Selects the branch in onChanged: 6 and 7 name their targets, and any other value falls to
     * the mixer branch.
     */
    public final byte kind;
    public final Object first;
    public final Object second;

    /**
     * The argument order differs by kind: kind 6 and the mixer take the palette as obj and the
     * target as obj2, while kind 7 takes the aurora view as obj and the palette as obj2.
     */
    public SliderColorsObserver(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onChanged(Object obj) {
        final Object obj2 = this.second;
        final Object obj3 = this.first;
        switch (this.kind) {
            case 6: {
                MultiTypeHolder mapper = (MultiTypeHolder) obj3;
                SlidersFragment fragment2 = (SlidersFragment) obj2;
                int[] colorsKeys = (int[]) obj;
                int length = colorsKeys.length;
                int[] colors = new int[length];
                int i = 0;
                while (i < length) {
                    colors[i] = mapper.getAttrAt(colorsKeys[i]);
                    i++;
                }
                fragment2.getBinding().sliders.setSliderColors(colors);
                return;
            }
            case 7: {
                AuroraSurfaceView view2 = (AuroraSurfaceView) obj3;
                MultiTypeHolder mapper2 = (MultiTypeHolder) obj2;
                int[] colorsKeys2 = (int[]) obj;
                int length = colorsKeys2.length;
                int[] colors2 = new int[length];
                for (int i2 = 0; i2 < length; i2++) {
                    colors2[i2] = mapper2.getAttrAt(colorsKeys2[i2]);
                }
                view2.setSliderColors(colors2);
                return;
            }
            default: {
                MultiTypeHolder mapper3 = (MultiTypeHolder) obj3;
                SlidersMixerFragment fragment3 = (SlidersMixerFragment) obj2;
                int[] colorsKeys3 = (int[]) obj;
                int length = colorsKeys3.length;
                int[] colors3 = new int[length];
                for (int i3 = 0; i3 < length; i3++) {
                    int i4 = colorsKeys3[i3];
                    // Slot 0 of the slider colours is a fixed constant instead of a palette
                    // lookup, and later slots come from the palette; keys {3, 5} give {constant,
                    // colour of 5}.
                    colors3[i3] = i3 == 0 ? -2039584 : mapper3.getAttrAt(i4);
                }
                int length2 = colorsKeys3.length;
                int[] vuColors = new int[length2];
                for (int i5 = 0; i5 < length2; i5++) {
                    int i6 = colorsKeys3[i5];
                    // The VU colours repeat the same mapping with their own fixed value at slot 0.
                    vuColors[i5] = i5 == 0 ? -1 : mapper3.getAttrAt(i6);
                }
                // Both arrays have the observed array's length, so an empty array sends empty
                // colour arrays to the mixer.
                fragment3.getBinding().mixerView.setSliderColors(colors3);
                fragment3.getBinding().mixerView.setVuColors(vuColors);
                return;
            }
        }
    }
}
