/*
 * Shows a grid of drum pads for one track, turns pad touches into MIDI note messages and keeps the
 * pads' flashes, labels and colour in step with the app. Player-state updates flash pads for
 * note-on events on this track. Engine-state updates and onResume rebuild the pad labels from the
 * track's measures and sample paths, and two activity-scoped view models feed PadObserver
 * instances. Listeners are added in onViewCreated and removed in onDestroyView, and the padIndex
 * field selects the track for all of this.
 */
package com.sellavo.seqvence.editors.feature_super_editors.drums.pad;

import androidx.fragment.app.FragmentActivity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import clicks.ClickHandler;

import co.seqvence.seqvence2.pad.free.R;

import colors.ColorHelper;

import com.sellavo.seqvence.app.GrooveboxApplication;
import com.sellavo.seqvence.editors.feature_super_editors.commonpads.ViewPadP;
import com.sellavo.seqvence.editors.feature_super_editors.commonpads.ViewPadsP;
import androidx.lifecycle.viewmodel.CreationExtras;
import unnamed.Preconditions2;

import engine.DrumSession;
import engine.Engine;
import engine.SampleTrack;
import engine.Track;
import engine.TrackSettings;

import events.UpdateListener;
import events.UpdateSender;

import files.FileNames;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import midi.MidiEvent;
import midi.NoteEvent;

import notes.NoteNames;

import observers.PadObserver;

import padmodel.PadViewModel;

import padsettings.PadSettingsViewModel;

import padviews.PadButtonListener;
import padviews.PadLightView;
import padviews.PadsListener;

import project.Measure;
import project.MeasureHeader;
import project.Music;
import project.Riff;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import samples.SampleInfo;

import support.Failures;

import text.StringReplace;
import text.StringSearch;


public class FragmentPadP extends Fragment implements UpdateListener, PadsListener, PadButtonListener {
    public ViewPadsP padsView;
    public ViewPadP quarterNoteButton;
    public ViewPadP eighthNoteButton;
    public ViewPadP sixteenthNoteButton;
    public ViewPadP thirtySecondNoteButton;
    public ImageButton expandToggleButton;
    /**
     * Starts at -1; it is the track compared with event.track, looked up in the engine and passed
     * first to every MIDI send.
     */
    public int padIndex = -1;
    public PadViewModel padViewModel;
    public PadSettingsViewModel padSettingsModel;
    /**
     * Per-pad name and number built by refreshPadLabels; allocated once with 16 slots and reset on
     * each call.
     */
    public SampleInfo[] sampleInfos = null;
    public ColorHelper colorHelper;

    /**
     * Scratch buffer handed to every MIDI send, reused rather than allocated per touch.
     */
    public final byte[] midiMessage = new byte[8];
    /**
     * Reused by onUpdate to collect this track's events; cleared at the start of each player
     * update.
     */
    public final ArrayList matchingEvents = new ArrayList();

    @Override
    public final void onPadPressed(int padIndex) {
        // Status 144 is a MIDI note-on, sent with velocity 127; the note is the pad index plus 96,
        // so pad 3 sends note 99.
        Preconditions2.sendMidiMessage(this.padIndex, padIndex + 96, 144, this.midiMessage, 127);
    }

    @Override
    public final void onPadReleased(int padIndex) {
        // Release sends status 128, a note-off, with velocity 0 for the same note number as the
        // press, so pad 3 again gives 99.
        Preconditions2.sendMidiMessage(this.padIndex, padIndex + 96, 128, this.midiMessage, 0);
    }

