// Stand-in for the asset-management server: its one address answers https:// (the requests) and
// http:// (the app fetches thumbnails and photos from the http:// form of the same URL), as a web
// server does; with an explicit port both forms reach the same port.
package backend;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;

/**
 * Accepts on the public socket and passes each connection on unchanged: one whose first byte opens
 * a TLS record (0x16, a ClientHello) to the HTTPS server, any other to a plain HTTP server with the
 * same routes.
 */
final class SharedPort {

    private SharedPort() {
    }

    static void serve(ServerSocket front, HttpsServer https, Router router, ExecutorService executor) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", router);
        http.setExecutor(executor);
        http.start();
        int tlsPort = https.getAddress().getPort();
        int plainPort = http.getAddress().getPort();
        executor.execute(() -> {
            while (!front.isClosed()) {
                try {
                    Socket client = front.accept();
                    executor.execute(() -> forward(client, tlsPort, plainPort, executor));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    private static void forward(Socket client, int tlsPort, int plainPort, ExecutorService executor) {
        try {
            InputStream in = client.getInputStream();
            int first = in.read();
            if (first < 0) {
                client.close();
                return;
            }
            Socket server = new Socket(InetAddress.getLoopbackAddress(), first == 0x16 ? tlsPort : plainPort);
            server.getOutputStream().write(first);
            executor.execute(() -> pipe(in, server, client));
            pipe(server.getInputStream(), client, server);
        } catch (IOException e) {
            close(client);
        }
    }

    /** Copies until either side ends, then closes both. */
    private static void pipe(InputStream from, Socket to, Socket other) {
        try {
            OutputStream out = to.getOutputStream();
            byte[] buffer = new byte[16384];
            for (int n; (n = from.read(buffer)) >= 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
            // a side closed
        } finally {
            close(to);
            close(other);
        }
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
