/*
 * A single callback class that serves several observers of an expansion-pack screen; the kind byte
 * fixed at construction picks the branch of invoke that handles each incoming value. Kind 0 either
 * starts a pack download on the IO dispatcher or flags that an upgrade is needed, and kind 1 runs
 * other pack work in the loader's scope. Kinds 2 and 3 push a new list or a preview url into the
 * fragment's adapter, kind 4 shows or hides the progress view, and any other kind shows a short
 * toast. The preview branch also owns the fragment's MediaPlayer, releasing the old one before it
 * builds a replacement.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.widget.Toast;

import com.sellavo.seqvence.data.cloud.model.ExpansionPack;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.ViewModelKt;

public final class ExpansionPackObserver implements Function1<Object, Object> {
    /**
     * Fixed for the life of the instance, so one observer always handles the same kind of value.
     */
    public final byte kind;
    public final ExpansionPackFragment fragment;

    public ExpansionPackObserver(ExpansionPackFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object param) {
        try {
            byte tag = kind;
            Unit sentinel = Unit.INSTANCE;
            ExpansionPackFragment fragment = this.fragment;
            switch (tag) {
                case 0: {
                    ExpansionPack pack = (ExpansionPack) param;
                    // getClass() on the pack makes a null argument fail here with a
                    // NullPointerException before any work starts.
                    pack.getClass();
                    ExpansionPackLoader loader = fragment.getLoader();
                    // Premium is turned into 0 or 1 and compared with the pack's tier. A tier-0
                    // pack downloads for everyone, a tier-1 pack only for premium users, and a
                    // tier of 2 or more never downloads here.
                    int premium = GrooveboxController.get().billing.isPremium() ? 1 : 0;
                    int tier = pack.getRequiredTier();
                    if (premium >= tier) {
                        BuildersKt.launch(ViewModelKt.getViewModelScope(loader), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                (scope, continuation) -> loader.download(pack, continuation));
                    } else {
                        // Below the required tier nothing is downloaded; the loader's
                        // upgradeRequired value is posted true instead.
                        loader.upgradeRequired.postValue(Boolean.TRUE);
                    }
                    return sentinel;
                }
                case 1: {
                    ExpansionPack pack = (ExpansionPack) param;
                    pack.getClass();
                    ExpansionPackLoader loader = fragment.getLoader();
                    // The pack is handed to a kind-7 StateMachineLambda in the loader's scope with
                    // no extra context, so it runs on that scope's own dispatcher.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(loader), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (kotlin.jvm.functions.Function2) new StateMachineLambda((byte) 7, pack, loader));
                    return sentinel;
                }
                case 2: {
                    List packs = (List) param;
                    ItemAdapter adapter = fragment.adapter;
                    if (adapter == null) {
                        // A list arriving while the adapter is still null fails here rather than
                        // being dropped.
                        MiscUtils2.throwUninitialized("adapter");
                        throw null;
                    }
                    packs.getClass();
                    // The new list replaces the adapter's items wholesale, and refresh makes the
                    // change visible.
                    adapter.items = packs;
                    adapter.refresh();
                    return sentinel;
                }
                case 3: {
                    String url = (String) param;
                    ItemAdapter adapter = fragment.adapter;
                    if (adapter == null) {
                        MiscUtils2.throwUninitialized("adapter");
                        throw null;
                    }
                    // The url is stored in the adapter's filter either way. A null url only stops
                    // any preview, while a non-null url starts a fresh player.
                    adapter.filter = url;
                    adapter.refresh();
                    MediaPlayer mediaPlayer = fragment.mediaPlayer;
                    if (url != null) {
                        if (mediaPlayer != null) {
                            // The previous player is released and the field cleared first, so two
                            // previews never play at once.
                            mediaPlayer.release();
                        }
                        fragment.mediaPlayer = null;
                        MediaPlayer player = new MediaPlayer();
                        AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(2).setUsage(1);
                        player.setAudioAttributes(builder.build());
                        try {
                            player.setDataSource(url);
                        } catch (IOException e) {
                            // If the data source is rejected, the new player is released before
                            // the IOException propagates, and fragment.mediaPlayer stays null
                            // because it was cleared above.
                            player.release();
                            throw e;
                        }
                        // prepareAsync returns at once, so playback starts only from this listener
                        // when preparation finishes.
                        player.setOnPreparedListener(MediaPlayer::start);
                        // A preview that plays to its end clears the playing mark.
                        player.setOnCompletionListener(done -> fragment.getLoader().getPreviewState().setValue(null));
                        player.prepareAsync();
                        // Kept on the fragment so the next url, or a null url, can release it.
                        fragment.mediaPlayer = player;
                    } else {
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        fragment.mediaPlayer = null;
                    }
                    return sentinel;
                }
                case 4: {
                    boolean loading = ((Boolean) param).booleanValue();
                    // The progress view is shown while loading is true and hidden otherwise.
                    fragment.progress.setVisibility(loading ? 0 : 8);
                    return sentinel;
                }
                default: {
                    // The Boolean's value is never read; every emission shows the same toast.
                    Boolean error = (Boolean) param;
                    Toast.makeText(fragment.requireContext(), 2131886539, Toast.LENGTH_SHORT).show();
                    return sentinel;
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, including the checked IOException from setDataSource, leaves invoke
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from setDataSource) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
