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

import java.util.List;

import androidx.fragment.app.Fragment;
import unnamed.ArgsFactory;
import unnamed.ArrayUtilsKt;
import unnamed.AudioEngine;
import unnamed.BeatTimer;
import unnamed.ClickActionListener;
import unnamed.CoroutineFlow;
import unnamed.DelegatingCallbacks;
import unnamed.EventChannel;
import unnamed.FlingRunnable;
import unnamed.FragmentSimplicityBinding;
import unnamed.KnobView;
import unnamed.Lazy;
import unnamed.LazyKt;
import unnamed.ListRenderer;
import unnamed.MiscUtils2;
import unnamed.MixerController;
import unnamed.MultiCallbackHandler;
import unnamed.MultiWrapper;
import unnamed.ObjectWrapper;
import unnamed.ObserverWrapper;
import unnamed.OwnerWrapper;
import unnamed.SharingMode;
import unnamed.SimplicityUpdater;
import unnamed.SoundCategory;
import unnamed.SoundPreset;
import unnamed.SoundSelectorBinding;
import unnamed.SoundState;
import unnamed.StateGetter;
import unnamed.TaggedDispatcher;
import unnamed.TrackLabels;
import unnamed.TrackSelectListener;
import unnamed.TrackType;
import unnamed.ViewBindings;
import unnamed.ViewModelLazy;
import unnamed.kl2;
import unnamed.ov;

/**
 * Editor screen that builds its view binding by hand, wires view listeners, and keeps the views in
 * step with the MixerController channels. Views exist only between onCreateView and onDestroyView.
 */
public final class FragmentSimplicity extends Fragment {

    public FragmentSimplicityBinding binding;
    public final ViewModelLazy viewModel$delegate;
    public final FlingRunnable updateRunnable = new FlingRunnable(this, (byte) 11);
    public KnobView[] knobs;

    public FragmentSimplicity() {
        // The store getter, factory getter and constructor all share one lazily resolved owner, so
        // they agree on where the MixerController lives.
        OwnerWrapper fragmentOwner = new OwnerWrapper(this, (byte) 2);
        OwnerWrapper ownerProvider = new OwnerWrapper(fragmentOwner, (byte) 3);
        Lazy ownerLazy = LazyKt.lazy(SharingMode.NONE, ownerProvider);
        ov viewModelClass = kl2.a(MixerController.class);
        StateGetter storeGetter = new StateGetter(ownerLazy, (byte) 6);
        StateGetter factoryGetter = new StateGetter(ownerLazy, (byte) 7);
        ArgsFactory constructor = new ArgsFactory(this, ownerLazy, (byte) 29);
        this.viewModel$delegate = new ViewModelLazy(viewModelClass, storeGetter, constructor, factoryGetter);
    }

    public final MixerController getViewModel() {
        return (MixerController) this.viewModel$delegate.getValue();
    }

    /**
     * getClass() throws NullPointerException when binding is null, that is before onCreateView or
     * after onDestroyView. Callers must only run while the view exists.
     */
    private FragmentSimplicityBinding getBinding() {
        FragmentSimplicityBinding binding = this.binding;
        binding.getClass();
        return binding;
    }

    /**
     * Recomputes every sound-selector text, description and button state from the current channel
     * values. Missing values fall back instead of skipping the update.
     */
    public final void updateViews() {

        SimplicitySoundSelectorView soundSelector = (SimplicitySoundSelectorView) getBinding().soundSelector;
        TrackType trackType = (TrackType) getViewModel().trackType.getValue();
        SoundState soundState = (SoundState) getViewModel().soundState.getValue();
        if (soundState == null) {
            // A missing state is replaced by a default one, so the field reads below always have
            // an object.
            soundState = new SoundState(127, null);
        }
        // Only an explicit TRUE enables the selector; null counts as disabled.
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
            trackName = soundSelector.getContext().getString(TrackLabels.getNameRes(trackType));
        } else {
            trackName = null;
        }
        trackTypeText.setText(trackName == null ? "" : trackName);
        trackTypeText.setContentDescription(soundSelector.getContext().getString(2131886626) + ": " + trackTypeText.getText());

