/*
 * One Function1 class serves as every LiveData observer of FragmentTransportLauncher, and the kind
 * byte fixed at construction picks the branch. invoke casts the emitted value to the type that
 * kind expects and updates views on the launcher's binding, always returning Unit. Two branches
 * act through TransportLauncherCoroutine instead, launched with code 3 or 0. Kind 6 and any
 * unlisted byte share the default branch.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.sellavo.seqvence.editors.feature_super_editors.fragment_transport.FragmentTransportLauncher;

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
        // Only case 5 uses i, with 0 being View.VISIBLE.
        int i = 0;
        FragmentTransportLauncher fragmentTransportLauncher = this.launcher;
        switch (b) {
            case 0:
                String channelCodes = (String) obj;
                // 0 is View.VISIBLE, so text that arrives while the widget is hidden is dropped
                // and not kept for later.
                if (fragmentTransportLauncher.binding.songRecording.getVisibility() == 0) {
                    fragmentTransportLauncher.binding.songRecording.getBinding().label.setText(channelCodes);
                }
                return unit;
            case 1:
                RecordingState state = (RecordingState) obj;
                // getClass() throws a NullPointerException if the observed value is null.
                state.getClass();
                int ordinal = state.ordinal();
                // Ordinal 0 hides the recording widget and shows the status text. Ordinals 1 to 3
                // do the reverse, so exactly one of the two is visible, and an unknown ordinal
                // throws.
                if (ordinal == 0) {
                    fragmentTransportLauncher.binding.songRecording.setVisibility(View.GONE);
                    fragmentTransportLauncher.binding.songRecording.setRecordingActive(false);
                    fragmentTransportLauncher.binding.songRecording.setLoading(false);
                    fragmentTransportLauncher.binding.statusText.setVisibility(View.VISIBLE);
                } else if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        fragmentTransportLauncher.binding.songRecording.setVisibility(View.VISIBLE);
                        fragmentTransportLauncher.binding.songRecording.setRecordingActive(true);
                        fragmentTransportLauncher.binding.songRecording.setLoading(false);
                        fragmentTransportLauncher.binding.statusText.setVisibility(View.GONE);
                    } else {
                        fragmentTransportLauncher.binding.songRecording.setVisibility(View.VISIBLE);
                        fragmentTransportLauncher.binding.songRecording.setRecordingActive(false);
                        fragmentTransportLauncher.binding.songRecording.setLoading(false);
                        fragmentTransportLauncher.binding.statusText.setVisibility(View.GONE);
                    }
                } else {
                    // Ordinal 1 shows the widget in its loading state, not yet active.
                    fragmentTransportLauncher.binding.songRecording.setVisibility(View.VISIBLE);
                    fragmentTransportLauncher.binding.songRecording.setRecordingActive(false);
                    fragmentTransportLauncher.binding.songRecording.setLoading(true);
                    fragmentTransportLauncher.binding.statusText.setVisibility(View.GONE);
                }
                return unit;
            case 2:
                PlaybackState playbackState = (PlaybackState) obj;
                playbackState.getClass();
                // Logs each playback state before handling it, including the one that starts the
                // coroutine.
                Logger.debug(playbackState.toString());
                int ordinal2 = playbackState.ordinal();
                if (ordinal2 == 0) {
                    // Ordinal 0 does not touch the views here; it hands control to the launcher's
                    // coroutine with code 3.
                    new TransportLauncherCoroutine(fragmentTransportLauncher, 3).launch();
                } else if (ordinal2 != 1) {
                    if (ordinal2 != 2) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    // INVISIBLE rather than GONE keeps the button's space, so the progress bar can
                    // show without the layout shifting.
                    fragmentTransportLauncher.binding.actionButton.setVisibility(View.INVISIBLE);
                    fragmentTransportLauncher.binding.progressBar.setVisibility(View.VISIBLE);
                } else {
                    fragmentTransportLauncher.binding.actionButton.setVisibility(View.VISIBLE);
                    fragmentTransportLauncher.binding.progressBar.setVisibility(View.GONE);
                    // Ordinal 1 restores the button with a fixed drawable resource and removes the
                    // spinner.
                    fragmentTransportLauncher.binding.actionButton.setImageResource(2131231019);
                }
                return unit;
            case 3:
                Boolean bool = (Boolean) obj;
                bool.getClass();
                // Visibility and checked state both follow the same flag, so the button is never
                // shown unchecked.
                if (bool.booleanValue()) {
                    fragmentTransportLauncher.binding.checkedButton.setVisibility(View.VISIBLE);
                    fragmentTransportLauncher.binding.checkedButton.setChecked(true);
                } else {
                    fragmentTransportLauncher.binding.checkedButton.setVisibility(View.GONE);
                    fragmentTransportLauncher.binding.checkedButton.setChecked(false);
                }
                return unit;
            case 4:
                String info = (String) obj;
                fragmentTransportLauncher.binding.infoText.setText(info);
                return unit;
            case 5:
                Boolean bool2 = (Boolean) obj;
                bool2.getClass();
                boolean booleanValue = bool2.booleanValue();
                FrameLayout frameLayout = fragmentTransportLauncher.binding.overlayLayout;
                if (booleanValue) {
                    // 8 is View.GONE, so the overlay shows while the flag is false and goes away
                    // once it turns true.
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
