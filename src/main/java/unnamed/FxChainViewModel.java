package unnamed;

import com.sellavo.seqvence.audioprocess.ApiFxChainInfo;
import com.sellavo.seqvence.audioprocess.ApiParams;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.audioprocess.SoundGenerator;

import java.util.ArrayList;
import java.util.List;

/**
 * Mirrors one fx chain's parameter list and re-posts native values on the signals below. The
 * constructor registers this object with stateSource, and only detach() unregisters it.
 */
public final class FxChainViewModel extends BaseViewModel implements ChangeObserver {
    public final DelegatingWrapper4 paramFilter;
    public final ParamStore paramStore;

    public final MetricsReporter presetRegistry;
    public final SoundGenerator generator;
    public final FrameEventDispatcher stateSource;
    public final EventChannel changeSignal;
    public ParamRequest pendingRequest;
    public List paramList;
    public int selectedIndex;
    public int fxIndex;
    public int trackIndex;
    public int chainHandle;
    public final EventChannel paramsSignal;
    public final EventChannel refreshSignal;
    public final EventChannel effectsSignal;

    public FxChainViewModel() {
        this.paramFilter = new DelegatingWrapper4(AppContainer.apiList().core.listener);
        this.paramStore = AppContainer.apiList().paramStore;
        this.presetRegistry = AppContainer.apiList().metricsReporter;
        this.generator = AppContainer.apiList().soundGenerator;
        this.stateSource = AppContainer.apiList().frameEventDispatcher;
        this.changeSignal = new EventChannel();
        this.stateSource.registerObserver(this);
        // -1 means unset for all four indices. refresh() skips the effect list while fxIndex is
        // negative.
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
        // Only event type 4 from stateSource, with an Integer argument, completes a pending
        // request. Every other event is ignored.
        if (observable.equals(this.stateSource) && eventType == 4) {
            final ParamRequest request = this.pendingRequest;
            if (request != null) {
                final Integer newValueBoxed = arg instanceof Integer ? (Integer) arg : null;
                if (newValueBoxed != null) {
                    final int newValue = newValueBoxed;
                    if (paramList != null) {
                        // request.listener is an index into paramList. An out-of-range index
                        // yields null, and the request then stays pending for the next event.
                        final TrackedItem param = (TrackedItem) CollectionsUtil.getOrNull(request.listener, paramList);
                        if (param != null) {
                            int noteId = param.index;
                            byte paramId = param.flags;
                            String target = param.title;
                            paramStore.addNoteRegion(
                                    noteId,
                                    paramId,
                                    newValue,
                                    target
                            );
                            // Cleared only after the store write. Any earlier bail-out leaves the
                            // request waiting.
                            this.pendingRequest = null;
                            // The posted key carries the new value and the param's flags byte.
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
     * Returns -1 when the list is unset, the index has no entry, or the store holds no event for
     * the param.
     */
    public int getParamValue(ParamRequest request) {
        if (paramList != null) {
            final TrackedItem param = (TrackedItem) CollectionsUtil.getOrNull(request.listener, paramList);
            if (param != null) {
                int noteId = param.index;
                byte paramId = param.flags;
                ParamValue event = paramStore.findNoteEvent(noteId, paramId);
                if (event != null) return event.value;
            }
        }
        return -1;
    }

    public void setParamValue(ParamRequest request, double value) {
        List list = this.paramList;
        if (list == null) {
            return;
        }
        // Unlike the lookups above, this is a plain get, so an out-of-range request.listener
        // throws instead of being ignored.
        final TrackedItem param = (TrackedItem) list.get(request.listener);
        final EventModify event = new EventModify();
        event.type = 1;
        event.address = param.index;
        event.paramId = param.flags;
        event.value = (float) value;
        event.setFlag(true);
        this.generator.writeEventModify(event);
    }

    public void refresh() {
        final List list = this.paramList;
        if (list == null) {
            return;
        }
        final ApiParams apiParams = new ApiParams();
        NativeApi.GetParams(chainHandle, apiParams);
        for (final TrackedItem param : (Iterable<TrackedItem>) list) {
            // flags is a byte used as an index into the native values. Negative or too-large flags
            // leave that param's previous progress unchanged.
            if (param.flags >= 0 && param.flags < apiParams.values.size()) {
                final Object value = apiParams.values.get(param.flags);
                param.progress = ((Number) value).floatValue();
            }
        }
        final List itemIds = paramFilter.getItemIds(this.trackIndex, this.chainHandle);
        for (final TrackedItem param2 : (Iterable<TrackedItem>) list) {
            // The cast boxes flags as an Integer. A boxed Byte never equals an Integer element, so
            // contains would always be false.
            param2.finished = itemIds.contains((int) param2.flags);
        }
        if (this.fxIndex >= 0) {
            final ApiFxChainInfo apiFxChainInfo = new ApiFxChainInfo();
            NativeApi.GetFxChainInfo(this.chainHandle, apiFxChainInfo);
            final Iterable<ApiFxChainInfo.ApiFxInfo> fxInfos = apiFxChainInfo.getFxInfos();
            // Presizes to the Iterable's size when it is a Collection, or to 10 otherwise.
            final ArrayList<FxPreviewInfo> list2 = new ArrayList<>(CollectionUtilsKt.collectionSizeOrDefault(fxInfos, 10));
            for (final ApiFxChainInfo.ApiFxInfo apiFxInfo : fxInfos) {
                list2.add(new FxPreviewInfo(apiFxInfo.getEffectType().t, apiFxInfo.getEnabled()));
            }
            this.effectsSignal.post(list2);
        }
        // Effects are posted before params, and params before the refresh event. The refresh
        // event's payload holds no data.
        paramsSignal.post(list);
        Event event2 = new Event(new Object());
        refreshSignal.post(event2);
    }
}
