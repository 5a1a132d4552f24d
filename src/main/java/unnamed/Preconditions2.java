package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavo.seqvence.audioprocess.ApiEffectState;
import com.sellavo.seqvence.audioprocess.ApiSamplerRegion;
import com.sellavo.seqvence.audioprocess.ApiSamplerState2;
import com.sellavo.seqvence.audioprocess.ApiSfzParams;
import com.sellavo.seqvence.audioprocess.ApiVoiceParams;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.google.android.gms.common.api.Status;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared checks and helpers, plus the abstract surface of a popup view: title, key dispatch, show
 * and hide, loading state.
 */
public abstract class Preconditions2 {
    /**
     * Shared by every instance: once one view's transition-alpha call throws NoSuchMethodError,
     * all later calls use the plain View alpha.
     */
    public static boolean useNativeAlpha = true;
    public static Field cachedField;
    public static final ResumeTokenKey NO_VALUE_SENTINEL = new ResumeTokenKey("NO_VALUE", (byte) 5);
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final ByteArrayPool BYTE_ARRAY_POOL = new ByteArrayPool((byte) 17);
    public static boolean cachedFieldFetched = false;
    public static final SizeTracker SIZE_TRACKER = new SizeTracker((byte) 12);

    /**
     * Returns false for an unpaired surrogate: a low surrogate with no high one before it, or a
     * high surrogate at the end or before a non-low char. An empty string is well formed.
     */
    public static boolean isWellFormedUtf16(String str) {
        int length = str.length();

        for(int index = 0; index != length; ++index) {
            char ch = str.charAt(index);
            int next = index + 1;
            if (Character.isSurrogate(ch)) {
                // a high surrogate must be followed by a low surrogate
                if (!Character.isLowSurrogate(ch) && next != length && Character.isLowSurrogate(str.charAt(next))) {
                    ++index;
                } else {
                    // Either a lone low surrogate or a high surrogate that has no low partner.
                    return false;
                }
            }
        }

        return true;
    }

    public static void failUnless(String msg, boolean condition) {
        if (!condition) {
            TaggedDispatcher.throwIllegalArgument(msg);
        }
    }

    /**
     * startTimeNanos must come from SystemClock.elapsedRealtimeNanos, since other clocks have
     * another origin. For example, 2,500,000 ns elapsed gives 2.5.
     */
    public static double elapsedMillis(long startTimeNanos) {
        return (SystemClock.elapsedRealtimeNanos() - startTimeNanos) * 1.0E-6D;
    }

    /**
     * Despite the name, a false condition goes to throwIllegalState, not to a log.
     */
    public static void logUnless(String msg, boolean condition) {
        if (!condition) {
            TaggedDispatcher.throwIllegalState(msg);
        }
    }

    public static void logUnlessObject(boolean condition, String template, Object errorValue) {
        if (!condition) {
            TaggedDispatcher.throwIllegalArgument(Tasks.formatMessage(template, errorValue));
        }
    }

    public static void logUnlessInt(int value, String template, boolean condition) {
        if (!condition) {
            TaggedDispatcher.throwIllegalArgument(Tasks.formatMessage(template, value));
        }
    }

