// Stand-in for the asset-management server (the firm's backend, which cannot be had): a small HTTPS
// server on 127.0.0.1 that keeps its own users, firms, branches and sessions and answers the
// handheld app's requests with the paths, headers and JSON the app uses. Not the real server.
package backend;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Starts the stand-in:
 * {@code java -cp target/test-classes:<gson jar> backend.BackendServer <data-file> <keystore> <password> <port, 0 = free>}.
 * The first line printed is {@code listening on https://127.0.0.1:PORT}; then one line per request.
 */
public final class BackendServer {

    private final HttpsServer server;
    private final ExecutorService executor;
    private final String baseUrl;

    private BackendServer(HttpsServer server, ExecutorService executor, String baseUrl) {
        this.server = server;
        this.executor = executor;
        this.baseUrl = baseUrl;
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 4) {
            System.err.println("usage: backend.BackendServer <data-file> <keystore> <password> <port, 0 = free>");
            System.exit(2);
        }
        BackendServer server = start(new File(args[0]), new File(args[1]), args[2].toCharArray(), Integer.parseInt(args[3]));
        System.out.println("listening on " + server.baseUrl());
        System.out.flush();
    }

    /** Binds 127.0.0.1:port (0 = a free port), loads the data with its own base URL filled in, serves. */
    public static BackendServer start(File dataFile, File keyStoreFile, char[] password, int port) throws Exception {
        KeyStore keyStore = KeyStore.getInstance(keyStoreFile, password);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        String baseUrl = "https://127.0.0.1:" + https.getAddress().getPort();

        Data data = Data.load(dataFile, baseUrl + "/");
        Sessions sessions = new Sessions();
        Router router = new Router(sessions);
        // Each service adds its endpoints; later ones (database, assets, files, RFID, vouchers) join here.
        LoginEndpoints.register(router, data, sessions);
        SyncEndpoints.register(router, data);
        DatabaseEndpoints.register(router, data, dataFile);

        https.createContext("/", router);
        ExecutorService executor = Executors.newCachedThreadPool();
        https.setExecutor(executor);
        https.start();
        return new BackendServer(https, executor, baseUrl);
    }

    /** {@code https://127.0.0.1:PORT}, without a trailing slash. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }
}
