/*
 * Packs many small suppliers into one class, and the kind byte picks what invoke returns from the
 * source. A case has one of four shapes. Kind 0 asks an Initializer to create a factory. Some
 * kinds return the source itself as a fragment. Kinds 3, 4, 5, 10 and 17 return the parent of the
 * child fragment held in a TaskDispatcher's payload. The rest invoke another
 * FragmentProviderSwitch and cast its result to ModelFactory.
 */
package unnamed;

import com.sellavo.seqvence.editors.feature_super_editors.keyboard.FragmentPadK;
import com.sellavo.seqvence.editors.feature_super_editors.navigator.FragmentMiniEditorPreview;
import com.sellavo.seqvence.editors.feature_super_editors.navigator.FragmentNavigatorPreview;
import com.sellavo.seqvence.editors.fragment_settings.FragmentSettingsMidiApp;

/** Returns the fragment, parent or factory selected by {@code kind}. */
public final class FragmentProviderSwitch extends LambdaBase implements ActionCallback {

  public final byte kind;
  public final Object source;

  public FragmentProviderSwitch(Object source, byte kind) {
    super(0);
    this.kind = kind;
    this.source = source;
  }
  @Override
  public Object invoke() {
    // Each case casts source to the type it expects, so a kind paired with the wrong source fails
    // with ClassCastException when invoke runs, not at construction.
    return switch (kind) {
      case 0 -> (ModelFactory) ((Initializer) source).create();
      case 1 -> ((InstrumentTabsFragment) source);
      // This is a chained lookup: the wrapped switch's own kind decides the value, and that value
      // must be a ModelFactory or the cast fails.
      case 2 -> (ModelFactory) ((FragmentProviderSwitch) source).invoke();
      // requireParent is called on the payload fragment, so the result is its parent, not the
      // payload.
      case 3 -> (((ChildPanelFragment)((TaskDispatcher) source).payload).requireParent());
      case 4 -> (((ChildSheetFragment)((TaskDispatcher) source).payload).requireParent());
      case 5 -> (((ChildPageFragment)((TaskDispatcher) source).payload).requireParent());
      case 6 -> (((FragmentMiniEditorPreview) source));
      case 7 -> (ModelFactory) ((FragmentProviderSwitch) source).invoke();
      case 8 -> (((MixerStripMidiLearnBase) source));
      case 9 -> (ModelFactory) ((FragmentProviderSwitch) source).invoke();
      case 10 -> (((MixerKnobsFragment)((TaskDispatcher) source).payload).requireParent());
      case 11 -> (((FragmentNavigatorPreview) source));
      case 12 -> (ModelFactory) ((FragmentProviderSwitch) source).invoke();
      case 13 -> (((OwnerPanelFragment) source));
      case 14 -> (ModelFactory) ((FragmentProviderSwitch) source).invoke();
      case 15 -> (((FragmentPadK) source));
      case 16 -> (ModelFactory) ((FragmentProviderSwitch) source).invoke();
      case 17 -> (((FragmentPadK)((TaskDispatcher) source).payload).requireParent());
      case 18 -> (((PaywallFragment) source));
      case 19 -> (ModelFactory) ((FragmentProviderSwitch) source).invoke();
      case 20 -> (((ContentPanelFragment) source));
      case 21 -> (ModelFactory) ((FragmentProviderSwitch) source).invoke();
      case 22 -> (((KnobsFragment) source));
      case 23 -> (ModelFactory) ((FragmentProviderSwitch) source).invoke();
      case 24 -> (((SampleEditorFragment) source));
      case 25 -> (ModelFactory) ((FragmentProviderSwitch) source).invoke();
      case 26 -> (((ModuleKnobsFragment) source));
      case 27 -> (ModelFactory) ((FragmentProviderSwitch) source).invoke();
      case 28 -> (((FragmentSettingsMidiApp) source));
      // Any kind above 28, and any negative byte, lands here and delegates to the wrapped switch.
      default -> (ModelFactory) ((FragmentProviderSwitch) source).invoke();
    };
  }
}
