package com.lanvolia.handheld.testing;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Runs the backend stand-in (stubs/backend, package backend) in its own JVM on 127.0.0.1 and a free
 * port, for tests and the start runner. Its key store comes from the build (target/https); the
 * tests' JVM trusts it through -Djavax.net.ssl.trustStore (pom.xml), so the app's own TLS is used.
 * Its request log is copied to System.out with a "[backend] " prefix and kept for {@link #requests()}.
 */
public final class Backend implements AutoCloseable {

    /** The sample data; -Dbackend.data=FILE gives another file to {@link #start()}. */
    public static final File SAMPLE_DATA = new File("stubs/backend/sample-data.json");

    private final Process process;
    private final int port;
    private final File databases;
    private final Thread shutdownHook;
    private final List<String> log;

    private Backend(Process process, int port, File databases, List<String> log) {
        this.process = process;
        this.port = port;
        this.databases = databases;
        this.log = log;
        this.shutdownHook = new Thread(process::destroy);
        Runtime.getRuntime().addShutdownHook(shutdownHook);
    }

    /** Starts the stand-in with -Dbackend.data, or the sample data. */
    public static Backend start() throws IOException {
        String data = System.getProperty("backend.data");
        return start(data == null || data.isEmpty() ? SAMPLE_DATA : new File(data));
    }

    /**
     * A copy of the sample data (in temporary files) with these SQL rows after its own and each
     * pair of texts (found, replacement) replaced in its JSON.
     */
    public static File sampleData(String moreRows, String... replacements) throws IOException {
        File dir = SAMPLE_DATA.getAbsoluteFile().getParentFile();
        File rows = File.createTempFile("rows", ".sql");
        rows.deleteOnExit();
        Files.write(rows.toPath(), (read(new File(dir, "sample-data.sql")) + "\n" + moreRows + "\n").getBytes(StandardCharsets.UTF_8));
        String json = read(SAMPLE_DATA).replace("\"schema.sql\"", "\"" + new File(dir, "schema.sql") + "\"")
                .replace("\"sample-data.sql\"", "\"" + rows + "\"");
        for (int i = 0; i < replacements.length; i += 2) {
            json = json.replace(replacements[i], replacements[i + 1]);
        }
        File data = File.createTempFile("data", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
        return data;
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Starts the stand-in with the given data file and waits for its "listening on" line. */
    public static Backend start(File dataFile) throws IOException {
        if (!dataFile.isFile()) {
            throw new IOException("no data file " + dataFile.getAbsolutePath());
        }
        String classPath = classRoot("backend/BackendServer.class") + File.pathSeparator + classRoot("com/google/gson/Gson.class")
                + File.pathSeparator + classRoot("org/sqlite/JDBC.class");
        File databases = Files.createTempDirectory("backend-databases").toFile();
        ProcessBuilder builder = new ProcessBuilder(
                System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-Dbackend.databases=" + databases, "-cp", classPath, "backend.BackendServer",
                dataFile.getAbsolutePath(),
                System.getProperty("backend.keystore", "target/https/server.p12"),
                System.getProperty("backend.storepass", "changeit"),
                "0");
        builder.redirectErrorStream(true);
        Process process = builder.start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String first = out.readLine();
        String prefix = "listening on ";
        if (first == null || !first.startsWith(prefix)) {
            StringBuilder text = new StringBuilder(String.valueOf(first));
            for (String line; (line = out.readLine()) != null; ) {
                text.append('\n').append(line);
            }
            process.destroy();
            throw new IOException("the backend stand-in did not start:\n" + text);
        }
        int port = URI.create(first.substring(prefix.length()).trim()).getPort();

        List<String> log = Collections.synchronizedList(new ArrayList<>());
        Thread copier = new Thread(() -> {
            try {
                for (String line; (line = out.readLine()) != null; ) {
                    log.add(line);
                    System.out.println("[backend] " + line);
                }
            } catch (IOException ignored) {
                // the process ended
            }
        }, "backend-log");
        copier.setDaemon(true);
        copier.start();
        return new Backend(process, port, databases, log);
    }

    /** The stand-in's log lines so far, one per request answered: {@code POST /path -> 200}. */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** The HTTP status the stand-in answers to an empty POST of this path with these headers. */
    public int post(String path, Map<String, String> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        headers.forEach((name, value) -> {
            if (value != null) {
                connection.setRequestProperty(name, value);
            }
        });
        connection.setDoOutput(true);
        connection.getOutputStream().close();
        try {
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }

    public int port() {
        return port;
    }

    /** {@code https://127.0.0.1:PORT}, without a trailing slash. */
    public String baseUrl() {
        return "https://127.0.0.1:" + port;
    }

    /** What a user types as the server on the sign-in screen: {@code 127.0.0.1:PORT}. */
    public String serverAddress() {
        return "127.0.0.1:" + port;
    }

    /** The stand-in's SQLite file of a user's handheld database: {@code <user>_<firmId>_<branchId>.sqlite}. */
    public File database(String userName, int firmId, int branchId) {
        return new File(databases, userName + "_" + firmId + "_" + branchId + ".sqlite");
    }

    /** Ends the stand-in's JVM. */
    public void stop() {
        process.destroy();
        try {
            if (!process.waitFor(10, TimeUnit.SECONDS)) {
                process.destroyForcibly();
            }
        } catch (InterruptedException e) {
            process.destroyForcibly();
            Thread.currentThread().interrupt();
        }
        File[] files = databases.listFiles();
        for (File file : files == null ? new File[0] : files) {
            file.delete();
        }
        databases.delete();
        try {
            Runtime.getRuntime().removeShutdownHook(shutdownHook);
        } catch (IllegalStateException ignored) {
            // already shutting down
        }
    }

    @Override
    public void close() {
        stop();
    }

    /** The folder or jar a class file is loaded from. */
    private static String classRoot(String resource) throws IOException {
        URL url = Backend.class.getClassLoader().getResource(resource);
        if (url == null) {
            throw new IOException(resource + " is not on the test class path");
        }
        try {
            if ("jar".equals(url.getProtocol())) {
                String path = url.getPath();
                return new File(new URI(path.substring(0, path.indexOf("!/")))).getPath();
            }
            String path = new File(url.toURI()).getPath();
            return path.substring(0, path.length() - resource.length());
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }
}
