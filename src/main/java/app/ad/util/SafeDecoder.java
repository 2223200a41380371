/*
 * Decodes a string with the fixed salt through StringDecoder and returns an empty string for null
 * input.
 */
package app.ad.util;

public final class SafeDecoder {
    public static final String decodeOrEmpty(String encoded) {
        return encoded != null ? StringDecoder.decodeWithSalt(encoded, "lf") : "";
    }
}
