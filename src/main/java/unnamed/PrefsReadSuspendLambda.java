/*
 * One suspend lambda class serves three preference reads, chosen by the kind byte. Kind 0 reads
 * the audio export count, kind 1 the pad-expanded flag, and any other kind the
 * hear-sample-when-browsing flag. invoke builds a fresh copy through create with the same store
 * and kind, then runs invokeSuspend at once with Unit. No branch suspends, so the value is
 * returned directly.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PrefsReadSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte kind;
    public final LastTabPreferences store;

    public PrefsReadSuspendLambda(LastTabPreferences lastTabPreferences, Continuation continuation, byte b) {
        // Arity 2 matches Function2.
        super(2, continuation);
        this.kind = b;
        this.store = lastTabPreferences;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create ignores its first argument and keeps the kind, so each copy reads the same key as
        // the original. Kinds above 1 become 2, which invokeSuspend handles in its default branch
        // anyway.
        int i = this.kind;
        LastTabPreferences lastTabPreferences = this.store;
        switch (i) {
            case 0:
                return new PrefsReadSuspendLambda(lastTabPreferences, continuation, (byte) 0);
            case 1:
                return new PrefsReadSuspendLambda(lastTabPreferences, continuation, (byte) 1);
            default:
                return new PrefsReadSuspendLambda(lastTabPreferences, continuation, (byte) 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        return ((PrefsReadSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        LastTabPreferences lastTabPreferences = this.store;
        switch (i) {
            case 0:
                // throwOnFailure rethrows if the resumed value is a failed Result. invoke passes
                // Unit, so this passes through.
                ResultKt.throwOnFailure(obj);
                // Missing keys fall back to defaults: 0 for the count, false for the pad flag and
                // true for the sample flag.
                return new Integer(lastTabPreferences.preferences.getInt("AUDIO_EXPORT_COUNT", 0));
            case 1:
                ResultKt.throwOnFailure(obj);
                return Boolean.valueOf(lastTabPreferences.preferences.getBoolean("PAD_EXPANDED", false));
            default:
                ResultKt.throwOnFailure(obj);
                return Boolean.valueOf(lastTabPreferences.preferences.getBoolean("HEAR_SAMPLE_WHEN_BROWSING_KEY", true));
        }
    }
}
