/*
 * Shows a project list and reacts to a ProjectDownloadViewModel that is created lazily on first
 * use. When the view is created, it finds the progress indicator and builds the list adapter from
 * two ProjectActionHandler instances of kinds 1 and 0. It then subscribes six more handler kinds,
 * 2 to 7, to the model's live data. The mediaPlayer field is released and cleared when the view is
 * torn down.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.sellavo.seqvence.R;

import kotlin.jvm.internal.Reflection;

/**
 * The project store (ActivityProjectStore): the store's projects with preview and download; each
 * answer of the view model goes to its ProjectActionHandler kind.
 */
public final class ProjectFragment extends Fragment {
    public ItemAdapter adapter;
    public MediaPlayer mediaPlayer;
    public CircularProgressIndicator progress;
    /**
     * The model is built on the first getValue and kept in this fragment's own view model store.
     * The factory passes the activity's Application, so that first read needs the fragment to be
     * attached.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ProjectDownloadViewModel.class),
            () -> getViewModelStore(), () -> new ViewModelProvider.Factory() {
                @Override
                public <T extends ViewModel> T create(Class<T> type) {
                    return type.cast(new ProjectDownloadViewModel(requireActivity().getApplication()));
                }
            }, () -> getDefaultViewModelCreationExtras());

    public final ProjectDownloadViewModel getViewModel() {
        return (ProjectDownloadViewModel) viewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_store, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        progress = view.findViewById(R.id.progress_store);
        // Each handler carries a kind byte that tells it apart; kinds 1 and 0 are handed to the
        // adapter, and the rest observe the model below.
        adapter = new ItemAdapter(new ProjectActionHandler(this, (byte) 1), new ProjectActionHandler(this, (byte) 0));
        ((RecyclerView) view.findViewById(R.id.recycler_store)).setAdapter(adapter);
        ProjectDownloadViewModel model = getViewModel();
        // Each subscription is tied to the view's lifecycle owner, so observers stop with the view
        // and a recreated view does not keep the old ones.
        model.getMutableStatus().observe(getViewLifecycleOwner(), new ProjectActionHandler(this, (byte) 2)::invoke);
        model.previewUrl.observe(getViewLifecycleOwner(), new ProjectActionHandler(this, (byte) 3)::invoke);
        model.getLoading().observe(getViewLifecycleOwner(), new ProjectActionHandler(this, (byte) 4)::invoke);
        model.get_error().observe(getViewLifecycleOwner(), new ProjectActionHandler(this, (byte) 5)::invoke);
        model.getProjectReady().observe(getViewLifecycleOwner(), new ProjectActionHandler(this, (byte) 6)::invoke);
        model.statusLiveData.observe(getViewLifecycleOwner(), new ProjectActionHandler(this, (byte) 7)::invoke);
    }

    @Override
    public void onDestroyView() {
        // The null check and the reset keep a later teardown from releasing the same player twice.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroyView();
    }
}
