/*
 * A contract for TLS socket helpers. It reports whether it handles a socket and whether it is
 * available, sets a socket's TLS extensions from a hostname and protocol list, and reads back the
 * selected protocol.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public interface SocketAdapter {
  boolean matchesSocket(SSLSocket socket);

  boolean isSupported();

  void configureTlsExtensions(SSLSocket sslSocket, String hostname, List protocols, ByteString2 subprotocol) throws IOException, NoSuchMethodException;

  String getSelectedProtocol(SSLSocket socket) throws NoSuchMethodException;
}
