/*
 * Reverses a two-layer Base64 encoding whose first decoded layer has extra characters inserted at
 * even intervals. Each decoding method decodes once, deletes characters at evenly spaced positions
 * and decodes again. decodeWithSalt takes the spacing and the deletion count from the salt's
 * length, while decodeNested takes them from a fixed 66 and a fixed literal's length. All three
 * methods print the exception and return an empty string on failure.
 */
package app.ad.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class StringDecoder {

    public static final String decodeNested(String raw) {
        try {
            String decoded = base64Decode(raw);
            StringBuilder builder = new StringBuilder(decoded);

            // 按固定间隔删除插入的干扰字符后再次解码
            double fixedValue = 66;
            // Example: a 200-character first layer gives ceil((200 - 66) / 66) = 3.
            int step = (int) Math.ceil((Double.valueOf((double) builder.length()) - fixedValue) / fixedValue);
            // Only this literal's length is used; it sets how many characters are removed.
            int times = "VeERTbXBpTWpWdFNXcHdkV1JYZUhObVUzZzNTVzVTTldOSFZXbFBha2x6U1cxc2FtS".length();

            for (int i = 0; i < times; ++i) {
                // Subtracting i makes up for earlier deletions shifting later characters left, so
                // the removals land at original positions 0, step, 2*step and so on. An index out
                // of range throws and ends in the empty result.
                builder.deleteCharAt(i * step - i);
            }

            String decodedFinal = builder.toString();
            return base64Decode(decodedFinal);

        } catch (Exception e) {
            e.printStackTrace();

            return "";
        }
    }

    /**
     * Turns the input into UTF-8 bytes, Base64-decodes them with default flags and reads the
     * result as UTF-8. A null src or malformed Base64 lands in the catch and gives an empty
     * string.
     */
    public static final String base64Decode(String src) {
        try {
            Charset utf8 = Charset.forName("UTF-8");
            Charset charset = StandardCharsets.UTF_8;

            byte[] bytes = src.getBytes(charset);

            byte[] decoded = Base64.decode(bytes, Base64.DEFAULT);

            return new String(decoded, utf8);
        } catch (Exception e) {
            e.printStackTrace();

            return "";
        }
    }

    public static final String decodeWithSalt(String str, String salt) {
        try {
            String base64 = base64Decode(str);
            StringBuilder builder = new StringBuilder(base64);
            // 按盐长度计算间隔，删除插入的干扰字符后再次解码
            int step = (int) Math.ceil(((double) builder.length() - (double) salt.length()) / (double) salt.length());

            // Example: salt "lf" with a 10-character first layer gives step = ceil(8 / 2) = 4, so
            // original positions 0 and 4 are removed.
            int times = salt.length();

            for (int i = 0; i < times; ++i) {
                builder.deleteCharAt(i * step - i);
            }

            String result = builder.toString();

            return base64Decode(result);

        } catch (Exception e) {
            e.printStackTrace();

            return "";
        }
    }
}
