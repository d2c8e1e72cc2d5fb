// Stand-in for the police lost-report SOAP web service, kept in memory, for local runs and tests.
package policeservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import unnamed.StringEncoder;

/**
 * SOAP 1.1 service at /LostReportService.asmx (RegisterUser, SaveLostReport, ReportStatus,
 * DeleteReport, dispatched on the Body's first element) and the report PDFs at
 * /reports/&lt;LR number with "/" as "_"&gt;.pdf. Field values travel through StringEncoder.
 */
public class PoliceService {

    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    private final HttpServer server;
    private final List<Map<String, String>> users = new ArrayList<>();
    private final Map<String, byte[]> pdfs = new HashMap<>();
    /** LR number → email of the status request not yet cleared by DeleteReport. */
    private final Map<String, String> pending = new HashMap<>();
    private final Map<Integer, Integer> lastNumberOfYear = new HashMap<>();

    private PoliceService(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/LostReportService.asmx", this::handleSoap);
        server.createContext("/reports/", this::handlePdf);
        server.start();
    }

    /** Starts the service on localhost; port 0 picks a free port. */
    public static PoliceService start(int port) throws IOException {
        return new PoliceService(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs the service on the port in args[0], 8086 by default. */
    public static void main(String[] args) throws IOException {
        PoliceService service = start(args.length > 0 ? Integer.parseInt(args[0]) : 8086);
        System.out.println("Police service at http://localhost:" + service.port() + "/LostReportService.asmx");
    }

    private void handleSoap(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        try (InputStream in = exchange.getRequestBody()) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document request = factory.newDocumentBuilder().parse(in);
            Element body = (Element) request.getElementsByTagNameNS(ENV, "Body").item(0);
            Element operation = firstChildElement(body);
            Map<String, String> fields = new LinkedHashMap<>();
            for (Node n = operation.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    fields.put(n.getLocalName(), n.getTextContent());
                }
            }
            reply = answer(operation.getNamespaceURI(), operation.getLocalName(), fields);
        } catch (Exception e) {
            status = 500;
            reply = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>"
                    + escape(String.valueOf(e.getMessage())) + "</faultstring></soap:Fault>";
        }
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV
                + "\"><soap:Body>" + reply + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        send(exchange, status, bytes);
    }

    private void handlePdf(HttpExchange exchange) throws IOException {
        String file = exchange.getRequestURI().getPath().substring("/reports/".length());
        byte[] pdf;
        synchronized (this) {
            pdf = pdfs.get(file);
        }
        if (pdf == null) {
            send(exchange, 404, "No such report".getBytes(StandardCharsets.UTF_8));
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/pdf");
            send(exchange, 200, pdf);
        }
    }

    /**
     * The body content of the reply to one operation; throws for a fault.
     */
    private synchronized String answer(String ns, String operation, Map<String, String> fields) throws IOException {
        switch (operation) {
            case "RegisterUser": {
                Map<String, String> user = decodeAll(fields);
                String result = "0";
                if (!user.getOrDefault("R_NAME", "").isEmpty() && !user.getOrDefault("R_MOBILE_NO", "").isEmpty()) {
                    users.add(user);
                    result = String.valueOf(users.size());
                }
                return response(ns, operation, "RegisterUserResult", StringEncoder.encode(result));
            }
            case "SaveLostReport": {
                Map<String, String> report = decodeAll(fields);
                if (report.getOrDefault("COMPLAINANT_NAME", "").isEmpty()) {
                    throw new IllegalArgumentException("COMPLAINANT_NAME is required");
                }
                int year = LocalDate.now().getYear();
                String lrNumber = lastNumberOfYear.merge(year, 1, Integer::sum) + "/" + year;
                pdfs.put(fileName(lrNumber), pdf(lrNumber, report));
                return response(ns, operation, "SaveLostReportResult", StringEncoder.encode(lrNumber));
            }
            case "ReportStatus": {
                String lrNumber = StringEncoder.decode(fields.getOrDefault("LRNumber", ""));
                String email = StringEncoder.decode(fields.getOrDefault("emailid", ""));
                pending.put(lrNumber, email);
                String known = pdfs.containsKey(fileName(lrNumber)) ? "1" : "0";
                return response(ns, operation, "LRNumber", StringEncoder.encode(lrNumber),
                        "EmailId", StringEncoder.encode(email), "Status", StringEncoder.encode(known));
            }
            case "DeleteReport": {
                // The app sends this number unencoded.
                String cleared = pending.remove(fields.getOrDefault("Lrnumber", "")) != null ? "1" : "0";
                return response(ns, operation, "DeleteReportResult", StringEncoder.encode(cleared));
            }
            default:
                throw new IllegalArgumentException("Unknown operation " + operation);
        }
    }

    /** The "...Response" element in namespace ns with the given child names and texts. */
    private static String response(String ns, String operation, String... children) {
        StringBuilder xml = new StringBuilder("<" + operation + "Response");
        if (ns != null) {
            xml.append(" xmlns=\"").append(escape(ns)).append("\"");
        }
        xml.append(">");
        for (int i = 0; i < children.length; i += 2) {
            xml.append("<").append(children[i]).append(">").append(escape(children[i + 1]))
                    .append("</").append(children[i]).append(">");
        }
        return xml.append("</").append(operation).append("Response>").toString();
    }

    /** A one-page PDF: title, LR number, date, then each field as "NAME: value". */
    private static byte[] pdf(String lrNumber, Map<String, String> report) throws IOException {
        try (PDDocument document = new PDDocument()) {
            PDPage page = new PDPage(PDRectangle.A4);
            document.addPage(page);
            try (PDPageContentStream text = new PDPageContentStream(document, page)) {
                text.beginText();
                text.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD), 16);
                text.setLeading(16);
                text.newLineAtOffset(50, 790);
                text.showText("Delhi Police - Lost Article Report");
                text.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 10);
                text.newLine();
                text.newLine();
                text.showText("LR Number: " + lrNumber);
                text.newLine();
                text.showText("Date: " + LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
                for (Map.Entry<String, String> field : report.entrySet()) {
                    text.newLine();
                    text.showText(printable(field.getKey() + ": " + field.getValue()));
                }
                text.endText();
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            document.save(out);
            return out.toByteArray();
        }
    }

    private static Map<String, String> decodeAll(Map<String, String> fields) {
        Map<String, String> decoded = new LinkedHashMap<>();
        fields.forEach((name, value) -> decoded.put(name, StringEncoder.decode(value)));
        return decoded;
    }

    private static String fileName(String lrNumber) {
        return lrNumber.replace("/", "_") + ".pdf";
    }

    /** The text with every character the standard PDF font cannot show as '?'. */
    private static String printable(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            out.append(c >= ' ' && c <= '~' ? c : '?');
        }
        return out.toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Element firstChildElement(Element parent) {
        Node n = parent.getFirstChild();
        while (n.getNodeType() != Node.ELEMENT_NODE) {
            n = n.getNextSibling();
        }
        return (Element) n;
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
