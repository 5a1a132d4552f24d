/*
 * An immutable holder that pairs a FragmentModulePagerBinding with a RenderQueue. Both are set
 * once in the constructor.
 */
package unnamed;

public final class Pair2 {
    public final FragmentModulePagerBinding first;
    public final RenderQueue second;

    public Pair2(FragmentModulePagerBinding fragmentManagerModulePager, RenderQueue recyclerListView) {
        this.first = fragmentManagerModulePager;
        this.second = recyclerListView;
    }
}
