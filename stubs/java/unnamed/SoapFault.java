// Stand-in for the SOAP client library's fault result.
package unnamed;

/**
 * A soap:Fault received in place of a result; SoapEnvelope.response holds it.
 */
public class SoapFault {

    /** The fault's faultstring text. */
    public String faultString;

    SoapFault(String faultString) {
        this.faultString = faultString;
    }
}
