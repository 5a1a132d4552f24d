package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Gainmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;

public final class CommonUtils2 implements ActivityResultHandler {
    public static final int ZERO = 0;
    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    public static final Object SENTINEL = new Object();
    public static final ByteArrayPool SHARED_BUFFER = new ByteArrayPool((byte) 19);
    public static final BooleanCommand SHARED_POOL = new BooleanCommand((byte) 5);

    // Selects which kind of result handleActivityResult produces.
    public final byte mode;

    public static final boolean isWhitespaceOrSpace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    public static final boolean charsEqualIgnoreCase(char c, char c2, boolean z) {
        if (c == c2) {
            return true;
        }
        if (!z) {
            return false;
        }
        char upperCase = Character.toUpperCase(c);
        char upperCase2 = Character.toUpperCase(c2);
        return upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2);
    }

    public static final void checkRadix(int i) {
        if (2 > i || i >= 37) {
            throw new IllegalArgumentException("radix " + i + " was not in valid range " + new IntegerRange(2, 36, 1));
        }
    }

    public static final int binarySearchInt(int i, int i2, int[] iArr) {
        iArr.getClass();
        int i3 = i - 1;
        int i4 = 0;
        while (i4 <= i3) {
            int i5 = (i4 + i3) >>> 1;
            int i6 = iArr[i5];
            if (i6 < i2) {
                i4 = i5 + 1;
            } else if (i6 <= i2) {
                return i5;
            } else {
                i3 = i5 - 1;
            }
        }
        return ~i4;
    }

    public static final int binarySearchLong(long[] jArr, int i, long j) {
        jArr.getClass();
        int i2 = i - 1;
        int i3 = 0;
        while (i3 <= i2) {
            int i4 = (i3 + i2) >>> 1;
            long j2 = jArr[i4];
            if (j2 < j) {
                i3 = i4 + 1;
            } else if (j2 <= j) {
                return i4;
            } else {
                i2 = i4 - 1;
            }
        }
        return ~i3;
    }

    public static final Object awaitTaskResult(Task task, Continuation2 continuation2) {
        if (task.isComplete()) {
            Exception exception = task.getException();
            if (exception != null) {
                throw rethrowUnchecked(exception);
            } else if (!task.isCanceled()) {
                return task.getResult();
            } else {
                throw new CancellationException("Task " + task + " was cancelled normally.");
            }
        } else {
            CancellableContinuation continuation = new CancellableContinuation(1, IntrinsicsHelper.intercepted(continuation2));
            continuation.initCancellability();
            task.addOnFailureListener(ExecutorHolder.DIRECT, new TaskResumeListener(continuation, (byte) 0));
            return continuation.getResult();
        }
    }

    public static final void resumeWithResult(CancellableContinuation cancellable, Continuation continuation, boolean z) {
        Object state = cancellable.takeState();
        Throwable failure = cancellable.getExceptionalResult(state);
        Object result;
        if (failure != null) {
            result = new ResultFailure(failure);
        } else {
            result = cancellable.getSuccessfulResult(state);
        }
        if (!z) {
            continuation.resumeWith(result);
            return;
        }
        continuation.getClass();
        DispatchedContinuation dispatched = (DispatchedContinuation) continuation;
        Continuation continuation2 = dispatched.continuation;
        Object threadState = dispatched.threadState;
        Owner context = continuation2.getContext();
        Object previous = ClipboardHolder.enterThreadContext(context, threadState);
        UndispatchedCompletion completion = previous != ClipboardHolder.NO_THREAD_STATE
                ? ClampUtils.prepareUndispatched(continuation2, context, previous) : null;
        try {
            continuation2.resumeWith(result);
        } catch (Throwable th) {
            if (completion == null || completion.clearThreadContext()) {
                ClipboardHolder.restoreThreadContext(context, previous);
            }
            throw th;
        }
        if (completion == null || completion.clearThreadContext()) {
            ClipboardHolder.restoreThreadContext(context, previous);
        }
    }

    public CommonUtils2(byte b) {
        this.mode = b;
    }

    public final Object handleActivityResult(Intent intent, int i) {
        switch (this.mode) {
            case 0:
                if (i != -1) {
                    intent = null;
                }
                return intent != null ? intent.getData() : null;
            case 1:
                if (i != -1) {
                    intent = null;
                }
                return intent != null ? intent.getData() : null;
            case 2:
                if (i == -1 && intent != null) {
                    String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
                    int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
                    if (!(intArrayExtra == null || stringArrayExtra == null)) {
                        ArrayList arrayList = new ArrayList(intArrayExtra.length);
                        for (int grantResult : intArrayExtra) {
                            arrayList.add(Boolean.valueOf(grantResult == 0));
                        }
                        ArrayList permissions = ArrayUtils.asArrayList(stringArrayExtra);
                        Iterator it2 = permissions.iterator();
                        Iterator it3 = arrayList.iterator();
                        ArrayList pairs = new ArrayList(Math.min(CollectionUtils.collectionSizeOrDefault(permissions, 10), CollectionUtils.collectionSizeOrDefault(arrayList, 10)));
                        while (it2.hasNext() && it3.hasNext()) {
                            pairs.add(new GridCell(it2.next(), it3.next()));
                        }
                        return MapsHelper.toMap(pairs);
                    }
                }
                return EmptyMap.INSTANCE;
            default:
                return new ActivityResultData(intent, i);
        }
    }

    public static KeyMaterial buildOutputPrefix(PrefixType prefixType, Integer num) {
        String str = prefixType.label;
        if (prefixType == PrefixType.RAW) {
            if (num == null) {
                return OutputPrefixes.EMPTY;
            }
            Logger2.fail("RAW output prefix type cannot have an id requirement");
            return null;
        } else if (num == null) {
            StringBuilder sb = new StringBuilder(str.length() + 40);
            throw rethrowUnchecked(new GeneralSecurityException(HashUtils.buildString(sb, "idRequirement must be non-null for ", str, " type")));
        } else if (prefixType == PrefixType.TINK) {
            return OutputPrefixes.tinkPrefix(num);
        } else {
            if (prefixType == PrefixType.LEGACY || prefixType == PrefixType.CRUNCHY) {
                return OutputPrefixes.legacyPrefix(num);
            }
            throw rethrowUnchecked(new GeneralSecurityException("Unknown OutputPrefixType: ".concat(str)));
        }
    }

    public static int outputPrefixTypeToId(PrefixType prefixType) {
        if (prefixType == PrefixType.UNKNOWN_PREFIX) {
            return 2;
        }
        if (prefixType == PrefixType.TINK) {
            return 3;
        }
        if (prefixType == PrefixType.LEGACY) {
            return 4;
        }
        if (prefixType == PrefixType.RAW) {
            return 5;
        }
        if (prefixType == PrefixType.CRUNCHY) {
            return 6;
        }
        if (prefixType == PrefixType.WITH_ID_REQUIREMENT) {
            return 7;
        }
        throw rethrowUnchecked(new GeneralSecurityException("Unknown OutputPrefixType: ".concat(prefixType.label)));
    }

    public static PrefixType idToOutputPrefixType(int i) {
        if (i == 2) {
            return PrefixType.UNKNOWN_PREFIX;
        }
        if (i == 3) {
            return PrefixType.TINK;
        }
        if (i == 4) {
            return PrefixType.LEGACY;
        }
        if (i == 5) {
            return PrefixType.RAW;
        }
        if (i == 6) {
            return PrefixType.CRUNCHY;
        }
        if (i == 7) {
            return PrefixType.WITH_ID_REQUIREMENT;
        }
        throw rethrowUnchecked(new GeneralSecurityException("Unknown OutputPrefixType: ".concat(Integer.toString(i - 2))));
    }

    public static int keyMaterialTypeToId(ResumeTokenKey resumeTokenKey) throws GeneralSecurityException {
        if (resumeTokenKey == ResumeTokenKey.UNKNOWN_KEYMATERIAL) {
            return 2;
        }
        if (resumeTokenKey == ResumeTokenKey.SYMMETRIC) {
            return 3;
        }
        if (resumeTokenKey == ResumeTokenKey.ASYMMETRIC_PRIVATE) {
            return 4;
        }
        if (resumeTokenKey == ResumeTokenKey.ASYMMETRIC_PUBLIC) {
            return 5;
        }
        if (resumeTokenKey == ResumeTokenKey.REMOTE) {
            return 6;
        }
        throw new GeneralSecurityException("Unknown KeyMaterialType: ".concat(resumeTokenKey.label));
    }

    public static ResumeTokenKey idToKeyMaterialType(int i) {
        if (i == 2) {
            return ResumeTokenKey.UNKNOWN_KEYMATERIAL;
        }
        if (i == 3) {
            return ResumeTokenKey.SYMMETRIC;
        }
        if (i == 4) {
            return ResumeTokenKey.ASYMMETRIC_PRIVATE;
        }
        if (i == 5) {
            return ResumeTokenKey.ASYMMETRIC_PUBLIC;
        }
        if (i == 6) {
            return ResumeTokenKey.REMOTE;
        }
        throw rethrowUnchecked(new GeneralSecurityException("Unknown KeyMaterialType: ".concat(Integer.toString(i - 2))));
    }

    public static ValueSupplier toSerializableValue(ValueSupplier supplier) {
        if (supplier instanceof MemoizingSupplier) {
            return supplier;
        }
        if (supplier instanceof SerializableMemoizingSupplier) {
            return supplier;
        }
        return supplier instanceof Serializable ? new SerializableMemoizingSupplier(supplier) : new MemoizingSupplier(supplier);
    }

    public static void drawInsetRect(RectF rectF, float f, float f2, float f3, Canvas canvas, Paint paint) {
        rectF.getClass();
        canvas.getClass();
        paint.getClass();
        rectF.inset(f3, f3);
        if (f > 0.1f || f2 > 0.1f) {
            if (f > rectF.width()) {
                float centerX = rectF.centerX();
                float f4 = 0.5f * f;
                rectF.left = centerX - f4;
                rectF.right = centerX + f4;
            }
            if (f2 > rectF.height()) {
                float centerY = rectF.centerY();
                float f5 = 0.5f * f2;
                rectF.top = centerY - f5;
                rectF.bottom = centerY + f5;
            }
        }
        rectF.inset(0.4f * f3, f3 * 0.2f);
        canvas.drawRect(rectF, paint);
    }

    public static Bitmap decodeBitmapSafely(InputStream stream, BitmapFactory.Options options, ImageStreamReader reader) {
        if (Build.VERSION.SDK_INT == 34 && IntrinsicsHelper.prefersHardware(options) && mayContainGainmap(reader)) {
            Bitmap.Config preferredConfig = options.inPreferredConfig;
            Bitmap.Config hardware = Bitmap.Config.HARDWARE;
            AppContainer.checkArgument("", preferredConfig == hardware);
            // Decode in software first, then copy to a hardware bitmap once the gainmap is usable.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeStream(stream, null, options);
                if (bitmap == null) {
                    return null;
                }
                return copyToHardwareBitmap(bitmap);
            } finally {
                if (bitmap != null) {
                    bitmap.recycle();
                }
                options.inPreferredConfig = hardware;
            }
        }
        return BitmapFactory.decodeStream(stream, null, options);
    }

    public static boolean mayContainGainmap(ImageStreamReader reader) {
        try {
            boolean n = reader.isLikelyToContainGainmap();
            if (Log.isLoggable("GlideBitmapFactory", 2)) {
                Log.v("GlideBitmapFactory", "isLikelyToContainGainmap=" + n);
            }
            return n;
        } catch (IOException e) {
            if (Log.isLoggable("GlideBitmapFactory", 2)) {
                Log.v("GlideBitmapFactory", "isLikelyToContainGainmap failed", e);
            }
            return false;
        }
    }

    public static final Bundle requireBundle(Bundle bundle, String key) {
        Bundle result = bundle.getBundle(key);
        if (result != null) {
            return result;
        }
        TaggedDispatcher.throwIllegalArgument(HashUtils.concat("No valid saved state was found for the key '", key,
                "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."));
        return null;
    }

    public static Bitmap copyToHardwareBitmap(Bitmap bitmap) {
        Gainmap gainmap = GainmapApi.getGainmap(bitmap);
        if (gainmap != null && GainmapApi.getGainmapContents(gainmap).getConfig() == Bitmap.Config.ALPHA_8) {
            GainmapApi.setGainmap(bitmap, GainmapConverter.convert(gainmap));
        }
        return bitmap.copy(Bitmap.Config.HARDWARE, false);
    }

    public static void updateAdDebugLogging(Context context) {
        Object obj = DebugLogState.LOCK;
        if (((Boolean) AdFlags.DEBUG_LOGGING.get()).booleanValue()) {
            int developmentSettings;
            try {
                developmentSettings = Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0);
            } catch (Exception e) {
                ErrorLog.warn("Fail to determine debug setting.", e);
                return;
            }
            if (developmentSettings != 0) {
                boolean updateScheduled;
                synchronized (DebugLogState.LOCK) {
                    updateScheduled = DebugLogState.updateScheduled;
                }
                if (!updateScheduled) {
                    PendingResult pending = new DebugLogClient(context).fetchEnablement();
                    int level = ErrorLog.level;
                    ErrorLog.info("Updating ad debug logging enablement.");
                    FipsMode.addLoggingCallback(pending, "AdDebugLogUpdater.updateEnablement", AdExecutors.BACKGROUND);
                }
            }
        }
    }

    public static void prepareRoundedRect(GestureContext scaleGestureContext, PianoRollEditor pianoRollEditor, PatternDisplayInfo patternDisplayInfo) {
        patternDisplayInfo.getClass();
        pianoRollEditor.hoverRect = null;
        pianoRollEditor.hasHover = (MacroKey) pianoRollEditor.selectionState.value instanceof NotesRect;
        pianoRollEditor.invalidateView();
        float f = 8.0f * scaleGestureContext.screenDensity;
        float f2 = scaleGestureContext.downX;
        float f3 = scaleGestureContext.downY;
        float[] fArr = {f2 - f, f3 - f, f2 + f, f3 + f};
        ChartLayout chartLayout = scaleGestureContext.sceneTransformation;
        chartLayout.getClass();
        float[] fArr2 = {f2, f3};
        chartLayout.mapChartToPoints(fArr2, 2);
        float f4 = fArr2[1];
        fArr2[1] = patternDisplayInfo.noteStart + patternDisplayInfo.noteRange - f4;
        float f5 = fArr2[0];
        Rect rect = new Rect((int) fArr[0], (int) fArr[1], (int) fArr[2], (int) fArr[3]);
        ClipboardData clipboardData = ClipboardHolder.contents;
        if (clipboardData != null && (clipboardData instanceof ClipboardNotes || clipboardData instanceof ClipboardParams)) {
            List selected = ArrayUtilsKt.listOf(1);
            RegionSelection regionSelection = new RegionSelection(rect, selected, false);
            pianoRollEditor.rectSelectQueue.offer(regionSelection);
            pianoRollEditor.touchPoint = new float[]{f5, fArr2[1]};
        }
    }

    public static void applyClipBounds(GestureContext scaleGestureContext, PianoRollEditor pianoRollEditor) {
        pianoRollEditor.hoverRect = null;
        pianoRollEditor.hasHover = (MacroKey) pianoRollEditor.selectionState.value instanceof NotesRect;
        pianoRollEditor.invalidateView();
        int[] envelopeValues = pianoRollEditor.getEnvelopeValues();
        if (envelopeValues != null) {
            PatternDisplayInfo patternDisplayInfo = pianoRollEditor.editContext;
            int i = patternDisplayInfo.noteStart;
            int i2 = patternDisplayInfo.noteRange;
            ChartLayout chartLayout = scaleGestureContext.sceneTransformation;
            chartLayout.getClass();
            int i3 = envelopeValues[3];
            int i4 = envelopeValues[1];
            int i5 = i2 - (i4 - i);
            float[] fArr = {(float) envelopeValues[0], (float) ((i5 - (i3 - i4)) - 1), (float) envelopeValues[2], (float) i5};
            chartLayout.mapPointsToChart(fArr, 4);
            pianoRollEditor.queueRectSelect(fArr);
        }
    }

    public static final File uriToFile(Uri uri) throws InvalidUriException {
        if (!"file".equals(uri.getScheme())) {
            throw new InvalidUriException("Scheme must be 'file'");
        } else if (TextUtils.isEmpty(uri.getQuery())) {
            if (TextUtils.isEmpty(uri.getAuthority())) {
                return new File(uri.getPath());
            }
            throw new InvalidUriException("Did not expect uri to have authority");
        } else {
            throw new InvalidUriException("Did not expect uri to have query");
        }
    }

    public static void setLightStatusBar(Window window, boolean z) {
        if (Build.VERSION.SDK_INT >= 35) {
            IconApi30.applyApi35(window, z);
        } else if (Build.VERSION.SDK_INT >= 30) {
            IconApi30.applyApi30(window, z);
        } else {
            View decorView = window.getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            // 0x700: layout-stable, hide-navigation and fullscreen layout flags.
            decorView.setSystemUiVisibility(z ? systemUiVisibility & -1793 : systemUiVisibility | 0x700);
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
