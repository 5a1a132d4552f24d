/*
 * Packs many small zero-argument callbacks into one class: the caseId fixed at construction picks
 * the branch that invoke runs, and the two stored objects are read according to that branch. Most
 * branches resolve a ViewStateHolder by first asking the value of a Lazy and falling back to the
 * object held in factory when that value supplies none. Two branches build storage instead: one
 * derives a preferences data-store file from a Context and a StoreConfig name, the other opens
 * SharedPreferences by name. invoke stores nothing, so each call repeats its lookup.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;

import com.sellavo.seqvence.editors.feature_super_editors.fragment_transport.FragmentTransport;
import com.sellavo.seqvence.editors.feature_super_editors.fragment_transport.FragmentTransportEditor;
import com.sellavo.seqvence.editors.feature_super_editors.fragment_transport.FragmentTransportLauncher;
import com.sellavo.seqvence.editors.fragment_aurora.sliders.SlidersMixerFragment;
import com.sellavo.seqvence.editors.fragment_guitar.GuitarPerformanceFragment;
import com.sellavo.seqvence.editors.fragment_xy_controller.FragmentXYController1;

/**
 * Callers must pair each caseId with matching field types; a mismatch shows up as a
 * ClassCastException when invoke runs, not at construction.
 */
public final class ProviderSwitch2 extends Lambda implements ActionCallback {
    /**
     * Branch selector: 0 through 20 have their own cases, and any other value, including 21 or a
     * negative byte, takes the default branch.
     */
    public final byte caseId;
    /**
     * Holds the fallback object for the view-state branches and the Context for branches 13 and
     * 15; it is cast to a concrete type only inside the branch that runs.
     */
    public final Object factory;
    /**
     * Holds the Lazy for the view-state branches, the StoreConfig for branch 13 and the
     * preferences name String for branch 15.
     */
    public final Object source;

    /**
     * The first argument becomes factory and the second becomes source; invoke reads source into
     * obj and factory into obj2, so the local names run the other way round from these parameters.
     */
    public ProviderSwitch2(Object obj, Object obj2, byte b) {
        // Arity 0 goes to the Lambda base, matching the parameterless invoke.
        super(0);
        this.caseId = b;
        this.factory = obj;
        this.source = obj2;
    }

