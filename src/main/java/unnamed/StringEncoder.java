package unnamed;

/**
 * The app's text codec for the service protocol and the stored records: a rotation by 47 over the
 * printable ASCII characters '!' to '~'. Rotating twice gives the text back, so encode and decode
 * are the same mapping; other characters pass through unchanged.
 */
public class StringEncoder {

  public static String encode(String text) {
    char[] chars = text.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      if (chars[i] >= '!' && chars[i] <= '~') {
        chars[i] = (char) ('!' + (chars[i] - '!' + 47) % 94);
      }
    }
    return new String(chars);
  }

  public static String encode(byte[] text) {
    return encode(new String(text));
  }

  public static String decode(String text) {
    return encode(text);
  }

  public static String decode(byte[] text) {
    return encode(text);
  }
}
