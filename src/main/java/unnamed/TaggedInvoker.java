// TaggedInvoker from the first commit: its app kinds, whose targets are not in the build. Kind 0 plays the chord picked
// in ScaleSelectionFragment's chord list (ScaleSelectionFragment, ChordItem and PlayChordCoroutine are in no file), kind 1
// starts a scene's audio export (SceneExportTask.kt, pending), kind 2 dismisses a toast (ToastPresenter, in no file). Its
// one user is TaskDispatcher3 kind 2 (the items dialog's list, in TaskDispatcher3.2.java); kinds 3 and 4 and the default
// (kotlinx.coroutines and the Kotlin stdlib) are in lib/TaggedInvoker.txt. The class comes into the build with its targets.

package unnamed;

import androidx.lifecycle.ViewModelKt;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Callback whose action is chosen by kind: 0 plays a chord, 1 starts a scene export, 2 dismisses a
 * toast, 3 folds flow context elements, 4 and any other value find text matches. target must be of
 * the type that kind casts it to, or invoke throws ClassCastException.
 */
public final class TaggedInvoker implements TwoArgFunction {

    public final byte kind;
    public final Object target;

    public TaggedInvoker(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0: {
                ScaleSelectionFragment fragment = (ScaleSelectionFragment) this.target;
                int index = (Integer) p1;
                String tabText = (String) p2;

                LazyRef vmLazy = fragment.viewModelLazy;
                ScaleSelectionViewModel vmState = (ScaleSelectionViewModel) vmLazy.getValue();

                // An index outside the chord list gives null, so nothing plays, but the fragment
                // is still refreshed below.
                ChordItem fallback = (ChordItem) CollectionsUtil.getOrNull(index, vmState.chords);
                if (fallback != null) {
                    ScaleSelectionViewModel viewModel = (ScaleSelectionViewModel) vmLazy.getValue();
                    String name = fallback.name;
                    ArrayList list = viewModel.chords;
                    Iterator it = list.iterator();
                    // Look the chord up again by name. The first chord with that name wins, and no
                    // match leaves nothing to play.
                    while (true) {
                        if (it.hasNext()) {
                            Object next = it.next();
                            if (((ChordItem) next).name.equals(name)) {
                                fallback = (ChordItem) next;
                                break;
                            }
                        } else {
                            fallback = null;
                            break;
                        }
                    }

                    if (fallback != null) {
                        // Stop the chord that is still playing before starting the new one
                        BaseJob previous = viewModel.chordPlayer;
                        if (previous != null) {
                            previous.cancel(null);
                        }
                        viewModel.chordPlayer = Coroutines.launch(
                            ViewModelKt.getViewModelScope(viewModel),
                            null,
                            new PlayChordCoroutine(viewModel, fallback, name, null, (byte) 3),
                            3
                        );
                    }
                }

                fragment.refresh();
                return unit;
            }
            case 1: {
                OverlayHost host = (OverlayScreen) this.target;
                int sceneIndex = (Integer) p1;
                String requestKey = (String) p2;

                // The export is launched in the view lifecycle scope, and invoke returns without
                // waiting for it.
                Coroutines.launch(
                    LifecycleScopes.getLifecycleScope(host.getViewLifecycle()),
                    null,
                    new SceneExportTask(host, sceneIndex, requestKey, null, (byte) 1),
                    3
                );
                return unit;
            }
            case 2: {
                // A null or non-Boolean first argument throws on unboxing before the dismissal
                // happens.
                ToastPresenter presenter = (ToastPresenter) this.target;
                ((Boolean) p1).booleanValue();
                String toastId = (String) p2;
                presenter.dismiss();
                return unit;
            }
        }
        // Kinds 3, 4 and the default are library code, kept in lib/TaggedInvoker.txt.
        return null;
    }
}
