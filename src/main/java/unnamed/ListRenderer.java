// ListRenderer from the first commit: its app cases, whose callers or targets are not in the build.
// - The playback's events of a song clip (addNoteEvents with kind 15's held-note table, addInterpolatedEvents for a clip's
//   automation, addBeatMarkers for the metronome's clicks): their track source is in no file, and they read members that no
//   file holds (ClipRepository.getNotes / getAutomation, TrackAddress, AutomationPoint, EventUtils.toSequencerEvent,
//   ReprogramParam). The build's track sources (UndoManager, FragmentModulePagerBinding) hand out their events themselves.
// - Kind 20's sampler state writes (applySamplerState, modifySampleData, modifySamplerState): nothing in the build makes a
//   ListRenderer(SoundGenerator); DrumKitSampleSource.kt (pending) calls it. The sample picker loads through ListRenderer2.
// - Kind 9, the pattern title (onTitleChanged, onSubtitleChanged): PatternViewModel handed it to PatternEditor, which no
//   file holds, nor TitleInfo / SubtitleInfo.
// - The presets playlist (previous, next, onSelectPresets: PresetsFragment, PlaylistLoader, PresetSheet, in no file), a
//   module's option (onOptionSelected: ModuleFragment, in no file) and a scalable view's scale (onValueChanged:
//   ScalableView, in no file).
// Kind 11 (FragmentSimplicity's track selector bar) has no body in the first commit; FragmentSimplicity implements
// TrackSelectorBarListener itself. The library parts are in lib/ListRenderer.txt.

package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.sellavo.seqvence.audioprocess.ApiSamplerState2;
import com.sellavo.seqvence.audioprocess.SoundGenerator;
import com.sellavo.seqvence.audioprocess.module_defines.Address;
import com.google.android.material.appbar.AppBarLayout;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Behaviour is chosen by the byte kind, and target holds the object that kind works on. Each
 * interface method casts target to the type it needs, so a kind paired with the wrong target type
 * throws ClassCastException when the method runs.
 */
public final class ListRenderer implements BufferRewinder, ValueSerializer, LoaderFactory, ChildBoundsCallback, ByteReader, ThumbnailLookup, FetcherFactory, OverlayListener, InsetsListener, SeiConsumer, TrackSelectorBarListener, InstanceSupplier, RemoteTask, StepNavigator, ValueChangeListener, OptionListener, PresetAction {
    public static volatile ListRenderer sInstance;
    /**
     * Fixed at construction; it decides what target is expected to hold.
     */
    public final byte kind;
    /**
     * Not final and untyped; its real type depends on the constructor used and on kind.
     */
    public Object target;

    /**
     * Fixes kind at 20 so the sampler write methods can cast target to SoundGenerator.
     */
    public ListRenderer(SoundGenerator soundGenerator) {
        this.kind = 20;
        this.target = soundGenerator;
    }

    public ListRenderer(byte kind) {
        this.kind = kind;
        // Kind 12 gets no target, kind 15 a 128-slot int table, kind 22 a ThreadLocal, and any
        // other kind an empty CopyOnWriteArrayList.
        switch (kind) {
            case 12:
                this.target = null;
                return;
            case 15:
                // One slot per pitch 0 to 127; addNoteEvents reuses it as its held-note table.
                this.target = new int[128];
                return;
            case 22:
                this.target = new ThreadLocal();
                return;
            default:
                this.target = new CopyOnWriteArrayList();
                return;
        }
    }

