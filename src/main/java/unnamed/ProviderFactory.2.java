/*
 * Builds one of four client or provider objects from two holders, based on a kind byte fixed at
 * construction. create reads both holder values, casts them to the types that kind expects and
 * passes them to the matching constructor. A holder whose value has the wrong type causes a
 * ClassCastException. Kind 1 also assembles a user-agent string from the device release and model.
 * Kind 0 builds a SessionProvider, kind 2 builds a SyncClient, and any other value builds an
 * AsyncClient.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.util.concurrent.ExecutorService;

public final class ProviderFactory implements ComponentFactory {
    public final byte kind;
    public final ContextHolder first;
    public final ContextHolder second;

    public ProviderFactory(ContextHolder first, ContextHolder second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object create() {
        byte kind = this.kind;
        ContextHolder first = this.first;
        ContextHolder second = this.second;
        switch (kind) {
            case 0: {
                Context context = (Context) first.value;
                SessionStore sessionStore = (SessionStore) second.value;
                return new SessionProvider(context, sessionStore);

            }
            case 1: {
                ExecutorService executorService = (ExecutorService) first.value;
                TransferRequest transferRequest = (TransferRequest) second.value;

                String release = Build.VERSION.RELEASE;
                String model = Build.MODEL;
                // The fixed text around the two values totals 31 characters, so the length plus 30
                // plus 1 fits exactly. For example, release "14" and a 7-character model give
                // capacity 40.
                int capacity = String.valueOf(release).length() + 30 + String.valueOf(model).length();
                StringBuilder sb = new StringBuilder(capacity + 1);
                HashUtils.appendAll(sb, "Mozilla/5.0 (Linux; Android ", release, "; ", model);

                String userAgent = sb.append(")").toString();
                return new UserAgentClient(executorService, userAgent, transferRequest.getOptions());
            }


            case 2: {
                Context context = (Context) first.value;
                ExecutorService executorService = (ExecutorService) second.value;
                return new SyncClient(context, executorService);
            }
            // Reached for kind 3 and for any kind value that no case above matches.
            default: {
                Context context = (Context) first.value;
                ExecutorService executorService = (ExecutorService) second.value;
                return new AsyncClient(context, executorService);
            }
        }
    }
}
