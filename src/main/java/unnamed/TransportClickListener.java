package unnamed;

import android.view.View;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.editors.feature_super_editors.fragment_transport.FragmentTransportLauncher;

import kotlin.Unit;

/**
 * The taps of the main screen's transport bar, by kind: 0 the play button (play, or stop while
 * running), 1 the overlay that covers the bar while the project loads (it takes the taps), 2 the
 * status text (arms the song recording), 3 the tempo (a dialog sets it), 4 the song recording's
 * button (starts the armed recording), 5 its label (disarms, or stops the recording as the stop
 * button does).
 */
public final class TransportClickListener implements View.OnClickListener {
    public final FragmentTransportLauncher launcher;
    public final byte kind;

    public TransportClickListener(FragmentTransportLauncher launcher, byte kind) {
        this.launcher = launcher;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        TempoPresenter viewModel = launcher.getTransportViewModel();
        switch (kind) {
            case 0:
                if (viewModel.transport.state == TransportController.State.STOPPED) {
                    viewModel.transport.play();
                } else {
                    launcher.onStopClicked();
                }
                viewModel.refresh();
                return;
            case 3:
                // The dialog's number field takes up to three digits.
                Preconditions2.showTextInputDialogDefaults(launcher.requireContext(), launcher.getString(R.string.transport_tempo_title),
                        String.valueOf(viewModel.chart.tempo), launcher.getString(R.string.transport_tempo_hint), null, null,
                        launcher.getString(R.string.transport_tempo_error),
                        text -> {
                            Integer bpm = kotlin.text.StringsKt.toIntOrNull(((String) text).trim());
                            return bpm != null && bpm > 0;
                        },
                        text -> {
                            viewModel.setTempo(Integer.parseInt(((String) text).trim()));
                            return Unit.INSTANCE;
                        }, 96);
                return;
            case 2:
                viewModel.recorder.arm();
                return;
            case 4:
                viewModel.recorder.start();
                viewModel.refresh();
                return;
            case 5:
                if (viewModel.recorder.state == RecordingState.ARMED) {
                    viewModel.recorder.disarm();
                } else {
                    launcher.onStopClicked();
                }
                return;
            default:
                // 1: the overlay only takes the taps.
                return;
        }
    }
}
