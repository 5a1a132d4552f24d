package unnamed;

/**
 * One suspend block per kind, each reading one preference. create carries kind over, so a
 * recreated block reads the same key.
 */
public final class PrefsReadSuspendLambda extends ContinuationImplBase implements SuspendFunction2 {
    public final byte kind;
    public final LastTabPreferences store;

    public PrefsReadSuspendLambda(LastTabPreferences lastTabPreferences, c50 continuation, byte b) {
        super(2, continuation);
        this.kind = b;
        this.store = lastTabPreferences;
    }

    @Override
    public final c50 create(Object obj, c50 continuation) {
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
        pf3 unit = pf3.a;
        return ((PrefsReadSuspendLambda) create((u60) obj, (c50) obj2)).invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        LastTabPreferences lastTabPreferences = this.store;
        switch (i) {
            case 0:
                uj7.o(obj);
                // If a key is missing, the export count reads 0, the pad reads collapsed and
                // sample preview reads on.
                return new Integer(lastTabPreferences.preferences.getInt("AUDIO_EXPORT_COUNT", 0));
            case 1:
                uj7.o(obj);
                return Boolean.valueOf(lastTabPreferences.preferences.getBoolean("PAD_EXPANDED", false));
            default:
                uj7.o(obj);
                return Boolean.valueOf(lastTabPreferences.preferences.getBoolean("HEAR_SAMPLE_WHEN_BROWSING_KEY", true));
        }
    }
}
