/*
 * Exercises the io helpers on real files and a local HTTP server: charset round trips through
 * TextWriter and FileUtils, CharsetDetectingReader taking the charset from a file's CA property,
 * tree copy, move and delete, CharsetDetector's guesses, UrlFetcher's redirects and limits, and
 * History's save and load. tearDown restores the US locale one test changes and stops the server
 * if one was started.
 */
package app.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Text files in a charset, file copy/move/delete, the charset guess and the URL fetcher.
 */
public class FilesTest {
    /**
     * Text written by TextWriter reads back ending in one line separator, so expected texts add
     * NL.
     */
    private static final String NL = System.lineSeparator();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;

    @After
    public void tearDown() {
        Locale.setDefault(Locale.US);
        if (server != null) {
            // stop(0) closes the server without waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void textWrittenInACharsetReadsBackTheSame() throws Exception {
        for (String name : new String[] {"Shift_JIS", "EUC-KR", "UTF-8"}) {
            // EUC-KR gets Korean text, since it has no kana for 黒の一手; each text also has an NL
            // inside it.
            String text = "(;CA[" + name + "]" + (name.equals("EUC-KR") ? "PB[이창호]" + NL + "C[흑]" : "PB[本因坊秀策]" + NL + "C[黒の一手]") + ")";
            File file = folder.newFile(name + ".sgf");
            new TextWriter(file, Charset.forName(name)).write(text);
            assertEquals(text + NL, FileUtils.readText(file, Charset.forName(name)));
        }
    }

    @Test
    public void charsetNamedInTheFileIsUsedForReading() throws Exception {
        File file = folder.newFile("ca.sgf");
        // The CA value has spaces around the name, and the reader still finds Shift_JIS there
        // instead of the UTF-8 it was given.
        new TextWriter(file, Charset.forName("Shift_JIS")).write("(;CA[ Shift_JIS ]PB[本因坊秀策])");
        CharsetDetectingReader reader = new CharsetDetectingReader(file, StandardCharsets.UTF_8);
        assertEquals("(;CA[ Shift_JIS ]PB[本因坊秀策])", reader.readText(true));
        assertEquals(Charset.forName("Shift_JIS"), reader.getCharset());
    }

    @Test
    public void copyMoveAndDeleteATree() throws Exception {
        File src = folder.newFolder("src");
        new File(src, "sub").mkdir();
        new TextWriter(new File(src, "sub/a.sgf"), StandardCharsets.UTF_8).write("(;GM[1])");
        File copy = new File(folder.getRoot(), "copy");
        // copy recreates the whole tree, sub-folder included, at the new path; move then leaves
        // nothing at the old one.
        FileUtils.copy(src, copy);
        File moved = new File(folder.getRoot(), "moved");
        FileUtils.move(copy, moved);
        assertFalse(copy.exists());
        assertEquals("(;GM[1])" + NL, FileUtils.readText(new File(moved, "sub/a.sgf"), StandardCharsets.UTF_8));
        assertTrue(FileUtils.delete(moved));
        assertFalse(moved.exists());
        try {
            // Copying a folder into its own sub-folder is refused with an IOException, and the
            // target folder is not created.
            FileUtils.copy(src, new File(src, "sub/inner"));
            fail("copied into itself");
        } catch (IOException expected) {
        }
        assertFalse(new File(src, "sub/inner").exists());
    }

    @Test
    public void charsetByFileNameAndHost() {
        CharsetDetector detector = CharsetDetector.getInstance();
        // Under the US locale an unknown host with a .ugf path gives no charset; the hosts below
        // map to UTF-8, EUC-KR and GB2312.
        assertNull(detector.charsetForUrl("http://example.org/a.ugf"));
        assertEquals(StandardCharsets.UTF_8, detector.charsetForUrl("https://www.gokgs.com/x.sgf"));
        assertEquals(Charset.forName("EUC-KR"), detector.charsetForUrl("http://kbaduk.com.ne.kr/a.sgf"));
        assertEquals(Charset.forName("GB2312"), detector.charsetForUrl("http://sports.sina.com.cn/a.sgf"));
        Locale.setDefault(Locale.JAPAN);
        // With the Japanese locale, UGF and GIB names map to Shift_JIS, the extension matched
        // regardless of case as kifu.UGF shows, while .sgf still gives null.
        assertEquals(Charset.forName("Shift_JIS"), detector.charsetForFileName("kifu.UGF"));
        assertEquals(Charset.forName("Shift_JIS"), detector.charsetForUrl("http://example.org/a.gib"));
        assertNull(detector.charsetForFileName("kifu.sgf"));
    }

    @Test
    public void fetchFollowsARedirectAndRefusesMoreThanTheCapOrALoop() throws Exception {
        // Port 0 lets the system pick a free port, read back below through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/old", ex -> {
            ex.getResponseHeaders().add("Location", "/kifu/a.sgf");
            // A length of -1 sends the 302 with no body; the Location is relative, so the fetcher
            // must resolve it against the request URL.
            ex.sendResponseHeaders(302, -1);
            ex.close();
        });
        server.createContext("/kifu", ex -> {
            // big.sgf sends 2,100,000 bytes, enough to trip the fetcher's size limit; every other
            // path gets a short record.
            byte[] body = (ex.getRequestURI().getPath().endsWith("big.sgf")
                    ? "x".repeat(2_100_000) : "(;PB[黒])\n").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/loop", ex -> {
            // /loop redirects to itself, so following it never reaches a body.
            ex.getResponseHeaders().add("Location", "/loop");
            ex.sendResponseHeaders(302, -1);
            ex.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        UrlFetcher fetcher = UrlFetcher.getInstance();

        // The body's \n comes back as the platform line separator, and getLastUrl gives the URL
        // reached after the redirect.
        assertEquals("(;PB[黒])" + NL, fetcher.fetch(new URL(base + "/old"), StandardCharsets.UTF_8));
        assertEquals(base + "/kifu/a.sgf", fetcher.getLastUrl().toString());
        fetcher.fetch(new URL(base + "/kifu/b.sgf"), StandardCharsets.UTF_8);
        assertEquals(base + "/kifu/b.sgf", fetcher.getLastUrl().toString());
        try {
            fetcher.fetch(new URL(base + "/kifu/big.sgf"), StandardCharsets.UTF_8);
            fail("no size limit");
        } catch (UrlFetcher.SizeLimitException expected) {
        }
        try {
            // The self-redirect ends in an IOException rather than an endless chain.
            fetcher.fetch(new URL(base + "/loop"), StandardCharsets.UTF_8);
            fail("followed a redirect loop");
        } catch (IOException expected) {
        }
    }

    @Test
    public void recentFilesSurviveSaveAndLoad() throws Exception {
        File a = folder.newFile("a.sgf");
        File b = folder.newFile("b.ngf");
        History history = History.getInstance();
        history.add(a, "a", StandardCharsets.UTF_8);
        history.add(b, "b", Charset.forName("Shift_JIS"));
        // Adding a again keeps one entry for it, ahead of b.
        history.add(a, "a", StandardCharsets.UTF_8);
        File store = new File(folder.getRoot(), "RecentFiles");
        history.save(store);
        history.add(folder.newFile("c.sgf"), "c", StandardCharsets.UTF_8);
        // Loading replaces the entries with the saved ones, so c, added after the save, is gone.
        history.load(store);
        HistoryEntry first = (HistoryEntry) history.getEntries().get(0);
        HistoryEntry second = (HistoryEntry) history.getEntries().get(1);
        assertEquals(2, history.getEntries().size());
        assertEquals(a, first.getFile());
        assertEquals(Charset.forName("Shift_JIS"), second.getCharset());
    }
}
