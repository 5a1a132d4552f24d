/*
 * Kotlin function object that pushes one kind of value into a SampleEditorFragment's view binding,
 * with mode choosing the target view and setter. Modes 0 and 1 set the end and start knobs. Modes
 * 2 to 5 and 10 set waveform validity, sample data, frame count, envelope data and overlay
 * visibility. Modes 6 and 7 set button texts, 8 and 9 drive the record and undo buttons, 11 starts
 * an envelope animation and any other mode stops it. Each branch casts the value to its own type,
 * so a wrong type throws ClassCastException, and every branch returns Unit.
 */
package unnamed;

import com.sellavo.seqvence.editors.feature_super_editors.common.ViewChevronButtonTwoRows;
import com.sellavo.seqvence.editors.feature_super_editors.common.ViewSampleSelectorButton;
import com.sellavo.seqvence.editors.feature_super_editors.commonpads.RecordButton;
import com.sellavo.seqvence.editors.feature_super_editors.commonpads.UndoRecordButton;
import com.sellavo.seqvence.editors.feature_super_editors.commonpads.ViewGroupWaveform;
import com.sellavo.seqvence.editors.view.ViewKnobClean;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WaveformUiUpdater implements Function1 {
    /**
     * Set once at construction; only 0 to 11 have their own branches, and every other byte value,
     * negative ones included, takes the default branch.
     */
    public final byte mode;
    public final SampleEditorFragment host;

    @Override
    public final Object invoke(Object o) {
        switch (mode) {
            case 0:
                Float gain = (Float) o;
                SampleEditorBinding binding = host.binding;
                // getClass() is called only for its null check: a null binding throws
                // NullPointerException before any view is touched. The same pattern guards the
                // boxed values in the branches below.
                binding.getClass();
                ((ViewKnobClean) binding.knobEnd).setValue(gain);
                return Unit.INSTANCE;

            case 1:
                Float start = (Float) o;
                SampleEditorBinding binding3 = host.binding;
                binding3.getClass();
                ((ViewKnobClean) binding3.knobStart).setValue(start);
                return Unit.INSTANCE;

            case 2:
                Boolean valid = (Boolean) o;
                SampleEditorBinding binding5 = host.binding;
                binding5.getClass();
                ViewGroupWaveform waveform5 = (ViewGroupWaveform) binding5.waveform;
                valid.getClass();
                waveform5.setWaveformValid(valid);
                return Unit.INSTANCE;

            case 3:
                short[] waveformData = (short[]) o;
                SampleEditorBinding binding7 = host.binding;
                binding7.getClass();
                ViewGroupWaveform waveform7 = (ViewGroupWaveform) binding7.waveform;
                waveformData.getClass();
                waveform7.setWaveform(waveformData);
                return Unit.INSTANCE;

            case 4:
                Integer numFrames = (Integer) o;
                SampleEditorBinding binding9 = host.binding;
                binding9.getClass();
                ViewGroupWaveform waveform9 = (ViewGroupWaveform) binding9.waveform;
                numFrames.getClass();
                waveform9.setNumFrames(numFrames);
                return Unit.INSTANCE;

            case 5:
                EnvelopeData envelope = (EnvelopeData) o;
                SampleEditorBinding binding11 = host.binding;
                binding11.getClass();
                ViewGroupWaveform waveform11 = (ViewGroupWaveform) binding11.waveform;
                envelope.getClass();
                waveform11.setEnvelopeData(envelope);
                return Unit.INSTANCE;

            case 6:
                String name = (String) o;
                SampleEditorBinding binding13 = host.binding;
                binding13.getClass();
                ViewSampleSelectorButton selector = (ViewSampleSelectorButton) binding13.sampleSelectorButton;
                name.getClass();
                selector.setText(name);
                return Unit.INSTANCE;

            case 7:
                // The list needs at least two elements and only the first two are shown, joined by
                // two spaces; ["Rate", 44100] gives "Rate  44100", and a null element prints as
                // null.
                List<Object> pair = (List<Object>) o;
                pair.getClass();
                SampleEditorBinding binding15 = host.binding;
                binding15.getClass();
                ViewChevronButtonTwoRows chevron = (ViewChevronButtonTwoRows) binding15.chevronButton;
                Object key = pair.get(0);
                Object value = pair.get(1);
                chevron.setTextValue(key + "  " + value);
                return Unit.INSTANCE;

            case 8:
                // Unboxing makes a null value throw. true puts the button in the STOP state and
                // false in the REC state.
                boolean recording = (Boolean) o;
                SampleEditorBinding binding17 = host.binding;
                binding17.getClass();
                ((RecordButton) binding17.recordButton).setState(recording ? RecordState.STOP : RecordState.REC);
                return Unit.INSTANCE;

            case 9:
                Boolean canUndo = (Boolean) o;
                SampleEditorBinding binding19 = host.binding;
                binding19.getClass();
                UndoRecordButton undoBtn = (UndoRecordButton) binding19.undoRecordButton;
                canUndo.getClass();
                undoBtn.setEnabled(canUndo);
                return Unit.INSTANCE;

            case 10:
                Boolean visible = (Boolean) o;
                SampleEditorBinding binding21 = host.binding;
                binding21.getClass();
                ViewGroupWaveform waveform21 = (ViewGroupWaveform) binding21.waveform;
                visible.getClass();
                waveform21.setOverlayVisible(visible);
                return Unit.INSTANCE;

            case 11:
                Event event1 = (Event) o;
                // A null result from getContent() skips the animation. The handler still returns
                // normally.
                Long duration = (Long) event1.getContent();
                // The Long is unboxed only after the null check, so a missing duration cannot
                // throw here.
                if (duration != null) {
                    long t = duration;
                    SampleEditorBinding binding23 = host.binding;
                    binding23.getClass();
                    ViewGroupWaveform waveform23 = (ViewGroupWaveform) binding23.waveform;
                    waveform23.playEnvelopeAnimation(t);
                }
                return Unit.INSTANCE;

            default:
                // The value must still pass the Event cast, but the animation is stopped whatever
                // the event holds.
                Event event2 = (Event) o;
                SampleEditorBinding binding25 = host.binding;
                binding25.getClass();
                ViewGroupWaveform waveform25 = (ViewGroupWaveform) binding25.waveform;
                waveform25.stopEnvelopeAnimation();
                return Unit.INSTANCE;
        }
    }

    public WaveformUiUpdater(SampleEditorFragment host, byte mode) {
        this.mode = mode;
        this.host = host;
    }
}
