// Stand-in for the B4A StringUtils library (absent, served by no registry): Base64 and URL encoding.
package anywheresoftware.b4a.objects;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Base64;

public class StringUtils {
    public String EncodeBase64(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    /** Line breaks and other whitespace in the text are skipped. */
    public byte[] DecodeBase64(String text) {
        return Base64.getMimeDecoder().decode(text);
    }

    public String EncodeUrl(String text, String charset) throws UnsupportedEncodingException {
        return URLEncoder.encode(text, charset);
    }
}
