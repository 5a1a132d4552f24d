package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.sellavo.seqvence.audioprocess.module_defines.ModuleAddresses;

/**
 * The factory of an fx chain list's view model (kind 2): the chain of the mixer strip at pin
 * stripPin, for the track of module moduleId.
 */
public final class ModuleParams implements ViewModelProvider.Factory {
    public final int moduleId;
    public final int stripPin;
    public final byte kind;

    public ModuleParams(int moduleId, int stripPin, byte kind) {
        this.moduleId = moduleId;
        this.stripPin = stripPin;
        this.kind = kind;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        FxChainViewModel viewModel = new FxChainViewModel();
        viewModel.selectedIndex = moduleId;
        viewModel.fxIndex = stripPin;
        viewModel.trackIndex = ((TrackManager) viewModel.paramFilter.config).indexOfTrackId(moduleId);
        viewModel.chainHandle = ModuleAddresses.mixerStripDestIdFromPinIndex(stripPin);
        return modelClass.cast(viewModel);
    }
}