    @Override // unnamed.ActionCallback
    public final Object invoke() {
        byte b = this.caseId;
        // Starts as null, so the instanceof checks below leave it null whenever the Lazy value is
        // not a StateProvider.
        StateProvider stateProvider = null;
        Object obj = this.source;
        Object obj2 = this.factory;
        switch (b) {
            // The pattern shared by all view-state branches: if the Lazy's value is a
            // StateProvider that returns a non-null holder, that holder is returned; otherwise the
            // SettingsFragment in factory supplies its own.
            case 0:
                LazyValue lazyValue = (LazyValue) ((Lazy) obj).getValue();
                if (lazyValue instanceof StateProvider) {
                    stateProvider = (StateProvider) lazyValue;
                }
                // The fallback applies in two cases: the value is not a StateProvider, or it is
                // one but its holder is null.
                if (stateProvider != null) {
                    ViewStateHolder g = stateProvider.getViewStateHolder();
                    if (g != null) {
                        return g;
                    }
                }
                return ((SettingsFragment) obj2).getViewStateHolder();
            // Same lookup, but the fallback is cast only to the general Fragment type, so any
            // Fragment stored in factory works here.
            case 1:
                LazyValue lazyValue2 = (LazyValue) ((Lazy) obj).getValue();
                if (lazyValue2 instanceof StateProvider) {
                    stateProvider = (StateProvider) lazyValue2;
                }
                if (stateProvider != null) {
                    ViewStateHolder g2 = stateProvider.getViewStateHolder();
                    if (g2 != null) {
                        return g2;
                    }
                }
                return ((Fragment) obj2).getViewStateHolder();
            // The Lazy is read before factory is cast, so a wrong factory type fails only when the
            // StateProvider path yields no holder; this holds for every view-state branch.
            case 2:
                LazyValue lazyValue3 = (LazyValue) ((Lazy) obj).getValue();
                if (lazyValue3 instanceof StateProvider) {
                    stateProvider = (StateProvider) lazyValue3;
                }
                if (stateProvider != null) {
                    ViewStateHolder g3 = stateProvider.getViewStateHolder();
                    if (g3 != null) {
                        return g3;
                    }
                }
                return ((EffectKnobsFragment) obj2).getViewStateHolder();
            // Oscillator screen fallback; the lookup is the same as in case 0.
            case 3:
                LazyValue lazyValue4 = (LazyValue) ((Lazy) obj).getValue();
                if (lazyValue4 instanceof StateProvider) {
                    stateProvider = (StateProvider) lazyValue4;
                }
                if (stateProvider != null) {
                    ViewStateHolder g4 = stateProvider.getViewStateHolder();
                    if (g4 != null) {
                        return g4;
                    }
                }
                return ((OscillatorFragment) obj2).getViewStateHolder();
            // Automation screen fallback.
            case 4:
                LazyValue lazyValue5 = (LazyValue) ((Lazy) obj).getValue();
                if (lazyValue5 instanceof StateProvider) {
                    stateProvider = (StateProvider) lazyValue5;
                }
                if (stateProvider != null) {
                    ViewStateHolder g5 = stateProvider.getViewStateHolder();
                    if (g5 != null) {
                        return g5;
                    }
                }
                return ((AutomationFragment) obj2).getViewStateHolder();
            // Cases 5 to 7 cover the three transport screen types, each using the same Lazy-first
            // lookup.
            case 5:
                LazyValue lazyValue6 = (LazyValue) ((Lazy) obj).getValue();
                if (lazyValue6 instanceof StateProvider) {
                    stateProvider = (StateProvider) lazyValue6;
                }
                if (stateProvider != null) {
                    ViewStateHolder g6 = stateProvider.getViewStateHolder();
                    if (g6 != null) {
                        return g6;
                    }
                }
                return ((FragmentTransport) obj2).getViewStateHolder();
            case 6:
                LazyValue lazyValue7 = (LazyValue) ((Lazy) obj).getValue();
                if (lazyValue7 instanceof StateProvider) {
                    stateProvider = (StateProvider) lazyValue7;
                }
                if (stateProvider != null) {
                    ViewStateHolder g7 = stateProvider.getViewStateHolder();
                    if (g7 != null) {
                        return g7;
                    }
                }
                return ((FragmentTransportEditor) obj2).getViewStateHolder();
            case 7:
                LazyValue lazyValue8 = (LazyValue) ((Lazy) obj).getValue();
                if (lazyValue8 instanceof StateProvider) {
                    stateProvider = (StateProvider) lazyValue8;
                }
                if (stateProvider != null) {
                    ViewStateHolder g8 = stateProvider.getViewStateHolder();
                    if (g8 != null) {
                        return g8;
                    }
                }
                return ((FragmentTransportLauncher) obj2).getViewStateHolder();
            // Projects screen fallback.
            case 8:
                LazyValue lazyValue9 = (LazyValue) ((Lazy) obj).getValue();
                if (lazyValue9 instanceof StateProvider) {
                    stateProvider = (StateProvider) lazyValue9;
                }
                if (stateProvider != null) {
                    ViewStateHolder g9 = stateProvider.getViewStateHolder();
                    if (g9 != null) {
                        return g9;
                    }
                }
                return ((ProjectsFragment) obj2).getViewStateHolder();
            // Cases 9 and 10 fall back to the XY controller and guitar performance screens.
            case 9:
                LazyValue lazyValue10 = (LazyValue) ((Lazy) obj).getValue();
                if (lazyValue10 instanceof StateProvider) {
                    stateProvider = (StateProvider) lazyValue10;
                }
                if (stateProvider != null) {
                    ViewStateHolder g10 = stateProvider.getViewStateHolder();
                    if (g10 != null) {
                        return g10;
                    }
                }
                return ((FragmentXYController1) obj2).getViewStateHolder();
            case 10:
                LazyValue lazyValue11 = (LazyValue) ((Lazy) obj).getValue();
                if (lazyValue11 instanceof StateProvider) {
                    stateProvider = (StateProvider) lazyValue11;
                }
                if (stateProvider != null) {
                    ViewStateHolder g11 = stateProvider.getViewStateHolder();
                    if (g11 != null) {
                        return g11;
                    }
                }
                return ((GuitarPerformanceFragment) obj2).getViewStateHolder();
            // Launcher screen fallback.
            case 11:
                LazyValue lazyValue12 = (LazyValue) ((Lazy) obj).getValue();
                if (lazyValue12 instanceof StateProvider) {
                    stateProvider = (StateProvider) lazyValue12;
                }
                if (stateProvider != null) {
                    ViewStateHolder g12 = stateProvider.getViewStateHolder();
                    if (g12 != null) {
                        return g12;
                    }
                }
                return ((LauncherFragment) obj2).getViewStateHolder();
            // In this branch the fallback object is typed as a SequenceEditorListener, not a
            // fragment class, but getViewStateHolder is still called on it directly.
            case 12:
                LazyValue lazyValue13 = (LazyValue) ((Lazy) obj).getValue();
                if (lazyValue13 instanceof StateProvider) {
                    stateProvider = (StateProvider) lazyValue13;
                }
                if (stateProvider != null) {
                    ViewStateHolder g13 = stateProvider.getViewStateHolder();
                    if (g13 != null) {
                        return g13;
                    }
                }
                return ((SequenceEditorListener) obj2).getViewStateHolder();
            // The file name is StoreConfig.name plus the suffix, for example a name of settings
            // gives settings.preferences_pb, and it is resolved against the Context held in
            // factory.
            case 13:
                return LifecycleScopes.dataStoreFile((Context) obj2, ((StoreConfig) obj).name.concat(".preferences_pb"));
            // Home screen fallback.
            case 14:
                LazyValue lazyValue14 = (LazyValue) ((Lazy) obj).getValue();
                if (lazyValue14 instanceof StateProvider) {
                    stateProvider = (StateProvider) lazyValue14;
                }
                if (stateProvider != null) {
                    ViewStateHolder g14 = stateProvider.getViewStateHolder();
                    if (g14 != null) {
                        return g14;
                    }
                }
                return ((HomeFragment) obj2).getViewStateHolder();
            // Opens the SharedPreferences named by the String in source with mode 0, which is
            // Context.MODE_PRIVATE; in this branch source is a String, not a Lazy.
            case 15:
                SharedPreferences sharedPreferences = ((Context) obj2).getSharedPreferences((String) obj, 0);
                return sharedPreferences;
            case 16:
                LazyValue lazyValue15 = (LazyValue) ((Lazy) obj).getValue();
                if (lazyValue15 instanceof StateProvider) {
                    stateProvider = (StateProvider) lazyValue15;
                }
                if (stateProvider != null) {
                    ViewStateHolder g15 = stateProvider.getViewStateHolder();
                    if (g15 != null) {
                        return g15;
                    }
                }
                return ((TempoDialog) obj2).getViewStateHolder();
            // Cases 16 to 20 cover the tempo dialog, preset, sliders, surface and mixer screens in
            // that order.
            case 17:
                LazyValue lazyValue16 = (LazyValue) ((Lazy) obj).getValue();
                if (lazyValue16 instanceof StateProvider) {
                    stateProvider = (StateProvider) lazyValue16;
                }
                if (stateProvider != null) {
                    ViewStateHolder g16 = stateProvider.getViewStateHolder();
                    if (g16 != null) {
                        return g16;
                    }
                }
                return ((PresetFragment) obj2).getViewStateHolder();
            case 18:
                LazyValue lazyValue17 = (LazyValue) ((Lazy) obj).getValue();
                if (lazyValue17 instanceof StateProvider) {
                    stateProvider = (StateProvider) lazyValue17;
                }
                if (stateProvider != null) {
                    ViewStateHolder g17 = stateProvider.getViewStateHolder();
                    if (g17 != null) {
                        return g17;
                    }
                }
                return ((SlidersFragment) obj2).getViewStateHolder();
            case 19:
                LazyValue lazyValue18 = (LazyValue) ((Lazy) obj).getValue();
                if (lazyValue18 instanceof StateProvider) {
                    stateProvider = (StateProvider) lazyValue18;
                }
                if (stateProvider != null) {
                    ViewStateHolder g18 = stateProvider.getViewStateHolder();
                    if (g18 != null) {
                        return g18;
                    }
                }
                return ((AuroraSurfaceFragment) obj2).getViewStateHolder();
            case 20:
                LazyValue lazyValue19 = (LazyValue) ((Lazy) obj).getValue();
                if (lazyValue19 instanceof StateProvider) {
                    stateProvider = (StateProvider) lazyValue19;
                }
                if (stateProvider != null) {
                    ViewStateHolder g19 = stateProvider.getViewStateHolder();
                    if (g19 != null) {
                        return g19;
                    }
                }
                return ((SlidersMixerFragment) obj2).getViewStateHolder();
            // Catches every caseId not listed above, so an out-of-range selector is treated as the
            // track color picker branch and fails with a ClassCastException if factory holds
            // another type.
            default:
                LazyValue lazyValue20 = (LazyValue) ((Lazy) obj).getValue();
                if (lazyValue20 instanceof StateProvider) {
                    stateProvider = (StateProvider) lazyValue20;
                }
                if (stateProvider != null) {
                    ViewStateHolder g20 = stateProvider.getViewStateHolder();
                    if (g20 != null) {
                        return g20;
                    }
                }
                return ((TrackColorPickerDialog) obj2).getViewStateHolder();
        }
    }
}
