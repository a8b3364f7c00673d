// Stand-in for LsTrip's school backend, server list, ERP login and Google Directions, for local
// runs and tests only (not the real server). One loopback port P takes plain requests,
// absolute-form proxy requests and CONNECT tunnels (to an internal HTTPS server for
// servers.example and maps.googleapis.com). It never connects anywhere but 127.0.0.1.
package com.lanrinia.lstrip.stub.server;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Security;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Usage: {@code StubServer s = StubServer.start(port, keyStore, password); ... s.baseUrl(); s.stop();} */
public final class StubServer {

    /** Host names whose CONNECT tunnels end at the internal HTTPS server (port 443 only). */
    static final Set<String> TLS_HOSTS = Set.of("servers.example", "maps.googleapis.com");

    /** Default data file, relative to the working directory (the project root). */
    static final Path DEFAULT_DATA = Path.of("stubs", "server", "data.json");

    private static final InetAddress LOOPBACK = loopback();

    private final Backend backend;
    private final HttpServer http;
    private final HttpsServer https;
    private final ServerSocket front;
    private final ExecutorService pool;
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private final String baseUrl;
    private volatile boolean stopped;

    private StubServer(int port, SSLContext tls, String dataJson, String baseUrl) throws IOException {
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "lstrip-stub");
            t.setDaemon(true);
            return t;
        });
        front = new ServerSocket();
        front.setReuseAddress(true);
        front.bind(new InetSocketAddress(LOOPBACK, port), 50);
        this.baseUrl = baseUrl != null ? baseUrl : "http://127.0.0.1:" + front.getLocalPort() + "/";
        backend = new Backend(dataJson, this.baseUrl);
        http = HttpServer.create(new InetSocketAddress(LOOPBACK, 0), 50);
        https = HttpsServer.create(new InetSocketAddress(LOOPBACK, 0), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        for (HttpServer s : new HttpServer[]{http, https}) {
            s.createContext("/", backend);
            s.setExecutor(pool);
            s.start();
        }
        pool.execute(this::acceptLoop);
    }

    /** Port P, the key store (PKCS12) and its password; base URL http://127.0.0.1:P/, data from the default file. */
    public static StubServer start(int port, Path keyStore, char[] password) throws IOException, GeneralSecurityException {
        return start(port, keyStore, password, null, null);
    }

    /**
     * @param port     loopback port P (0 = any free port)
     * @param baseUrl  base URL to list in the server list (ends in "/"); null = http://127.0.0.1:P/
     * @param dataFile data.json; null = system property lstrip.stub.data, else stubs/server/data.json,
     *                 else the class-path resource /data.json
     */
    public static StubServer start(int port, Path keyStore, char[] password, String baseUrl, Path dataFile)
            throws IOException, GeneralSecurityException {
        if (baseUrl != null && !baseUrl.endsWith("/")) throw new IllegalArgumentException("base URL must end in /");
        return new StubServer(port, sslContext(keyStore, password), readData(dataFile), baseUrl);
    }

    /** The base URL the app should use, e.g. http://127.0.0.1:P/ */
    public String baseUrl() { return baseUrl; }

    /** The port P (plain, proxy and CONNECT). */
    public int port() { return front.getLocalPort(); }

    /** Drops all changes: back to the data file's content. */
    public void reset() { backend.reset(); }

    public void stop() {
        stopped = true;
        try { front.close(); } catch (IOException ignored) { }
        for (Socket s : open) closeQuietly(s);
        http.stop(0);
        https.stop(0);
        pool.shutdownNow();
    }

    /** Args: port keyStorePath [password (default changeit)] [data.json]. Runs until killed. */
    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: StubServer <port> <keystore.p12> [password] [data.json]");
            System.exit(2);
        }
        char[] pw = (args.length > 2 ? args[2] : "changeit").toCharArray();
        StubServer s = start(Integer.parseInt(args[0]), Path.of(args[1]), pw, null, args.length > 3 ? Path.of(args[3]) : null);
        System.out.println("LsTrip stub server: " + s.baseUrl() + " (also HTTP proxy / CONNECT on port " + s.port() + ")");
        Thread.currentThread().join();
    }

    // ---- set-up helpers ----

    static SSLContext sslContext(Path keyStore, char[] password) throws IOException, GeneralSecurityException {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) { ks.load(in, password); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        // Inside Robolectric, Conscrypt is a registered provider and must serve the TLS side.
        SSLContext ctx = Security.getProvider("Conscrypt") != null
                ? SSLContext.getInstance("TLS", "Conscrypt") : SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static String readData(Path dataFile) throws IOException {
        if (dataFile == null && System.getProperty("lstrip.stub.data") != null) dataFile = Path.of(System.getProperty("lstrip.stub.data"));
        if (dataFile == null && Files.isRegularFile(DEFAULT_DATA)) dataFile = DEFAULT_DATA;
        if (dataFile != null) return Files.readString(dataFile, StandardCharsets.UTF_8);
        try (InputStream in = StubServer.class.getResourceAsStream("/data.json")) {
            if (in == null) throw new IOException("data.json not found (give a path or -Dlstrip.stub.data)");
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static InetAddress loopback() {
        try {
            return InetAddress.getByAddress("localhost", new byte[]{127, 0, 0, 1});
        } catch (UnknownHostException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the front port ----

    private void acceptLoop() {
        while (!stopped) {
            try {
                Socket client = front.accept();
                open.add(client);
                pool.execute(() -> serve(client));
            } catch (IOException e) {
                if (front.isClosed()) return;
            }
        }
    }

    /** Peeks at the request line: CONNECT -> tunnel to the HTTPS server; anything else -> the plain server. */
    private void serve(Socket client) {
        Socket upstream = null;
        try {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            String first = readLine(in, head);
            if (first == null) return;
            OutputStream out = client.getOutputStream();
            if (first.regionMatches(true, 0, "CONNECT ", 0, 8)) {
                String line;
                do {
                    line = readLine(in, null);
                    if (line == null) return;
                } while (!line.isEmpty());
                String[] parts = first.split(" ");
                String target = parts.length > 1 ? parts[1].toLowerCase(Locale.ROOT) : "";
                int colon = target.lastIndexOf(':');
                String host = colon < 0 ? target : target.substring(0, colon);
                if (!TLS_HOSTS.contains(host) || !target.endsWith(":443")) {
                    out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                    return;
                }
                upstream = connect(https.getAddress().getPort());
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
            } else {
                upstream = connect(http.getAddress().getPort());
                upstream.getOutputStream().write(head.toByteArray());
            }
            pipe(client, upstream);
        } catch (IOException ignored) {
            // the peer went away
        } finally {
            closeQuietly(client);
            if (upstream != null) closeQuietly(upstream);
        }
    }

    private Socket connect(int loopbackPort) throws IOException {
        Socket s = new Socket(LOOPBACK, loopbackPort);
        open.add(s);
        return s;
    }

    /** Copies both ways until the client side ends, then waits briefly for the rest of the reply. */
    private void pipe(Socket client, Socket upstream) throws IOException {
        Thread back = new Thread(() -> {
            copy(upstream, client);
            // the server side ended: nothing more can be answered on this connection
            closeQuietly(client);
            closeQuietly(upstream);
        }, "lstrip-stub-pipe");
        back.setDaemon(true);
        back.start();
        copy(client, upstream);
        try { back.join(30_000); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }

    private static void copy(Socket from, Socket to) {
        byte[] buf = new byte[16384];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buf)) >= 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
            // closed by either side
        }
        try { to.shutdownOutput(); } catch (IOException ignored) { }
    }

    /** One CRLF-terminated line (ISO-8859-1, without the line end); the raw bytes go to head. Null at EOF. */
    private static String readLine(InputStream in, ByteArrayOutputStream head) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int b, n = 0; ; n++) {
            b = in.read();
            if (b < 0) return n == 0 ? null : sb.toString();
            if (head != null) head.write(b);
            if (b == '\n') break;
            if (n > 16384) throw new IOException("request line too long");
            sb.append((char) b);
        }
        int len = sb.length();
        return len > 0 && sb.charAt(len - 1) == '\r' ? sb.substring(0, len - 1) : sb.toString();
    }

    private void closeQuietly(Socket s) {
        open.remove(s);
        try { s.close(); } catch (IOException ignored) { }
    }
}
