package unnamed;

import androidx.lifecycle.ViewModelKt;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.widget.Toast;

import com.sellavo.seqvence.data.cloud.model.StoreProject;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.io.IOException;
import java.util.List;

/**
 * One result callback per UI action. kind picks the handler and fixes the argument type, so a kind
 * paired with the wrong value fails with ClassCastException.
 */
public final class ProjectActionHandler implements ResultHandler {
    public final byte kind;
    public final ProjectFragment screen;

    public ProjectActionHandler(ProjectFragment screen, byte kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                openProject((StoreProject) p0);
                return UnitValue.INSTANCE;
            case 1:
                startProjectTask((StoreProject) p0);
                return UnitValue.INSTANCE;
            case 2:
                showProjects((List<StoreProject>) p0);
                return UnitValue.INSTANCE;
            case 3:
                try {
                    playPreview((String) p0);
                } catch (IOException e) {
                    throw sneakyThrow(e);
                }
                return UnitValue.INSTANCE;
            case 4:
                showProgress((Boolean) p0);
                return UnitValue.INSTANCE;
            case 5:
                showMessage((String) p0);
                return UnitValue.INSTANCE;
            case 6:
                finishWithProject((String) p0);
                return UnitValue.INSTANCE;
            // Every kind outside 0–6 lands here, negative values included.
            default:
                showResourceMessage((Boolean) p0);
                return UnitValue.INSTANCE;
        }
    }

    private final void showProjects(List<StoreProject> list) {
        ItemAdapter itemAdapter = screen.adapter;
        // A result that arrives before the adapter is set fails here instead of being dropped.
        if (itemAdapter == null) {
            MiscUtils2.throwUninitialized("adapter");
            throw null;
        }
        // The adapter keeps this list itself, not a copy, and then redraws.
        itemAdapter.items = list;
        itemAdapter.refresh();
    }

    private final void openProject(StoreProject item) {
        ProjectDownloadViewModel viewModel = screen.getViewModel();
        AppContainer appContainer = AppContainer.get();
        StorageInfoApi storageInfoApi = appContainer.storageInfoApi;
        boolean isSubscribed = storageInfoApi.isSubscribed();
        // A tier of 0 always opens and 1 needs a subscription. Any higher tier is never met and
        // always raises the status flag.
        if ((isSubscribed ? 1 : 0) < item.getRequiredTier()) {
            viewModel.statusLiveData.setValue(Boolean.TRUE);
        } else {
            CoroutineScopeHandle scope = ViewModelKt.getViewModelScope(viewModel);
            TaskDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
            Coroutines.launch(scope, DispatcherHolder.background, new ProjectPreviewCoroutine(viewModel, item, null, (byte) 0), 2);
        }
    }

    private final void startProjectTask(StoreProject item) {
        ProjectDownloadViewModel viewModel = screen.getViewModel();
        Coroutines.launch(ViewModelKt.getViewModelScope(viewModel), null, new ProjectPreviewCoroutine(viewModel, item, null, (byte) 1), 3);
    }

    private final void playPreview(String filePath) throws IOException {
        ItemAdapter itemAdapter = screen.adapter;
        if (itemAdapter == null) {
            MiscUtils2.throwUninitialized("adapter");
            throw null;
        }
        // The playing path also marks its row in the adapter. Null clears the mark and stops
        // playback.
        itemAdapter.filter = filePath;
        itemAdapter.refresh();
        MediaPlayer mediaPlayer = screen.mediaPlayer;
        MediaPlayer newPlayer = null;
        if (filePath != null) {
            // The old player is released before the new one is built, so at most one player is
            // held.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            // Cleared first so that if setDataSource throws, the released player is not left on
            // the screen.
            screen.mediaPlayer = null;
            MediaPlayer mediaPlayer2 = new MediaPlayer();
            AudioAttributes.Builder builder = new AudioAttributes.Builder();
            // Content type music, usage media.
            builder.setContentType(2);
            builder.setUsage(1);
            mediaPlayer2.setAudioAttributes(builder.build());
            mediaPlayer2.setDataSource(filePath);
            mediaPlayer2.setOnPreparedListener(new OnPreparedListenerAdapter(mediaPlayer2, (byte) 1));
            mediaPlayer2.setOnCompletionListener(new OnCompletionListenerAdapter(screen, (byte) 1));
            // Returns before preparation ends, so the player is stored while still preparing.
            mediaPlayer2.prepareAsync();
            newPlayer = mediaPlayer2;
        } else if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        screen.mediaPlayer = newPlayer;
    }

    private final void showProgress(Boolean isUploading) {
        // GONE when false, VISIBLE when true. A null Boolean throws.
        int visibility = !isUploading.booleanValue() ? 8 : 0;
        ((CircularProgressIndicator) screen.progressHolder.secondary).setVisibility(visibility);
    }

    private final void showMessage(String message) {
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(screen.requireContext(), message, 0).show();
    }

    private final void finishWithProject(String projectId) {
        Intent intent = new Intent();
        intent.putExtra("key_result_project_id", projectId);
        // -1 is Activity.RESULT_OK. The id travels under "key_result_project_id".
        screen.requireActivity().setResult(-1, intent);
        screen.requireActivity().finish();
    }

    private final void showResourceMessage(Boolean isSuccess) {
        // The argument is a string resource id, shown as a short toast.
        Toast.makeText(screen.requireContext(), 2131886539, 0).show();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
