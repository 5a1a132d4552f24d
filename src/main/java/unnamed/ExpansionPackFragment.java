/*
 * Store screen for one instrument type. newInstance puts the type into the arguments, and a
 * factory reads it back when the loader view model is first built with the application and that
 * type. onViewCreated finds the progress indicator and list and makes ExpansionPackObserver kinds
 * 1 and 0 the adapter's callbacks. Kinds 2 to 5 observe the loader's packs, preview, loading and
 * upgrade streams, and errors show as a short toast. onDestroyView releases the player and clears
 * the field.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.sellavo.seqvence.R;

import kotlin.jvm.internal.Reflection;

/**
 * The expansion store (ActivityExpansionStore): the packs of the instrument type that the
 * argument instrument_type names; each answer of the loader goes to its ExpansionPackObserver kind.
 */
public final class ExpansionPackFragment extends Fragment {
    public ItemAdapter adapter;
    public MediaPlayer mediaPlayer;
    public CircularProgressIndicator progress;
    /**
     * The ViewModel is scoped to this fragment's own store, so it outlives configuration changes
     * but not the fragment. The factory ignores the requested class and always builds an
     * ExpansionPackLoader cast to T.
     */
    public final ViewModelLazy loader = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ExpansionPackLoader.class),
            () -> getViewModelStore(), () -> new ViewModelProvider.Factory() {
                @Override
                public <T extends ViewModel> T create(Class<T> type) {
                    // requireArguments throws when no arguments are set, so "drums" is used only
                    // when the bundle exists but lacks the key.
                    return type.cast(new ExpansionPackLoader(requireActivity().getApplication(), requireArguments().getString("instrument_type", "drums")));
                }
            }, () -> getDefaultViewModelCreationExtras());

    /**
     * The type goes into the arguments rather than a field, so it is restored when the system
     * recreates the fragment.
     */
    public static ExpansionPackFragment newInstance(String instrumentType) {
        ExpansionPackFragment fragment = new ExpansionPackFragment();
        Bundle args = new Bundle();
        args.putString("instrument_type", instrumentType);
        fragment.setArguments(args);
        return fragment;
    }

    public final ExpansionPackLoader getLoader() {
        return (ExpansionPackLoader) loader.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_store, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        progress = view.findViewById(R.id.progress_store);
        adapter = new ItemAdapter(new ExpansionPackObserver(this, (byte) 1)::invoke, new ExpansionPackObserver(this, (byte) 0)::invoke);
        ((RecyclerView) view.findViewById(R.id.recycler_store)).setAdapter(adapter);
        ExpansionPackLoader model = getLoader();
        // The view's lifecycle owner stops delivery once the view is destroyed, so these observers
        // never reach a destroyed view.
        model.packs.observe(getViewLifecycleOwner(), new ExpansionPackObserver(this, (byte) 2)::invoke);
        model.getPreviewState().observe(getViewLifecycleOwner(), new ExpansionPackObserver(this, (byte) 3)::invoke);
        model.loading.observe(getViewLifecycleOwner(), new ExpansionPackObserver(this, (byte) 4)::invoke);
        model.upgradeRequired.observe(getViewLifecycleOwner(), new ExpansionPackObserver(this, (byte) 5)::invoke);
        model.getError().observe(getViewLifecycleOwner(), message -> Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void onDestroyView() {
        // The player is tied to the view's lifetime, and clearing the field keeps a later view
        // from holding a released player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroyView();
    }
}
