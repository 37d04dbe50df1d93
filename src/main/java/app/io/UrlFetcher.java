/*
 * Downloads a URL as text in a given charset, through one shared instance that remembers the last
 * URL it reached. fetch loops: it opens a connection, retrying if that fails, follows 301 and 302
 * itself, fails on status 400 or above, and otherwise reads the body line by line up to a size
 * cap. getLastUrl returns the most recently reached URL, even when fetch later failed.
 */
package app.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

public class UrlFetcher {

    /**
     * Thrown by fetch once the text read exceeds maxSize characters.
     */
    public static class SizeLimitException extends Exception {
    }

    private static final UrlFetcher instance = new UrlFetcher();
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private URL lastUrl;
    /**
     * 2,097,152 = 2 × 1024 × 1024, compared against the builder's length in characters, not bytes.
     */
    private int maxSize = 2097152;

    public static UrlFetcher getInstance() {
        return instance;
    }

    private UrlFetcher() {
    }

    public URL getLastUrl() {
        return lastUrl;
    }

    public String fetch(URL url, Charset charset) throws IOException, SizeLimitException {
        StringBuilder buf = new StringBuilder();
        lastUrl = url;
        Set<String> visited = new HashSet<>();
        visited.add(url.toString());
        // retry counts failed openConnection calls for the current URL. Retries 0 to 2 sleep one
        // second and try again; the failure at retry 3 is rethrown, so there are at most four
        // attempts.
        for (int retry = 0; ; retry++) {
            HttpURLConnection connection;
            try {
                connection = (HttpURLConnection) url.openConnection();
            } catch (IOException ex) {
                if (retry >= 3) {
                    throw ex;
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag, then gives up with the original open failure.
                    Thread.currentThread().interrupt();
                    throw ex;
                }
                continue;
            }
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            connection.setRequestProperty("Referer", url.getProtocol() + "://" + url.getHost() + "/");
            // Redirects are followed by hand, and only for 301 and 302. lastUrl records the final
            // URL.
            connection.setInstanceFollowRedirects(false);
            int status;
            try {
                // A failure while reading the status is not retried.
                status = connection.getResponseCode();
            } catch (IOException ex) {
                connection.disconnect();
                throw ex;
            }
            if (status == HttpURLConnection.HTTP_MOVED_PERM || status == HttpURLConnection.HTTP_MOVED_TEMP) {
                String location = connection.getHeaderField("Location");
                connection.disconnect();
                if (location == null) {
                    throw new IOException("IOException: Response " + status + " without Location " + url);
                }
                Logger.getLogger(getClass().getName()).info("Location: " + location);
                // Location may be relative and is resolved against the current URL. visited holds
                // every URL seen so far, so going back to any earlier one ends the loop with an
                // exception.
                url = new URL(url, location);
                if (!visited.add(url.toString())) {
                    throw new IOException("IOException: Redirect loop " + url);
                }
                lastUrl = url;
                // Reset to -1 so that the loop's increment starts the new URL at retry 0, with a
                // fresh set of attempts.
                retry = -1;
                continue;
            }
            // Other statuses below 400, including other 3xx codes, fall through and have their
            // body read.
            if (status >= 400) {
                connection.disconnect();
                throw new IOException("IOException: Response " + status + " " + url);
            }
            try {
                String line;
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), charset))) {
                    while ((line = reader.readLine()) != null) {
                        buf.append(line).append(LINE_SEPARATOR);
                        // Checked after each line, so the builder can hold up to one line past the
                        // limit when the exception is thrown; the finally still disconnects.
                        if (buf.length() > maxSize) {
                            throw new SizeLimitException();
                        }
                    }
                }
            } finally {
                connection.disconnect();
            }
            break;
        }
        return buf.toString();
    }

}
