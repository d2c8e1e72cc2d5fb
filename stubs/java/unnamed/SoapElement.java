// Stand-in for the SOAP client library's header element (a small XML element builder).
package unnamed;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * An XML element for the SOAP Header: a name, attributes, and child elements or text.
 */
public class SoapElement {

    private String namespace;
    private String name;
    private final List<String[]> attributes = new ArrayList<>();
    private final List<Object> children = new ArrayList<>();
    private final List<Integer> childTypes = new ArrayList<>();

    /**
     * Names this element and returns it. With a null namespace, a name such as "n0:Username" is
     * written as it is, so its prefix must be bound by an enclosing element (see write).
     */
    public SoapElement named(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
        return this;
    }

    public void setAttribute(String namespace, String name, String value) {
        attributes.add(new String[] {namespace, name, value});
    }

    /**
     * Adds a child: type XmlPullParser.START_TAG (2) takes a SoapElement; TEXT (4) and
     * IGNORABLE_WHITESPACE (7) take text.
     */
    public void addChild(int type, Object child) {
        childTypes.add(type);
        children.add(child);
    }

    /**
     * Writes this element. A namespace not yet bound gets the next prefix "n0", "n1", ... from
     * prefixCount, so that the callers' literal "n0:" names the first header namespace.
     */
    void write(XmlSerializer out, int[] prefixCount) throws IOException {
        if (namespace != null && out.getPrefix(namespace, false) == null) {
            out.setPrefix("n" + prefixCount[0]++, namespace);
        }
        out.startTag(namespace, name);
        for (String[] attribute : attributes) {
            out.attribute(attribute[0], attribute[1], attribute[2]);
        }
        for (int i = 0; i < children.size(); i++) {
            if (childTypes.get(i) == XmlPullParser.START_TAG) {
                ((SoapElement) children.get(i)).write(out, prefixCount);
            } else {
                out.text(String.valueOf(children.get(i)));
            }
        }
        out.endTag(namespace, name);
    }
}
