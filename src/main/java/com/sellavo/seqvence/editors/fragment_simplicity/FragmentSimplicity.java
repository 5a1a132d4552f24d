/*
 * Binds the simplified editor screen to a MixerController view model kept in this fragment's own
 * ViewModelStore. onCreateView inflates the layout and looks up each required child, then wraps
 * them in the binding; onViewCreated makes this fragment the listener of the knobs and child views
 * and subscribes SimplicityUpdater callbacks to the controller's LiveData for the view's lifetime.
 * While resumed, a callback that posts itself again each frame advances the controller and passes
 * per-track meter levels to the track selector, and onPause removes it. User events from the
 * listener interfaces are forwarded to MixerController methods, and updateViews fills the sound
 * selector from soundState, trackType and soundEnabled.
 */
package com.sellavo.seqvence.editors.fragment_simplicity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.editors.view.ViewKnobClean;

import java.util.Arrays;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Reflection;
import unnamed.AbstractKnobView;
import unnamed.BarProgressListener;
import unnamed.BeatTimer;
import unnamed.FragmentSimplicityBinding;
import unnamed.GrooveboxController;
import unnamed.InstrumentInfo;
import unnamed.MiscUtils2;
import unnamed.MixerController;
import unnamed.PianoRollControlListener;
import unnamed.SimplicityClickListener;
import unnamed.SimplicityPresetCategory;
import unnamed.SimplicityUpdater;
import unnamed.SoundPreset;
import unnamed.SoundSelectorBinding;
import unnamed.SoundSelectorListener;
import unnamed.SoundState;
import unnamed.StepListener;
import unnamed.TaggedDispatcher;
import unnamed.TrackSelectListener;
import unnamed.TrackSelectorBarListener;

