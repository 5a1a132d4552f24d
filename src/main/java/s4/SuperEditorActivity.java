package s4;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.android.gms.ads.AdView;
import com.sellavo.seqvence.R;

import c7.SuperEditorBinding;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import unnamed.AdRequestBuilder;
import unnamed.AdRequestData;
import unnamed.AutomationTrackViewModel;
import unnamed.ChangeObserver;
import unnamed.CombPattern;
import unnamed.CombTrack;
import unnamed.GrooveboxController;
import unnamed.Observable;
import unnamed.PatternButtonState;
import unnamed.PatternViewModel;
import unnamed.TransportController;

/**
 * The screen the four super editors (drums, synth, sampler, rompler) share. It edits the track and
 * pattern its intent names (extras trackIndex and patternIndex) through AutomationTrackViewModel,
 * which the activity owns and its fragments share. The subclass inflates its premium or free
 * layout and hands the views to setupViews; the toolbar then shows the track, its pattern button
 * plays and stops, and its buttons open the presets (openPresets), undo, redo and close.
 */
public abstract class SuperEditorActivity extends AppCompatActivity implements ChangeObserver {
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AutomationTrackViewModel.class),
            () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory(), () -> getDefaultViewModelCreationExtras());
    public SuperEditorBinding binding;
    public AdView adView;

    public final AutomationTrackViewModel getViewModel() {
        return (AutomationTrackViewModel) viewModel.getValue();
    }

    /** Opens the presets sheet of the track's instrument. */
    public abstract void openPresets();

    /** Makes the editors' view models for the intent's track and pattern; other models as usual. */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaults = super.getDefaultViewModelProviderFactory();
        return new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                Intent intent = getIntent();
                if (modelClass == AutomationTrackViewModel.class) {
                    return modelClass.cast(new AutomationTrackViewModel(intent.getIntExtra("trackIndex", -1), intent.getIntExtra("patternIndex", 0)));
                }
                if (modelClass == PatternViewModel.class) {
                    return modelClass.cast(new PatternViewModel(intent.getIntExtra("trackIndex", -1), intent.getIntExtra("patternIndex", 0)));
                }
                return defaults.create(modelClass, extras);
            }
        };
    }

    public final void setupViews(SuperEditorBinding binding) {
        this.binding = binding;
        AutomationTrackViewModel viewModel = getViewModel();
        GrooveboxController controller = GrooveboxController.get();
        CombTrack track = controller.sequencerState.trackManager.getTrackAt(viewModel.trackIndex);
        if (track != null) {
            binding.toolbarTitle.setText(track.name);
            binding.toolbarCustom.setPatternButtonBkColor(controller.trackPalette.getAttrAt(track.color));
            CombPattern pattern = track.getPattern(viewModel.slotIndex);
            binding.toolbarCustom.setPatternButtonTitle(pattern != null ? pattern.name : "");
        }
        binding.toolbarCustom.setActionCallback(index -> {
            onToolbarAction(index);
            return Unit.INSTANCE;
        });
        binding.toolbarCustom.setPatternButtonClickedCallback(() -> {
            TransportController transport = new TransportController(controller.playbackEngine);
            if (transport.state == TransportController.State.STOPPED) {
                transport.play();
            } else {
                transport.stop();
            }
            return Unit.INSTANCE;
        });
        viewModel.canUndo.observe(this, canUndo -> binding.toolbarCustom.binding.fourthButton.setEnabled(Boolean.TRUE.equals(canUndo)));
        viewModel.canRedo.observe(this, canRedo -> binding.toolbarCustom.binding.thirdButton.setEnabled(Boolean.TRUE.equals(canRedo)));
        controller.playbackEngine.registerObserver(this);
        updatePatternButton();

        // The free layout's banner.
        if (binding.adContainer != null) {
            AdView adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
            binding.adContainer.removeAllViews();
            binding.adContainer.addView(adView);
            adView.loadAd(new AdRequestData(new AdRequestBuilder()));
            this.adView = adView;
        }
    }

    /** The toolbar's buttons by index: presets, undo, redo, close. */
    public void onToolbarAction(int index) {
        switch (index) {
            case 0:
                openPresets();
                break;
            case 1:
                GrooveboxController.get().commandBus.undo();
                break;
            case 2:
                GrooveboxController.get().commandBus.redo();
                break;
            default:
                finish();
                break;
        }
    }

    /** The pattern button shows what the transport does: stopped, playing or recording. */
    public final void updatePatternButton() {
        TransportController transport = new TransportController(GrooveboxController.get().playbackEngine);
        PatternButtonState state;
        switch (transport.state) {
            case PLAYING:
                state = PatternButtonState.PLAYING;
                break;
            case RECORDING:
                state = PatternButtonState.RECORDING;
                break;
            default:
                state = PatternButtonState.IDLE;
                break;
        }
        binding.toolbarCustom.settPatternButtonState(state);
    }

    @Override
    public void onModelChanged(Observable observable, int changeType, Object arg) {
        if (changeType == 1 && binding != null) {
            updatePatternButton();
        }
    }

    @Override
    protected void onDestroy() {
        GrooveboxController.get().playbackEngine.unregisterObserver(this);
        super.onDestroy();
    }
}
