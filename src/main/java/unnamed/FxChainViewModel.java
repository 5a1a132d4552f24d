/*
 * Backs a screen that lists and edits one strip's effect chain and its parameters, and learns
 * which CC number controls a parameter. Its collaborators come from GrooveboxController when it is
 * constructed, and it observes the playback clock until detach. Chain edits change the local
 * chain, writeChain sends the whole chain to the sound generator, and load reads it back from
 * NativeApi and posts rows on fxSlots. A CC that arrives as an event of type 4 is stored for the
 * parameter waiting in pendingFxAddress, or else in pendingRequest.
 */
package unnamed;

import com.sellavo.seqvence.audioprocess.ApiFxChainInfo;
import com.sellavo.seqvence.audioprocess.ApiParams;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.audioprocess.SoundGenerator;


import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class FxChainViewModel extends BaseViewModel implements ChangeObserver {
    public final DelegatingWrapper4 paramFilter;
    public final TrackParamValues paramStore;

    public final CommandBus presetRegistry;
    public final SoundGenerator generator;
    public final FrameEventDispatcher stateSource;
    public final EventChannel changeSignal;
    public ParamRequest pendingRequest;
    /**
     * Raw list of TrackedItem rows; the param methods below return early or give -1 while it is
     * null.
     */
    public List paramList;
    public int selectedIndex;
    public int fxIndex;
    public int trackIndex;
    /**
     * Engine address of the strip's chain: effect addresses are built from it, and the chain is
     * read and written there.
     */
    public int chainHandle;
    public final EventChannel paramsSignal;
    public final EventChannel refreshSignal;
    public final EventChannel effectsSignal;

    public FxChainViewModel() {
        this.paramFilter = new DelegatingWrapper4(GrooveboxController.get().sequencerState.trackManager);
        this.paramStore = GrooveboxController.get().sceneStateHolder;
        this.presetRegistry = GrooveboxController.get().commandBus;
        this.generator = GrooveboxController.get().soundGenerator;
        this.stateSource = GrooveboxController.get().playbackClock;
        this.changeSignal = new EventChannel();
        // detach undoes this registration.
        this.stateSource.registerObserver(this);
        selectedIndex = -1;
        fxIndex = -1;
        trackIndex = -1;
        chainHandle = -1;
        paramsSignal = new EventChannel();
        refreshSignal = new EventChannel();
        effectsSignal = new EventChannel();
    }


    @Override
    public void onModelChanged(Observable observable, int eventType, Object arg) {
        // A pending effect-parameter learn takes priority: the CC in arg is stored for that
        // address and parameter, learning ends, a message goes to fxAction and the rows reload;
        // the return leaves any pendingRequest waiting for a later event.
        if (observable.equals(this.stateSource) && eventType == 4 && pendingFxAddress != -1 && arg instanceof Integer) {
            paramStore.putParamValue(pendingFxAddress, pendingFxParam, (Integer) arg, pendingFxName);
            pendingFxAddress = -1;
            fxAction.post(new Event("Mapped CC " + arg + " to " + pendingFxName));
            load();
            return;
        }
        if (observable.equals(this.stateSource) && eventType == 4) {
            final ParamRequest request = this.pendingRequest;
            if (request != null) {
                // A non-Integer arg leaves the request pending.
                final Integer newValueBoxed = arg instanceof Integer ? (Integer) arg : null;
                if (newValueBoxed != null) {
                    final int newValue = newValueBoxed;
                    if (paramList != null) {
                        // request.index is an index into paramList. An out-of-range index
                        // yields null, and the request then stays pending for the next event.
                        final TrackedItem param = (TrackedItem) CollectionsKt.getOrNull(paramList, request.index);
                        if (param != null) {
                            int noteId = param.index;
                            byte paramId = param.flags;
                            String target = param.title;
                            paramStore.putParamValue(
                                    noteId,
                                    paramId,
                                    newValue,
                                    target
                            );
                            // The request is cleared only after its value is stored; changeSignal
                            // then reports the new CC and the parameter id.
                            this.pendingRequest = null;
                            Event event = new Event(new ParamKey(newValue, paramId));
                            changeSignal.post(event);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void detach() { stateSource.unregisterObserver(this); }

    /**
     * Returns the CC stored for the request's parameter, or -1 when there is no list, no row at
     * that index or no stored mapping.
     */
    public int getParamValue(ParamRequest request) {
        if (paramList != null) {
            final TrackedItem param = (TrackedItem) CollectionsKt.getOrNull(paramList, request.index);
            if (param != null) {
                int noteId = param.index;
                byte paramId = param.flags;
                ParamValue event = paramStore.findParamValue(noteId, paramId);
                if (event != null) return event.ccNumber;
            }
        }
        return -1;
    }

    public void setParamValue(ParamRequest request, double value) {
        List list = this.paramList;
        if (list == null) {
            return;
        }
        // Unlike the lookups above, this is a plain get, so an out-of-range request.index
        // throws instead of being ignored.
        final TrackedItem param = (TrackedItem) list.get(request.index);
        final EventModify event = new EventModify();
        // Type 1, with the row's index as address and its flags as parameter id; the double is
        // narrowed to float.
        event.type = 1;
        event.address = param.index;
        event.paramId = param.flags;
        event.value = (float) value;
        event.setFlag(true);
        this.generator.writeEventModify(event);
    }

    /**
     * Updates the rows in place, then posts on effectsSignal (only when fxIndex is set), on
     * paramsSignal with the same list and on refreshSignal with a fresh Event.
     */
    public void refresh() {
        final List list = this.paramList;
        if (list == null) {
            return;
        }
        final ApiParams apiParams = new ApiParams();
        NativeApi.GetParams(chainHandle, apiParams);
        for (final TrackedItem param : (Iterable<TrackedItem>) list) {
            // flags is a byte used as an index into the engine's values; rows with a negative or
            // too large id keep their old progress.
            if (param.flags >= 0 && param.flags < apiParams.values.size()) {
                final Object value = apiParams.values.get(param.flags);
                param.progress = ((Number) value).floatValue();
            }
        }
        final List itemIds = paramFilter.getItemIds(this.trackIndex, this.chainHandle);
        for (final TrackedItem param2 : (Iterable<TrackedItem>) list) {
            param2.finished = itemIds.contains((int) param2.flags);
        }
        if (this.fxIndex >= 0) {
            final ApiFxChainInfo apiFxChainInfo = new ApiFxChainInfo();
            NativeApi.GetFxChainInfo(this.chainHandle, apiFxChainInfo);
            final Iterable<ApiFxChainInfo.ApiFxInfo> fxInfos = apiFxChainInfo.getFxInfos();
            final ArrayList<FxPreviewInfo> list2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fxInfos, 10));
            for (final ApiFxChainInfo.ApiFxInfo apiFxInfo : fxInfos) {
                list2.add(new FxPreviewInfo(apiFxInfo.getEffectType().title, apiFxInfo.getEnabled()));
            }
            this.effectsSignal.post(list2);
        }
        paramsSignal.post(list);
        Event event2 = new Event(new Object());
        refreshSignal.post(event2);
    }

    // ---- The strip's effect chain, as FxChainFragment lists and edits it ----

    /** The rows FxChainFragment lists: HeaderItem, one KnobItem per effect, FooterItem. */
    public final EventChannel fxSlots = new EventChannel();
    /** One-off requests to FxChainFragment (an Event holding an FxChainAction). */
    public final EventChannel fxAction = new EventChannel();
    /** The strip's effects in chain order, as the engine last answered them. */
    public final ArrayList<ApiFxChainInfo.ApiFxInfo> chain = new ArrayList<>();
    /** Ids of the effects whose rows show only their header. */
    public final HashSet<Integer> collapsedIds = new HashSet<>();

    /** Reads the strip's chain and its effects' parameters from the engine and lists them. */
    public void load() {
        final ApiFxChainInfo info = new ApiFxChainInfo();
        NativeApi.GetFxChainInfo(this.chainHandle, info);
        // The chain is replaced by what the engine reports, so edits that were never passed to
        // writeChain are lost here.
        chain.clear();
        chain.addAll(info.getFxInfos());
        final ArrayList<ListItem> rows = new ArrayList<>();
        rows.add(HeaderItem.INSTANCE);
        for (final ApiFxChainInfo.ApiFxInfo fx : chain) {
            final ArrayList<KnobParam> knobs = new ArrayList<>();
            final ApiParams values = new ApiParams();
            NativeApi.GetParams(getFxAddress(fx.getEffectId()), values);
            final String[] names = fx.getEffectType().paramNames;
            final List automated = paramFilter.getItemIds(this.trackIndex, getFxAddress(fx.getEffectId()));
            for (int i = 0; i < names.length; i++) {
                // Sources in order: the engine's value at index i, then the chain's stored param,
                // then 0.0. With three names but two engine values, the third comes from
                // getParams, or is 0.0 if that list is short too.
                final double value = i < values.values.size() ? values.values.get(i) : i < fx.getParams().size() ? fx.getParams().get(i) : 0.0;
                // A knob is marked automated when paramFilter lists its index for this track at
                // the effect's address.
                knobs.add(new KnobParam(names[i], value, automated.contains(i)));
            }
            rows.add(new KnobItem(new FxGroup(fx.getEffectId(), new FxSlot(fx.getEffectType().title), knobs, collapsedIds.contains(fx.getEffectId()), fx.getEnabled())));
        }
        rows.add(FooterItem.INSTANCE);
        fxSlots.post(rows);
    }

    /** The engine address of the chain's effect with this id: its parameters live there. */
    public int getFxAddress(int effectId) {
        // The shift binds tighter than |, so only the low 8 bits of the id land in bits 16 to 23.
        // With chainHandle 3 and effectId 2 the address is 3 | 0x20000 = 131075; effectId 258
        // gives the same address.
        return this.chainHandle | (effectId & 0xFF) << 16;
    }

    /** The CC learnt for parameter param of the effect, or -1. */
    public int getMappedCC(int effectId, int param) {
        final ParamValue mapping = paramStore.findParamValue(getFxAddress(effectId), param);
        return mapping != null ? mapping.ccNumber : -1;
    }

    /** Adds an effect of the type at the chain's end; false when the chain is full. */
    public boolean addFx(EnumEntry type) {
        if (chain.size() >= MAX_EFFECTS) {
            return false;
        }
        // Picks the smallest free id from 1 up; break skips id++, so id stays on the free value.
        // With ids 1 and 2 taken: 1 taken, 2 taken, 3 free, so the new effect gets 3.
        int id = 1;
        for (boolean taken = true; taken; id++) {
            taken = false;
            for (final ApiFxChainInfo.ApiFxInfo fx : chain) {
                taken |= fx.getEffectId() == id;
            }
            if (!taken) {
                break;
            }
        }
        // Each parameter of the new effect starts at 0.5, and the effect starts enabled.
        final ArrayList<Float> params = new ArrayList<>();
        for (int i = 0; i < type.paramNames.length; i++) {
            params.add(0.5f);
        }
        chain.add(new ApiFxChainInfo.ApiFxInfo(type, id, true, params));
        writeChain();
        return true;
    }

    public void removeFx(int effectId) {
        // Every effect with that id is removed; the chain is written even when none matched.
        chain.removeIf(fx -> fx.getEffectId() == effectId);
        collapsedIds.remove(effectId);
        writeChain();
    }

    /** Moves the effect at chain position from to position to. */
    public void moveFx(int from, int to) {
        if (from >= 0 && from < chain.size() && to >= 0 && to < chain.size() && from != to) {
            // to is an index after the removal: for [A, B, C], moving 0 to 2 removes A, leaving
            // [B, C], then inserts it at 2, giving [B, C, A].
            chain.add(to, chain.remove(from));
            writeChain();
        }
    }

    public void toggleFxEnabled(int effectId) {
        for (int i = 0; i < chain.size(); i++) {
            final ApiFxChainInfo.ApiFxInfo fx = chain.get(i);
            if (fx.getEffectId() == effectId) {
                // The entry is replaced, not changed: type, id and params are kept and enabled is
                // flipped.
                chain.set(i, new ApiFxChainInfo.ApiFxInfo(fx.getEffectType(), effectId, !fx.getEnabled(), fx.getParams()));
            }
        }
        writeChain();
    }

    public void toggleCollapsed(int effectId) {
        // A false from remove means the id was not collapsed, so it is added; collapsing only
        // affects the rows, so load is enough and nothing goes to the engine.
        if (!collapsedIds.remove(effectId)) {
            collapsedIds.add(effectId);
        }
        load();
    }

    /** Sets parameter param of the effect with this id in the engine. */
    public void setFxParam(int effectId, int param, double value) {
        // The same event as setParamValue, sent to the effect's own address; param is not checked
        // against the effect's parameter count.
        final EventModify event = new EventModify();
        event.type = 1;
        event.address = getFxAddress(effectId);
        event.paramId = param;
        event.value = (float) value;
        event.setFlag(true);
        this.generator.writeEventModify(event);
    }

    /** Hands the chain to the engine (as ApiFxChainInfo) and lists it again as the engine has it. */
    public void writeChain() {
        final ApiFxChainInfo info = new ApiFxChainInfo();
        for (final ApiFxChainInfo.ApiFxInfo fx : chain) {
            info.add(fx);
        }
        // The whole chain goes out in one FxChainEvent of type 1 at the chain handle, and load
        // then reads the chain back.
        final FxChainEvent event = new FxChainEvent(info);
        event.type = 1;
        event.address = this.chainHandle;
        this.generator.writeEventModify(event);
        load();
    }

    /** The effect parameter that waits for a CC to learn (FxChainFragment's select mode). */
    public int pendingFxAddress = -1;
    public int pendingFxParam;
    public String pendingFxName;

    public void learnFxParam(int effectId, int param) {
        for (final ApiFxChainInfo.ApiFxInfo fx : chain) {
            // Learning starts only when the effect exists and param falls within its parameter
            // names; otherwise an earlier pending learn stays.
            if (fx.getEffectId() == effectId && param < fx.getEffectType().paramNames.length) {
                pendingFxAddress = getFxAddress(effectId);
                pendingFxParam = param;
                pendingFxName = fx.getEffectType().title + " " + fx.getEffectType().paramNames[param];
            }
        }
    }

    /** ViewFxChainPreview draws six slots: a chain holds at most six effects. */
    public static final int MAX_EFFECTS = 6;
}
