package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sellavo.seqvence.audioprocess.ApiSampleInfo;
import com.sellavo.seqvence.audioprocess.ApiSamplerRegion;
import com.sellavo.seqvence.audioprocess.ApiSfzParams;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.editors.feature_super_editors.commonpads.ViewGroupWaveform;
import com.google.android.material.navigation.NavigationView;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each method casts `wrapped` to the one type it needs, so an instance only serves the callbacks
 * that match what it was built with. Any other call throws ClassCastException.
 */
public class DelegatingCallbacks implements SelectionCallback,
        BillingStateListener,
        ViewCommandCallback,
        InsetsApplyListener,
        ResultCallback,
        WaveformListener,
        StepCallback,
        ValueSerializer,
        MenuActionListener {
    public Object wrapped;
    public static DelegatingCallbacks instance;
    /**
     * Shared by every instance built through the default branch of the byte constructor.
     */
    public static final TinkKeyManager defaultEncoder =
        new TinkKeyManager((byte) 15);

    public DelegatingCallbacks(Object wrapped) {
        this.wrapped = wrapped;
    }

    public DelegatingCallbacks(DelegateListener listener) {
        // Fails with NullPointerException on a null listener before anything is stored.
        listener.getClass();
        this.wrapped = listener;
    }

    /**
     * Only 4, 6 and 20 have their own branches. Every other byte value builds the SourceCommand.
     */
    public DelegatingCallbacks(byte orderPrivate) {
        switch (orderPrivate) {
            case 4 :
                this.wrapped = new AtomicInteger(0);
                break;
            case 6 :
                this.wrapped = new RemoveCommand((byte) 2);
                break;
            case 20 :
                // one bucket of pitches per tick
                this.wrapped = new List[128];
                // Fills all 128 slots so fillBuckets and containsAt never meet a null bucket.
                for (int i = 0; i < 128; i++) {
                    ((List[]) wrapped)[i] = new ArrayList<Integer>();
                }
                break;
            default :
                {
                    int level = BuildInfo.level;
                    EncoderEntry[] entries = new EncoderEntry[]{
                        JobKey.DEFAULT,
                        defaultEncoder
                    };
                    SourceCommand sc = new SourceCommand(entries, (byte) 20);
                    this.wrapped = sc;
                }
                break;
        }
    }

    @Override
    public final void onRecordStop(ViewGroupWaveform p0) {
        ((SampleEditorFragment) wrapped)
            .getViewModel()
            .stopRecording();
    }

    /**
     * The native recorder state picks the action. On 0 a note-on goes out, on 1 recording starts,
     * and any other state does nothing.
     */
    @Override
    public final void onRecordToggle(ViewGroupWaveform p0) {
        SampleInfoController viewModel =
            ((SampleEditorFragment) wrapped)
                .getViewModel();
        ImageTintHolder recorder = viewModel.inputChannel;
        // Throws on a missing input channel before any state is read, even when no recording
        // starts.
        recorder.getClass();
        if (NativeApi.GetRecorderState() == 0) {
            ApiSamplerRegion region =
                viewModel.findCurrentRegion();
            // With no current region the note-on is sent for pitch -1.
            int pitch = -1;
            if (region != null) {
                pitch = region.sfzParams.pitch_keycenter;
            }
            byte[] bytes = viewModel.pitchBuffer;
            // Status 144 is MIDI note-on, sent at velocity 127.
            UiUtils.sendMidiMessage(
                viewModel.sampleId, pitch, 144, bytes, 127);
            ApiSamplerRegion region2 = viewModel.findCurrentRegion();
            if (region2 != null) {
                ApiSampleInfo sampleInfo = viewModel.sampleInfo;
                if (sampleInfo != null) {
                    int numFrames = sampleInfo.numFrames;
                    if (numFrames > 0) {
                        ApiSfzParams sfzParams
                            = region2.sfzParams;
                        // Frames left after trimming, clamped to zero so heavy trims never post a
                        // negative duration.
                        int length
                            = numFrames
                        - sfzParams.trim_start
                        - sfzParams.trim_end;
                        int l = Math.max(length, 0);
                        // Converts frames to milliseconds through sScale, e.g. 96000 / 48000 *
                        // 1000 = 2000.
                        float v = l / ScriptUtils.sScale * 1000.0F;
                        Event event = new Event((long) v);
                        viewModel.pitchEvent.post(event);
                    }
                }
            }
            // Set even when no region or sample info was found and no duration was posted.
            viewModel.noteOn = true;
            return;
        }
        // Queries the native state again rather than reusing the first read.
        if (!(NativeApi.GetRecorderState() == 1)) {
            return;
        }
        recorder.startRecording();
    }

    @Override
    public final void onBackPressed(BillingResponse p0) {
        p0.getClass();
        BillingManager manager = (BillingManager) wrapped;
        // Cleared for every response code. Product queries and purchase restore run only on code
        // 0.
        manager.connecting = false;
        int orderNotLastMatch = p0.responseCode;
        TaggedHolder holder = ArrayHolder.INSTANCE;
        Object[] kipo = new Object[0];
        holder.getClass();
        TaggedHolder.forwardVolume(kipo);
        if (orderNotLastMatch == 0) {
            manager.queryAllProductDetails();
            manager.restorePurchases();
        }
    }

    /**
     * Returns true only when c(view, true) was called, so the caller knows the event was consumed.
     */
    @Override
    public final boolean closeDrawerIfOpen(View p0) {
        DrawerLayout layout = (DrawerLayout) wrapped;
        if (DrawerLayout.l(p0)
            && layout
                .h(p0) != 2) {
            layout.c(p0, true);
            return true;
        }
        return false;
    }

    @Override
    public final boolean isItemSelected(MenuModel p0) {
        ActivityDelegate owner =
            (ActivityDelegate) wrapped;
        Window.Callback callback = owner.window.getCallback();
        // With no window callback nothing is notified, yet the method still returns true.
        if (callback != null) {
            callback.onMenuOpened(108, p0);
        }
        return true;
    }

    /**
     * FixedPlacement is returned unchanged. Any other placement is wrapped with the negated offset
     * of the OffsetProvider held in the field, since the parameter shadows it.
     */
    public final Placement wrapWithOffset(Placement wrapped) {
        if (wrapped instanceof FixedPlacement) {
            return wrapped;
        }
        return new OffsetPlacement(
            -((OffsetProvider) (this.wrapped))
                .offset(), wrapped);
    }

    /**
     * Appends atoms whose position lies in [lo, hi), scanning from start. The first atom at or
     * past hi stops the scan and its index is returned in ScanStop, so a later call can resume
     * there. Running off the end, or a start outside the list, returns ScanEnd. Atoms below lo are
     * skipped without stopping, so stopping early assumes data is sorted by position. Example:
     * positions 0, 10, 20, 30 with lo 10, hi 25 and start 0 collect 10 and 20 and return
     * ScanStop(3).
     */
    public static ScanResult
    collectInRange(int lo,
                   int hi,
                   ArrayList<Mp4Atom> data,
                   ArrayList<Mp4Atom> out,
                   int start
    ) {
        int cur = start;
        while (cur >= 0 && cur < data
            .size()) {
            Mp4Atom a = data.get(cur);
            a.getClass();
            if (a.position
                >= hi) {
                return new ScanStop(cur);
            }
            if (lo <= a.position
                && a.position
                    < hi) {
                out.add(a);
            }
            cur++;
        }
        return ScanEnd.INSTANCE;
    }

    @Override
    public final void onMenuDismissed(MenuModel p0) {
        Toolbar bar = (Toolbar) wrapped;
        PopupHost presenter
            = bar.s.L;
        // Providers are told only when no popup is showing. Iterating the CopyOnWriteArrayList
        // snapshot lets providers change during the loop without ConcurrentModificationException.
        if (presenter == null || !presenter.isShowing()) {
            Iterator<MenuItemProvider> iterator =
                ((CopyOnWriteArrayList<MenuItemProvider>) bar.b0.u).iterator();
            while (iterator.hasNext()) {
                MenuItemProvider listener = iterator.next();
                listener.onPrepareMenu(p0);
            }
        }
        Editor sup = bar.j0;
        if (sup != null) {
            sup.onMenuModeChange(p0);
        }
    }

    @Override
    public final void setItemSelected(MenuModel p0, boolean p1) {
        ((ActivityDelegate) wrapped)
            .closeActionMenu(p0);
    }

    /**
     * Every bucket is cleared first so results never mix with a previous snapshot. A tick outside
     * 0..127 is dropped silently. The same pitch twice at one tick is stored twice.
     */
    public final void fillBuckets(List<NoteSnapshot> snapshot) {
        List<Integer>[] tempBuckets =
            (List[]) wrapped;
        for (List<Integer> b : tempBuckets) {
            b.clear();
        }
        for (NoteSnapshot note : snapshot) {
            int pitch = note.pitch;
            int tick = note.tick;
            if (!(tick >= 0)
                || tick
                    >= tempBuckets.length) {
                continue;
            }
            tempBuckets[tick].add(pitch);
        }
    }

    /**
     * A tick out of range answers false instead of throwing.
     */
    public final boolean containsAt(int pitch,
                                    int tick) {
        if (!(tick >= 0)
            || tick
                >= ((List<Integer>[]) wrapped).length) {
            return false;
        }
        return ((List<Integer>[]) wrapped)[tick]
            .contains(pitch);
    }

    /**
     * The singleton and RenderConfig.shared are each created at most once, under the class lock.
     * The context matters only on the first call, and later contexts are ignored.
     */
    public static final DelegatingCallbacks
    getInstance(Context context) {
        DelegatingCallbacks loader;
        synchronized (DelegatingCallbacks.class) {
            loader = instance;
            if (loader == null) {
                loader = new
                    DelegatingCallbacks();
                RenderConfig config = RenderConfig.shared;
                if (config
                    == null) {
                    config = new RenderConfig(
                        context,
                        (byte) 0x01);
                    RenderConfig.shared
                        = config;
                }
                loader
                    .wrapped
                    = config;
                MultiWrapper.getInstance(
                    context);
                // Published last, after wrapped and MultiWrapper are set up.
                DelegatingCallbacks.instance
                    = loader;
            }
        }
        return loader;
    }

    /**
     * Rewrites note events from the source fingering onto the first generated progression for the
     * chord. The remaining progressions are returned as alternatives.
     */
    public static FingeringResult
    computeFingering(DelegatingCallbacks o,
                     FingeringInput t,
                     Chord chord
    ) {
        o.getClass();
        t.getClass();
        chord.getClass();
        Fingering source
            = t.fingering;
        StepProgression range = new StepRange(2, 5, 1);
        // Holds the indexes from StepRange(2, 5, 1) at which the source has a note. Only their
        // count goes to generateProgressions. Later they index source pitches.
        ArrayList<Integer>
            playableMidiKeys = new ArrayList();
        StepIterator rngItr = (StepIterator) range.iterator();
        while (rngItr.hasMore) {
            int v = rngItr.nextInt();
            Object pv = source.notes.get(v);
            if (!(pv == null)) {
                playableMidiKeys.
                    add(v);
            }
        }
        List<Fingering>
            generatedProgressions =
            ((ChordLogger) o.wrapped)
                .generateProgressions(chord, source, playableMidiKeys.size());
        if (generatedProgressions.isEmpty()) {
            TaggedDispatcher.throwIllegalArgumentForValue(
                "No playable fingering for ".concat(chord.name()));
            return null;
        }
        Fingering sampleProgression =
            (Fingering) ListUtils.first(
                generatedProgressions);
        Integer firstInSamp
            = (Integer) ListUtils.firstOrNull(source.pitches());
        if (firstInSamp == null) {
            TaggedDispatcher.throwIllegalState(
                "Source fingering has no notes");
            return null;
        }
        int firstSource = firstInSamp.intValue();
        Integer firstInParent = (Integer) ListUtils.firstOrNull(
            sampleProgression.pitches());
        if (firstInParent
            == null) {
            TaggedDispatcher.throwIllegalState(
                "Target fingering has no notes");
            return null;
        }
        int firstTarget = firstInParent.intValue();
        range = new StepRange(0, 2, 1);
        ArrayList<Integer>
            tempFirstBools = new ArrayList();
        rngItr = (StepIterator) range.iterator();
        while (rngItr.hasMore) {
            Integer sourcePitch = source.pitchAt(rngItr.nextInt());
            if (!(sourcePitch == null)) {
                tempFirstBools.
                    add(sourcePitch);
            }
        }
        // Looks among source pitches at indexes 0..2 for one exactly seven semitones above the
        // first. If none is found it stays null and gets no fixed mapping.
        Object next;
        Iterator<Integer> fetcher = tempFirstBools.iterator();
        while (true) {
            if (fetcher.hasNext()) {
                next = fetcher.next();
                int candidate = ((Number) next).intValue();
                if (candidate == firstSource + 7) {
                    break;
                }
                continue;
            }
            next = null;
            break;
        }
        Integer sampleOctavePos = (Integer) next;
        range = new StepRange(0, 2, 1);
        ArrayList<Integer>
            tempSecondBools = new ArrayList();
        rngItr = (StepIterator) range.iterator();
        while (rngItr.hasMore) {
            Integer targetPitch = sampleProgression.pitchAt(rngItr.nextInt());
            if (!(targetPitch == null)) {
                tempSecondBools.
                    add(targetPitch);
            }
        }
        fetcher = tempSecondBools.iterator();
        do {
            if (fetcher.hasNext()) {
                next = fetcher.next();
                int candidate = ((Number) next).intValue();
                if (candidate == firstTarget + 7) {
                    break;
                }
                continue;
            }
            next = null;
            break;
        } while (true);
        // The target side falls back to its first pitch when no pitch seven above exists.
        int parentOctavePos = (next != null)
            ? ((Integer) next)
                .intValue()
            : firstTarget;
        range = new StepRange(2, 5, 1);
        ArrayList<Integer>
            octavePitches = new ArrayList();
        rngItr = (StepIterator) range.iterator();
        while (rngItr.hasMore) {
            Integer octavePitch = sampleProgression.pitchAt(rngItr.nextInt());
            if (!(octavePitch == null)) {
                octavePitches.
                    add(octavePitch);
            }
        }
        // Target pitches at indexes 2..5 strictly above the first target pitch, in index order.
        ArrayList<Integer>
            upperOctavePitches = new ArrayList();
        Iterator<Integer> octaveItr
            = octavePitches.iterator();
        while (octaveItr.hasNext()) {
            Integer pv = octaveItr.next();
            int upperPitch = pv.intValue();
            if (upperPitch > firstTarget) {
                upperOctavePitches.
                    add(
                        upperPitch);
            }
        }
        ArrayList<Integer>
            playableForestKeys = new ArrayList();
        fetcher = playableMidiKeys
            .iterator();
        while (fetcher.hasNext()) {
            Object it = fetcher.next();
            int key = ((Number) it).intValue();
            Integer value = key;
            Integer b = source.pitchAt(value);
            if (!(b == null)) {
                playableForestKeys.
                    add(b);
            }
        }
        // Maps each source pitch to a target pitch, keeping insertion order. An already mapped key
        // is never overwritten.
        LinkedHashMap<Integer, Integer> tempAssign =
            new LinkedHashMap<Integer, Integer>();
        Integer firstSampleKey =
            firstSource;
        tempAssign.put(
            firstSampleKey,
            firstTarget);
        if (sampleOctavePos
            != null) {
            tempAssign.put(
                sampleOctavePos,
                parentOctavePos);
        }
        // i advances for every source pitch, mapped or not, so a skipped pitch still uses up a
        // slot. Example: sources 60, 64, 67 with 60 already mapped and upper pitches 72, 76 give
        // 64 to 76. Then 67 finds no third slot and takes the last, also 76. With no upper pitches
        // everything maps to the first target.
        int i = 0;
        fetcher = playableForestKeys
            .iterator();
        while (fetcher.hasNext()) {
            int key2 = ((Number) fetcher.next()).intValue();
            if (!tempAssign.containsKey(
                key2)) {
                Integer mappingValue = (Integer) ListUtils
                    .getOrNull(
                        i,
                        upperOctavePitches
                    );
                if (mappingValue
                    == null) {
                    mappingValue = (Integer) ListUtils
                        .lastOrNull(
                            upperOctavePitches
                        );
                    if (mappingValue
                        == null) {
                        mappingValue = firstTarget;
                    }
                }
                tempAssign.put(
                    key2,
                    mappingValue
                );
            }
            i += 1;
        }
        // For each source pitch, a queue of the target pitches sent at note-on. A note-off
        // releases the oldest open one first.
        LinkedHashMap<Integer, IndexedDeque<Integer>>
            scanRequests = new LinkedHashMap();
        Iterable<NoteEvent> midiCommands = t.events;
        // Only presizes the list. The output keeps one event per input event, in input order.
        Collection tempNoteEvents
            = new ArrayList(
            IterableUtils.sizeOrDefault(midiCommands, 10));
        Iterator eventIterator
            = midiCommands.iterator();
        while (eventIterator.hasNext()) {
            Object item = eventIterator.next();
            NoteEvent evt = (NoteEvent) item;
            // Masking with 240 drops the MIDI channel. 144 is note-on and 128 note-off. A note-on
            // at velocity 0 counts as note-off.
            int command = evt.status & 240;
            boolean noteOn;
            if (command
                == 144 && evt.velocity > 0) {
                noteOn = true;
            } else {
                noteOn = false;
            }
            boolean noteOff;
            if (command
                != 128 && (command
                    != 144 || evt.velocity != 0)) {
                noteOff = false;
            } else {
                noteOff = true;
            }
            NoteEvent handlerResult;
            if (noteOn) {
                Integer fingeringPitch = tempAssign.get(evt.pitch);
                if (fingeringPitch
                    == null) {
                    // A note-on for an unmapped pitch aborts the whole conversion.
                    throw new IllegalStateException(
                        ("Source pitch " + evt.pitch
                            + " not present in fingering"
                        ).
                            toString()
                    );
                }
                int resolvedFingeringValue = fingeringPitch.intValue();
                Integer midiKey = evt.pitch;
                IndexedDeque<Integer> bucket =
                    (IndexedDeque) scanRequests
                        .get(
                            midiKey);
                if (bucket == null) {
                    bucket = new IndexedDeque();
                    scanRequests
                        .put(
                            midiKey,
                            bucket);
                }
                bucket.addLast(
                    fingeringPitch);
                handlerResult = NoteEvent.copy(
                    evt,
                    resolvedFingeringValue,
                    27);
            } else if (noteOff) {
                IndexedDeque<Integer>
                    bucket = scanRequests
                    .get(
                        evt.pitch);
                // A note-off with no open note-on falls back to the mapping, then to its own
                // pitch, so it never throws.
                Integer resolvedFingeringValue =
                    (bucket == null
                        || bucket.isEmpty())
                        ? null
                        : bucket
                            .removeFirst();
                if (resolvedFingeringValue ==
                    null) {
                    resolvedFingeringValue =
                        tempAssign.get(evt.pitch);
                    if (resolvedFingeringValue ==
                        null) {
                        resolvedFingeringValue = evt.pitch;
                    }
                }
                handlerResult = NoteEvent.copy(
                    evt,
                    resolvedFingeringValue,
                    27);
            } else {
                // Other events are kept but copied with 0 where note events get a resolved pitch.
                handlerResult = NoteEvent.copy(
                    evt, 0, 31);
            }
            tempNoteEvents.add(
                handlerResult);
        }
        List<NoteEvent> resolvedEvents =
            (List<NoteEvent>) tempNoteEvents;
        FingeringResult result = new FingeringResult(
            resolvedEvents,
            sampleProgression,
            ListUtils.rest(
                generatedProgressions)
        );
        return result;
    }

    @Override
    public final boolean
    onMenuItemClick(MenuModel subMenu,
                    MenuItem clickedItem) {
        return false;
    }

    @Override
    public final void
    onRequestPermissionsResult(Object grantResults) {
        Map<String, Boolean>
            permissionGrantResults = (Map) grantResults;
        FragmentHostManager fm =
            (FragmentHostManager) wrapped;
        // Keys and values come from the same map, so both lists keep matching order.
        String[] permissions =
            (String[])
                permissionGrantResults.keySet().
                    toArray(
                        new String[0]);
        ArrayList<Boolean>
            grantResultsList = new ArrayList(
            permissionGrantResults.
                values());
        int[] tmp = new int[grantResultsList.size()];
        for (int i = 0; i < grantResultsList.size(); i++) {
            Boolean val = grantResultsList.get(i);
            tmp[i] =
                val.booleanValue()
                    ? 0 : -1;
        }
        LaunchedFragmentRecord record =
            (LaunchedFragmentRecord) fm.launchedFragments.pollFirst();
        if (record
            == null) {
            Log.w("FragmentManager",
                new StringBuilder(
                    "No permissions were requested for ").append(this)
                    .toString());
            return;
        }
        String who = record.who;
        if (fm.fragmentStore.findFragmentByWho(who)
            == null) {
            Log
                .w(
                    "FragmentManager",
                    new StringBuilder(
                        "Permission request result delivered for unknown Fragment ")
                        .append(who).toString());
        }
    }

    public final void animateAppearance(ItemHolder oldViewHolder, HolderInfo args,
                                        HolderInfo newViewHolder) {
        RecyclerView recyclerView =
            (RecyclerView) wrapped;
        // Kept from recycling while its animation is pending.
        oldViewHolder.setRecyclable(false);
        ItemAnimatorImpl defaultItemAnimator =
            (ItemAnimatorImpl) recyclerView.g0;
        boolean animated;
        label52:
        {
            if (args
                != null) {
                int oldLeft =
                    args.left;
                int newLeft =
                    newViewHolder.left;
                // A changed pre-layout position animates a move, and then animated is whatever
                // animateMove returns. Otherwise the item fades in from alpha 0 as a pending
                // addition, which always counts as animated.
                if (oldLeft
                    != newLeft || args.top
                    != newViewHolder.top) {
                    animated = defaultItemAnimator.animateMove(oldViewHolder,
                        oldLeft, args.top, newLeft, newViewHolder.top);
                    break label52;
                }
            }

            defaultItemAnimator.resetAnimation(oldViewHolder);
            oldViewHolder.itemView.setAlpha(0.0F);
            defaultItemAnimator.pendingAdditions.add(oldViewHolder);
            animated = true;
        }

        if (animated) {
            recyclerView.T();
        }
    }

    public final void
    animatePersistence(ItemHolder viewHolder, HolderInfo preInfo,
                       HolderInfo postInfo) {
        RecyclerView recyclerView =
            (RecyclerView) wrapped;
        recyclerView.t.k(viewHolder);
        recyclerView.f(viewHolder);
        viewHolder.setRecyclable(false);
        ItemAnimatorImpl defaultItemAnimator =
            (ItemAnimatorImpl) recyclerView.g0;
        int oldLeft = preInfo.left;
        int oldTop = preInfo.top;
        View view = viewHolder.itemView;
        int newLeft = 0;
        int newTop = 0;
        // Without post-layout info the view's current bounds are the target.
        if (postInfo
            == null) {
            newLeft = view.getLeft();
            newTop = view.getTop();
        } else {
            newLeft = postInfo.left;
            newTop = postInfo.top;
        }
        boolean animated;
        // Removed holders, and holders that did not move, are queued as pending removals. Others
        // are laid out at the new position before the move is queued.
        if (!viewHolder.isRemoved() && (oldLeft
            != newLeft || oldTop != newTop)) {
            view.layout(newLeft, newTop, view.getWidth() + newLeft,
                view.getHeight() + newTop);
            animated = defaultItemAnimator.animateMove(viewHolder, oldLeft,
                oldTop, newLeft,
                newTop);
        } else {
            defaultItemAnimator.resetAnimation(viewHolder);
            defaultItemAnimator.pendingRemovals.add(viewHolder);
            animated = true;
        }

        if (animated) {
            recyclerView.T();
        }
    }

    public void hideKeyboard() {
        View view =
            (View) wrapped;
        // "input_method" is the input method service name. A null view does nothing.
        if (view
            != null) {
            ((InputMethodManager) view.getContext()
                .getSystemService(
                    "input_method"))
                .hideSoftInputFromWindow(
                    view.getWindowToken(), 0);
        }
    }

    public void showKeyboard() {
        View target =
            (View) wrapped;
        if (target
            != null) {
            View view;
            // A view that is not a text editor, outside edit mode, defers to whatever has focus in
            // its hierarchy. Otherwise the target takes focus itself.
            if (!target.isInEditMode()
                && !target.onCheckIsTextEditor()) {
                view = target.getRootView()
                    .findFocus();
            } else {
                target.requestFocus();
                view = target;
            }
            if (view == null) {
                view = target.getRootView()
                    .findViewById(
                        android.R.id.content);
            }
            // Without window focus nothing is posted and the keyboard stays hidden.
            if (view != null && view.hasWindowFocus()) {
                view.post(new FocusRunnable(view, (byte) 0x00));
            }
        }
    }

    public final String toJson(Object source) {
        StringWriter strWriter = new StringWriter();
        try {
            JsonConfig settings = (JsonConfig) wrapped;
            JsonValueWriter jsonWriter =
                new JsonValueWriter(strWriter, settings.indent,
                    settings.htmlSafe,
                    settings.lenient,
                    settings.serializeNulls);
            jsonWriter.write(source);
            jsonWriter.finish();
            jsonWriter.out.flush();
        } catch (IOException e) {
        }
        return strWriter.toString();
    }

    @Override
    public final void
    sendMidiNote(int midiKey) {
        // Fetched before the zero check. midiKey 0 sends nothing.
        PatternViewModel parent =
            ((DetailFragment) wrapped).getSecondViewModel();
        if (midiKey == 0) {
            return;
        }
        new StepCommand(
            AppContainer.get().state.sequence,
            AppContainer.get().player,
            (byte) 0x01
        ).apply(
            parent.trackIndex,
            parent.patternSlot, midiKey);
    }

    @Override
    public final void
    clearState() {
        // Same reset as a billing response, but with no product query or restore.
        BillingManager holder = (BillingManager) wrapped;
        holder.connecting = false;
        TaggedHolder box = ArrayHolder.INSTANCE;
        Object[] args = new Object[0];
        box.getClass();
        TaggedHolder.forwardVolume(args);
    }

    public final void
    clearVendorIds() {
        // Same class lock as getInstance, so the removals never interleave with singleton
        // creation.
        synchronized (DelegatingCallbacks.class) {
            RenderConfig registry =
                (RenderConfig) wrapped;
            registry.remove("vendor_scoped_gpid_v2_id");
            registry.remove("vendor_scoped_gpid_v2_creation_time");
        }
    }

    public final void
    handleUncaughtException(SynthPresetBinding settingsData,
                            Thread thread,
                            Throwable throwable) {
        CrashHandler controller =
            (CrashHandler) wrapped;
        // Concurrent crashes are handled one at a time. The calling thread blocks until the crash
        // task ends or the await times out. No exception is rethrown.
        synchronized (controller) {
            String msg =
                new
                    StringBuilder("Handling uncaught exception \"")
                    .append(
                        throwable)
                    .
                    append("\" from thread ")
                    .append(thread.getName()).toString();
            // Level 3 is Log.DEBUG.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", msg,
                    (Throwable) null);
            }
            ThreadChecks.checkBackground();
            long timestamp =
                System.currentTimeMillis();
            SerialWorker worker = (SerialWorker) controller.workers.executor;
            CrashTask crashTask =
                new CrashTask(controller, timestamp, throwable,
                    thread, settingsData);
            PendingTask maxCallback = worker.submit(crashTask);

            try {
                TaskUtils.await(maxCallback);
            } catch (TimeoutException timeoutException) {
                Log.e("FirebaseCrashlytics",
                    "Cannot send reports. Timed out while fetching settings.",
                    (Throwable) null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics",
                    "Error handling uncaught exception", e);
            }
        }
    }

    @Override
    public final InsetsSnapshot
    onApplyWindowInsets(View view, InsetsSnapshot insets) {
        NavigationView navigationView = (NavigationView) wrapped;
        Rect rect = navigationView.t;
        // Created once and reused on later inset passes.
        if (rect == null) {
            rect = new Rect();
            navigationView.t = rect;
        }
        int left = insets.left();
        InsetsImpl impl = insets.impl;
        rect.set(left, insets.top(), insets.right(), insets.bottom());
        NavMenuPresenter presenter = navigationView.A;
        int top = insets.top();
        // Top padding changes only when the top inset changes. It is the inset only with an empty
        // header and behindStatusBar set, otherwise 0.
        if (presenter.topPadding != top) {
            presenter.topPadding = top;
            int paddingTop = presenter.header.getChildCount() <= 0 && presenter.behindStatusBar
                ? presenter.topPadding : 0;
            View menuView = presenter.menuView;
            menuView.setPadding(0, paddingTop, 0, menuView.getPaddingBottom());
        }
        View menuView = presenter.menuView;
        // Bottom padding always follows the bottom inset.
        menuView.setPadding(0, menuView.getPaddingTop(), 0, insets.bottom());
        ViewInsets.dispatchInsets(presenter.header, insets);
        navigationView.setWillNotDraw(
            impl.systemInsets().equals(InsetValues.NONE) || navigationView.s == null);
        navigationView.postInvalidateOnAnimation();
        return impl.consumeSystemInsets();
    }

    /**
     * Leaves wrapped null. getInstance fills it right after construction.
     */
    public DelegatingCallbacks() {
    }
}
