/*
 * Reads the title that an ICY audio stream sends in its metadata, and splits it into artist and
 * title. The first call to either getter opens a connection that asks for metadata. It skips the
 * number of audio bytes the icy-metaint header gives, reads one metadata block, and caches the
 * split result in streamTitleParts. Later calls reuse that result without reconnecting.
 */
package com.taltedor.android;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IcyStreamMeta {
    private static final Pattern STREAM_TITLE = Pattern.compile("StreamTitle='(.*?)';");
    private final URL streamUrl;
    private String[] streamTitleParts;

    public IcyStreamMeta(URL streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getArtist() throws IOException {
        String[] parts = getStreamTitleParts();
        // With no " - " in the title there is one part, so the artist is empty and the whole text
        // becomes the title.
        return parts.length > 1 ? parts[0] : "";
    }

    public String getTitle() throws IOException {
        String[] parts = getStreamTitleParts();
        // Splitting with a limit of 2 keeps any further " - " in the last part, so "Band - Song -
        // Live" gives the title "Song - Live".
        return parts[parts.length - 1];
    }

    private String[] getStreamTitleParts() throws IOException {
        if (streamTitleParts == null) {
            URLConnection connection = streamUrl.openConnection();
            // This must be set before getHeaderField, which sends the request.
            connection.setRequestProperty("Icy-MetaData", "1");
            String metaInt = connection.getHeaderField("icy-metaint");
            if (metaInt == null) {
                throw new IOException("No icy-metaint");
            }
            try (DataInputStream stream = new DataInputStream(connection.getInputStream())) {
                stream.readFully(new byte[Integer.parseInt(metaInt.trim())]);
                // The length byte counts 16-byte units, so 2 means 32 bytes, and 0 gives an empty
                // block whose title is "".
                byte[] block = new byte[stream.readUnsignedByte() * 16];
                stream.readFully(block);
                Matcher matcher = STREAM_TITLE.matcher(new String(block, StandardCharsets.UTF_8));
                streamTitleParts = (matcher.find() ? matcher.group(1) : "").split(" - ", 2);
            }
        }
        return streamTitleParts;
    }
}
