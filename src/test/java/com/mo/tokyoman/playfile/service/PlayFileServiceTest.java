/*
 * Starts PlayFileService under Robolectric and waits for its file server to publish a port through
 * FileUtil.port. It then fetches one SMB file over HTTP three ways: whole, by a byte range, and as
 * a missing file. The expected bytes come from reading the same file directly with jcifs, so the
 * server's output is compared with the source. tearDown sends the stop command and destroys the
 * service, so the next test starts a fresh server.
 */
package com.mo.tokyoman.playfile.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mo.tokyoman.playfile.util.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import jcifs.smb.SmbFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/**
 * PlayFileService's FileServer hands players the bytes of an SMB file of the loopback Samba at
 * FileUtil.smb2httpReqPath(path), whole or in the part a Range header asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayFileServiceTest {

    private static final String CLIP = "smb://127.0.0.1/public/Movies/clip.mp4";
    private ServiceController<PlayFileService> service;

    @Before
    public void setUp() throws Exception {
        // Reset to 0 first so the wait below sees the port of this service, not one left by an
        // earlier test.
        FileUtil.port = 0;
        service = Robolectric.buildService(PlayFileService.class).create();
        // Up to 200 polls of 20 ms give the server about 4 seconds to publish its port.
        for (int i = 0; i < 200 && FileUtil.port == 0; i++) {
            Thread.sleep(20);
        }
        assertTrue(FileUtil.port != 0);
    }

    @After
    public void tearDown() {
        // Sends a start command carrying STOP_SERVICE_KEY, then destroys the service, so the
        // server is told to stop before the service goes away.
        service.withIntent(PlayFileService.createIntent(service.get()).putExtra(PlayFileService.STOP_SERVICE_KEY, true))
                .startCommand(0, 1).destroy();
    }

    @Test
    public void servesAnSmbFileWholeAndByRange() throws Exception {
        byte[] expected = read(new SmbFile(CLIP).getInputStream());

        HttpURLConnection whole = get(CLIP, null);
        assertEquals(200, whole.getResponseCode());
        assertEquals("video/mp4", whole.getContentType());
        assertArrayEquals(expected, read(whole.getInputStream()));

        HttpURLConnection part = get(CLIP, "bytes=100-199");
        assertEquals(206, part.getResponseCode());
        // Range ends are inclusive, so bytes=100-199 asks for 100 bytes; for a 1000-byte file the
        // header must read bytes 100-199/1000, and copyOfRange stops at 200 to match.
        assertEquals("bytes 100-199/" + expected.length, part.getHeaderField("Content-Range"));
        assertArrayEquals(Arrays.copyOfRange(expected, 100, 200), read(part.getInputStream()));

        // a file the server does not have
        assertEquals(404, get("smb://127.0.0.1/public/Movies/none.mp4", null).getResponseCode());
    }

    private static HttpURLConnection get(String smbPath, String range) throws Exception {
        // The connection is only created here; getResponseCode or getInputStream opens it later,
        // after the Range header has been set.
        HttpURLConnection connection = (HttpURLConnection) new URL(FileUtil.smb2httpReqPath(smbPath)).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        if (range != null) {
            connection.setRequestProperty("Range", range);
        }
        return connection;
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // read returns -1 at the end of the stream, which ends the loop; with an 8192-byte buffer,
        // a blocking read does not return 0.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        // Closing here releases the HTTP or SMB stream that was passed in, so callers do not close
        // it themselves.
        in.close();
        return out.toByteArray();
    }
}