    /**
     * The index is checked before the size, so a negative index is reported even when the size is
     * negative too.
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            String message;
            if (index < 0) {
                message = Tasks.formatMessage("%s (%s) must not be negative", "index", index);
            } else if (size < 0) {
                int i = String.valueOf(size).length();
                TaggedDispatcher.throwIllegalArgument(HashUtils.buildMessage(new StringBuilder(i + 15), "negative size: ", size));
                return;
            } else {
                message = Tasks.formatMessage("%s (%s) must be less than size (%s)", "index", index, size);
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    public static void logUnlessLong(long index, String template, boolean condition) {
        if (!condition) {
            TaggedDispatcher.throwIllegalArgument(Tasks.formatMessage(template, index));
        }
    }

    /**
     * Builds a trie of 32-bit ints over sources[fromIndex, toIndex), from byteStringOffset on.
     * Sources must be sorted and each at least byteStringOffset long, and the range must not be
     * empty. Child references are written negated, while non-negative entries are option indexes.
     */
    public static void writeTrie(long offset_in_32bit_shorts, Buffer2 buffer, int byteStringOffset, ArrayList sources, int fromIndex, int toIndex, ArrayList options) {
        if (fromIndex < toIndex) {
            for(int index = fromIndex; index < toIndex; ++index) {
                if (((ByteString2)sources.get(index)).size() < byteStringOffset) {
                    TaggedDispatcher.throwIllegalArgument("Failed requirement.");
                    return;
                }
            }

            // from and to are the first and last sources. Because the list is sorted, a byte they
            // share at an offset is shared by every source between them.
            ByteString2 from = (ByteString2)sources.get(fromIndex);
            ByteString2 to = (ByteString2)sources.get(toIndex - 1);
            int selectChoiceWithInt;
            if (byteStringOffset == from.size()) {
                // the first source ends here: its option is selected by this node
                selectChoiceWithInt = ((Number)options.get(fromIndex)).intValue();
                ++fromIndex;
                from = (ByteString2)sources.get(fromIndex);
            } else {
                selectChoiceWithInt = -1;
            }

            if (from.getByte(byteStringOffset) != to.getByte(byteStringOffset)) {
                // select node: one branch per distinct byte
                int rangeCount = 1;
                for(int index = fromIndex + 1; index < toIndex; ++index) {
                    if (((ByteString2)sources.get(index - 1)).getByte(byteStringOffset) != ((ByteString2)sources.get(index)).getByte(byteStringOffset)) {
                        ++rangeCount;
                    }
                }

                // A select node holds two header ints, then rangeCount bytes and rangeCount child
                // references, so its children start after 2 + 2 * rangeCount ints. For example, 3
                // ranges at an empty buffer with offset 0 give 0 + 0 + 2 + 6 = 8.
                long childNodesOffset = buffer.size / 4L + offset_in_32bit_shorts + 2L + (long)(rangeCount << 1);
                buffer.writeInt(rangeCount);
                buffer.writeInt(selectChoiceWithInt);

                for(int index = fromIndex; index < toIndex; ++index) {
                    byte rangeByte = ((ByteString2)sources.get(index)).getByte(byteStringOffset);
                    if (index == fromIndex || rangeByte != ((ByteString2)sources.get(index - 1)).getByte(byteStringOffset)) {
                        buffer.writeInt(rangeByte & 255);
                    }
                }

                Buffer2 childTrieBuffer = new Buffer2();
                int rangeEnd;
                // Each run of sources with the same byte at this offset forms one range, which
                // gets one reference.
                for(int rangeStart = fromIndex; rangeStart < toIndex; rangeStart = rangeEnd) {
                    byte rangeByte = ((ByteString2)sources.get(rangeStart)).getByte(byteStringOffset);
                    rangeEnd = rangeStart + 1;
                    int afterStart = rangeEnd;
                    while (true) {
                        if (rangeEnd >= toIndex) {
                            rangeEnd = toIndex;
                            break;
                        }
                        if (rangeByte != ((ByteString2)sources.get(rangeEnd)).getByte(byteStringOffset)) {
                            break;
                        }
                        ++rangeEnd;
                    }

                    // A range of one source that ends right after this byte maps straight to its
                    // option, with no child node.
                    if (afterStart == rangeEnd && byteStringOffset + 1 == ((ByteString2)sources.get(rangeStart)).size()) {
                        buffer.writeInt(((Number)options.get(rangeStart)).intValue());
                    } else {
                        // The child's position is counted from the bytes written so far to the
                        // child buffer. This must be read before the recursive call appends to it.
                        buffer.writeInt((int)(childTrieBuffer.size / 4L + childNodesOffset) * -1);
                        writeTrie(childNodesOffset, childTrieBuffer, byteStringOffset + 1, sources, rangeStart, rangeEnd, options);
                    }
                }

                // Children go after all of this node's entries, matching the offsets computed
                // above.
                buffer.writeAll(childTrieBuffer);
                return;
            }

            // scan node: shared prefix of all sources
            int limit = Math.min(from.size(), to.size());
            int prefixLength = 0;
            for(int index = byteStringOffset; index < limit && from.getByte(index) == to.getByte(index); ++index) {
                ++prefixLength;
            }

            // A scan node holds two header ints, then prefixLength bytes and one next reference,
            // so its child starts after 2 + prefixLength + 1 ints.
            long childNodesOffset = buffer.size / 4L + offset_in_32bit_shorts + 2L + (long)prefixLength + 1L;
            // Stored negated, so a reader can tell a scan node from a select node by the sign of
            // its first int.
            buffer.writeInt(-prefixLength);
            buffer.writeInt(selectChoiceWithInt);

            int prefixEnd = byteStringOffset + prefixLength;
            for(; byteStringOffset < prefixEnd; ++byteStringOffset) {
                buffer.writeInt(from.getByte(byteStringOffset) & 255);
            }

            // A single remaining source must end exactly at the prefix end, and the next reference
            // is then its option index.
            if (fromIndex + 1 == toIndex) {
                if (prefixEnd == ((ByteString2)sources.get(fromIndex)).size()) {
                    buffer.writeInt(((Number)options.get(fromIndex)).intValue());
                    return;
                }

                TaggedDispatcher.throwIllegalState("Check failed.");
                return;
            }

            Buffer2 childTrieBuffer = new Buffer2();
            buffer.writeInt((int)(childTrieBuffer.size / 4L + childNodesOffset) * -1);
            writeTrie(childNodesOffset, childTrieBuffer, prefixEnd, sources, fromIndex, toIndex, options);
            buffer.writeAll(childTrieBuffer);
        } else {
            TaggedDispatcher.throwIllegalArgument("Failed requirement.");
        }
    }

