package pixel.photo.pro.helpers;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashing used to build the content server's tokens and file names.
 */
public class SecurityHelper {

    /**
     * MD5 of the string's UTF-8 bytes as 32 lowercase hex digits.
     */
    public static String getMD5String(String text) {
        try {
            // Same input, same 32 hex digits on every device, because the bytes are always UTF-8.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask gives 0 to 255, so byte -1 prints as ff. %02x keeps the leading zero,
                // so 10 prints as 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to supply MD5, so this is not expected to run.
            throw new RuntimeException(e);
        }
    }
}