public final class FragmentSimplicity extends Fragment implements StepListener, PianoRollControlListener,
        SoundSelectorListener, TrackSelectorBarListener, BarProgressListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; getBinding is only usable between those
     * two calls.
     */
    public FragmentSimplicityBinding binding;
    /**
     * Resolved on the first getViewModel call and cached after that.
     */
    public final ViewModelLazy viewModel$delegate;
    /**
     * One shared instance, because removeCallbacks in onPause only removes posts of this same
     * Runnable object.
     */
    public final Runnable updateRunnable = this::onFrame;
    /**
     * The eight knobs in on-screen order, filled in onViewCreated; the knob at index i reports
     * events tagged with i.
     */
    public AbstractKnobView[] knobs;

    public FragmentSimplicity() {
        // The fragment's own store holds the MixerController.
        this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MixerController.class), () -> getViewModelStore(),
                () -> getDefaultViewModelProviderFactory(), () -> getDefaultViewModelCreationExtras());
    }

    public final MixerController getViewModel() {
        return (MixerController) this.viewModel$delegate.getValue();
    }

    /**
     * binding.getClass() throws NullPointerException when the view does not exist, that is before
     * onCreateView or after onDestroyView.
     */
    private FragmentSimplicityBinding getBinding() {
        FragmentSimplicityBinding binding = this.binding;
        binding.getClass();
        return binding;
    }

    /**
     * Fills the sound selector's texts, content descriptions, enabled states and dimming from the
     * controller's current LiveData values.
     */
    public final void updateViews() {

        SimplicitySoundSelectorView soundSelector = (SimplicitySoundSelectorView) getBinding().soundSelector;
        InstrumentInfo trackType = (InstrumentInfo) getViewModel().trackType.getValue();
        SoundState soundState = (SoundState) getViewModel().soundState.getValue();
        // Before any sound state has been posted, a default SoundState stands in for it.
        if (soundState == null) {
            soundState = new SoundState();
        }
        // The selector counts as enabled only when soundEnabled equals Boolean.TRUE.
        boolean enabled = MiscUtils2.equalsNullSafe(getViewModel().soundEnabled.getValue(), Boolean.TRUE);
        String status = soundState.status;
        boolean loading = soundState.loading;
        boolean locked = soundState.locked;
        List categories = soundState.categories;
        List presets = soundState.presets;
        SoundSelectorBinding selectorBinding = soundSelector.binding;
        TextView trackTypeText = (TextView) selectorBinding.trackTypeText;
        TextView statusText = (TextView) selectorBinding.statusText;
        TextView categoryText = (TextView) selectorBinding.categoryText;

        String trackName;
        if (trackType != null) {
            trackName = trackType.label;
        } else {
            trackName = null;
        }
        // When no track type is set, or it has no label, the text is left empty.
        trackTypeText.setText(trackName == null ? "" : trackName);
        // The description is a fixed string resource, then ": ", then the track type text that is
        // shown.
        trackTypeText.setContentDescription(soundSelector.getContext().getString(2131886626) + ": " + trackTypeText.getText());

        SimplicityPresetCategory selectedCategory = null;
        // The first category whose id equals selectedCategoryId is chosen; when none matches, the
        // category text stays empty.
        for (Object item : categories) {
            if (((SimplicityPresetCategory) item).id.equals(soundState.selectedCategoryId)) {
                selectedCategory = (SimplicityPresetCategory) item;
                break;
            }
        }
        String categoryName = selectedCategory != null ? selectedCategory.name : null;
        categoryText.setText(categoryName != null ? categoryName : "");

        // Status rules: when disabled or locked, one fixed string is shown; when loading, another;
        // otherwise the state's own status, and if that is empty, one of two strings depending on
        // whether there are any presets. For example, enabled, unlocked, not loading, empty status
        // and no presets shows the 2131886617 string.
        if (enabled && !locked) {
            if (loading) {
                status = soundSelector.getContext().getString(2131886624);
            } else if (status.length() <= 0) {
                if (presets.isEmpty()) {
                    status = soundSelector.getContext().getString(2131886617);
                } else {
                    status = soundSelector.getContext().getString(2131886616);
                }
            }
        } else {
            status = soundSelector.getContext().getString(2131886612);
        }
        statusText.setText(status);
        categoryText.setContentDescription(categoryText.getText());
        statusText.setContentDescription(statusText.getText());

        // Arrow buttons can only act when the selector is enabled, unlocked and not loading.
        boolean selectable = enabled && !locked && !loading;
        trackTypeText.setEnabled(enabled);

        for (View button : Arrays.asList(new View[]{(ImageButton) selectorBinding.previousCategoryButton, (ImageButton) selectorBinding.nextCategoryButton})) {
            // Category arrows also need more than one category to step between; a disabled button
            // is drawn at 30% alpha.
            button.setEnabled(selectable && categories.size() > 1);
            button.setAlpha(button.isEnabled() ? 1.0F : 0.3F);
        }

        // Preset arrows are enabled when there are two or more presets and disabled when there are
        // none. For example, one preset whose id equals selectedPresetId leaves both arrows
        // disabled.
        for (View button : Arrays.asList(new View[]{(ImageButton) selectorBinding.previousPresetButton, (ImageButton) selectorBinding.nextPresetButton})) {
            boolean canChange;
            if (selectable) {
                if (presets.size() <= 1) {
                    // a single preset only counts when it differs from the current one
                    SoundPreset preset = (SoundPreset) (presets.size() == 1 ? presets.get(0) : null);
                    if (preset == null) {
                        canChange = false;
                    } else {
                        String presetId = preset.id;
                        canChange = presetId != null && !presetId.equals(soundState.selectedPresetId);
                    }
                } else {
                    canChange = true;
                }
            } else {
                canChange = false;
            }
            button.setEnabled(canChange);
            button.setAlpha(button.isEnabled() ? 1.0F : 0.3F);
        }

        // The track type text is dimmed together with the enabled state set above.
        trackTypeText.setAlpha(enabled ? 1.0F : 0.3F);
    }

    /**
     * Checks every required child by hand, in a fixed order. At each step i holds the id being
     * looked up, so a failure can report that view's resource name.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {

        inflater.getClass();
        View inflate =
                inflater.inflate(2131493009, viewGroup, false);
        int i = R.id.circularProgressBar;


        BarProgressIndicatorView view =
                (BarProgressIndicatorView) ViewBindings.findChildViewById(inflate, R.id.circularProgressBar);
        if (view != null) {
            i = 2131296486;
            TextView copyPaste =
                    (TextView) ViewBindings.findChildViewById(inflate, 2131296486);
            if (copyPaste != null) {
                i = 2131296506;
                TextView copyPatternToPages = (TextView) ViewBindings.findChildViewById(inflate, 2131296506);
                if (copyPatternToPages != null) {
                    i = 2131296525;
                    TextView copyPatternToTracks = (TextView) ViewBindings.findChildViewById(inflate, 2131296525);
                    if (copyPatternToTracks != null) {
                        i = 2131296532;
                        ImageButton globalPlay = (ImageButton) ViewBindings.findChildViewById(inflate, 2131296532);
                        if (globalPlay != null) {
                            i = 2131296572;
                            TextView numberPage = (TextView) ViewBindings.findChildViewById(inflate, 2131296572);
                            if (numberPage != null) {
                                i = R.id.numericControl1;
                                ViewKnobClean numericControl1 = (ViewKnobClean) ViewBindings.findChildViewById(inflate, R.id.numericControl1);
                                if (numericControl1 != null) {
                                    i = R.id.numericControl2;
                                    ViewKnobClean numericControl2 = (ViewKnobClean) ViewBindings.findChildViewById(inflate, R.id.numericControl2);
                                    if (numericControl2 != null) {
                                        i = R.id.numericControl3;
                                        ViewKnobClean numericControl3 = (ViewKnobClean) ViewBindings.findChildViewById(inflate, R.id.numericControl3);
                                        if (numericControl3 != null) {
                                            i = R.id.numericControl4;
                                            ViewKnobClean numericControl4 = (ViewKnobClean) ViewBindings.findChildViewById(inflate, R.id.numericControl4);
                                            if (numericControl4 != null) {
                                                i = R.id.numericControl5;
                                                ViewKnobClean numericControl5 = (ViewKnobClean) ViewBindings.findChildViewById(inflate, R.id.numericControl5);
                                                if (numericControl5 != null) {
                                                    i = R.id.numericControl6;
                                                    ViewKnobClean numericControl6 = (ViewKnobClean) ViewBindings.findChildViewById(inflate, R.id.numericControl6);
                                                    if (numericControl6 != null) {
                                                        i = R.id.numericControl7;
                                                        ViewKnobClean numericControl7 = (ViewKnobClean) ViewBindings.findChildViewById(inflate, R.id.numericControl7);
                                                        if (numericControl7 != null) {
                                                            i = R.id.numericControl8;
                                                            ViewKnobClean numericControl8 = (ViewKnobClean) ViewBindings.findChildViewById(inflate, R.id.numericControl8);
                                                            if (numericControl8 != null) {
                                                                i = R.id.numericsLayout;
                                                                LinearLayout numericsLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.numericsLayout);
                                                                if (numericsLayout != null) {
                                                                    i = R.id.pianoRoll;
                                                                    SimplicityPianoRollControlView pianoRoll = (SimplicityPianoRollControlView) ViewBindings.findChildViewById(inflate, R.id.pianoRoll);
                                                                    if (pianoRoll != null) {
                                                                        // The root of the layout must be a LinearLayout, or
                                                                        // this cast throws ClassCastException.
                                                                        LinearLayout linearlayout = (LinearLayout) inflate;
                                                                        i = R.id.soundSelector;
                                                                        SimplicitySoundSelectorView soundSelector = (SimplicitySoundSelectorView) ViewBindings.findChildViewById(inflate, R.id.soundSelector);
                                                                        if (soundSelector != null) {
                                                                            i = R.id.stepSelectorLayout;
                                                                            LinearLayout stepSelectorLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.stepSelectorLayout);
                                                                            if (stepSelectorLayout != null) {
                                                                                i = R.id.stepSequencer;
                                                                                StepSequencerView stepSequencer = (StepSequencerView) ViewBindings.findChildViewById(inflate, R.id.stepSequencer);
                                                                                if (stepSequencer != null) {
                                                                                    i = R.id.trackSelector;
                                                                                    TrackSelectorBar trackSelector = (TrackSelectorBar) ViewBindings.findChildViewById(inflate, R.id.trackSelector);
                                                                                    if (trackSelector != null) {
                                                                                        i = R.id.tvPageTitle;
                                                                                        TextView tvPageTitle = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvPageTitle);
                                                                                        if (tvPageTitle != null) {
                                                                                            i = R.id.waveViewParent;
                                                                                            LinearLayout waveViewParent = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.waveViewParent);
                                                                                            if (waveViewParent != null) {
                                                                                                // The binding is built only after every lookup has
                                                                                                // returned a view.
                                                                                                this.binding = new FragmentSimplicityBinding(linearlayout, view, copyPaste, copyPatternToPages, copyPatternToTracks, globalPlay, numberPage, numericControl1, numericControl2, numericControl3, numericControl4, numericControl5, numericControl6, numericControl7, numericControl8, pianoRoll, soundSelector, stepSelectorLayout, stepSequencer, trackSelector, tvPageTitle);
                                                                                                linearlayout.getClass();
                                                                                                return linearlayout;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one of the lookups returned null; the message names the view from i.
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is gone; the onFrame check depends on this to
        // stop posting itself.
        this.binding = null;
    }

    /**
     * Takes the frame callback off the step sequencer before pausing, so onFrame stops posting
     * itself again.
     */
    @Override
    public void onPause() {
        ((StepSequencerView) getBinding().stepSequencer).removeCallbacks(this.updateRunnable);
        super.onPause();
    }

    @Override
    public void onResume() {
        // The beat timer is reset first. If the playback engine is already running, the timer then
        // restarts at the engine's current beat index so that it matches the engine.
        super.onResume();
        BeatTimer beatTimer = getViewModel().beatTimer;
        beatTimer.reset();
        // The playback engine is read through GrooveboxController.get().
        if (GrooveboxController.get().playbackEngine.started) {
            beatTimer.restartAtBeat(GrooveboxController.get().playbackEngine.beatIndex);
        }
        ((StepSequencerView) getBinding().stepSequencer).postOnAnimation(this.updateRunnable);
    }

    /**
     * Hooks this fragment up as listener for the child views, then subscribes to the controller's
     * LiveData.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {

        view.getClass();
        // Eight slots, one for each numericControl view.
        AbstractKnobView[] knobArray = new AbstractKnobView[8];

        ViewKnobClean knob1 = (ViewKnobClean) getBinding().numericControl1;
        ViewKnobClean knob2 = (ViewKnobClean) getBinding().numericControl2;
        ViewKnobClean knob3 = (ViewKnobClean) getBinding().numericControl3;
        ViewKnobClean knob4 = (ViewKnobClean) getBinding().numericControl4;
        ViewKnobClean knob5 = (ViewKnobClean) getBinding().numericControl5;
        ViewKnobClean knob6 = (ViewKnobClean) getBinding().numericControl6;
        ViewKnobClean knob7 = (ViewKnobClean) getBinding().numericControl7;
        ViewKnobClean knob8 = (ViewKnobClean) getBinding().numericControl8;

        knobArray[0] = knob1;
        knobArray[1] = knob2;
        knobArray[2] = knob3;
        knobArray[3] = knob4;
        knobArray[4] = knob5;
        knobArray[5] = knob6;
        knobArray[6] = knob7;
        knobArray[7] = knob8;

        this.knobs = knobArray;

        for (int i = 0; i < 8; i++) {
            AbstractKnobView[] currentKnobs = this.knobs;
            if (currentKnobs == null) {
                MiscUtils2.throwUninitialized("knobs");
                throw null;
            }
            else {
                // Each knob gets its own TrackSelectListener, which carries the knob's index i.
                currentKnobs[i].setKnobListener(new TrackSelectListener(this, i, (byte) 2));
            }
        }
        ((SimplicitySoundSelectorView) getBinding().soundSelector).setListener(this);
        ((TrackSelectorBar) getBinding().trackSelector).setListener(this);
        ((StepSequencerView) getBinding().stepSequencer).setListener(this);
        ((SimplicityPianoRollControlView) getBinding().pianoRoll).setListener(this);
        ((BarProgressIndicatorView) getBinding().barProgress).setListener(this);
        ((TextView) getBinding().modeLabel).setOnClickListener(new SimplicityClickListener(this, (byte) 0));
        ((TextView) getBinding().barsLabel).setOnClickListener(new SimplicityClickListener(this, (byte) 1));
        ((TextView) getBinding().targetLabel).setOnClickListener(new SimplicityClickListener(this, (byte) 2));
        ((ImageButton) getBinding().playButton).setOnClickListener(new SimplicityClickListener(this, (byte) 3));
        ((TextView) getBinding().mixerButton).setOnClickListener(new SimplicityClickListener(this, (byte) 4));
        ((TextView) getBinding().valueLabel).setOnClickListener(new SimplicityClickListener(this, (byte) 5));
        // Every observer is bound to the view lifecycle owner. LiveData therefore delivers only
        // while the view is at least started, delivers the latest value when an observer becomes
        // active, and removes the observer when the view is destroyed. Each SimplicityUpdater is
        // built with its own code byte.
        MutableLiveData eventChannel = getViewModel().soundState;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        SimplicityUpdater updater = new SimplicityUpdater(this, (byte) 13);
        eventChannel.observe(viewLifecycleOwner, updater::invoke);
        MutableLiveData trackTypeChannel = getViewModel().trackType;
        LifecycleOwner trackTypeOwner = getViewLifecycleOwner();
        SimplicityUpdater trackTypeUpdater = new SimplicityUpdater(this, (byte) 4);
        trackTypeChannel.observe(trackTypeOwner, trackTypeUpdater::invoke);
        MutableLiveData soundEnabledChannel = getViewModel().soundEnabled;
        LifecycleOwner soundEnabledOwner = getViewLifecycleOwner();
        SimplicityUpdater soundEnabledUpdater = new SimplicityUpdater(this, (byte) 5);
        soundEnabledChannel.observe(soundEnabledOwner, soundEnabledUpdater::invoke);
        MutableLiveData stepsChannel = getViewModel().tracks;
        LifecycleOwner stepsOwner = getViewLifecycleOwner();
        SimplicityUpdater stepsUpdater = new SimplicityUpdater(this, (byte) 6);
        stepsChannel.observe(stepsOwner, stepsUpdater::invoke);
        MutableLiveData selectedTrackChannel = getViewModel().selectedTrack;
        LifecycleOwner selectedTrackOwner = getViewLifecycleOwner();
        SimplicityUpdater selectedTrackUpdater = new SimplicityUpdater(this, (byte) 7);
        selectedTrackChannel.observe(selectedTrackOwner, selectedTrackUpdater::invoke);
        MutableLiveData trackColorChannel = getViewModel().editorMode;
        LifecycleOwner trackColorOwner = getViewLifecycleOwner();
        SimplicityUpdater trackColorUpdater = new SimplicityUpdater(this, (byte) 8);
        trackColorChannel.observe(trackColorOwner, trackColorUpdater::invoke);
        MutableLiveData barCountChannel = getViewModel().barCount;
        LifecycleOwner barCountOwner = getViewLifecycleOwner();
        SimplicityUpdater barCountUpdater = new SimplicityUpdater(this, (byte) 9);
        barCountChannel.observe(barCountOwner, barCountUpdater::invoke);
        MutableLiveData selectedBarChannel = getViewModel().selectedBar;
        LifecycleOwner selectedBarOwner = getViewLifecycleOwner();
        SimplicityUpdater selectedBarUpdater = new SimplicityUpdater(this, (byte) 10);
        selectedBarChannel.observe(selectedBarOwner, selectedBarUpdater::invoke);
        MutableLiveData playingBarChannel = getViewModel().playingBar;
        LifecycleOwner playingBarOwner = getViewLifecycleOwner();
        SimplicityUpdater playingBarUpdater = new SimplicityUpdater(this, (byte) 11);
        playingBarChannel.observe(playingBarOwner, playingBarUpdater::invoke);
        MutableLiveData pageTitleChannel = getViewModel().trackEnabled;
        LifecycleOwner pageTitleOwner = getViewLifecycleOwner();
        SimplicityUpdater pageTitleUpdater = new SimplicityUpdater(this, (byte) 12);
        pageTitleChannel.observe(pageTitleOwner, pageTitleUpdater::invoke);
        MutableLiveData knobValuesChannel = getViewModel().knobValues;
        LifecycleOwner knobValuesOwner = getViewLifecycleOwner();
        SimplicityUpdater knobValuesUpdater = new SimplicityUpdater(this, (byte) 14);
        knobValuesChannel.observe(knobValuesOwner, knobValuesUpdater::invoke);
        MutableLiveData knobLabelsChannel = getViewModel().modulationTarget;
        LifecycleOwner knobLabelsOwner = getViewLifecycleOwner();
        SimplicityUpdater knobLabelsUpdater = new SimplicityUpdater(this, (byte) 15);
        knobLabelsChannel.observe(knobLabelsOwner, knobLabelsUpdater::invoke);
        MutableLiveData pianoRollNotesChannel = getViewModel().steps;
        LifecycleOwner pianoRollNotesOwner = getViewLifecycleOwner();
        SimplicityUpdater pianoRollNotesUpdater = new SimplicityUpdater(this, (byte) 16);
        pianoRollNotesChannel.observe(pianoRollNotesOwner, pianoRollNotesUpdater::invoke);
        MutableLiveData playingChannel = getViewModel().pianoRollNotes;
        LifecycleOwner playingOwner = getViewLifecycleOwner();
        SimplicityUpdater playingUpdater = new SimplicityUpdater(this, (byte) 0);
        playingChannel.observe(playingOwner, playingUpdater::invoke);
        MutableLiveData clipboardChannel = getViewModel().playheadStep;
        LifecycleOwner clipboardOwner = getViewLifecycleOwner();
        SimplicityUpdater clipboardUpdater = new SimplicityUpdater(this, (byte) 1);
        clipboardChannel.observe(clipboardOwner, clipboardUpdater::invoke);
        MutableLiveData pageCountChannel = getViewModel().playing;
        LifecycleOwner pageCountOwner = getViewLifecycleOwner();
        SimplicityUpdater pageCountUpdater = new SimplicityUpdater(this, (byte) 2);
        pageCountChannel.observe(pageCountOwner, pageCountUpdater::invoke);
        MutableLiveData octaveChannel = getViewModel().tempo;
        LifecycleOwner octaveOwner = getViewLifecycleOwner();
        SimplicityUpdater octaveUpdater = new SimplicityUpdater(this, (byte) 3);
        octaveChannel.observe(octaveOwner, octaveUpdater::invoke);

    }

    /** Per frame while resumed: the playhead, the playing bar and the tracks' meters. */
    public final void onFrame() {
        // Once the view is destroyed the callback returns without posting again, which ends the
        // frame loop.
        if (binding == null) {
            return;
        }
        // The controller is advanced once per frame before the meters are read.
        getViewModel().onFrame();
        // The native call fills a 34-float array. Each track uses a pair of entries, so
        // MixerController.TRACK_COUNT may be at most 17.
        float[] meters = new float[34];
        com.sellavo.seqvence.audioprocess.NativeApi.GetVuMeters(meters);
        float[] levels = new float[MixerController.TRACK_COUNT];
        for (int i = 0; i < levels.length; i++) {
            // Each track's level is the larger of its two values: track 2 reads meters[4] and
            // meters[5], so 0.2 and 0.6 give a level of 0.6.
            levels[i] = Math.max(meters[i << 1], meters[(i << 1) + 1]);
        }
        ((TrackSelectorBar) getBinding().trackSelector).setVuMeters(levels);
        // About once a frame (16 ms) until onPause takes it off.
        ((StepSequencerView) getBinding().stepSequencer).postDelayed(this.updateRunnable, 16);
    }

    /**
     * Each step tap is handed straight to toggleStep.
     */
    @Override
    public void onStepClicked(int step) {
        getViewModel().toggleStep(step);
    }

    @Override
    public void onNoteTapped(int step, int note) {
        // The step and note from the piano roll are passed through to tapNote unchanged.
        getViewModel().tapNote(step, note);
    }

    @Override
    public void onTrackSelected(int index) {
        // Selecting a track goes through the controller, which updates the LiveData the observers
        // above respond to.
        getViewModel().selectTrack(index);
    }

    @Override
    public void onTrackEnableToggled(int index) {
        // The track index is passed through to toggleTrackEnabled unchanged.
        getViewModel().toggleTrackEnabled(index);
    }

    @Override
    public void onTrackTypeClicked() {
    }

    @Override
    public void onCategoryStep(int step) {
        // The step value from the sound selector is passed through to stepCategory unchanged.
        getViewModel().stepCategory(step);
    }

    @Override
    public void onPresetStep(int step) {
        // The step value from the sound selector is passed through to stepPreset unchanged.
        getViewModel().stepPreset(step);
    }

}