    public static final FlowHolder wrapWithDispatch(UpstreamFlow flow, int capacity, OverflowPolicy onBufferOverflow) {
         // Only capacity 0 or -3 together with SUSPEND returns the flow unchanged. Any other
         // combination is wrapped in a buffered holder.
         if (capacity == 0 || capacity == -3) {
            if (onBufferOverflow == OverflowPolicy.SUSPEND) {
               return flow;
            }
         }

         return new BufferedFlowHolder(flow, EmptyContextHolder.INSTANCE, capacity, onBufferOverflow, (byte)1);
    }

    /**
     * Follows the Collection.toArray(T[]) rules. The given array is filled when it is big enough,
     * and then null is written just after the last element. The loop also copes with an iterator
     * that yields more or fewer elements than size() reported.
     */
    public static final Object[] toTypedArray(Collection collection, Object[] array) {
        int size = collection.size();
        if (size == 0) {
            if (array.length > 0) {
                array[0] = null;
            }

            return array;
        } else {
            Iterator iterator = collection.iterator();
            if (!iterator.hasNext()) {
                if (array.length > 0) {
                    array[0] = null;
                }

                return array;
            } else {
                Object[] dest;
                if (size <= array.length) {
                    dest = array;
                } else {
                    dest = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
                }
                int index = 0;

                while(true) {
                    int next = index + 1;
                    dest[index] = iterator.next();
                    if (next >= dest.length) {
                        if (!iterator.hasNext()) {
                            return dest;
                        }

                        // grow by about half
                        int newSize = next * 3 + 1 >>> 1;
                        if (newSize <= next) {
                            newSize = 2147483645;
                            if (next >= 2147483645) {
                                throw new OutOfMemoryError();
                            }
                        }

                        dest = Arrays.copyOf(dest, newSize);
                    } else if (!iterator.hasNext()) {
                        // The caller's own array is returned null-terminated rather than trimmed.
                        // An array allocated here is trimmed to the element count.
                        if (dest == array) {
                            array[next] = null;
                            return array;
                        }

                        return Arrays.copyOf(dest, next);
                    }
                    index = next;
                }
            }
        }
    }

    public static void completeTask(Status status, Object obj, CompletionSource source) {
        // A status code of zero or less counts as success. A failure whose status carries a
        // resolution gets ResolvableStatusException, so callers can offer to resolve it.
        if (status.getStatusCode() <= 0) {
            source.setResult(obj);
        } else {
            source.setException(status.getResolution() != null ? new ResolvableStatusException(status) : new StatusException(status));
        }
    }

    public static File getFilesDirSafe(Context context) {
        File filesDir = context.getFilesDir();
        File result;
        // getFilesDir can return null, so it is retried once after 100 ms before failing with an
        // illegal state.
        if (filesDir == null) {
            // retry once after a short pause
            SystemClock.sleep(100L);
            File retried = context.getFilesDir();
            if (retried == null) {
                TaggedDispatcher.throwIllegalState("getFilesDir returned null twice.");
                result = null;
            } else {
                result = retried;
            }
        } else {
            result = filesDir;
        }

        return result;
    }

