/*
 * Each instance handles one kind of value for a FragmentSimplicity and writes it into that
 * fragment's views when invoked, returning Unit. invoke casts the argument to the type its mode
 * expects. It reads simplicity.binding afresh before every view access, so a binding cleared in
 * between raises NullPointerException through throw null. Modes 4, 5 and 13 do not use the value's
 * content for display and call updateViews instead. Mode 15 runs the code after the switch, while
 * any mode outside 0 to 15 takes the default branch.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavo.seqvence.editors.fragment_simplicity.BarProgressIndicatorView;
import com.sellavo.seqvence.editors.fragment_simplicity.FragmentSimplicity;
import com.sellavo.seqvence.editors.fragment_simplicity.SimplicityPianoRollControlView;
import com.sellavo.seqvence.editors.fragment_simplicity.SimplicitySoundSelectorView;
import com.sellavo.seqvence.editors.fragment_simplicity.StepSequencerView;
import com.sellavo.seqvence.editors.fragment_simplicity.TrackSelectorBar;
import com.sellavo.seqvence.editors.fragment_simplicity.TrackSelectorItem;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Shows one of the Simplicity view model's values (MixerController) in FragmentSimplicity's views;
 * mode picks which.
 */
public final class SimplicityUpdater
implements Function1 {
    /**
     * Selects the case in invoke; values 0 to 15 have their own handling, and any other value uses
     * the default branch.
     */
    public final byte mode;
    /**
     * Source of the binding, the knobs and the view model that the cases read.
     */
    public final FragmentSimplicity simplicity;

    public SimplicityUpdater(FragmentSimplicity fragmentSimplicity, byte b) {
        this.mode = b;
        this.simplicity = fragmentSimplicity;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.mode) {
            default: {
                // Default branch: the list is handed to the step sequencer unchanged.
                List list = (List)object;
                FragmentSimplicityBinding binding = this.simplicity.binding;
                if (binding == null) throw null;
                ((StepSequencerView)binding.stepSequencer).setStepStates(list);
                return Unit.INSTANCE;
            }
            case 0: {
                // Mode 0 passes the map to the piano roll's setNotes.
                Map map = (Map)object;
                FragmentSimplicityBinding binding = this.simplicity.binding;
                if (binding == null) throw null;
                ((SimplicityPianoRollControlView)binding.pianoRoll).setNotes(map);
                return Unit.INSTANCE;
            }
            case 1: {
                // Mode 1 sets the same step on both the step sequencer and the piano roll,
                // rereading binding between the two.
                Integer n = (Integer)object;
                FragmentSimplicityBinding binding = this.simplicity.binding;
                if (binding == null) throw null;
                ((StepSequencerView)binding.stepSequencer).setPlayheadStep(n);
                FragmentSimplicityBinding binding2 = this.simplicity.binding;
                if (binding2 == null) throw null;
                ((SimplicityPianoRollControlView)binding2.pianoRoll).setPlayheadStep(n);
                return Unit.INSTANCE;
            }
            case 2: {
                Boolean b = (Boolean)object;
                FragmentSimplicityBinding binding = this.simplicity.binding;
                if (binding == null) throw null;
                ((ImageButton)binding.playButton).setImageResource(b != false ? 2131231019 : 2131230996);
                return Unit.INSTANCE;
            }
            case 3: {
                Integer n = (Integer)object;
                FragmentSimplicityBinding binding = this.simplicity.binding;
                if (binding == null) throw null;
                TextView textView = (TextView)binding.valueLabel;
                // Concatenating with an empty string shows the number in decimal, so 120 becomes
                // "120".
                textView.setText((CharSequence)(n + ""));
                return Unit.INSTANCE;
            }
            case 4: {
                InstrumentInfo type = (InstrumentInfo)object;
                // The InstrumentInfo value is not read; any new value just triggers updateViews.
                this.simplicity.updateViews();
                return Unit.INSTANCE;
            }
            case 5: {
                Boolean b = (Boolean)object;
                // After refreshing, every knob is enabled or disabled to match the flag; with no
                // knobs the flag is never checked.
                this.simplicity.updateViews();
                for (View view : this.simplicity.knobs) {
                    b.getClass();
                    view.setEnabled((boolean)b);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                List list = (List)object;
                int n = list.size();
                // Only the first six tracks have selector items.
                for (int i = 0; i < n; ++i) {
                    if (i < 0 || i >= 6) continue;
                    CombTrack track = (CombTrack)list.get(i);
                    FragmentSimplicityBinding binding = this.simplicity.binding;
                    if (binding == null) throw null;
                    TrackSelectorBar trackSelectorBar = (TrackSelectorBar)binding.trackSelector;
                    String name = track.name;
                    name.getClass();
                    // getOrNull returns null when the bar has no item at i, so that item is
                    // skipped instead of throwing.
                    Object item = CollectionsKt.getOrNull(trackSelectorBar.trackItems, i);
                    if (item != null) {
                        ((TrackSelectorItem)item).setTrackName(name);
                    }
                    binding = this.simplicity.binding;
                    if (binding == null) throw null;
                    trackSelectorBar = (TrackSelectorBar)binding.trackSelector;
                    // The track's color field is an index into the shared trackPalette; getAttrAt
                    // turns it into the int passed to setTrackColor.
                    int color = GrooveboxController.get().trackPalette.getAttrAt(track.color);
                    item = CollectionsKt.getOrNull(trackSelectorBar.trackItems, i);
                    if (item == null) continue;
                    ((TrackSelectorItem)item).setTrackColor(color);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Integer n = (Integer)object;
                FragmentSimplicityBinding binding = this.simplicity.binding;
                if (binding == null) throw null;
                TrackSelectorBar trackSelectorBar = (TrackSelectorBar)binding.trackSelector;
                n.getClass();
                int selected = n;
                List list = trackSelectorBar.trackItems;
                // The index must fit the selector's items: with 4 items, 0 to 3 pass and anything
                // else goes to throwIllegalArgument. The null return is reached only if that call
                // returns.
                if (selected < 0 || selected >= ((java.util.Collection)list).size()) {
                    TaggedDispatcher.throwIllegalArgument("Failed requirement.");
                    return null;
                }
                Iterator iterator = list.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    int next = index + 1;
                    // Guards the item counter against wrapping past Integer.MAX_VALUE.
                    if (index >= 0) {
                        TrackSelectorItem trackSelectorItem = (TrackSelectorItem)element;
                        // Exactly one item, the one at index n, is marked selected; for example, n
                        // = 2 with 4 items selects only the third.
                        boolean isSelected = index == n;
                        trackSelectorItem.setTrackSelected(isSelected);
                        index = next;
                        continue;
                    }
                    throw new ArithmeticException("Index overflow has happened.");
                }
                List tracks = (List)this.simplicity.getViewModel().tracks.getValue();
                // The track list comes from the view model and may be null or shorter than the
                // selector bar; colors change only when n lies inside it.
                if (tracks != null) {
                    int size = tracks.size();
                    if (n >= 0 && n < size) {
                        // The selected track's palette color goes to the step sequencer, the sound
                        // selector, both label tints, the bar progress, the piano roll and every
                        // knob.
                        int color = GrooveboxController.get().trackPalette.getAttrAt(((CombTrack)tracks.get((int)n)).color);
                        binding = this.simplicity.binding;
                        if (binding == null) throw null;
                        ((StepSequencerView)binding.stepSequencer).setTrackColor(color);
                        binding = this.simplicity.binding;
                        if (binding == null) throw null;
                        ((SimplicitySoundSelectorView)binding.soundSelector).setTrackColor(color);
                        binding = this.simplicity.binding;
                        if (binding == null) throw null;
                        ((TextView)binding.targetLabel).setBackgroundTintList(ColorStateList.valueOf(color));
                        binding = this.simplicity.binding;
                        if (binding == null) throw null;
                        ((TextView)binding.modeLabel).setBackgroundTintList(ColorStateList.valueOf(color));
                        binding = this.simplicity.binding;
                        if (binding == null) throw null;
                        ((BarProgressIndicatorView)binding.barProgress).setTrackColor(color);
                        binding = this.simplicity.binding;
                        if (binding == null) throw null;
                        ((SimplicityPianoRollControlView)binding.pianoRoll).setTrackColor(color);
                        int count = this.simplicity.knobs.length;
                        for (int i = 0; i < count; ++i) {
                            this.simplicity.knobs[i].setPrimaryColor(color);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 8: {
                SequencerMode sequencerMode = (SequencerMode)object;
                FragmentSimplicityBinding binding = this.simplicity.binding;
                if (binding == null) throw null;
                TextView textView = (TextView)binding.modeLabel;
                // Any mode other than STEPS, null included, is labelled PIANO and shows the piano
                // roll in place of the steps container.
                String label = sequencerMode == SequencerMode.STEPS ? "STEPS" : "PIANO";
                textView.setText((CharSequence)label);
                if (sequencerMode == SequencerMode.STEPS) {
                    binding = this.simplicity.binding;
                    if (binding == null) throw null;
                    ((LinearLayout)binding.stepsContainer).setVisibility(View.VISIBLE);
                    binding = this.simplicity.binding;
                    if (binding == null) throw null;
                    ((SimplicityPianoRollControlView)binding.pianoRoll).setVisibility(View.GONE);
                } else {
                    binding = this.simplicity.binding;
                    if (binding == null) throw null;
                    ((LinearLayout)binding.stepsContainer).setVisibility(View.GONE);
                    binding = this.simplicity.binding;
                    if (binding == null) throw null;
                    ((SimplicityPianoRollControlView)binding.pianoRoll).setVisibility(View.VISIBLE);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Integer n = (Integer)object;
                FragmentSimplicityBinding binding = this.simplicity.binding;
                if (binding == null) throw null;
                TextView textView = (TextView)binding.barsLabel;
                // One bar is singular: 1 gives "1 BAR", and 4 gives "4 BARS".
                String label = n != null && n == 1 ? "1 BAR" : n + " BARS";
                textView.setText((CharSequence)label);
                binding = this.simplicity.binding;
                if (binding == null) throw null;
                BarProgressIndicatorView barProgressIndicatorView = (BarProgressIndicatorView)binding.barProgress;
                n.getClass();
                barProgressIndicatorView.setTotalBars(n);
                return Unit.INSTANCE;
            }
            case 10: {
                Integer n = (Integer)object;
                FragmentSimplicityBinding binding = this.simplicity.binding;
                if (binding == null) throw null;
                BarProgressIndicatorView barProgressIndicatorView = (BarProgressIndicatorView)binding.barProgress;
                n.getClass();
                // Mode 10 sets the selected bar and mode 11 sets the playing bar on the same
                // indicator.
                barProgressIndicatorView.setSelectedBar(n);
                return Unit.INSTANCE;
            }
            case 11: {
                Integer n = (Integer)object;
                FragmentSimplicityBinding binding = this.simplicity.binding;
                if (binding == null) throw null;
                BarProgressIndicatorView barProgressIndicatorView = (BarProgressIndicatorView)binding.barProgress;
                n.getClass();
                barProgressIndicatorView.setPlayingBar(n);
                return Unit.INSTANCE;
            }
            case 12: {
                List list = (List)object;
                FragmentSimplicityBinding binding = this.simplicity.binding;
                if (binding == null) throw null;
                TrackSelectorBar trackSelectorBar = (TrackSelectorBar)binding.trackSelector;
                // getClass() rejects a null list with NullPointerException before the bar receives
                // it.
                list.getClass();
                trackSelectorBar.setTracksEnabledState(list);
                return Unit.INSTANCE;
            }
            case 13: {
                SoundState state = (SoundState)object;
                // The SoundState value is not read; it only triggers updateViews.
                this.simplicity.updateViews();
                return Unit.INSTANCE;
            }
            case 14: {
                List list = (List)object;
                int n = list.size();
                for (int i = 0; i < n; ++i) {
                    // Entries beyond the knob count are skipped, and knobs past the end of the
                    // list keep their old label and value.
                    if (i < 0 || i >= this.simplicity.knobs.length) continue;
                    KnobParam param = (KnobParam)list.get(i);
                    this.simplicity.knobs[i].setLabel(param.label);
                    this.simplicity.knobs[i].setValue(param.value);
                }
                return Unit.INSTANCE;
            }
            // Mode 15 has no body here and leaves the switch to run the modulation-target code
            // below.
            case 15: 
        }
        ModulationTarget target = (ModulationTarget)object;
        FragmentSimplicityBinding binding = this.simplicity.binding;
        if (binding == null) throw null;
        ((TextView)binding.targetLabel).setText((CharSequence)(target == ModulationTarget.VELOCITY ? "VELOCITY" : "PITCH"));
        return Unit.INSTANCE;
    }
}
