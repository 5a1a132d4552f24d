package com.sellavo.seqvence.editors.fragment_guitar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import unnamed.ArrayUtilsKt;
import unnamed.ButtonClickHandler;
import unnamed.ClassRefs;
import unnamed.ClickHandler;
import unnamed.Errors;
import unnamed.GuitarPerformanceBinding;
import unnamed.Lazies;
import unnamed.LazyValue;
import androidx.lifecycle.ViewModelLazy;
import unnamed.ListenerDispatcher;
import unnamed.ObserverCallback;
import unnamed.ObserverWrapper;
import unnamed.OwnerProvider;
import unnamed.ProviderSwitch2;
import unnamed.ScaleSelectionViewModel;
import unnamed.SharingMode;
import unnamed.StateGetter;
import unnamed.TaskDispatcher3;
import unnamed.TypeRef;
import unnamed.ViewLookup;

/**
 * Фрагмент для исполнения гаммы на гитаре в performance mode.
 * Показывает ноты, которые можно нажимать.
 */

public final class GuitarPerformanceFragment extends Fragment {

    // <editor-fold defaultstate="collapsed" desc="vars">
    public GuitarPerformanceBinding binding;
    // ленивое связывание ViewModel с жизненным циклом фрагмента
    public final ViewModelLazy viewModel;

    // </editor-fold>

    public GuitarPerformanceFragment() {
        OwnerProvider ownerProvider = new OwnerProvider(this, (byte) 23);
        OwnerProvider storeOwnerProvider = new OwnerProvider(ownerProvider, (byte) 24);
        // The store, extras and factory producers all share this one lazy owner, so they resolve
        // to the same owner.
        LazyValue storeOwner = Lazies.lazy(SharingMode.NONE, storeOwnerProvider);
        TypeRef viewModelClass = ClassRefs.of(ScaleSelectionViewModel.class);
        ProviderSwitch2 storeProducer = new ProviderSwitch2(storeOwner, (byte) 28);
        ProviderSwitch2 extrasProducer = new ProviderSwitch2(storeOwner, (byte) 29);
        StateGetter factoryProducer = new StateGetter(this, storeOwner, (byte) 10);
        // Nothing is resolved yet. The ScaleSelectionViewModel is created on the first viewModel()
        // call.
        viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    // <editor-fold defaultstate="collapsed" desc="default functions">
    public final GuitarPerformanceBinding getBinding() {
        // The binding is valid only between onCreateView and onDestroyView. Outside that window
        // this throws.
        GuitarPerformanceBinding current = this.binding;
        if (current != null) {
            return current;
        }
        Errors.throwRequired("Required value was null.");
        return null;
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        View view = inflater.inflate(2131492968, container, false);
        // id вью, которую не удалось найти
        int missingId = 2131296427;
        // missingId is updated before each lookup, so the error names the first view in this order
        // that is absent.
        TextView noteOne = (TextView) ViewLookup.findChild(view, 2131296427);
        if (noteOne != null) {
            missingId = 2131296428;
            TextView noteTwo = (TextView) ViewLookup.findChild(view, 2131296428);
            if (noteTwo != null) {
                missingId = 2131296433;
                TextView noteThree = (TextView) ViewLookup.findChild(view, 2131296433);
                if (noteThree != null) {
                    missingId = 2131296438;
                    TextView noteFour = (TextView) ViewLookup.findChild(view, 2131296438);
                    if (noteFour != null) {
                        missingId = 2131296443;
                        TextView noteFive = (TextView) ViewLookup.findChild(view, 2131296443);
                        if (noteFive != null) {
                            missingId = 2131296448;
                            TextView noteSix = (TextView) ViewLookup.findChild(view, 2131296448);
                            if (noteSix != null) {
                                missingId = 2131296453;
                                TextView noteSeven = (TextView) ViewLookup.findChild(view, 2131296453);
                                if (noteSeven != null) {
                                    missingId = 2131296458;
                                    TextView noteEight = (TextView) ViewLookup.findChild(view, 2131296458);
                                    if (noteEight != null) {
                                        missingId = 2131296741;
                                        TextView chordSwitch = (TextView) ViewLookup.findChild(view, 2131296741);
                                        if (chordSwitch != null) {
                                            missingId = 2131296794;
                                            GuitarFretboardView fretboard =
                                                    (GuitarFretboardView) ViewLookup.findChild(view, 2131296794);
                                            if (fretboard != null) {
                                                // All ten child views are required. The root is cast
                                                // to LinearLayout, so the layout's root must be one.
                                                this.binding = new GuitarPerformanceBinding((LinearLayout) view,
                                                        noteOne, noteTwo, noteThree, noteFour, noteFive,
                                                        noteSix, noteSeven, noteEight, chordSwitch, fretboard);
                                                LinearLayout root = (LinearLayout) getBinding().root;
                                                return root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        Errors.throwMissingView("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        // Clearing the binding stops the fragment from keeping the destroyed view hierarchy until
        // the next onCreateView.
        this.binding = null;
        super.onDestroyView();
    }

    public final ScaleSelectionViewModel viewModel() {
        // The first call creates the view model; later calls return the same instance.
        return (ScaleSelectionViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // связываем все кнопки звукоряда
        GuitarPerformanceBinding current = getBinding();
        // This order fixes each handler's index, from 0 for noteOne to 7 for noteEight. The same
        // list and order go to the notes and playTarget observers.
        Iterable noteViews = ArrayUtilsKt.listOf(new TextView[]{
                (TextView) current.noteOne, (TextView) current.noteTwo,
                (TextView) current.noteThree, (TextView) current.noteFour,
                (TextView) current.noteFive, (TextView) current.noteSix,
                (TextView) current.noteSeven, (TextView) current.noteEight
        });
        int index = 0;
        for (Object item : noteViews) {
            ((TextView) item).setOnClickListener(new ClickHandler(this, index, (byte) 1));
            index++;
        }

        // связываем кнопку смены аккорда
        ((TextView) getBinding().chordSwitch).setOnClickListener(new ButtonClickHandler(this, (byte) 18));

        // связываем актуализацию состояния звукоряда
        this.viewModel().highlightedNotes.observe(this.getViewLifecycleOwner(), new ObserverWrapper(
                        new ObserverCallback(this, (byte) 0), (byte) 11
                )
        );

        // Every observer is tied to the view lifecycle owner, so observers are dropped when the
        // view is destroyed. The next onViewCreated then registers them again without duplicates.
        this.viewModel().selectedNotes.observe(this.getViewLifecycleOwner(), new ObserverWrapper(
                        new ObserverCallback(this, (byte) 1), (byte) 11
                )
        );

        // The eight note views are passed straight to the dispatcher, which receives them in the
        // same order as the click handlers.
        this.viewModel().notes.observe(this.getViewLifecycleOwner(), new ObserverWrapper(
                        new ListenerDispatcher(noteViews, (byte) 10), (byte) 11
                )
        );

        this.viewModel().availableScales.observe(this.getViewLifecycleOwner(), new ObserverWrapper(
                        new ObserverCallback(this, (byte) 2), (byte) 11
                )
        );

        this.viewModel().playTarget.observe(this.getViewLifecycleOwner(), new ObserverWrapper(
                        new TaskDispatcher3(this, noteViews, (byte) 4), (byte) 11
                )
        );
    }

    // </editor-fold>

}
