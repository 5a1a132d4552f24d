package unnamed;

import android.content.Context;

import com.sellavo.seqvence.R;

/** The text shown when a free version limit refuses an action. */
public final class LimitMessages {
    public static String describe(Context context, PatternLimit limit) {
        switch (limit) {
            case MAX_4_PATTERNS:
                return context.getString(R.string.limit_max_4_patterns);
            default:
                throw new IllegalArgumentException(String.valueOf(limit));
        }
    }
}