    public abstract void setTitle(CharSequence title);

    public void onVisibilityChanged(boolean visible) {
    }

    public static void loadSamplerState(JSONObject loadFrom, ApiSamplerState2 toSampler) {
        try {
            // All three keys are read before anything is changed, so a missing key leaves
            // toSampler untouched.
            JSONArray groupsJson = loadFrom.getJSONArray("groups");
            JSONArray regionsJson = loadFrom.getJSONArray("regions");
            JSONObject effParamsJson = loadFrom.getJSONObject("effParams");
            EffectStateJson.loadGroups(groupsJson, toSampler.groups);
            List<ApiSamplerRegion> regions = toSampler.regions;
            regions.clear();

            try {
                for(int i = 0; i < regionsJson.length(); ++i) {
                    JSONObject regionJson = regionsJson.getJSONObject(i);
                    ApiSamplerRegion region = new ApiSamplerRegion();
                    ApiSfzParams.loadFromJSON(regionJson, region.sfzParams);
                    regions.add(region);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                regions.clear();
            }

            ApiEffectState effectState = EffectStateJson.loadEffectState(effParamsJson);
            toSampler.voiceParams.add(new ApiVoiceParams());
            toSampler.voiceParams.add(new ApiVoiceParams());
            ApiVoiceParams params0 = toSampler.voiceParams.get(0);
            ApiVoiceParams params1 = toSampler.voiceParams.get(1);

            // first 32 effect params go to voice 0, the next 32 to voice 1
            for(int i = 0; i < effectState.params.size(); ++i) {
                if (i < 32) {
                    params0.params.values[i] = effectState.params.get(i).floatValue();
                } else if (32 <= i && i < 64) {
                    params1.params.values[i - 32] = effectState.params.get(i).floatValue();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean isFullscreen() {
        return false;
    }

    public ActionModeHandle createDelegate(MultiTypeHolder vh) {
        return null;
    }

    public abstract boolean dispatchKey(int keyCode, KeyEvent event);

    public boolean handleKeyEvent(KeyEvent event) {
        return false;
    }

    public abstract void hide();

    public static void checkPositionIndex(int index, int size) {
        // Unlike an element index, a position may equal size, for example 0 in an empty list.
        if (index < 0 || index > size) {
            TaggedDispatcher.throwIndexOutOfBounds(formatIndexMessage("index", index, size));
        }
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String message;
            // The start index is blamed first, then the end index, and only when both are in range
            // is end < start reported.
            if (start >= 0 && start <= size) {
                if (end >= 0 && end <= size) {
                    message = Tasks.formatMessage("end index (%s) must not be less than start index (%s)", end, start);
                    throw new IndexOutOfBoundsException(message);
                }

                message = formatIndexMessage("end index", end, size);
            } else {
                message = formatIndexMessage("start index", start, size);
            }

            throw new IndexOutOfBoundsException(message);
        }
    }

    public static String formatIndexMessage(String desc, int index, int size) {
        if (index < 0) {
            return Tasks.formatMessage("%s (%s) must not be negative", desc, index);
        } else if (size < 0) {
            int i = String.valueOf(size).length();
            TaggedDispatcher.throwIllegalArgument(HashUtils.buildMessage(new StringBuilder(i + 15), "negative size: ", size));
            return null;
        } else {
            return Tasks.formatMessage("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
    }

    public static final SharedFlowBuffer createSharedBuffer(int capacity) {
        if (capacity >= 0) {
            capacity = capacity < 0 ? Integer.MAX_VALUE : capacity;
            return new SharedFlowBuffer(capacity);
        } else {
            TaggedDispatcher.throwIllegalArgumentForValue(HashUtils2.concat(capacity, "extraBufferCapacity cannot be negative, but was "));
            return null;
        }
    }

    public static final void sendMidiMessage(int opcode, int msgData1, int status, byte[] scratchBuffer, int trackId) {
        // A scratch buffer shorter than 8 bytes makes this return without sending or recording
        // anything.
        if (scratchBuffer.length < 8)
        { return; }

        FrameEventDispatcher frameEventDispatcher = AppContainer.getInstance().eventDispatcher;
        scratchBuffer[0] = (byte)opcode;
        scratchBuffer[1] = 0;
        scratchBuffer[2] = 1;
        scratchBuffer[3] = (byte)status;
        scratchBuffer[4] = (byte)msgData1;
        // Byte 5 carries trackId only when status is 144, which is 0x90, the MIDI note-on status
        // for the first channel. Otherwise it is 0.
        scratchBuffer[5] = (byte)(status == 144 ? trackId : 0);
        scratchBuffer[6] = 0;
        scratchBuffer[7] = 0;
        int msgData2 = 0;
        NativeApi.NASendMidi(scratchBuffer, 8);

        // The same message is also queued as an event stamped with the dispatcher's last frame id.
        MidiEvent event = new MidiEvent();
        event.timestamp = frameEventDispatcher.lastFrameId;
        event.opcode = status;
        event.track = msgData1;
        event.data1 = status == 144 ? trackId : msgData2;
        event.address = opcode;
        frameEventDispatcher.incomingEvents.add(event);
    }

    public boolean isBackAllowed() {
        return false;
    }

    public boolean isInPlace() {
        return false;
    }

    public abstract void onWindowFocus(boolean hasFocus);

    public void onPause() {
    }

    public void onResume() {
    }

    public abstract Context getContext();

    public static void showConfirmDialog(Context context, String message, DialogCallback onConfirm,
                                         DialogCallback onSecondary, String confirmText, String secondaryText) {
        ThemedDialog dialog = new ThemedDialog(context, 2131951629);
        View view = LayoutInflater.from(context).inflate(2131492908, null, false);
        // missingId follows the lookup in progress, so the exception names the first required view
        // that was not found.
        int missingId = 2131296511;
        Button secondaryButton = (Button) ViewLookup.findChild(view, 2131296511);
        if (secondaryButton != null) {
            missingId = 2131296535;
            Button confirmButton = (Button) ViewLookup.findChild(view, 2131296535);
            if (confirmButton != null) {
                missingId = 2131297356;
                TextView messageView = (TextView) ViewLookup.findChild(view, 2131297356);
                if (messageView != null) {
                    // The inflated root must be a LinearLayout or this cast throws.
                    LinearLayout root = (LinearLayout) view;
                    messageView.setText(message);
                    if (confirmText != null) {
                        confirmButton.setText(confirmText);
                    }
                    confirmButton.setOnClickListener(new DialogButtonListener(onConfirm, dialog, (byte) 0));
                    if (secondaryText == null) {
                        secondaryButton.setVisibility(View.GONE);
                    } else {
                        secondaryButton.setVisibility(View.VISIBLE);
                        secondaryButton.setText(secondaryText);
                        secondaryButton.setOnClickListener(new DialogButtonListener(onSecondary, dialog, (byte) 1));
                    }
                    dialog.setContentView(root);
                    dialog.show();
                    return;
                }
            }
        }
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static final void showTextInputDialog(Context context, String title, String initialText, String hint,
                                           boolean cancelable, String positiveButtonText, String negativeButtonText,
                                           int inputType, int maxLength, String emptyErrorText,
                                           TextInputCallback onOk, TextInputCallback onCancel) {
        Context c = context;
        String t = title;
        String initial = initialText;
        String h = hint;
        int i = inputType;
        int m = maxLength;

        LayoutInflater inflater = LayoutInflater.from(c);
        View layout = inflater.inflate(2131492938, null); // text_input_dialog

        TextInputLayout inputLayout = (TextInputLayout)layout.findViewById(2131297315); // text_edit_input_outer
        TextInputEditText editText = (TextInputEditText)layout.findViewById(2131296731); // text_edit_input
        editText.setText(initial);
        editText.setHint(h);
        editText.setInputType(i);
        inputLayout.setCounterMaxLength(m);

        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(c);
        AlertParams params = (AlertParams)dialogBuilder.params;
        params.title = t;
        params.view = layout;
        // No positive listener is set here. TextInputShowListener receives the dialog, the field
        // and the callbacks once the dialog is shown.
        dialogBuilder.setPositiveButton(positiveButtonText, null);
        DismissDialogListener buttonListener = new DismissDialogListener((byte)8);
        params.negativeButtonText = negativeButtonText;
        params.negativeButtonListener = buttonListener;
        params.cancelable = cancelable;

        final AppDialog dialog = dialogBuilder.create();

        TextInputShowListener showListener = new TextInputShowListener(dialog, editText, inputLayout, onOk, emptyErrorText, onCancel, c);
        dialog.setOnShowListener(showListener);
        dialog.show();
        // getWindow can be null, and the soft input mode (5) is only set when a window exists.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(5);
        }

        TextInputWatcher textWatcher = new TextInputWatcher(inputLayout);
        editText.addTextChangedListener(textWatcher);
    }

    public static void showTextInputDialogDefaults(Context context, String title, String initialText, String hint,
                                                   String positiveButtonText, String negativeButtonText, String emptyErrorText,
                                                   TextInputCallback onOk, TextInputCallback onCancel, int mask) {
        // bits of mask select the defaults for omitted arguments
        positiveButtonText = (mask & 32) != 0 ? "OK" : (positiveButtonText);
        negativeButtonText = (mask & 64) != 0 ? "Cancel" : (negativeButtonText);

        boolean cancelable = true;
        int inputType = (mask & 128) != 0 ? 8192 : 2;
        int maxLength = (mask & 256) != 0 ? 50 : 3;

        showTextInputDialog(context, title, initialText, hint, cancelable, positiveButtonText,
                negativeButtonText, inputType, maxLength, emptyErrorText, onOk, onCancel);
    }

    public abstract boolean isShowing();

    public float getViewAlpha(View view) {
        if (useNativeAlpha) {
            try {
                return ViewAlphaCompat.getTransitionAlpha(view);
            } catch (NoSuchMethodError nse) {
                // Only a NoSuchMethodError switches to the fallback. This call then still returns
                // the plain alpha.
                Preconditions2.useNativeAlpha = false;
            }
        }
        return view.getAlpha();
    }


    public abstract int getLayoutId();


    public static void checkState(boolean b) {
        if (!b) {
            Logger2.onCheckFailed();
        }
    }


    public static void requireTrue(boolean b) {
        if (!b) {
            Logger2.onRequirementFailed();
        }
    }


    public void setViewAlpha(View view, float alpha) {
        if (useNativeAlpha) {
            try {
                ViewAlphaCompat.setTransitionAlpha(view, alpha);
            } catch (NoSuchMethodError nse) {
                Preconditions2.useNativeAlpha = false;
                // The value is applied in the same call, so the first failing set is not lost.
                view.setAlpha(alpha);
            }
        } else {
            view.setAlpha(alpha);
        }
    }

    public abstract void setLoading(boolean loading);
    public abstract void show();
    public void setChecked(boolean checked) {
    }

    public static JsonNode parseJsonText(String json) throws IOException {
        try {
            StringReader stringReader = new StringReader(json);
            return JsonTreeParser.parse(new JsonTokenReader(stringReader));
        } catch (NumberFormatException e) {
            throw new IOException(e);
        }
    }

    /**
     * An empty result is always the shared EMPTY_ARRAY. Otherwise a new array is returned, trimmed
     * when the iterator ends before size() elements.
     */
    public static final Object[] toObjectArray(Collection collection) {
        int size = collection.size();
        if (size == 0) {
            return EMPTY_ARRAY;
        } else {
            Iterator iterator = collection.iterator();
            if (!iterator.hasNext()) {
                return EMPTY_ARRAY;
            } else {
                Object[] dest = new Object[size];
                int index = 0;

                while(true) {
                    int next = index + 1;
                    dest[index] = iterator.next();
                    if (next >= dest.length) {
                        if (!iterator.hasNext()) {
                            return dest;
                        }

                        // grow by about half
                        int newSize = next * 3 + 1 >>> 1;
                        if (newSize <= next) {
                            newSize = 2147483645;
                            if (next >= 2147483645) {
                                throw new OutOfMemoryError();
                            }
                        }

                        dest = Arrays.copyOf(dest, newSize);
                    } else if (!iterator.hasNext()) {
                        return Arrays.copyOf(dest, next);
                    }
                    index = next;
                }
            }
        }
    }

    public static void requireNonNullMessage(Object o, String s) {
        if (o == null) {
            TaggedDispatcher.throwNullPointer(s);
        }
    }

    public static final void dispatchResult(ResultChannel channel, Object element) {
        // The immediate attempt comes first. The task below runs only when it returns a
        // FailedResult.
        Object result = channel.trySend(element);
        if (!(result instanceof FailedResult)) {
            return;
        }
        // the immediate attempt failed: fall back to a blocking send
        BlockingSendTask task = new BlockingSendTask(channel, element, null, (byte) 1);
        Object value = ((ChannelResultHolder) CoroutineRunner.runUntilDone(EmptyContextHolder.INSTANCE, task)).value;
    }

    /**
     * Skips 3 and 8 bits, then reads both flags before skipping the optional 5- and 6-bit fields.
     * The flags come first in the stream, so this order must not change.
     */
    public static void skipSequenceHeader(BitStream bits) {
        bits.skipBits(3);
        bits.skipBits(8);
        boolean hasFirstField = bits.readBit();
        boolean hasSecondField = bits.readBit();
        if (hasFirstField) {
            bits.skipBits(5);
        }

        if (hasSecondField) {
            bits.skipBits(6);
        }
    }

    /**
     * The first 2 bits choose the layout. 0 skips 6 bits, 1 skips 7 bits per entry, and 2 parses
     * each entry. With 3, nothing is skipped past the count.
     */
    public static void skipHuffmanBlock(BitStream bits) {
        int blockSize = bits.readBits(2);
        int lengthDigit = 6;
        if (blockSize == 0) {
            bits.skipBits(6);
            return;
        }

        int cutIndex = 5;
        // readVariableInt returns -1 on a short stream, so longSide becomes 0 and no entries are
        // skipped.
        int longSide = readVariableInt(bits, 5, 8, 16) + 1;
        if (blockSize == 1) {
            bits.skipBits(7 * longSide);
            return;
        }

        if (blockSize == 2) {
            int dequantizer;
            // One bit chooses 8-bit values with dequantizer 1 and a 7-bit field, or 6-bit values
            // scaled by 5 with a 5-bit field.
            if (bits.readBit()) {
                lengthDigit = 8;
                dequantizer = 1;
                cutIndex = 7;
            } else {
                dequantizer = 5;
            }

            for(int index = 0; index < longSide; ++index) {
                int frequency;
                if (bits.readBit()) {
                    bits.skipBits(7);
                    frequency = 0;
                } else {
                    if (bits.readBits(2) == 3 && bits.readBits(cutIndex) * dequantizer != 0) {
                        bits.skipBit();
                    }

                    frequency = bits.readBits(lengthDigit) * dequantizer;
                    if (frequency != 0 && frequency != 180) {
                        bits.skipBit();
                    }

                    bits.skipBit();
                }

                // An entry with a nonzero value other than 180 may take the next index too, so the
                // count can drop by two in one pass.
                if (frequency != 0 && frequency != 180 && bits.readBit()) {
                    ++index;
                }
            }
        }
    }

    /**
     * Escape-coded value: an all-ones field means "add and read the next field". With 5, 8 and 16,
     * values 0 to 30 fit in 5 bits, 31 to 285 need the second field, and from 286 up all three are
     * read. Returns -1 when too few bits remain.
     */
    public static int readVariableInt(BitStream bits, int firstBits, int secondBits, int thirdBits) {
        // Widths above 31 would make 1 << width wrap.
        checkState(Math.max(Math.max(firstBits, secondBits), thirdBits) <= 31);
        int firstSection = (1 << firstBits) - 1;
        int secondSection = (1 << secondBits) - 1;
        // throws if the combined range overflows an int
        Math.addExact(Math.addExact(firstSection, secondSection), 1 << thirdBits);
        if (bits.bitsLeft() < firstBits) {
            return -1;
        }

        int value = bits.readBits(firstBits);
        if (value == firstSection) {
            if (bits.bitsLeft() < secondBits) {
                return -1;
            }

            int secondValue = bits.readBits(secondBits);
            value += secondValue;
            if (secondValue == secondSection) {
                if (bits.bitsLeft() < thirdBits) {
                    return -1;
                }

                return bits.readBits(thirdBits) + value;
            }
        }

        return value;
    }

    public static final void setArrayElement(Object[] array, long index, Object element) {
        // the array length is a power of two, so masking wraps the index
        array[(int)index & array.length - 1] = element;
    }
}
