/*
 * Shows a MatrixView driven by a LauncherViewModel. onCreateView builds the view in code,
 * onViewCreated makes the fragment its listener and feeds it the model's grid config and snapshot
 * as they change, and onDestroyView detaches the listener again.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;

import com.sellavo.seqvence.editors.fragment_aurora.launchers.MatrixView;

import kotlin.jvm.internal.Reflection;

/**
 * The performance screen's matrix launcher (its "Launcher: Matrix" option; MatrixView names it by
 * this name): a MatrixView over the launcher model, which its cells call and which it draws.
 */
public final class SequenceEditorListener extends Fragment implements MatrixListener {
    /**
     * The model is created on the first getValue, from this fragment's own store and default
     * factory, so it outlives each view the fragment creates.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LauncherViewModel.class), () -> getViewModelStore(),
            () -> getDefaultViewModelProviderFactory(), () -> getDefaultViewModelCreationExtras());

    @Override
    public final LauncherViewModel getController() {
        return (LauncherViewModel) viewModel.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new MatrixView(requireContext(), null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        MatrixView matrix = (MatrixView) view;
        matrix.setListener(this);
        // Both observers are bound to the view lifecycle, so they stop with the view and are
        // registered again for each new one.
        getController().firstChannel.observe(getViewLifecycleOwner(), config -> matrix.setConfig((GridConfig) config));
        getController().secondChannel.observe(getViewLifecycleOwner(), state -> matrix.setState((GridSnapshot) state));
    }

    @Override
    public final void onDestroyView() {
        ((MatrixView) requireView()).setListener(null);
        // The listener is cleared before super so the matrix cannot call back into the fragment
        // once its view is gone.
        super.onDestroyView();
    }
}
