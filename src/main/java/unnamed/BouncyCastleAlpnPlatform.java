/*
 * Reports whether the BouncyCastle JSSE provider can be loaded, and sets or reads ALPN protocols
 * through its BCSSLSocket and BCSSLParameters types. Availability is decided once, when the class
 * initializes, and isSupported returns that cached flag.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.bouncycastle.jsse.BCSSLParameters;
import org.bouncycastle.jsse.BCSSLSocket;

public final class BouncyCastleAlpnPlatform implements TlsSocketAdapter {
    public static final BouncyCastleAlpnFactory INSTANCE = new BouncyCastleAlpnFactory();
    public static final boolean BOUNCY_CASTLE_AVAILABLE;

    static {
        boolean available = false;
        try {
            // Passing false for initialize only checks that the class can be found, without
            // running its static initializer.
            Class.forName("org.bouncycastle.jsse.provider.BouncyCastleJsseProvider", false, Notifications.class.getClassLoader());
            available = true;
        }
        catch (ClassNotFoundException ex) {
            // Provider is not on the classpath.
        }
        BOUNCY_CASTLE_AVAILABLE = available;
    }

    @Override
    public final boolean matchesSocket(final SSLSocket sslSocket) {
        return false;
    }

    @Override
    public final boolean isSupported() {
        return BouncyCastleAlpnPlatform.BOUNCY_CASTLE_AVAILABLE;
    }

    @Override
    public final void configureTlsExtensions(final SSLSocket sslSocket, final String s, final List list, final ByteString2 byteString2) {
        if (matchesSocket(sslSocket)) {
            final BCSSLSocket bcsslSocket = (BCSSLSocket)sslSocket;
            final BCSSLParameters parameters = bcsslSocket.getParameters();
            PlatformCompanion.INSTANCE.getClass();
            // Converts the protocol list to names through NotificationHelper, then passes the
            // changed parameters back to setParameters, which applies them to the socket.
            parameters.setApplicationProtocols((String[])NotificationHelper.toProtocolNames(list).toArray(new String[0]));
            bcsslSocket.setParameters(parameters);
        }
    }

    @Override
    public final String getSelectedProtocol(final SSLSocket sslSocket) {
        // The cast assumes a BouncyCastle socket; any other SSLSocket fails with
        // ClassCastException.
        final String applicationProtocol = ((BCSSLSocket)sslSocket).getApplicationProtocol();
        String s;
        // An empty protocol name is returned as null, the same as a null one, so callers see a
        // single value when nothing was negotiated.
        if (applicationProtocol != null && !applicationProtocol.equals("")) {
            s = applicationProtocol;
        }
        else {
            s = null;
        }
        return s;
    }
}
