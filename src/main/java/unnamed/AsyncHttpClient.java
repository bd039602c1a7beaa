/*
 * Keeps one shared instance whose cached thread pool runs requests. request makes a Request, and
 * its execute runs the static fetch on a pool thread, then posts the body or the exception to the
 * callback on the main thread. Because fetch always returns a string or throws, exactly one of the
 * callback's two arguments is non-null. fetch is also called directly from background code, as
 * RegisterAppTask does for a POST with a body.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs HTTP requests off the main thread and hands each result to its callback on the main thread.
 */
public class AsyncHttpClient {

    private static AsyncHttpClient instance;
    /**
     * The cached pool starts threads as needed and reuses idle ones, so requests don't queue
     * behind one another.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Synchronized so that two first calls can't each create an instance; the context is not kept.
     */
    public static synchronized AsyncHttpClient getInstance(Context context) {
        if (instance == null) {
            instance = new AsyncHttpClient();
        }
        return instance;
    }

    public Request request(String method, String url) {
        return new Request(method, url);
    }

    /** Reads the whole body of a request; a status of 400 or more is an IOException. */
    static String fetch(String method, String url, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Limits of 15 seconds on connecting and on each read, so a stalled server ends in an
            // IOException instead of a blocked thread.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod(method);
            if (body != null) {
                connection.setDoOutput(true);
                // Has to come before getResponseCode, which sends the request; after that the body
                // can no longer be written.
                connection.getOutputStream().write(body);
            }
            int status = connection.getResponseCode();
            // Example: a 404 throws "HTTP 404 from" plus the URL, so an error page is never
            // returned as a body. Statuses below 400 are read normally.
            if (status >= 400) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                // Decodes the bytes as UTF-8 whatever charset the server declares.
                return out.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            // Runs on success and on failure alike, releasing the connection.
            connection.disconnect();
        }
    }

    public class Request {

        private final String method;
        private final String url;

        Request(String method, String url) {
            this.method = method;
            this.url = url;
        }

        public Request build() {
            // Returns the same object, so request(...).build().execute(...) chains with no further
            // setup.
            return this;
        }

        public void execute(final JsonCallback callback) {
            // Bound to the main looper, so the callback runs on the main thread whichever thread
            // calls execute.
            final Handler main = new Handler(Looper.getMainLooper());
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    String body = null;
                    Exception error = null;
                    try {
                        body = fetch(method, url, null);
                    } catch (Exception e) {
                        error = e;
                    }
                    // Copied into finals because the posted Runnable can only capture effectively
                    // final locals.
                    final String result = body;
                    final Exception failure = error;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCompleted(failure, result);
                        }
                    });
                }
            });
        }
    }
}