        SoundCategory selectedCategory = null;
        // Takes the first category whose id matches the selected one. With no match, the category
        // text is empty.
        for (Object item : categories) {
            if (((SoundCategory) item).id.equals(soundState.selectedCategoryId)) {
                selectedCategory = (SoundCategory) item;
                break;
            }
        }
        String categoryName = selectedCategory != null ? selectedCategory.name : null;
        categoryText.setText(categoryName != null ? categoryName : "");

        // Status precedence: disabled or locked wins, then loading, then an empty status picks one
        // of two texts by whether any presets exist. Otherwise the state's own status is shown.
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
        // Descriptions are copied after the texts are set, so they read the final values.
        categoryText.setContentDescription(categoryText.getText());
        statusText.setContentDescription(statusText.getText());

        // Loading blocks category and preset changes, but the track-type text follows only the
        // enabled flag.
        boolean selectable = enabled && !locked && !loading;
        trackTypeText.setEnabled(enabled);

        for (View button : (List<View>) ArrayUtilsKt.listOf(new View[]{(ImageButton) selectorBinding.previousCategoryButton, (ImageButton) selectorBinding.nextCategoryButton})) {
            // Category arrows need at least two categories. Disabled controls are dimmed to 30%
            // alpha.
            button.setEnabled(selectable && categories.size() > 1);
            button.setAlpha(button.isEnabled() ? 1.0F : 0.3F);
        }

