package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sellavo.seqvence.editors.feature_super_editors.fragment_transport.FragmentTransportLauncher;
import com.sellavo.seqvence.editors.feature_super_editors.fragment_transport.ViewSongRecording;
import com.sellavo.seqvence.editors.view.ImageButtonChecked;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The observers of FragmentTransportLauncher's LiveData, by kind: 0 the song position text, 1 the
 * song recording state, 2 the play button state, 3 the pattern-mode indicator, 4 the tempo text,
 * 5 the project's ready flag (the overlay), 6 the song recording's outcome.
 */
public final class TransportStateHandler implements Function1<Object, Object> {
    public final byte kind;
    public final FragmentTransportLauncher launcher;

    public TransportStateHandler(FragmentTransportLauncher fragmentTransportLauncher, byte b) {
        this.kind = b;
        this.launcher = fragmentTransportLauncher;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        int i = 0;
        FragmentTransportLauncher fragmentTransportLauncher = this.launcher;
        switch (b) {
            case 0:
                String channelCodes = (String) obj;
                ExportService exportService = fragmentTransportLauncher.binding;
                exportService.getClass();
                if (exportService.songRecording.getVisibility() == 0) {
                    ExportService exportService2 = fragmentTransportLauncher.binding;
                    exportService2.getClass();
                    exportService2.songRecording.getBinding().label.setText(channelCodes);
                }
                return unit;
            case 1:
                RecordingState state = (RecordingState) obj;
                state.getClass();
                int ordinal = state.ordinal();
                if (ordinal == 0) {
                    ExportService exportService3 = fragmentTransportLauncher.binding;
                    exportService3.getClass();
                    exportService3.songRecording.setVisibility(8);
                    ExportService exportService4 = fragmentTransportLauncher.binding;
                    exportService4.getClass();
                    exportService4.songRecording.setRecordingActive(false);
                    ExportService exportService5 = fragmentTransportLauncher.binding;
                    exportService5.getClass();
                    exportService5.songRecording.setLoading(false);
                    ExportService exportService6 = fragmentTransportLauncher.binding;
                    exportService6.getClass();
                    exportService6.statusText.setVisibility(0);
                } else if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        ExportService exportService7 = fragmentTransportLauncher.binding;
                        exportService7.getClass();
                        exportService7.songRecording.setVisibility(0);
                        ExportService exportService8 = fragmentTransportLauncher.binding;
                        exportService8.getClass();
                        exportService8.songRecording.setRecordingActive(true);
                        ExportService exportService9 = fragmentTransportLauncher.binding;
                        exportService9.getClass();
                        exportService9.songRecording.setLoading(false);
                        ExportService exportService10 = fragmentTransportLauncher.binding;
                        exportService10.getClass();
                        exportService10.statusText.setVisibility(8);
                    } else {
                        ExportService exportService11 = fragmentTransportLauncher.binding;
                        exportService11.getClass();
                        exportService11.songRecording.setVisibility(0);
                        ExportService exportService12 = fragmentTransportLauncher.binding;
                        exportService12.getClass();
                        exportService12.songRecording.setRecordingActive(false);
                        ExportService exportService13 = fragmentTransportLauncher.binding;
                        exportService13.getClass();
                        exportService13.songRecording.setLoading(false);
                        ExportService exportService14 = fragmentTransportLauncher.binding;
                        exportService14.getClass();
                        exportService14.statusText.setVisibility(8);
                    }
                } else {
                    ExportService exportService15 = fragmentTransportLauncher.binding;
                    exportService15.getClass();
                    exportService15.songRecording.setVisibility(0);
                    ExportService exportService16 = fragmentTransportLauncher.binding;
                    exportService16.getClass();
                    exportService16.songRecording.setRecordingActive(false);
                    ExportService exportService17 = fragmentTransportLauncher.binding;
                    exportService17.getClass();
                    exportService17.songRecording.setLoading(true);
                    ExportService exportService18 = fragmentTransportLauncher.binding;
                    exportService18.getClass();
                    exportService18.statusText.setVisibility(8);
                }
                return unit;
            case 2:
                PlaybackState playbackState = (PlaybackState) obj;
                playbackState.getClass();
                Logger.debug(playbackState.toString());
                int ordinal2 = playbackState.ordinal();
                if (ordinal2 == 0) {
                    new TransportLauncherCoroutine(fragmentTransportLauncher, 3).launch();
                } else if (ordinal2 != 1) {
                    if (ordinal2 != 2) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    ExportService exportService19 = fragmentTransportLauncher.binding;
                    exportService19.getClass();
                    exportService19.actionButton.setVisibility(4);
                    ExportService exportService20 = fragmentTransportLauncher.binding;
                    exportService20.getClass();
                    exportService20.progressBar.setVisibility(0);
                } else {
                    ExportService exportService21 = fragmentTransportLauncher.binding;
                    exportService21.getClass();
                    exportService21.actionButton.setVisibility(0);
                    ExportService exportService22 = fragmentTransportLauncher.binding;
                    exportService22.getClass();
                    exportService22.progressBar.setVisibility(8);
                    ExportService exportService23 = fragmentTransportLauncher.binding;
                    exportService23.getClass();
                    exportService23.actionButton.setImageResource(2131231019);
                }
                return unit;
            case 3:
                Boolean bool = (Boolean) obj;
                bool.getClass();
                if (bool.booleanValue()) {
                    ExportService exportService24 = fragmentTransportLauncher.binding;
                    exportService24.getClass();
                    exportService24.checkedButton.setVisibility(0);
                    ExportService exportService25 = fragmentTransportLauncher.binding;
                    exportService25.getClass();
                    exportService25.checkedButton.setChecked(true);
                } else {
                    ExportService exportService26 = fragmentTransportLauncher.binding;
                    exportService26.getClass();
                    exportService26.checkedButton.setVisibility(8);
                    ExportService exportService27 = fragmentTransportLauncher.binding;
                    exportService27.getClass();
                    exportService27.checkedButton.setChecked(false);
                }
                return unit;
            case 4:
                String info = (String) obj;
                ExportService exportService28 = fragmentTransportLauncher.binding;
                exportService28.getClass();
                exportService28.infoText.setText(info);
                return unit;
            case 5:
                Boolean bool2 = (Boolean) obj;
                bool2.getClass();
                boolean booleanValue = bool2.booleanValue();
                ExportService exportService29 = fragmentTransportLauncher.binding;
                exportService29.getClass();
                FrameLayout frameLayout = exportService29.overlayLayout;
                if (booleanValue) {
                    i = 8;
                }
                frameLayout.setVisibility(i);
                return unit;
            default:
                // The song recording's outcome: a recording opens the arranger sheet.
                if (((Event) obj).getContent() != null) {
                    new TransportLauncherCoroutine(fragmentTransportLauncher, 0).launch();
                }
                return unit;
        }
    }
}
