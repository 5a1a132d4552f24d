package unnamed;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.widget.Toast;

import com.sellavo.seqvence.data.cloud.model.ExpansionPack;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.List;

public final class ExpansionPackObserver implements UnaryFunction {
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
                    pack.getClass();
                    ExpansionPackLoader loader = fragment.getLoader();
                    ApiList api = AppContainer.apiList();
                    int premium = api.getStorageInfoApi.hasPremium() ? 1 : 0;
                    int tier = pack.getRequiredTier();
                    if (premium >= tier) {
                        CoroutineScope2 viewModelScope = DurationUtils.getViewModelScope(loader);
                        SchedulerDispatcher backgroundExecutor = DispatcherHolder.backgroundExecutor;
                        CoroutineDispatcher dispatcher = IoDispatcher.INSTANCE;
                        Coroutines.launch(viewModelScope, dispatcher, new SampleDownloadTask(loader, pack, null), 2);
                    } else {
                        loader.upgradeRequired.postValue(Boolean.TRUE);
                    }
                    return sentinel;
                }
                case 1: {
                    ExpansionPack pack = (ExpansionPack) param;
                    pack.getClass();
                    ExpansionPackLoader loader = fragment.getLoader();
                    Coroutines.launch(DurationUtils.getViewModelScope(loader), null, new StateMachineLambda(loader, pack, null, (byte) 7), 3);
                    return sentinel;
                }
                case 2: {
                    List packs = (List) param;
                    PackAdapter adapter = fragment.adapter;
                    if (adapter == null) {
                        MiscUtils2.throwUninitialized("adapter");
                        throw null;
                    }
                    packs.getClass();
                    adapter.items = packs;
                    adapter.refresh();
                    return sentinel;
                }
                case 3: {
                    String url = (String) param;
                    PackAdapter adapter = fragment.adapter;
                    if (adapter == null) {
                        MiscUtils2.throwUninitialized("adapter");
                        throw null;
                    }
                    adapter.previewUrl = url;
                    adapter.refresh();
                    MediaPlayer mediaPlayer = fragment.mediaPlayer;
                    if (url != null) {
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        fragment.mediaPlayer = null;
                        MediaPlayer player = new MediaPlayer();
                        AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(2).setUsage(1);
                        player.setAudioAttributes(builder.build());
                        player.setDataSource(url);
                        player.setOnPreparedListener(new PreparedListener(player, (byte) 0));
                        player.setOnCompletionListener(new CompletionListener(fragment, (byte) 0));
                        player.prepareAsync();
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
                    CacheHolder holder = fragment.binding;
                    holder.getClass();
                    Object indicator = holder.secondary;
                    ((CircularProgressIndicator) indicator).setVisibility(loading ? 0 : 8);
                    return sentinel;
                }
                default: {
                    Boolean error = (Boolean) param;
                    Toast.makeText(fragment.requireContext(), 2131886539, 0).show();
                    return sentinel;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from setDataSource) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
