package unnamed;

import androidx.lifecycle.ViewModelKt;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.WebView;

import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.viewpager2.widget.ViewPager2;

import com.sellavo.seqvence.audioprocess.ApiSamplerState2;
import com.google.android.gms.ads.internal.client.hsdp.HsdpDeepLinkServiceWrapper;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

public final class ParamFilter implements WebMessageListenerBoundaryInterface, EventLogger, StatusListener, BreadcrumbLogger, LoaderFactory, LifecycleCallbacks, RecordingControl, ValueSupplier, ValueProvider, ValueHolder, ReceiverListener, ResultHandler {
    public final byte classId;
    public Object target;

    public ParamFilter(Object target, byte b) {
        this.classId = b;
        this.target = target;
    }

    /**
     * The target stays null here.
     */
    public ParamFilter(byte b, boolean z) {
        this.classId = b;
    }

    public ParamFilter(HsdpDeepLinkServiceWrapper gifListener, BundleCallback webViewClient) {
        this.classId = 29;
        this.target = webViewClient;
    }

    public ParamFilter(AutomationTable webMessageListener) {
        this.classId = 4;
        // Throws NullPointerException on a null table before anything is stored.
        webMessageListener.getClass();
        this.target = webMessageListener;
    }

    // The class id decides which object is held.
    public ParamFilter(byte b) {
        Object obj;
        this.classId = b;
        if (b == 25) {
            Object obj2 = ResourceHelper.FALLBACK;
            this.target = new SparseIntArray();
            return;
        }
        if (b == 19) {
            obj = new LinkedHashSet();
        } else if (b == 14) {
            obj = new ParamFilter((byte) 16);
        } else if (b == 16) {
            obj = new TimeoutGate(500L, (byte) 1);
        } else {
            obj = new DelayProvider((byte) 9);
        }
        this.target = obj;
    }

    public ParamFilter(Handler handler) {
        this.classId = 28;
        this.target = new HandlerExecutor(this, handler);
    }

    /**
     * Maps a preset type to its store name; an unknown type gives null.
     */
    public static String presetStoreName(String type) {
        switch (type) {
            case "synth":          return "store_presets_synth";
            case "drums":          return "store_presets_drums";
            case "sampler_single": return "store_presets_single_sampler";
            case "sampler_multi":  return "store_presets_sampler";
            default: return null;
        }
    }


    /** Wraps a platform {@code CollectionItemInfo}. */
    public static ParamFilter obtainCollectionItem(
            int rowIndex, int rowSpan, int columnIndex, int columnSpan,
            boolean isHeading, boolean isSelected) {
        return new ParamFilter(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(
                        rowIndex, rowSpan, columnIndex, columnSpan, isHeading, isSelected),
                (byte) 1);
    }

    /**
     * Bundle values are stored as they are. For example, a bundle {k=1} under "x" gives
     * {"name":"x","parameters":{"k":1}}. A null value leaves its key out, and a non-finite double
     * throws JSONException.
     */
    public static String buildEventJson(Bundle bundle, String eventName) throws JSONException {
        JSONObject params = new JSONObject();
        for (String key : bundle.keySet()) {
            params.put(key, bundle.get(key));
        }
        JSONObject event = new JSONObject();
        event.put("name", eventName);
        event.put("parameters", params);
        return event.toString();
    }

