// Stand-in for the SOAP client library's envelope: writes the request, reads the reply.
package unnamed;

import android.util.Xml;

import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A SOAP 1.1 envelope: the header elements and body to send, and the parsed reply.
 */
public class SoapEnvelope {

    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /** Elements written into the Header when includeHeaders is set. */
    public Element[] headers;
    public boolean includeHeaders;
    /** The request, a SoapObject. */
    public Object body;
    /** After a call: a SoapObject for the Body's first element, or a SoapFault. */
    public Object response;

    /**
     * @param version the SOAP version; only 110 (SOAP 1.1) is written, whatever is given
     */
    public SoapEnvelope(int version) {
    }

    public void setBody(Object body) {
        this.body = body;
    }

    /**
     * The first property of the response object, e.g. the "...Result" SoapPrimitive.
     */
    public Object getResponse() {
        return ((SoapObject) response).getProperty(0);
    }

    /**
     * The envelope as UTF-8 XML. The body element and its properties are in the body's
     * namespace, bound as the default namespace.
     */
    byte[] write() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        XmlSerializer out = Xml.newSerializer();
        out.setOutput(bytes, "UTF-8");
        out.startDocument("UTF-8", null);
        out.setPrefix("soap", ENV);
        out.setPrefix("xsi", XSI);
        out.startTag(ENV, "Envelope");
        if (includeHeaders && headers != null) {
            out.startTag(ENV, "Header");
            for (Element header : headers) {
                header.write(out);
            }
            out.endTag(ENV, "Header");
        }
        out.startTag(ENV, "Body");
        SoapObject request = (SoapObject) body;
        out.setPrefix("", request.namespace);
        out.startTag(request.namespace, request.name);
        for (int i = 0; i < request.names.size(); i++) {
            out.startTag(request.namespace, request.names.get(i));
            Object value = request.values.get(i);
            if (value == null) {
                out.attribute(XSI, "nil", "true");
            } else {
                out.text(value.toString());
            }
            out.endTag(request.namespace, request.names.get(i));
        }
        out.endTag(request.namespace, request.name);
        out.endTag(ENV, "Body");
        out.endTag(ENV, "Envelope");
        out.endDocument();
        return bytes.toByteArray();
    }

    /**
     * Reads a reply envelope into response: a SoapFault for a soap:Fault, else a SoapObject.
     */
    void parse(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(in, null);
        while (parser.next() != XmlPullParser.START_TAG
                || !ENV.equals(parser.getNamespace()) || !"Body".equals(parser.getName())) {
            if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                throw new IOException("No SOAP Body in the reply");
            }
        }
        if (parser.nextTag() != XmlPullParser.START_TAG) {
            throw new IOException("Empty SOAP Body in the reply");
        }
        boolean fault = ENV.equals(parser.getNamespace()) && "Fault".equals(parser.getName());
        SoapObject result = (SoapObject) read(parser, true);
        if (fault) {
            int index = result.names.indexOf("faultstring");
            response = new SoapFault(index < 0 ? null : result.values.get(index).toString());
        } else {
            response = result;
        }
    }

    /**
     * Reads the element at the parser: a SoapObject when it has child elements (or is the
     * top one), else a SoapPrimitive of its text.
     */
    private static Object read(XmlPullParser parser, boolean top)
            throws IOException, XmlPullParserException {
        SoapObject object = new SoapObject(parser.getNamespace(), parser.getName());
        StringBuilder text = new StringBuilder();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                String name = parser.getName();
                object.setProperty(name, read(parser, false));
            } else if (parser.getEventType() == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        return top || object.getPropertyCount() > 0 ? object : new SoapPrimitive(text.toString());
    }
}