        // Preset arrows are enabled for two or more presets, disabled for none, and the one-preset
        // case is decided below.
        for (View button : (List<View>) ArrayUtilsKt.listOf(new View[]{(ImageButton) selectorBinding.previousPresetButton, (ImageButton) selectorBinding.nextPresetButton})) {
            boolean canChange;
            if (selectable) {
                if (presets.size() <= 1) {
                    // a single preset only counts when it differs from the current one
                    SoundPreset preset = (SoundPreset) (presets.size() == 1 ? presets.get(0) : null);
                    if (preset == null) {
                        canChange = false;
                    } else {
                        String presetId = preset.id;
                        // A single preset with a null id never enables the arrows.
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

        trackTypeText.setAlpha(enabled ? 1.0F : 0.3F);
    }

    /**
     * Each required child is looked up in order, with i holding the id being looked up. The first
     * missing child stops the chain and is named in the error. The root must be a LinearLayout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {

        // Throws NullPointerException on a null inflater.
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

        // Reached only when some lookup returned null; i still holds that child's id.
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;

    }

    @Override
    public void onDestroyView() {
        // Setting mCalled satisfies the super-call check that Fragment lifecycle dispatch
        // performs.
        super.onDestroyView();
        // Dropping the binding releases the destroyed views; getBinding() throws from here on.
        this.binding = null;
    }

    /**
     * Stops the per-frame update posted in onResume, so it doesn't keep running while paused.
     */
    @Override
    public void onPause() {
        ((StepSequencerView) getBinding().stepSequencer).removeCallbacks(this.updateRunnable);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The beat timer is reset on every resume. If the transport is already playing, it
        // restarts at the current playhead position so the display doesn't start from zero
        // mid-song.
        BeatTimer beatTimer = getViewModel().beatTimer;
        beatTimer.reset();
        // The per-frame update is posted only after the timer has been resynchronised, so its
        // first frame already reads the corrected position.
        if (AudioEngine.getInstance().transport.isPlaying()) {
            beatTimer.restartAtBeat(AudioEngine.getInstance().playhead.position);
        }
        ((StepSequencerView) getBinding().stepSequencer).postOnAnimation(this.updateRunnable);
    }

    /**
     * Listeners are wired before any observer is registered, and all observers use the view
     * lifecycle owner, which matches the binding's lifetime.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {

        view.getClass();
        // Array order fixes the index each knob reports: numericControl1 is 0 and numericControl8
        // is 7.
        KnobView[] knobArray = new KnobView[8];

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
            KnobView[] currentKnobs = this.knobs;
            // The array was assigned just above, so this branch is not taken here.
            if (currentKnobs == null) {
                MiscUtils2.throwUninitialized("knobs");
                throw null;
            }
            else {
                // Each knob's listener carries its own index 0..7.
                currentKnobs[i].setKnobListener(new TrackSelectListener(this, i, (byte) 2));
            }
        }
        ((SimplicitySoundSelectorView) getBinding().soundSelector).setListener(new ObjectWrapper(this, (byte) 15));
        ((TrackSelectorBar) getBinding().trackSelector).setListener(new ListRenderer(this, (byte) 11));
        ((StepSequencerView) getBinding().stepSequencer).setListener(new MultiCallbackHandler(this, (byte) 14));
        ((SimplicityPianoRollControlView) getBinding().pianoRoll).setListener(new MultiWrapper(this, false));
        ((BarProgressIndicatorView) getBinding().barIndicator).setListener(new DelegatingCallbacks(this));
        ((TextView) getBinding().copyPaste).setOnClickListener(new ClickActionListener(this, (byte) 0));
        ((TextView) getBinding().copyPatternToTracks).setOnClickListener(new ClickActionListener(this, (byte) 1));
        ((TextView) getBinding().numberPage).setOnClickListener(new ClickActionListener(this, (byte) 2));
        ((ImageButton) getBinding().globalPlay).setOnClickListener(new ClickActionListener(this, (byte) 3));
        ((TextView) getBinding().copyPatternToPages).setOnClickListener(new ClickActionListener(this, (byte) 4));
        ((TextView) getBinding().pageTitle).setOnClickListener(new ClickActionListener(this, (byte) 5));
        // One observer per view-model channel, each with its own updater instance. A channel added
        // to the view model needs its own registration here before its value reaches the views.
        EventChannel eventChannel = getViewModel().soundState;
        CoroutineFlow viewLifecycleOwner = getViewLifecycleOwner();
        SimplicityUpdater updater = new SimplicityUpdater(this, (byte) 13);
        eventChannel.observe(viewLifecycleOwner, new ObserverWrapper(updater, (byte) 3));
        EventChannel trackTypeChannel = getViewModel().trackType;
        CoroutineFlow trackTypeOwner = getViewLifecycleOwner();
        SimplicityUpdater trackTypeUpdater = new SimplicityUpdater(this, (byte) 4);
        trackTypeChannel.observe(trackTypeOwner, new ObserverWrapper(trackTypeUpdater, (byte) 3));
        EventChannel soundEnabledChannel = getViewModel().soundEnabled;
        CoroutineFlow soundEnabledOwner = getViewLifecycleOwner();
        SimplicityUpdater soundEnabledUpdater = new SimplicityUpdater(this, (byte) 5);
        soundEnabledChannel.observe(soundEnabledOwner, new ObserverWrapper(soundEnabledUpdater, (byte) 3));
        EventChannel stepsChannel = getViewModel().steps;
        CoroutineFlow stepsOwner = getViewLifecycleOwner();
        SimplicityUpdater stepsUpdater = new SimplicityUpdater(this, (byte) 6);
        stepsChannel.observe(stepsOwner, new ObserverWrapper(stepsUpdater, (byte) 3));
        EventChannel selectedTrackChannel = getViewModel().selectedTrack;
        CoroutineFlow selectedTrackOwner = getViewLifecycleOwner();
        SimplicityUpdater selectedTrackUpdater = new SimplicityUpdater(this, (byte) 7);
        selectedTrackChannel.observe(selectedTrackOwner, new ObserverWrapper(selectedTrackUpdater, (byte) 3));
        EventChannel trackColorChannel = getViewModel().trackColor;
        CoroutineFlow trackColorOwner = getViewLifecycleOwner();
        SimplicityUpdater trackColorUpdater = new SimplicityUpdater(this, (byte) 8);
        trackColorChannel.observe(trackColorOwner, new ObserverWrapper(trackColorUpdater, (byte) 3));
        EventChannel barCountChannel = getViewModel().barCount;
        CoroutineFlow barCountOwner = getViewLifecycleOwner();
        SimplicityUpdater barCountUpdater = new SimplicityUpdater(this, (byte) 9);
        barCountChannel.observe(barCountOwner, new ObserverWrapper(barCountUpdater, (byte) 3));
        EventChannel selectedBarChannel = getViewModel().selectedBar;
        CoroutineFlow selectedBarOwner = getViewLifecycleOwner();
        SimplicityUpdater selectedBarUpdater = new SimplicityUpdater(this, (byte) 10);
        selectedBarChannel.observe(selectedBarOwner, new ObserverWrapper(selectedBarUpdater, (byte) 3));
        EventChannel playingBarChannel = getViewModel().playingBar;
        CoroutineFlow playingBarOwner = getViewLifecycleOwner();
        SimplicityUpdater playingBarUpdater = new SimplicityUpdater(this, (byte) 11);
        playingBarChannel.observe(playingBarOwner, new ObserverWrapper(playingBarUpdater, (byte) 3));
        EventChannel pageTitleChannel = getViewModel().pageTitle;
        CoroutineFlow pageTitleOwner = getViewLifecycleOwner();
        SimplicityUpdater pageTitleUpdater = new SimplicityUpdater(this, (byte) 12);
        pageTitleChannel.observe(pageTitleOwner, new ObserverWrapper(pageTitleUpdater, (byte) 3));
        EventChannel knobValuesChannel = getViewModel().knobValues;
        CoroutineFlow knobValuesOwner = getViewLifecycleOwner();
        SimplicityUpdater knobValuesUpdater = new SimplicityUpdater(this, (byte) 14);
        knobValuesChannel.observe(knobValuesOwner, new ObserverWrapper(knobValuesUpdater, (byte) 3));
        EventChannel knobLabelsChannel = getViewModel().knobLabels;
        CoroutineFlow knobLabelsOwner = getViewLifecycleOwner();
        SimplicityUpdater knobLabelsUpdater = new SimplicityUpdater(this, (byte) 15);
        knobLabelsChannel.observe(knobLabelsOwner, new ObserverWrapper(knobLabelsUpdater, (byte) 3));
        EventChannel pianoRollNotesChannel = getViewModel().pianoRollNotes;
        CoroutineFlow pianoRollNotesOwner = getViewLifecycleOwner();
        SimplicityUpdater pianoRollNotesUpdater = new SimplicityUpdater(this, (byte) 16);
        pianoRollNotesChannel.observe(pianoRollNotesOwner, new ObserverWrapper(pianoRollNotesUpdater, (byte) 3));
        EventChannel playingChannel = getViewModel().playing;
        CoroutineFlow playingOwner = getViewLifecycleOwner();
        SimplicityUpdater playingUpdater = new SimplicityUpdater(this, (byte) 0);
        playingChannel.observe(playingOwner, new ObserverWrapper(playingUpdater, (byte) 3));
        EventChannel clipboardChannel = getViewModel().clipboard;
        CoroutineFlow clipboardOwner = getViewLifecycleOwner();
        SimplicityUpdater clipboardUpdater = new SimplicityUpdater(this, (byte) 1);
        clipboardChannel.observe(clipboardOwner, new ObserverWrapper(clipboardUpdater, (byte) 3));
        EventChannel pageCountChannel = getViewModel().pageCount;
        CoroutineFlow pageCountOwner = getViewLifecycleOwner();
        SimplicityUpdater pageCountUpdater = new SimplicityUpdater(this, (byte) 2);
        pageCountChannel.observe(pageCountOwner, new ObserverWrapper(pageCountUpdater, (byte) 3));
        EventChannel octaveChannel = getViewModel().octave;
        CoroutineFlow octaveOwner = getViewLifecycleOwner();
        SimplicityUpdater octaveUpdater = new SimplicityUpdater(this, (byte) 3);
        octaveChannel.observe(octaveOwner, new ObserverWrapper(octaveUpdater, (byte) 3));

    }

}
