// Stand-in for the SOAP client library's HTTP transport.
package unnamed;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a SoapEnvelope to the service URL and reads the reply into it.
 */
public class SoapTransport {

    /** Whether an https URL may be called; when false only http is allowed. */
    public boolean tlsEnabled;

    private final String url;
    private final int timeout;

    /**
     * @param timeout the connect and read timeout in ms; running out throws
     *                java.net.SocketTimeoutException from call
     */
    public SoapTransport(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    /**
     * Sends the envelope with the given SOAPAction and sets envelope.response. A fault is put
     * in response (HTTP 500 included), not thrown.
     */
    public void call(String soapAction, SoapEnvelope envelope) throws IOException {
        URL target = new URL(url);
        if ("https".equals(target.getProtocol()) && !tlsEnabled) {
            throw new IOException("https is not enabled for " + url);
        }
        byte[] request = envelope.write();
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request);
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                throw new IOException("HTTP " + status + " with no body from " + url);
            }
            try (InputStream reply = in) {
                envelope.parse(reply);
            } catch (XmlPullParserException e) {
                throw new IOException("Unreadable SOAP reply (HTTP " + status + ")", e);
            }
        } finally {
            connection.disconnect();
        }
    }
}
