/*
 * Acts as one callback object for a project screen, with kind choosing which of eight actions
 * invoke performs on its argument. The actions open or preview a store project, fill the list,
 * play an audio preview, toggle a progress view, show toasts, or finish the activity with a
 * project id. Each action reads or writes state on the screen it was built with, and view model
 * work runs as coroutines in the view model's scope. Every branch returns Unit to the caller.
 */
package unnamed;

import androidx.lifecycle.ViewModelKt;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.widget.Toast;

import com.sellavo.seqvence.data.cloud.model.StoreProject;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ProjectActionHandler implements Function1<Object, Object> {
    public final byte kind;
    public final ProjectFragment screen;

    public ProjectActionHandler(ProjectFragment screen, byte kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final Object invoke(Object p0) {
        // The argument is cast to the type each kind expects, so a mismatched value throws
        // ClassCastException. Any kind outside 0..6 takes the default branch.
        switch (this.kind) {
            case 0:
                openProject((StoreProject) p0);
                return Unit.INSTANCE;
            case 1:
                startProjectTask((StoreProject) p0);
                return Unit.INSTANCE;
            case 2:
                showProjects((List<StoreProject>) p0);
                return Unit.INSTANCE;
            case 3:
                try {
                    playPreview((String) p0);
                } catch (IOException e) {
                    throw sneakyThrow(e);
                }
                return Unit.INSTANCE;
            case 4:
                showProgress((Boolean) p0);
                return Unit.INSTANCE;
            case 5:
                showMessage((String) p0);
                return Unit.INSTANCE;
            case 6:
                finishWithProject((String) p0);
                return Unit.INSTANCE;
            default:
                showResourceMessage((Boolean) p0);
                return Unit.INSTANCE;
        }
    }

    private final void showProjects(List<StoreProject> list) {
        ItemAdapter itemAdapter = screen.adapter;
        // A null adapter ends in an exception rather than silently dropping the list.
        if (itemAdapter == null) {
            MiscUtils2.throwUninitialized("adapter");
            throw null;
        }
        itemAdapter.items = list;
        itemAdapter.refresh();
    }

    private final void openProject(StoreProject item) {
        ProjectDownloadViewModel viewModel = screen.getViewModel();
        boolean isSubscribed = GrooveboxController.get().billing.isPremium();
        // Premium counts as tier 1 and non-premium as tier 0, and the project opens only when that
        // number reaches its required tier. Example: a free user with required tier 1 compares 0 <
        // 1 and only gets statusLiveData set to TRUE. A premium user with tier 1 starts the
        // download on the IO dispatcher.
        if ((isSubscribed ? 1 : 0) < item.getRequiredTier()) {
            viewModel.statusLiveData.setValue(Boolean.TRUE);
        } else {
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> new ProjectPreviewCoroutine(viewModel, item).downloadProject(continuation));
        }
    }

    private final void startProjectTask(StoreProject item) {
        ProjectDownloadViewModel viewModel = screen.getViewModel();
        // EmptyCoroutineContext adds nothing, so loadPreview runs on the dispatcher the view model
        // scope already carries, unlike the download, which moves to IO.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new ProjectPreviewCoroutine(viewModel, item).loadPreview(continuation));
    }

    private final void playPreview(String filePath) throws IOException {
        ItemAdapter itemAdapter = screen.adapter;
        if (itemAdapter == null) {
            MiscUtils2.throwUninitialized("adapter");
            throw null;
        }
        // The adapter filter is set to the path, or to null, before playback changes, so the list
        // redraws which item is playing.
        itemAdapter.filter = filePath;
        itemAdapter.refresh();
        MediaPlayer mediaPlayer = screen.mediaPlayer;
        MediaPlayer newPlayer = null;
        // A non-null path replaces any current player with a new one. A null path only releases
        // the current player and leaves none.
        if (filePath != null) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            // The field is cleared before the new player is built, so a failure below leaves no
            // reference to the player already released.
            screen.mediaPlayer = null;
            MediaPlayer mediaPlayer2 = new MediaPlayer();
            AudioAttributes.Builder builder = new AudioAttributes.Builder();
            // Content type 2 and usage 1 are the platform's music and media constants.
            builder.setContentType(2);
            builder.setUsage(1);
            mediaPlayer2.setAudioAttributes(builder.build());
            try {
                mediaPlayer2.setDataSource(filePath);
            } catch (IOException e) {
                // A player whose source cannot be set is released before the IOException
                // propagates; invoke then rethrows it unchecked.
                mediaPlayer2.release();
                throw e;
            }
            // prepareAsync returns at once, and playback starts from this prepared callback.
            mediaPlayer2.setOnPreparedListener(MediaPlayer::start);
            // A preview that plays to its end clears the playing mark.
            mediaPlayer2.setOnCompletionListener(player -> screen.getViewModel().previewUrl.setValue(null));
            mediaPlayer2.prepareAsync();
            newPlayer = mediaPlayer2;
        } else if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        screen.mediaPlayer = newPlayer;
    }

    private final void showProgress(Boolean isUploading) {
        // 8 is View.GONE and 0 is View.VISIBLE, so the progress view takes no space while nothing
        // is uploading.
        int visibility = !isUploading.booleanValue() ? 8 : 0;
        screen.progress.setVisibility(visibility);
    }

    private final void showMessage(String message) {
        Toast.makeText(screen.requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    private final void finishWithProject(String projectId) {
        Intent intent = new Intent();
        intent.putExtra("key_result_project_id", projectId);
        // -1 is Activity.RESULT_OK. The project id travels under key_result_project_id for the
        // calling activity to read.
        screen.requireActivity().setResult(-1, intent);
        screen.requireActivity().finish();
    }

    private final void showResourceMessage(Boolean isSuccess) {
        Toast.makeText(screen.requireContext(), 2131886539, Toast.LENGTH_SHORT).show();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