    /**
     * The two string arguments are null-checked up front and throw before anything changes. An
     * unknown track gives NotFoundResult. A full track (five entries) gives FailureResult and
     * stays unchanged.
     */
    public final AutomationResult addEntry(int track, int step, int param, String guid,
                                           String trimStart, String value) {
        trimStart.getClass();
        value.getClass();
        AutomationTable catalog = (AutomationTable) this.target;
        TrackEntry tab = catalog.getTrackAt(track);
        if (tab == null) return NotFoundResult.INSTANCE;
        // at most five entries per track
        if (tab.items.size() >= 5)
            return new FailureResult();
        // Markers are refreshed before the listeners are told, so the 512 notification sees the
        // new entry.
        tab.add(step, param, guid, trimStart, value);
        catalog.refreshMarkers();
        catalog.notifyTracksLoaded();
        ((AutomationTable) this.target).notifyObservers(512, null, null);
        return SuccessResult.INSTANCE;
    }
    @Override
    public final void onConfirm() {
        ApiSamplerController s2 = (ApiSamplerController) this.target;
        String name = (String) s2.nameState.value;
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(s2), null, new ControllerTask(s2, name, null, (byte) 23), 3);
        s2.activeColor.set(Boolean.FALSE);
        s2.oneShot.set(Boolean.FALSE);
        s2.reverseEnabled.set(Boolean.TRUE);
    }
    @Override
    public final DataLoader build(CacheHolder multiFactory) {
        if (this.classId == 8) {
            return new DelayedModelLoader((DelayProvider) this.target, (byte) 1);
        }
        return new StreamUrlLoader((ParamFilter) this.target);
    }
    @Override
    public final void onError(Bundle bundle) {
        // Each callback is skipped while no client is held, and a RemoteException is only logged.
        BundleCallback webViewClient = (BundleCallback) this.target;
        if (webViewClient == null) {
            return;
        }
        try {
            webViewClient.onError(bundle);
        } catch (RemoteException e) {
            ErrorLog.log("RemoteException in onError", e);
        }
    }
    @Override
    public final void onShown(Bundle bundle) {
        BundleCallback webViewClient = (BundleCallback) this.target;
        if (webViewClient == null) {
            return;
        }
        try {
            webViewClient.onShown(bundle);
        } catch (RemoteException e) {
            ErrorLog.log("RemoteException in onShown", e);
        }
    }
    @Override
    public final void onDismissed(Bundle bundle) {
        BundleCallback webViewClient = (BundleCallback) this.target;
        if (webViewClient == null) {
            return;
        }
        try {
            webViewClient.onDismissed(bundle);
        } catch (RemoteException e) {
            ErrorLog.log("RemoteException in onDismissed", e);
        }
    }
    @Override
    public final void onCancel() {
        ApiSamplerController s2 = (ApiSamplerController) this.target;
        s2.activeColor.set(Boolean.TRUE);
        s2.oneShot.set(Boolean.TRUE);
        s2.reverseEnabled.set(Boolean.FALSE);
    }
    @Override
    public final void onResultReceived(int i, Serializable serializable) {
        String str;
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }
        // For codes 6 to 8 the serializable is cast to Throwable, so callers must pass one for
        // these codes. Codes 9 and above 11 log an empty message but are still forwarded.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) serializable);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(i);
    }
    @Override
    public final void registerReceiver(AnalyticsReceiver analyticsReceiver) {
        this.target = analyticsReceiver;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }
    @Override
    public final boolean onPageForward(View v) {
        ViewPager2 p0 = (ViewPager2) v;
        CellRepository p1 = (CellRepository) this.target;
        int currentItem = p0.getCurrentItem() + 1;
        ViewPager2 viewPager2 = (ViewPager2) p1.activeCells;
        if (viewPager2.J) {
            viewPager2.d(currentItem, true);
        }
        return true;
    }
    @Override
    public final void onEvent(Bundle bundle, String str) {
        AnalyticsReceiver analyticsReceiver = (AnalyticsReceiver) this.target;
        if (analyticsReceiver == null) {
            return;
        }
        try {
            // The timestamp is milliseconds since the sink started, not wall-clock time. A
            // serialization failure drops the event after a warning.
            String breadcrumb = "$A$:" + buildEventJson(bundle, str);
            BreadcrumbSink breadcrumbSink = analyticsReceiver.backgroundExecutor;
            breadcrumbSink.getClass();
            long currentTimeMillis = System.currentTimeMillis() - breadcrumbSink.startTimeMillis;
            Config config = breadcrumbSink.taskConfig;
            BreadcrumbTask breadcrumbTask = new BreadcrumbTask(breadcrumbSink, currentTimeMillis, breadcrumb);
            TaskDispatcher taskDispatcher = (TaskDispatcher) config.config;
            taskDispatcher.submit(breadcrumbTask);
        } catch (JSONException unused) {
            Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
        }
    }
    @Override
    public final void startRecording() {
        ((OscillatorFragment) this.target).getViewModel().setRecording(true);
    }
    @Override
    public final void stopRecording() {
        ((OscillatorFragment) this.target).getViewModel().setRecording(false);
    }
    @Override
    public final Object get() {
        return new ProxyWrapper((ProxyHandle) ((ValueProvider) this.target).get());
    }
    @Override
    public final String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }
    @Override
    public final void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }
    @Override
    public final void recordEvent(Bundle bundle) {
        ((AnalyticsLogger) ((AnalyticsBridge) this.target)).logEvent("clx", "_ae", bundle);
    }
    /** Ids of a track's notes on the given channel. */
    public final List getItemIds(int track, int channel) {
        TrackEntry tab = ((AutomationTable) this.target).getTrackAt(track);
        if (tab == null) return EmptyList.INSTANCE;
        ArrayList items = tab.items;
        ArrayList arrayList = new ArrayList();
        for (Object item : items) {
            if (item instanceof PatternNote && ((PatternNote) item).channel == channel)
                arrayList.add(PatternNote.copyOf((PatternNote) item));
        }
        ArrayList out = new ArrayList(CollectionUtils.capacityOf(arrayList, 10));
        for (Object node : arrayList) out.add(((PatternNote) node).id);
        return out;
    }
    /**
     * Returns the guids that have no directory under files/store_samples, keeping their order and
     * any duplicates. A plain file with that name counts as missing. A null guid throws.
     */
    public final ArrayList filterMissingSamples(List guids) {
        guids.getClass();
        ArrayList arrayList = new ArrayList();
        Iterator it = guids.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            String guid = (String) next;
            guid.getClass();
            File storeDir = new File(((Application) this.target).getFilesDir(), "store_samples");
            File sampleDir = new File(storeDir, guid);
            // samples already present as a directory are skipped
            if (sampleDir.exists() && sampleDir.isDirectory()) {
                continue;
            }
            arrayList.add(next);
        }
        return arrayList;
    }
    @Override
    public final void setLevel(float f) {
        TimingHelper timingHelper = ((FrameReleaseHelper) this.target).timingHelper;
        if (timingHelper.level == f) {
            return;
        }
        timingHelper.level = f;
        timingHelper.apply(false);
    }
    /**
     * True only for an existing directory; a plain file with that name gives false.
     */
    public final boolean projectExists(String guid) {
        guid.getClass();
        File storeDir = new File(((Application) this.target).getFilesDir(), "store_projects");
        File projectDir = new File(storeDir, guid);
        return projectDir.exists() && projectDir.isDirectory();
    }

    @Override // org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
    public final void onPostMessage(WebView webView, InvocationHandler invocationHandler, Uri uri, boolean z, InvocationHandler invocationHandler2) {
        WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface) ViewFinder.find(
                WebMessageBoundaryInterface.class,
                invocationHandler);
        InvocationHandler[] ports2 = webMessageBoundaryInterface.getPorts();
        int length = ports2.length;
        DelegatingCallbacks[] delegatingCallbacksArr = new DelegatingCallbacks[length];
        for (int i = 0; i < length; i++) {
            DelegatingCallbacks delegatingCallbacks2 = new DelegatingCallbacks();
            delegatingCallbacks2.wrapped = (WebMessagePortBoundaryInterface) ViewFinder.find(WebMessagePortBoundaryInterface.class, ports2[i]);
            delegatingCallbacksArr[i] = delegatingCallbacks2;
        }
        MessagePayload messagePayload = null;
        if (FeatureFlags.INSTANCE.isEnabled()) {
            WebMessagePayloadBoundaryInterface webMessagePayloadBoundaryInterface = (WebMessagePayloadBoundaryInterface) ViewFinder.find(
                    WebMessagePayloadBoundaryInterface.class,
                    webMessageBoundaryInterface.getMessagePayload());
            int type = webMessagePayloadBoundaryInterface.getType();
            if (type == 0) {
                messagePayload = new MessagePayload(webMessagePayloadBoundaryInterface.getAsString());
            } else if (type == 1) {
                messagePayload = new MessagePayload(webMessagePayloadBoundaryInterface.getAsArrayBuffer());
            }
        } else {
            messagePayload = new MessagePayload(webMessageBoundaryInterface.getData());
        }
        if (messagePayload != null) {
            IsomorphicObjectBoundaryInterface replyProxyBoundary = (JsReplyProxyBoundaryInterface) ViewFinder.find(
                    JsReplyProxyBoundaryInterface.class,
                    invocationHandler2);
            WebMessageReplyProxy replyProxy = (WebMessageReplyProxy) replyProxyBoundary.getOrCreatePeer(
                    new PeerFactory(replyProxyBoundary, (byte) 2));
            SessionTracker sessionTracker = (SessionTracker) ((AdSessionHost) this.target).tracker;
            if (messagePayload.isArrayBuffer) {
                StringBuilder sb = new StringBuilder("Wrong data accessor type detected. ");
                throw new IllegalStateException(HashUtils.concat(sb, messagePayload.isArrayBuffer ? !messagePayload.isArrayBuffer ? "Unknown" : "ArrayBuffer" : "String", " expected, but got String"));
            }
            String str = messagePayload.value;
            try {
                // Expects {"method":"startSession"|"finishSession","data":{"adSessionId":"..."}}.
                // Other methods are ignored; missing keys or bad JSON are only logged.
                JSONObject jSONObject = new JSONObject(str);
                String string = jSONObject.getString("method");
                String string2 = jSONObject.getJSONObject("data").getString("adSessionId");
                if (string.equals("startSession")) {
                    sessionTracker.start(string2);
                } else if (string.equals("finishSession")) {
                    HashMap hashMap = sessionTracker.sessions;
                    AdSession adSession = (AdSession) hashMap.get(string2);
                    // Finishing an unknown session id does nothing. A known one is closed before
                    // it is removed.
                    if (adSession != null) {
                        adSession.close();
                        hashMap.remove(string2);
                    }
                }
            } catch (JSONException e) {
                CoroutineLauncher.log("Error parsing JS message in JavaScriptSessionService.", e);
            }
        }
    }
    public final void refreshScene() {
        ((SceneHost) this.target).activeColor.refresh();
    }

    public final void notifyRangeInserted(int howMany, int afterFromPos) {
        ((AdapterHost) this.target).adapter.insert(howMany, afterFromPos);
    }

    public final void notifyRangeRemoved(int count, int start) {
        ((AdapterHost) this.target).adapter.remove(count, start);
    }
    /**
     * Every pattern has the step cleared even when no entry matched. Markers and listeners are
     * updated only when an entry was actually removed.
     */
    public final RemoveResult removeEntry(int track, int step, int param) {
        AutomationTable tab = (AutomationTable) this.target;
        TrackEntry table = tab.getTrackAt(track);
        if (table != null) {
            PatternNote entry = table.findNote(step, param);
            if (entry != null) {
                table.items.remove(entry);
            }
            // every pattern clears the step, whether or not an entry was found
            for (Object slot : table.patterns) {
                ((StepCell) slot).clearStep(step, param);
            }
            if (entry == null) return NothingRemoved.INSTANCE;
            RemovedResult result = new RemovedResult(entry.key);
            tab.refreshMarkers();
            tab.notifyTracksLoaded();
            tab.notifyObservers(512, null, null);
            return result;
        }
        return NothingRemoved.INSTANCE;
    }
    @Override
    public final void onStart() {
        ApiSamplerController s2 = (ApiSamplerController) this.target;
        s2.activeColor.set(Boolean.TRUE);
        s2.reverseEnabled.set(Boolean.FALSE);
    }
    @Override
    public final void onRestore() {
        ApiSamplerController s2 = (ApiSamplerController) this.target;
        Instrument instrument = s2.registry.get(s2.sampleId);
        if (instrument != null && (instrument instanceof SamplerInstrument))
            ApiSamplerState2.copy(s2.samplerState = new ApiSamplerState2(), ((SamplerInstrument) instrument).state);
        s2.reverseEnabled.set(Boolean.FALSE);
    }
    /**
     * Results are cached per client id in the SparseIntArray held by class id 25, with -1 meaning
     * not yet resolved. The first read takes the lock only briefly; the slow path takes it again
     * and overwrites whatever is stored by then.
     */
    public final int resolveId(Context context, ServiceClient serviceClient) {
        java.util.Objects.requireNonNull(context);
        java.util.Objects.requireNonNull(serviceClient);
        int i = 0;
        int clientId = serviceClient.getClientId();
        SparseIntArray sparseIntArray = (SparseIntArray) this.target;
        synchronized (sparseIntArray) {
            i = sparseIntArray.get(clientId, -1);
        }
        if (i != -1) {
            return i;
        }
        SparseIntArray sparseIntArray2 = (SparseIntArray) this.target;
        synchronized (sparseIntArray2) {
            int i2 = -1;
            int i3 = 0;
            while (true) {
                if (i3 >= sparseIntArray2.size()) {
                    break;
                }
                int keyAt = sparseIntArray2.keyAt(i3);
                // If any client with a higher id already resolved to 0, this one also gets 0
                // without a lookup.
                if (keyAt > clientId && sparseIntArray2.get(keyAt) == 0) {
                    i2 = 0;
                    break;
                }
                i3++;
            }
            if (i2 == -1) {
                i2 = ResourceHelper.DEFAULT.lookup(context, clientId);
            }
            sparseIntArray2.put(clientId, i2);
            return i2;
        }
    }
    /**
     * The delivered flag is set under the request's own lock before posting, so the request is
     * already marked when the task runs on the handler's thread.
     */
    public final void postResponse(NetworkRequest networkRequest, NetworkResponse networkResponse, DeliveryCallback deliveryCallback) {
        synchronized (networkRequest.lock) {
            networkRequest.delivered = true;
        }
        networkRequest.addMarker("post-response");
        Handler handler = ((HandlerExecutor) this.target).handler;
        handler.post(new DeliveryTask(networkRequest, networkResponse, deliveryCallback, (byte) 13));
    }
    /**
     * Reads a sequence of descriptors, each a tag byte, a length byte and a body. The reader
     * always jumps to the end of the body afterwards, so unknown tags and unread trailing bytes
     * are skipped. Each tag-134 descriptor replaces the list found so far; if there is none, the
     * held list is returned.
     */
    public final List parseCaptions(CaptionPayload captionPayload) {
        ArrayList arrayList;
        ByteReader byteReader = new ByteReader(captionPayload.data);
        List emptyList = (CaptionList) this.target;
        while (byteReader.bytesLeft() > 0) {
            int readUnsignedByte = byteReader.readUnsignedByte();
            int readUnsignedByte2 = byteReader.readUnsignedByte();
            int position = byteReader.position + readUnsignedByte2;
            if (readUnsignedByte == 134) {
                arrayList = new ArrayList();
                // Only the low five bits count, so at most 31 entries are read.
                int readUnsignedByte3 = byteReader.readUnsignedByte() & 31;
                for (int i = 0; i < readUnsignedByte3; i++) {
                    String readString = byteReader.readString(3, StandardCharsets.UTF_8);
                    int readUnsignedByte4 = byteReader.readUnsignedByte();
                    // If the high bit is set the entry is CEA-708 and its channel is the low six
                    // bits; otherwise it is CEA-608 on channel 1. For example, 0x85 gives 708 on
                    // channel 5.
                    boolean z = (readUnsignedByte4 & 128) != 0;
                    int i2 = z ? readUnsignedByte4 & 63 : 1;
                    String str = z ? "application/cea-708" : "application/cea-608";
                    int readUnsignedByte5 = byteReader.readUnsignedByte();
                    byteReader.skip(1);
                    // For 708 entries, bit 0x40 of the next byte becomes a one-byte init data of
                    // {1} or {0}. The byte after it is skipped.
                    List singletonList = z ? Collections.singletonList((readUnsignedByte5 & 64) != 0 ? new byte[]{1} : new byte[]{0}) : null;
                    FormatBuilder formatBuilder = new FormatBuilder();
                    formatBuilder.setMimeType(str);
                    formatBuilder.language = readString;
                    formatBuilder.accessibilityChannel = i2;
                    formatBuilder.initData = singletonList;
                    arrayList.add(new CodecState(formatBuilder));
                }
            } else {
                arrayList = null;
            }
            if (arrayList != null) {
                emptyList = arrayList;
            }
            byteReader.setPosition(position);
        }
        return emptyList;
    }
}
