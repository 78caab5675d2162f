/*
 * Percent-encodes an address byte by byte.
 */
package com.hamirt.wp.util;

import java.nio.charset.StandardCharsets;

public class UrlUtils {

    /**
     * Makes an address from the server loadable: each byte of its UTF-8 form that an address can't
     * hold as it is (spaces, non-ASCII letters, control and unsafe characters) is percent-encoded.
     * Everything else stays, so an address that is already encoded is left as it is.
     */
    public static String normalize(String url) {
        StringBuilder out = new StringBuilder();
        // The text is trimmed first, so outer spaces vanish rather than becoming %20; a null url
        // throws here.
        for (byte b : url.trim().getBytes(StandardCharsets.UTF_8)) {
            // Masking makes bytes of multi-byte UTF-8 characters 128–255 instead of negative, so
            // they fail the range test and are encoded; for example "ب" becomes %D8%A8.
            int c = b & 0xff;
            if (c > ' ' && c < 0x7f && "\"<>\\^`{|}".indexOf(c) < 0) {
                out.append((char) c);
            } else {
                out.append(String.format("%%%02X", c));
            }
        }
        return out.toString();
    }
}
