// Replacement for the video cache library's local proxy (the library is not served): a player or
// a preload reads a source through 127.0.0.1, and what the source sends is kept in the cache file
// as it streams. A source read in part is kept in part and goes on from there on the next request;
// a whole one is played from its file. The client's own range requests are not honoured: each
// answer starts at the first byte.
package videocache;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ProxyCacheServer {
    private final AnalysisRepository config;
    private final ServerSocket serverSocket;
    private final ExecutorService requests = Executors.newFixedThreadPool(8, task -> {
        Thread thread = new Thread(task, "video-cache-request");
        thread.setDaemon(true);
        return thread;
    });
    private final ConcurrentHashMap<String, Object> sourceLocks = new ConcurrentHashMap<>();

    public ProxyCacheServer(AnalysisRepository config) {
        this.config = config;
        ServerSocket socket;
        try {
            socket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
            Thread acceptor = new Thread(this::acceptRequests, "video-cache-proxy");
            acceptor.setDaemon(true);
            acceptor.start();
        } catch (IOException e) {
            socket = null;
        }
        this.serverSocket = socket;
    }

    /**
     * The cache file's URI when the whole source is kept, else the source's URL through the proxy,
     * or the source's own URL when the proxy could not start.
     */
    public String getProxyUrl(String url) {
        File cached = getCacheFile(url);
        if (cached.exists()) {
            config.diskUsage.touch(cached);
            return Uri.fromFile(cached).toString();
        }
        if (serverSocket == null) {
            return url;
        }
        try {
            return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }

    /** The file that holds the whole source once it has been read to its end. */
    public File getCacheFile(String url) {
        return config.cacheFile(url);
    }

    private void acceptRequests() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                requests.submit(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket client = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
            String requestLine = reader.readLine();
            for (String header = reader.readLine(); header != null && !header.isEmpty(); header = reader.readLine()) {
                // The client's headers are read and not used.
            }
            String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
            if (parts.length < 2 || parts[1].length() < 2) {
                return;
            }
            String url = URLDecoder.decode(parts[1].substring(1), "UTF-8");
            Object lock = sourceLocks.computeIfAbsent(url, key -> new Object());
            synchronized (lock) {
                respond(url, client.getOutputStream());
            }
        } catch (IOException e) {
            // The client went away or the source failed: what was read stays in the partial file.
        }
    }

    private void respond(String url, OutputStream out) throws IOException {
        File cached = getCacheFile(url);
        if (cached.exists()) {
            writeHeaders(out, 200, cached.length(), config.sourceInfoStorage.getMime(url));
            copy(new FileInputStream(cached), out, null);
            config.diskUsage.touch(cached);
            return;
        }
        File partial = new File(cached.getPath() + ".download");
        cached.getParentFile().mkdirs();
        long offset = partial.exists() ? partial.length() : 0;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        if (offset > 0) {
            connection.setRequestProperty("Range", "bytes=" + offset + "-");
        }
        try {
            int code = connection.getResponseCode();
            if (code == 200) {
                offset = 0;
            } else if (code != 206) {
                writeHeaders(out, code, 0, null);
                return;
            }
            long remaining = connection.getContentLengthLong();
            long total = remaining < 0 ? -1 : offset + remaining;
            String mime = connection.getContentType();
            config.sourceInfoStorage.put(url, total, mime);
            writeHeaders(out, 200, total, mime);
            if (offset > 0) {
                copy(new FileInputStream(partial), out, null);
            }
            try (FileOutputStream file = new FileOutputStream(partial, offset > 0)) {
                copy(connection.getInputStream(), out, file);
            }
            if ((total < 0 || partial.length() == total) && partial.renameTo(cached)) {
                config.diskUsage.touch(cached);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static void writeHeaders(OutputStream out, int code, long length, String mime) throws IOException {
        StringBuilder headers = new StringBuilder("HTTP/1.1 ").append(code).append(code == 200 ? " OK" : " Error").append("\r\n");
        if (length >= 0) {
            headers.append("Content-Length: ").append(length).append("\r\n");
        }
        if (mime != null) {
            headers.append("Content-Type: ").append(mime).append("\r\n");
        }
        headers.append("Connection: close\r\n\r\n");
        out.write(headers.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Copies the stream to the client and, when given, to the cache file; the file is written first. */
    private static void copy(InputStream in, OutputStream out, OutputStream file) throws IOException {
        try (InputStream source = in) {
            byte[] buffer = new byte[8192];
            for (int read = source.read(buffer); read != -1; read = source.read(buffer)) {
                if (file != null) {
                    file.write(buffer, 0, read);
                }
                out.write(buffer, 0, read);
            }
            out.flush();
        }
    }
}