    @Override
    public final void onUpdate(UpdateSender source, int reason, Object obj) {
        if (GrooveboxApplication.instance != null) {
            if (source == GrooveboxApplication.getPlayerState()) {
                // Only reason 1 from the player is handled; its payload is cast to a List whose
                // elements are cast to MidiEvent.
                if (reason == 1) {
                    List notesToAdd = (List) obj;
                    this.matchingEvents.clear();

                    for (int i = 0; i < notesToAdd.size(); i++) {
                        MidiEvent event = (MidiEvent) notesToAdd.get(i);

                        // Events for other tracks are dropped first, so the second loop sees only
                        // this fragment's track.
                        if (event.track == this.padIndex) {
                            matchingEvents.add(event);
                        }
                    }

                    for (int k = 0; k < matchingEvents.size(); k++) {
                        MidiEvent candidate = (MidiEvent) matchingEvents.get(k);
                        // Only type 1 events are cast to NoteEvent, and of those only status 144
                        // (note-on) lights a pad; note-offs are ignored.
                        if (candidate.type == 1) {
                            NoteEvent noteEvent = (NoteEvent) candidate;
                            if (noteEvent.status == 144) {
                                int note = noteEvent.note;
                                // notes 36..51 flash the 16 pads
                                if (36 <= note && note < 52) {
                                    // Subtracting 36 gives the pad index, so note 40 lights pad 4;
                                    // setting flashFrames to 10 and posting an invalidate on the
                                    // next animation frame makes the light redraw.
                                    note -= 36;
                                    PadLightView light = padsView.pads[note].light;
                                    light.flashFrames = 10;
                                    light.postInvalidateOnAnimation();
                                }
                            }
                        }
                    }
                }
            } else if (GrooveboxApplication.getEngineState() == source) {
                // Any reason from the engine-state sender rebuilds the labels; the reason is only
                // logged.
                Log.d("FragmentPadSuper", "onUpdate: engine state sender hint=" + reason);
                refreshPadLabels();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_pad_p, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        if (GrooveboxApplication.instance != null) {
            // Undoes the addListener calls in onViewCreated so neither sender keeps this fragment
            // registered after its views are gone.
            GrooveboxApplication.getPlayerState().removeListener(this);
            GrooveboxApplication.getEngineState().removeListener(this);
        }
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Labels are rebuilt each time the fragment resumes, not only on engine-state updates.
        refreshPadLabels();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        padsView = view.findViewById(R.id.viewPadsSuper);
        // The fragment listens to both the pad grid and the four note-value buttons; the buttons
        // get indices 0 to 3 alongside the labels 1/4, 1/8, 1/16 and 1/32.
        padsView.setListener(this);

        quarterNoteButton = view.findViewById(R.id.btn0);
        quarterNoteButton.setListener(this);
        quarterNoteButton.setIndex(0);
        quarterNoteButton.setLabel("1/4", false);

        eighthNoteButton = view.findViewById(R.id.btn1);
        eighthNoteButton.setListener(this);
        eighthNoteButton.setIndex(1);
        eighthNoteButton.setLabel("1/8", false);

        sixteenthNoteButton = view.findViewById(R.id.btn2);
        sixteenthNoteButton.setListener(this);
        sixteenthNoteButton.setIndex(2);
        sixteenthNoteButton.setLabel("1/16", false);

        thirtySecondNoteButton = view.findViewById(R.id.btn3);
        thirtySecondNoteButton.setListener(this);
        thirtySecondNoteButton.setIndex(3);
        thirtySecondNoteButton.setLabel("1/32", false);

        expandToggleButton = view.findViewById(R.id.togglePadExpanded);
        expandToggleButton.setOnClickListener(new ClickHandler(24, this));

        FragmentActivity requireActivity = requireActivity();
        ViewModelStore viewModelStore = requireActivity.getViewModelStore();
        ViewModelProvider.Factory factory = requireActivity.getDefaultViewModelProviderFactory();
        CreationExtras extras = requireActivity.getDefaultViewModelCreationExtras();
        // The provider uses the activity's store, so fragments of the same activity asking with
        // the same key share one PadViewModel.
        ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore, factory, extras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(PadViewModel.class);
        String viewModelKey = modelClass.qualifiedName();
        // qualifiedName is null for local and anonymous classes, the case reported in the else
        // branch; otherwise the key is the default-key prefix plus the class name.
        if (viewModelKey != null) {
            this.padViewModel = viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(viewModelKey), PadViewModel.class);
            FragmentActivity sharedActivity = requireActivity();
            ViewModelStore sharedViewModelStore = sharedActivity.getViewModelStore();
            ViewModelProvider.Factory sharedFactory = sharedActivity.getDefaultViewModelProviderFactory();
            CreationExtras sharedExtras = sharedActivity.getDefaultViewModelCreationExtras();
            ViewModelProvider sharedViewModelProvider = new ViewModelProvider(sharedViewModelStore, sharedFactory, sharedExtras);
            KClass sharedModelClass = Reflection.getOrCreateKotlinClass(PadSettingsViewModel.class);
            String sharedViewModelKey = sharedModelClass.qualifiedName();
            if (sharedViewModelKey != null) {
                this.padSettingsModel = sharedViewModelProvider
                        .get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(sharedViewModelKey), PadSettingsViewModel.class);
                // Listeners, colorHelper and the first colour refresh all depend on the
                // application instance; refreshPadColors reads colorHelper, so that call must stay
                // after the helper is created.
                if (GrooveboxApplication.instance != null) {
                    GrooveboxApplication.getPlayerState().addListener(this);
                    GrooveboxApplication.getEngineState().addListener(this);
                    this.colorHelper = new ColorHelper(requireContext());
                    refreshPadColors();
                }

                // Observers are bound to the view lifecycle owner rather than the fragment, so
                // they follow this view's lifetime; each PadObserver gets this fragment and a
                // distinct int.
                padViewModel.trackState.observe(getViewLifecycleOwner(), new PadObserver(this, 0));
                padSettingsModel.settingsState.observe(getViewLifecycleOwner(), new PadObserver(this, 1));
                padViewModel.expandState.observe(getViewLifecycleOwner(), new PadObserver(this, 2));
            } else {
                Failures.illegalArgument("Local and anonymous classes can not be ViewModels");
            }
        } else {
            Failures.illegalArgument("Local and anonymous classes can not be ViewModels");
        }
    }

