// Stand-in for the SOAP client library's simple (text-only) reply value.
package unnamed;

/**
 * The text of a reply element that has no child elements.
 */
public class SoapPrimitive {

    private final String text;

    SoapPrimitive(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
