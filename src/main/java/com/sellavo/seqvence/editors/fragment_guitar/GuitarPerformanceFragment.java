/*
 * Builds the performance screen: it inflates a layout with eight note pads, a chord-switch control
 * and a fretboard, binds them into a GuitarPerformanceBinding, and connects them to a
 * ScaleSelectionViewModel held in this fragment's own store. Each pad gets a ClickHandler with its
 * position. The switch calls selectNextSource. Five view-model channels are observed with the view
 * lifecycle owner and handed to GuitarPerformanceCallback instances, each told apart by a byte
 * code. binding exists only between a successful onCreateView and onDestroyView. getBinding throws
 * outside that span, so noteViews and onViewCreated depend on the view being alive.
 */
package com.sellavo.seqvence.editors.fragment_guitar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Reflection;
import unnamed.ClickHandler;
import unnamed.GuitarPerformanceBinding;
import unnamed.GuitarPerformanceCallback;
import unnamed.ScaleSelectionViewModel;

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
        // Nothing is resolved yet. The ScaleSelectionViewModel is created in the fragment's own store
        // on the first viewModel() call.
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ScaleSelectionViewModel.class), () -> getViewModelStore(),
                () -> getDefaultViewModelProviderFactory(), () -> getDefaultViewModelCreationExtras());
    }

    // <editor-fold defaultstate="collapsed" desc="default functions">
    public final GuitarPerformanceBinding getBinding() {
        // Returns the binding only while a view exists. Before onCreateView finishes, or after
        // onDestroyView, it throws IllegalStateException.
        GuitarPerformanceBinding current = this.binding;
        if (current != null) {
            return current;
        }
        throw new IllegalStateException("Required value was null.");
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        View view = inflater.inflate(2131492968, container, false);
        // id вью, которую не удалось найти
        int missingId = 2131296427;
        // Each lookup is nested inside the previous one's success, and missingId is updated just
        // before each lookup. The first view that comes back null therefore leaves its own id in
        // missingId for the message at the end. Example: if the third pad is absent, the exception
        // names that pad's id.
        TextView noteOne = (TextView) ViewBindings.findChildViewById(view, 2131296427);
        if (noteOne != null) {
            missingId = 2131296428;
            TextView noteTwo = (TextView) ViewBindings.findChildViewById(view, 2131296428);
            if (noteTwo != null) {
                missingId = 2131296433;
                TextView noteThree = (TextView) ViewBindings.findChildViewById(view, 2131296433);
                if (noteThree != null) {
                    missingId = 2131296438;
                    TextView noteFour = (TextView) ViewBindings.findChildViewById(view, 2131296438);
                    if (noteFour != null) {
                        missingId = 2131296443;
                        TextView noteFive = (TextView) ViewBindings.findChildViewById(view, 2131296443);
                        if (noteFive != null) {
                            missingId = 2131296448;
                            TextView noteSix = (TextView) ViewBindings.findChildViewById(view, 2131296448);
                            if (noteSix != null) {
                                missingId = 2131296453;
                                TextView noteSeven = (TextView) ViewBindings.findChildViewById(view, 2131296453);
                                if (noteSeven != null) {
                                    missingId = 2131296458;
                                    TextView noteEight = (TextView) ViewBindings.findChildViewById(view, 2131296458);
                                    if (noteEight != null) {
                                        missingId = 2131296741;
                                        TextView chordSwitch = (TextView) ViewBindings.findChildViewById(view, 2131296741);
                                        if (chordSwitch != null) {
                                            missingId = 2131296794;
                                            GuitarFretboardView fretboard =
                                                    (GuitarFretboardView) ViewBindings.findChildViewById(view, 2131296794);
                                            if (fretboard != null) {
                                                // The binding is created only when all ten views are
                                                // found. The root is cast to LinearLayout, so the
                                                // layout's top element must be one.
                                                this.binding = new GuitarPerformanceBinding((LinearLayout) view,
                                                        noteOne, noteTwo, noteThree, noteFour, noteFive,
                                                        noteSix, noteSeven, noteEight, chordSwitch, fretboard);
                                                LinearLayout root = getBinding().root;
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
        // Reached only when some lookup returned null. The message uses the resource's full name
        // rather than the raw id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        // Cleared before calling super, so once the view is destroyed getBinding fails and the
        // fragment keeps no references into the old view hierarchy.
        this.binding = null;
        super.onDestroyView();
    }

    /** The eight chord pads, noteOne to noteEight. */
    public final List noteViews() {
        // The list order is fixed from one to eight, and each position becomes the index that
        // onViewCreated passes to that pad's ClickHandler.
        GuitarPerformanceBinding current = getBinding();
        return Arrays.asList(new TextView[]{
                (TextView) current.noteOne, (TextView) current.noteTwo,
                (TextView) current.noteThree, (TextView) current.noteFour,
                (TextView) current.noteFive, (TextView) current.noteSix,
                (TextView) current.noteSeven, (TextView) current.noteEight
        });
    }

    public final ScaleSelectionViewModel viewModel() {
        // Every call goes through the lazy, so the first call creates the view model and later
        // calls return the same instance, including after the view is recreated.
        return (ScaleSelectionViewModel) this.viewModel.getValue();
    }

    /**
     * Depends on onCreateView having set binding. Each new view registers its own set of listeners
     * and observers.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // связываем все кнопки звукоряда
        GuitarPerformanceBinding current = getBinding();
        Iterable noteViews = noteViews();
        // Counts 0 to 7 in noteViews order, giving each pad's handler its position.
        int index = 0;
        for (Object item : noteViews) {
            ((TextView) item).setOnClickListener(new ClickHandler(this, index, (byte) 1));
            index++;
        }

        // связываем кнопку смены аккорда
        ((TextView) getBinding().chordSwitch).setOnClickListener(v -> viewModel().selectNextSource());

        // связываем актуализацию состояния звукоряда
        this.viewModel().nameChannel.observe(this.getViewLifecycleOwner(), new GuitarPerformanceCallback(this, (byte) 0)::invoke);

        // The byte codes do not follow registration order: selection uses 1, chord names 3,
        // pending 2 and the selected chord 4. Keep each channel paired with its code.
        this.viewModel().selectionChannel.observe(this.getViewLifecycleOwner(), new GuitarPerformanceCallback(this, (byte) 1)::invoke);

        this.viewModel().chordNamesChannel.observe(this.getViewLifecycleOwner(), new GuitarPerformanceCallback(this, (byte) 3)::invoke);

        this.viewModel().pendingChannel.observe(this.getViewLifecycleOwner(), new GuitarPerformanceCallback(this, (byte) 2)::invoke);

        // All five observers use the view lifecycle owner rather than the fragment, so their
        // lifetime follows the current view.
        this.viewModel().selectedChordChannel.observe(this.getViewLifecycleOwner(), new GuitarPerformanceCallback(this, (byte) 4)::invoke);
    }

    // </editor-fold>

}