    /**
     * Sets the pads' activated colour from this track's settings; a null application, engine, drum
     * session or track settings leaves the colour unchanged.
     */
    public final void refreshPadColors() {
        if (GrooveboxApplication.instance != null) {
            Engine engine = GrooveboxApplication.getEngine();
            if (engine != null) {
                DrumSession drumSession = engine.drumSession;
                if (drumSession != null) {
                    TrackSettings track = drumSession.getTrackSettings(padIndex);
                    if (track != null) {
                        int activatedColor = colorHelper.resolveColor(track.color, 0);
                        padsView.setActivatedColor(activatedColor);
                    }
                }
            }
        }
    }

    public final void refreshPadLabels() {
        if (GrooveboxApplication.instance != null) {
            // Only sample tracks get labels; a null or other kind of track leaves the current
            // labels as they are.
            Track drumTrack = GrooveboxApplication.getEngineState().getTrack(padIndex);
            if (drumTrack != null && drumTrack instanceof SampleTrack) {
                SampleTrack drumTrackSample = (SampleTrack) drumTrack;
                // Every slot is reset to an empty name and number -1 on each call, so pads not
                // named by any measure end with an empty label.
                if (sampleInfos == null) {
                    sampleInfos = new SampleInfo[16];
                }
                for (int i = 0; i < sampleInfos.length; i++) {
                    SampleInfo info = new SampleInfo();
                    info.name = "";
                    info.number = -1;
                    sampleInfos[i] = info;
                }

                Music music = drumTrackSample.music;
                ArrayList measures = music.measures;
                ArrayList riffs = music.riffs;

                // A measure names a pad when its header slot is a valid pad index and bit 0 of its
                // flags is set; a later measure with the same slot overwrites an earlier one. This
                // local padIndex shadows the field.
                for (int i = 0, count = measures.size(); i < count; ++i) {
                    Measure measure = (Measure) measures.get(i);
                    MeasureHeader header = measure.header;
                    ArrayList layers = measure.layers;

                    int padIndex = header.slot;
                    if ((padIndex >= 0 && padIndex < sampleInfos.length)
                            && (header.flags & 1L) != 0L) {
                        // A riff index is taken only when the measure has exactly one layer;
                        // otherwise, or when the index is out of range, the path is empty and the
                        // length check below skips the measure.
                        int riffIndex = layers.size() == 1 ? ((Integer) layers.get(0)) : -1;
                        String filePath = ((riffIndex >= 0 && riffIndex < riffs.size()) ? ((Riff) riffs.get(riffIndex)).sample.path : "");
                        if (filePath.length() > 5) {
                            int separator = StringSearch.lastIndexOf(filePath, "/");
                            // For a path like /kits/UnsortedInst5/kick012.wav, the file name is
                            // the last segment run through FileNames.stripExtension and the bank
                            // name is the parent folder, UnsortedInst5. A path with no slash, or
                            // one ending in a slash, gives an empty file name.
                            String fileName = ((separator >= 0 && separator < filePath.length() - 1) ? FileNames.stripExtension(filePath.substring(separator + 1)) : "");
                            String bankName;
                            if (separator > 0 && separator < filePath.length()) {
                                String folderPath = filePath.substring(0, separator);
                                int nextSeparator = StringSearch.lastIndexOf(folderPath, "/");
                                bankName = ((nextSeparator >= 0 && nextSeparator < folderPath.length() - 1) ? folderPath.substring(nextSeparator + 1) : "");
                            } else {
                                bankName = "";
                            }
                            sampleInfos[padIndex].name = fileName;

                            // numbered banks of unsorted instruments take the number from the file name's last three characters
                            int sampleNum = -1;
                            // The bank number comes from the folder name with UnsortedInst
                            // removed, 5 in the example, and only banks 4 and up read the file
                            // name. If the stripped name is kick012, that gives 12. Lower banks,
                            // an unparsable bank number, file names of three characters or fewer,
                            // and banks without UnsortedInst all give -1.
                            if (StringSearch.contains(bankName, "UnsortedInst")) {
                                String numberString = StringReplace.replace(bankName, "UnsortedInst", "");
                                try {
                                    sampleNum = Integer.parseInt(numberString);
                                } catch (NumberFormatException ignored) {}
                                if (sampleNum >= 4 && fileName.length() > 3) {
                                    numberString = fileName.substring(fileName.length() - 3);
                                    try {
                                        sampleNum = Integer.parseInt(numberString);
                                    } catch (NumberFormatException ignored) {
                                        sampleNum = -1;
                                    }

                                } else {
                                    sampleNum = -1;
                                }
                            }
                            sampleInfos[padIndex].number = sampleNum;
                        }
                    }
                }

                // This local padIndex also shadows the field; it walks the 16 slots in order.
                for (int padIndex = 0; padIndex < sampleInfos.length; ++padIndex) {

                    SampleInfo info = sampleInfos[padIndex];
                    String label = "";

                    // For a non-negative number, (number + 39) % 12 always falls in 0..11; the
                    // example's 12 gives index 3.
                    if (info.number >= 0) {
                        // a numbered sample is labelled with its note name
                        label = NoteNames.names[(info.number + 39) % 12];
                    } else {
                        // Names starting with rec keep their case and are cut to six characters.
                        if (info.name.startsWith("rec")) {
                            label = info.name.substring(0, Math.min(6, info.name.length()));
                        } else {
                            String filename = info.name;

                            if (filename.length() > 2) {
                                // cut the name at its first character that is not a letter
                                int pos = -1;
                                for (int k = 0, L = filename.length(); k < L; ++k) {
                                    char ch = filename.charAt(k);
                                    if (!(!Character.isDigit(ch) && Character.isAlphabetic(ch))) {
                                        pos = k;
                                        break;
                                    }
                                }

                                // A name of two characters or fewer is not scanned, and the cut is
                                // made only when at least two characters come before the stop. For
                                // example, snare_02 becomes snare, while a1b stays whole because
                                // its digit is at position 1.
                                if (pos != -1 && pos >= 2) {
                                    filename = filename.substring(0, pos);
                                }
                            }

                            // Other names are lowercased and capped at six characters, so
                            // HiHatOpen becomes hihato.
                            filename = filename.toLowerCase();
                            label = filename.substring(0, Math.min(6, filename.length()));
                        }

                    }

                    // Slots beyond the pad grid's own length are skipped rather than indexed.
                    if (padIndex >= 0 && padIndex < padsView.pads.length) {
                        padsView.pads[padIndex].setLabel(label, false);
                    }

                }


            }
        }
    }

}
