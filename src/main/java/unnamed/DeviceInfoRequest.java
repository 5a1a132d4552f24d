/*
 * Builds a device-information request, sends it to a configured endpoint and hands back a future
 * for the reply. The constructor fixes the client id, a platform code and the endpoint URL from a
 * TransferRequest. fetchDeviceInfo then fills a DeviceInfoMessage with device, app and client
 * fields and serializes it. It encodes the bytes without padding and appends them to the endpoint
 * as the "aspq" query parameter. It runs the call through httpClient, transforms the reply on the
 * executor, recovers from two kinds of network exception and logs the future through the retry
 * policy.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;

public final class DeviceInfoRequest implements DeviceInfoProvider {
    public final Context context;
    public final ExecutorService executor;
    public final HttpClient httpClient;
    public final String clientId;
    public final RetryPolicy retryPolicy;
    /**
     * Platform code sent with each request: 2, 3 or 4 as given by the request, or 5 for any other
     * code.
     */
    public final int platformType;
    public final String endpointUrl;
    public final RetryStrategy retryStrategy;

    /**
     * The rate-limit policy and retry strategy are only stored here; of the two, fetchDeviceInfo
     * uses only retryPolicy.
     */
    public DeviceInfoRequest(final Context context, final ExecutorService executorService, final TransferRequest request, final HttpClient httpClient, final RetryPolicy rateLimitPolicy, final RetryStrategy strategy) {
        this.context = context;
        this.executor = executorService;
        this.httpClient = httpClient;
        this.retryPolicy = rateLimitPolicy;
        this.retryStrategy = strategy;
        this.clientId = request.getClientId();
        // Code 1 is rejected: UnknownEnumValue.fail() is called, and the throw null after it
        // raises a NullPointerException if fail() returns. Codes 2 to 4 are kept, and every other
        // code, for example 7, becomes 5. Every accepted path reads the same endpoint URL.
        switch (request.getPlatformType()) {
            case 1: {
                UnknownEnumValue.fail();
                throw null;
            }
            case 2: {
                this.platformType = 2;
                this.endpointUrl = request.getEndpoint().getUrl();
                return;
            }
            case 3: {
                this.platformType = 3;
                this.endpointUrl = request.getEndpoint().getUrl();
                return;
            }
            case 4: {
                this.platformType = 4;
                this.endpointUrl = request.getEndpoint().getUrl();
                return;
            }
            default: {
                this.platformType = 5;
                this.endpointUrl = request.getEndpoint().getUrl();
            }
        }
    }

    /**
     * Creates a builder, sets the sample rate on its instance and returns the built settings
     * object; for example, an input of 44100 yields settings with sample rate 44100.
     */
    public static ArrTrackFileSettings buildPayload(final int value) {
        final ContextWrapperBase builder = ArrTrackFileSettings.newBuilder();
        builder.clear();
        ((ArrTrackFileSettings) builder.instance).setSampleRate(value);
        return (ArrTrackFileSettings) builder.build();
    }

    @Override
    public final FutureCompat fetchDeviceInfo() {
        final ContextWrapperBase reqBuilder = DeviceInfoMessage.newBuilder();
        final byte[] header = MiscUtils2.buildHeader();
        final ByteSlice deviceToken = ByteString.s(0, header, header.length);
        reqBuilder.clear();
        ((DeviceInfoMessage) reqBuilder.instance).setDeviceToken(deviceToken);
        final long sdkVersion = Build.VERSION.SDK_INT;
        reqBuilder.clear();
        ((DeviceInfoMessage) reqBuilder.instance).setSdkVersion(sdkVersion);
        final String model = Build.MODEL;
        reqBuilder.clear();
        ((DeviceInfoMessage) reqBuilder.instance).setModel(model);
        final Context context = this.context;
        final String packageName = context.getPackageName();
        reqBuilder.clear();
        ((DeviceInfoMessage) reqBuilder.instance).setPackageName(packageName);
        int versionCode;
        try {
            // If the package manager cannot find this app's own package, the version code falls
            // back to -1 instead of failing the request.
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        }
        catch (final PackageManager.NameNotFoundException ex) {
            versionCode = -1;
        }
        final long appVersionCode = (long) versionCode;
        reqBuilder.clear();
        ((DeviceInfoMessage) reqBuilder.instance).setAppVersionCode(appVersionCode);
        reqBuilder.clear();
        ((DeviceInfoMessage) reqBuilder.instance).setClientId(this.clientId);
        reqBuilder.clear();
        ((DeviceInfoMessage) reqBuilder.instance).setProtocolVersion(3);
        reqBuilder.clear();
        ((DeviceInfoMessage) reqBuilder.instance).setPlatformType(this.platformType);
        final byte[] byteArray = ((DeviceInfoMessage) reqBuilder.build()).toByteArray();
        ByteEncoder encoder = ByteEncoder.defaultEncoder;
        // encode without padding
        if (encoder.paddingChar != null) {
            final EncodingAlphabet alphabet = encoder.alphabet;
            encoder = new StandardByteEncoder(alphabet, null);
        }
        final String encoded = encoder.encode(byteArray, byteArray.length);
        // The encoded message travels only in the URL, so the request body below is an empty byte
        // array.
        final String url = Uri.parse(this.endpointUrl).buildUpon().appendQueryParameter("aspq", encoded).build().toString();
        final byte[] data = new byte[0];
        // The raw HTTP future is wrapped and then transformed by the callback in mode 2, which
        // runs on this class's executor.
        final AsyncToFutureAdapter response = ExceptionTransparency.transformAsync(FutureCompat.wrap(this.httpClient.execute(url, false, data, null)), new DeviceInfoCallback(this, (byte) 2), this.executor);
        final Class<UnknownHostException> exceptionType = UnknownHostException.class;
        final DeviceInfoCallback deviceInfoCallback = new DeviceInfoCallback(this, (byte) 0);
        final DirectExecutor instance = DirectExecutor.INSTANCE;
        // The transformed future is wrapped twice: UnknownHostException is handled by the mode-0
        // callback and SocketException by the mode-1 callback. Both recoveries run on the direct
        // executor.
        final CatchingFuture result = ExceptionTransparency.catching(ExceptionTransparency.catching(response, exceptionType, deviceInfoCallback, instance), SocketException.class, new DeviceInfoCallback(this, (byte) 1), instance);
        // The policy receives the final future, with its recovery steps, under event code 20002.
        this.retryPolicy.log(20002, result);
        return result;
    }
}
