package unnamed;

import com.sellavo.seqvence.editors.activities.ActivityMain;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.lifecycle.ViewModelKt;

/**
 * ActivityMain's actions on its view model's sync (kind selects): 0 the store's packs, 1 a
 * purchase already owned and 6 a load state go to ActivityMain's callbacks of the same kind;
 * 3 (the information dialog's Sync) runs the sync; 4 the information text and 5 the loading flag
 * are only logged (the dialog reads the text when it opens).
 */
public final class ActivityAction implements Function1 {
    public final ActivityMain activity;
    public final int kind;

    public ActivityAction(ActivityMain activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 3:
                NotificationOptInViewModel viewModel = this.activity.getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewModelTask(viewModel, null, 0));
                return Unit.INSTANCE;
            case 4:
            case 5:
                Logger.debug(value);
                return Unit.INSTANCE;
            default:
                return new ActivityCallback(this.activity, (byte) this.kind).invoke(value);
        }
    }
}