    // Leaves the target unset.
    public ListRenderer(byte kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Stores any object with no type check, so a mismatch with kind only shows up when a method
     * casts target.
     */
    public ListRenderer(Object obj, byte kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * n and n2 bound the output window in absolute ticks, n3 is the clip's start offset, n4 its
     * length, n5 the event address and n6 the automation parameter id. Nothing is added when the
     * parameter has no automation, no points, or an empty window.
     */
    public static void addInterpolatedEvents(final ListRenderer listRenderer, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final ClipRepository clipRepository, final ArrayList list) {
        final SortedRecordBuffer d = clipRepository.getAutomation(n6);
        if (d == null) {
            return;
        }
        final ArrayList entries = d.entries;
        if (entries.isEmpty()) {
            return;
        }
        // min is the window end clipped to the clip end (absolute), while max and n7 are the
        // window start and end in clip-local ticks. Example: n=100, n2=200, n3=80, n4=60 gives
        // min=140, max=20, n7=60.
        final int min = Math.min(n2, n3 + n4);
        final int max = Math.max(0, n - n3);
        final int n7 = min - n3;
        if (max >= n7) {
            return;
        }
        List s = EmptyList.INSTANCE;
        // Samples the automation curve every 12 ticks from the first point up to the window end.
        if (!entries.isEmpty() && max < n7) {
            final int firstTick = ((AutomationPoint) CollectionsUtil.first(entries)).tick;
            if (n7 > firstTick) {
                // Sampling never starts before the first point. With max2=20 and n7=60 the loop
                // samples ticks 20, 32, 44 and 56.
                final int max2 = Math.max(max, firstTick);
                // Every generated sample carries the first point's shape, not its own segment's.
                final int shape = ((AutomationPoint) CollectionsUtil.first(entries)).shape;
                final ArrayList list2 = new ArrayList();
                s = list2;
                for (int n8 = max2; n8 < n7; n8 += 12) {
                    Float value = null;
                    if (!entries.isEmpty() && n8 >= ((AutomationPoint) CollectionsUtil.first(entries)).tick) {
                        // At or past the last point's tick the curve holds that point's value.
                        final AutomationPoint lastPoint = (AutomationPoint) CollectionsUtil.last(entries);
                        if (n8 < lastPoint.tick) {
                            // Binary search for the segment containing n8, then interpolate linearly.
                            int high = entries.size() - 1;
                            int low = 0;
                            while (low <= high) {
                                // The addition binds before the unsigned shift, so this is (low +
                                // high) >>> 1, the midpoint.
                                final int n9 = low + high >>> 1;
                                // A point at or before n8 moves the search right only while the
                                // next point is also at or before n8; otherwise n9 starts the
                                // segment. Because n8 is below the last point's tick, n9 + 1 is
                                // always a valid index here.
                                if (((AutomationPoint) entries.get(n9)).tick <= n8) {
                                    if (n9 != entries.size() - 1) {
                                        low = n9 + 1;
                                        if (((AutomationPoint) entries.get(low)).tick <= n8) {
                                            continue;
                                        }
                                    }
                                    final AutomationPoint automationPoint = (AutomationPoint) entries.get(n9);
                                    final AutomationPoint automationPoint2 = (AutomationPoint) entries.get(n9 + 1);
                                    final int tick2 = automationPoint2.tick;
                                    final float value2 = automationPoint2.value;
                                    final int tick3 = automationPoint.tick;
                                    final int n10 = tick2 - tick3;
                                    // Two points sharing a tick give a zero-length segment, so the
                                    // later point's value is used instead of dividing by zero.
                                    if (n10 <= 0) {
                                        value = value2;
                                        break;
                                    }
                                    final float value3 = automationPoint.value;
                                    // Linear interpolation. Example: points (0, 0.0) and (24, 1.0)
                                    // at n8=12 give 0.0 + 1.0 * (12/24) = 0.5.
                                    value = (value2 - value3) * ((float) (n8 - tick3) / n10) + value3;
                                    break;
                                }
                                high = n9 - 1;
                            }
                        }
                        else {
                            value = lastPoint.value;
                        }
                    }
                    // Ticks where no segment was found produce no sample.
                    if (value != null) {
                        list2.add(new AutomationPoint(n8, value, shape));
                    }
                }
            }
        }
        for (final AutomationPoint automationPoint3 : (List<AutomationPoint>) s) {
            final int tick4 = automationPoint3.tick;
            // Clip-local sample ticks go back to absolute ticks by adding n3, and only those in
            // [n, min) are emitted.
            final int n12 = tick4 + n3;
            if (n <= n12 && n12 < min) {
                final EventModify paramEvent = new EventModify();
                paramEvent.ppq = tick4;
                paramEvent.setFlag(true);
                paramEvent.paramId = n6;
                paramEvent.value = automationPoint3.value;
                paramEvent.setSelected(false);
                // ppq ends as the absolute tick n12, overwriting the local tick assigned above.
                paramEvent.ppq = n12;
                paramEvent.address = n5;
                list.add(paramEvent);
            }
        }
    }

    /**
     * Every tick in [n, n2) that is a multiple of interval gets a MidiEvent followed by a
     * ReprogramParam at the same tick, both at address 94. interval and beatsPerBar must be
     * nonzero or the modulo throws ArithmeticException.
     */
    public static void addBeatMarkers(final int n, final int n2, final ClockState clockState, final ArrayList list) {
        for (int n3 = n; n3 < n2; ++n3) {
            if (n3 % clockState.interval != 0) {
                continue;
            }
            int n4;
            int n5;
            // A beat index divisible by beatsPerBar gets track 36 and data1 120, any other beat 37
            // and 100. Example: interval 24 and 4 beats per bar make tick 96 (beat 4) the first
            // kind and tick 120 (beat 5) the second.
            if (n3 / clockState.interval % clockState.beatsPerBar == 0) {
                n4 = 36;
                n5 = 120;
            }
            else {
                n4 = 37;
                n5 = 100;
            }
            final MidiEvent midiEvent = new MidiEvent();
            midiEvent.ppq = n3;
            midiEvent.opcode = 144;
            midiEvent.track = n4;
            midiEvent.data1 = n5;
            midiEvent.address = 94;
            list.add(midiEvent);
            final Mp4Atom reprogramParam = new ReprogramParam();
            reprogramParam.ppq = n3;
            reprogramParam.address = 94;
            list.add(reprogramParam);
        }
    }

    /**
     * Uses the same window parameters as addInterpolatedEvents. Notes come from the track's note
     * buffer and are shifted by n3. Modules 0 to 3 forward only status-144 notes, while other
     * modules forward every note and may close held notes at the clip end.
     */
    public final void addNoteEvents(final int n, final int n2, final int n3, final int n4, final TrackAddress trackAddress, final ClipRepository clipRepository, final ArrayList list) {
        final int track = trackAddress.track;
        final int address = trackAddress.address;
        final int module = Address.module(address);
        final int n5 = 0;
        if (module >= 0 && module < 4) {
            final SortedRecordBuffer e = clipRepository.getNotes(track);
            if (e != null) {
                // The window end is clipped to the clip end, so notes past the clip are dropped
                // even when n2 reaches further.
                final int min = Math.min(n2, n3 + n4);
                for (final Object entry : e.entries) {
                    final NoteEvent noteEvent = (NoteEvent) entry;
                    final int n6 = noteEvent.tick + n3;
                    if (n <= n6 && n6 < min && noteEvent.status == 144) {
                        final Mp4Atom l = EventUtils.toSequencerEvent(noteEvent);
                        l.ppq = n6;
                        l.address = address;
                        list.add(l);
                    }
                }
            }
        }
        else {
            final SortedRecordBuffer e2 = clipRepository.getNotes(track);
            if (e2 != null) {
                final int min2 = Math.min(n2, n3 + n4);
                for (final Object entry2 : e2.entries) {
                    final NoteEvent noteEvent2 = (NoteEvent) entry2;
                    final int n7 = noteEvent2.tick + n3;
                    if (n <= n7 && n7 < min2) {
                        final Mp4Atom l2 = EventUtils.toSequencerEvent(noteEvent2);
                        l2.ppq = n7;
                        l2.address = address;
                        list.add(l2);
                    }
                }
            }
            // At the clip end, release every note still held.
            if (n2 == n3 + n4) {
                // Works only when target is the int[128] table from kind 15. It is cleared first
                // so held notes from an earlier call do not leak into this one.
                final int[] array = (int[]) this.target;
                Arrays.fill(array, 0, array.length, 0);
                final SortedRecordBuffer e3 = clipRepository.getNotes(track);
                if (e3 != null) {
                    for (final Object entry3 : e3.entries) {
                        final NoteEvent noteEvent3 = (NoteEvent) entry3;
                        // Notes at or past the clip end are skipped. The rest are replayed in list
                        // order, so the last 144 or 128 for a pitch decides its slot. Example:
                        // pitch 60 with 144 at tick 0, 128 at 48 and 144 at 72 ends held.
                        if (noteEvent3.tick + n3 >= n2) {
                            continue;
                        }
                        final int length = array.length;
                        final int pitch = noteEvent3.pitch;
                        // Pitches outside the table's 0 to 127 range are ignored rather than
                        // indexed.
                        if (pitch < 0 || pitch >= length) {
                            continue;
                        }
                        final int status = noteEvent3.status;
                        if (status == 144) {
                            array[pitch] = 1;
                        }
                        else {
                            if (status != 128) {
                                continue;
                            }
                            array[pitch] = 0;
                        }
                    }
                    for (int length2 = array.length, i = n5; i < length2; ++i) {
                        if (array[i] > 0) {
                            final MidiEvent midiEvent = new MidiEvent();
                            // Each release is placed at n2 - 1, the last tick inside the window,
                            // with opcode 128 and data1 0.
                            midiEvent.ppq = n2 - 1;
                            midiEvent.address = address;
                            midiEvent.opcode = 128;
                            midiEvent.track = i;
                            midiEvent.data1 = 0;
                            list.add(midiEvent);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the given state with enabled, looping and raw data turned off, and leaves reversed at
     * its default. target must be a SoundGenerator, so only the kind-20 constructor fits.
     */
    public final void applySamplerState(final int n, final ApiSamplerState2 apiSamplerState2) {
        final SamplerSnapshot samplerSnapshot = new SamplerSnapshot();
        samplerSnapshot.address = n;
        samplerSnapshot.type = 1;
        samplerSnapshot.enabled = false;
        samplerSnapshot.looping = false;
        samplerSnapshot.hasRawData = false;
        samplerSnapshot.rawData = null;
        samplerSnapshot.state = apiSamplerState2;
        ((SoundGenerator)this.target).writeEventModify(samplerSnapshot);
    }

    public final void modifySampleData(final int n, final int n2, final String s, final boolean b, final boolean b2) {
        // Builds a fresh state from the sample path for index n2, and clears hint and moduleId to
        // -1 before sending.
        final ApiSamplerState2 createDrumStateFromSamplePath = ApiSamplerState2.createDrumStateFromSamplePath(n2, s);
        createDrumStateFromSamplePath.hint = -1;
        createDrumStateFromSamplePath.moduleId = -1;
        final SamplerSnapshot samplerSnapshot = new SamplerSnapshot();
        samplerSnapshot.address = n;
        samplerSnapshot.type = 1;
        // This is the only sampler write that sets enabled to true. Looping and reversed come from
        // the two flags, and the raw-data fields keep their defaults.
        samplerSnapshot.enabled = true;
        samplerSnapshot.looping = b;
        samplerSnapshot.reversed = b2;
        samplerSnapshot.state = createDrumStateFromSamplePath;
        ((SoundGenerator)this.target).writeEventModify(samplerSnapshot);
    }

    /**
     * Same as applySamplerState except that reversed comes from the caller.
     */
    public final void modifySamplerState(final int n, final ApiSamplerState2 apiSamplerState2, final boolean b) {
        final SamplerSnapshot samplerSnapshot = new SamplerSnapshot();
        samplerSnapshot.address = n;
        samplerSnapshot.type = 1;
        samplerSnapshot.enabled = false;
        samplerSnapshot.looping = false;
        samplerSnapshot.reversed = b;
        samplerSnapshot.hasRawData = false;
        samplerSnapshot.rawData = null;
        samplerSnapshot.state = apiSamplerState2;
        ((SoundGenerator)this.target).writeEventModify(samplerSnapshot);
    }

    @Override
    public final void onTitleChanged(final TitleInfo titleInfo) {
        ((PatternViewModel)this.target).titleState.setValue(titleInfo);
    }

    @Override
    public final void previous() {
        // Steps back with wrap-around. With 5 items, index 0 becomes (-1 + 5) % 5 = 4. The empty
        // check comes before the modulo, which would divide by zero.
        final PresetsFragment presetsFragment = (PresetsFragment)this.target;
        final PlaylistLoader playlistLoader = presetsFragment.getPlaylistLoader();
        if (playlistLoader.items.isEmpty()) {
            return;
        }
        final int currentIndex = playlistLoader.currentIndex;
        final int n = currentIndex - 1;
        playlistLoader.currentIndex = (n + playlistLoader.items.size()) % playlistLoader.items.size();
        playlistLoader.selectIndex(playlistLoader.currentIndex);
    }

    @Override
    public final void onOptionSelected(final int n, final String s) {
        // Option indices 0 to 3 map to these values for parameter 37, and any other index leaves
        // the parameter unchanged.
        final float[] array = { 0.0f, 0.3f, 0.6f, 0.9f };
        if (n >= 0 && n < 4) {
            ((ModuleFragment)this.target).getModuleController().setParam(37, array[n]);
        }
    }

    @Override
    public final void next() {
        final PresetsFragment presetsFragment = (PresetsFragment)this.target;
        final PlaylistLoader playlistLoader = presetsFragment.getPlaylistLoader();
        if (playlistLoader.items.isEmpty()) {
            return;
        }
        // Steps forward with wrap-around, so index 4 of 5 items returns to 0.
        playlistLoader.currentIndex = (playlistLoader.currentIndex + 1) % playlistLoader.items.size();
        playlistLoader.selectIndex(playlistLoader.currentIndex);
    }

    @Override
    public final void onValueChanged(final float n) {
        final ScalableView scalableView = (ScalableView)this.target;
        final ScaleState b = scalableView.renderer.scaleState;
        // The scale state is invalidated only when the value actually changes, but applyState runs
        // on every call.
        if (b.scale != n) {
            b.scale = n;
            b.invalidate(false);
        }
        scalableView.applyState(scalableView.viewState);
    }

    @Override
    public final void onSubtitleChanged(final SubtitleInfo subtitleInfo) {
        ((PatternViewModel)this.target).subtitleState.setValue(subtitleInfo);
    }

    @Override
    public final void onSelectPresets() {
        final PresetsFragment presetsFragment = (PresetsFragment) this.target;
        // The toast appears only when the request state's value equals true; a null value compares
        // as not equal. A duration of 0 is Toast.LENGTH_SHORT.
        if (MiscUtils2.equalsNullSafe(presetsFragment.getPlaylistLoader().toastRequestState.getValue(), true)) {
            Toast.makeText(presetsFragment.requireContext(), 2131886539, 0).show();
        }
        final String string = presetsFragment.getString(2131886543);
        // The destination id comes from the fragment's "moduleId" argument.
        final int int1 = presetsFragment.getArguments().getInt("moduleId");
        final Bundle bundle = new Bundle();
        bundle.putString("title", string);
        bundle.putInt("dest_id", int1);
        // With close_on_choice false, the sheet is asked to stay open after a choice.
        bundle.putBoolean("close_on_choice", false);
        final PresetSheet presetSheet = new PresetSheet();
        presetSheet.setArguments(bundle);
        // Shown on the parent fragment manager under the tag "SheetPresets".
        presetSheet.show(presetsFragment.getParentFragmentManager(), "SheetPresets");
    }
}
