/*
 * Carries an executor and a Firebase Database token-change listener into static helpers of the
 * Android auth and App Check token providers, acting as both a p8 and an le0 callback. The mode
 * decides which provider a() reaches.
 */
package unnamed;

import com.google.firebase.database.android.AndroidAppCheckTokenProvider;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.firebase.database.core.TokenProvider;

import java.util.concurrent.ExecutorService;

public final class TokenProviderAdapter
        implements p8,
        le0 {
    /**
     * Only a() reads this field.
     */
    public final byte mode;
    public final ExecutorService executor;
    public final TokenProvider.TokenChangeListener listener;

    public TokenProviderAdapter(ExecutorService executorService, TokenProvider.TokenChangeListener tokenChangeListener, byte b) {
        this.mode = b;
        this.executor = executorService;
        this.listener = tokenChangeListener;
    }

    // Mode 1 forwards to the App Check provider, any other mode to the auth provider.
    @Override
    public final void a(ai2 provider) {
        switch (this.mode) {
            default: {
                AndroidAuthTokenProvider.c(this.executor, this.listener, provider);
                break;
            }
            case 1: {
                AndroidAppCheckTokenProvider.d(this.executor, this.listener, provider);
            }
        }
    }

    @Override
    public final void c(uc0 result) {
        AndroidAppCheckTokenProvider.e(this.executor, this.listener, result);
    }
}
