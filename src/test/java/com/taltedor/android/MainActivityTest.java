/*
 * Robolectric tests that start MainActivity and check its title and its registered IcyStreamFetch
 * module. They also drive getMetaData against a one-shot local HTTP server. getMetaData records
 * either the resolved value or the reject code.
 */
package com.taltedor.android;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.Promise;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

  @Test
  public void launchesBaliUnitedWithIcyStreamFetch() {
    assertEquals("BaliUnited", activity.getTitle());
    assertEquals(IcyStreamFetch.class, activity.getNativeModule("IcyStreamFetch").getClass());
  }

  @Test
  public void getMetaDataResolvesTitleAndArtist() throws Exception {
    // Everything after the first " - " stays in the title.
    assertEquals(Map.of("title", "Song - Live", "artist", "Band"), getMetaData(stream("StreamTitle='Band - Song - Live';")));
    assertEquals(Map.of("title", "Song", "artist", ""), getMetaData(stream("StreamTitle='Song';")));
    // Empty metadata is sent as a zero length byte, so nothing matches and both fields are empty.
    assertEquals(Map.of("title", "", "artist", ""), getMetaData(stream("")));
  }

  @Test
  public void getMetaDataRejectsMalformedUrlAndStreamWithoutMetaInt() throws Exception {
    // The two failure kinds are told apart only by input, since both must reject with the same
    // code.
    assertEquals("E_LAYOUT_ERROR", getMetaData("not a url"));
    assertEquals("E_LAYOUT_ERROR", getMetaData(stream(null)));
  }

  private Object getMetaData(String url) {
    Object[] answer = new Object[1];
    ((IcyStreamFetch) activity.getNativeModule("IcyStreamFetch")).getMetaData(url, new Promise() {
      public void resolve(Object value) {
        answer[0] = value;
      }

      public void reject(String code, Throwable throwable) {
        answer[0] = code;
      }
    });
    // This is read as soon as getMetaData returns, so a promise that settles later leaves null
    // here.
    return answer[0];
  }

  // A stream on 127.0.0.1; icy-metaint only when asked for metadata.
  private static String stream(String metadata) throws Exception {
    // Port 0 picks a free port, the backlog is 1, and the server listens on loopback only.
    ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
    new Thread(() -> {
      // The server socket is closed after its one connection.
      try (server; Socket socket = server.accept(); OutputStream out = socket.getOutputStream()) {
        byte[] request = new byte[4096];
        // Only the first read of the request is searched for the metadata header.
        String head = new String(request, 0, socket.getInputStream().read(request));
        out.write(("HTTP/1.0 200 OK\r\n" + (metadata != null && head.contains("Icy-MetaData: 1") ? "icy-metaint: 8\r\n" : "")
            + "\r\naudio").getBytes());
        out.flush();
        Thread.sleep(100);
        // The block is zero-padded to a multiple of 16, for example 19 bytes of
        // "StreamTitle='Song';" become 32, sent with length byte 2.
        byte[] block = Arrays.copyOf(metadata.getBytes(), (metadata.length() + 15) / 16 * 16);
        // "audio" plus "..." make exactly the 8 audio bytes that icy-metaint: 8 announces.
        out.write("...".getBytes());
        out.write(block.length / 16);
        out.write(block);
      } catch (Exception ignored) {
      }
    }).start();
    return "http://127.0.0.1:" + server.getLocalPort() + "/";
  }
}
