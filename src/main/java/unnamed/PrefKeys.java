package unnamed;

/**
 * Keys of the "client_preferences" setting and of the default preferences, with the defaults used
 * when a key is not stored. Callers pass each key through StringEncoder before the lookup. The
 * service defaults point at the service on this machine.
 */
public class PrefKeys {

  public static final String SERVICE_URL = "http://localhost:8086/LostReportService.asmx";
  public static final String NAMESPACE = "http://tempuri.org/";

  // Default preferences: the registered flag and the registered mobile number.
  public static final String KEY_REGISTERED = "registered";
  public static final String KEY_MOBILE = "mobile_no";
  public static final String DEFAULT_MOBILE_NO = "";

  // Registration call.
  public static final String KEY_SOAP_ACTION = "registration_soap_action";
  public static final String DEFAULT_SOAP_ACTION = NAMESPACE + "RegisterUser";
  public static final String KEY_NAMESPACE = "registration_namespace";
  public static final String DEFAULT_NAMESPACE = NAMESPACE;
  public static final String KEY_METHOD_NAME = "registration_method";
  public static final String DEFAULT_METHOD_NAME = "RegisterUser";
  public static final String KEY_ENDPOINT_URL = "registration_url";
  public static final String DEFAULT_ENDPOINT_URL = SERVICE_URL;

  // Complaint call.
  public static final String COMPLAINT_SOAP_ACTION_KEY = "complaint_soap_action";
  public static final String COMPLAINT_SOAP_ACTION_DEFAULT = NAMESPACE + "SaveLostReport";
  public static final String COMPLAINT_NAMESPACE_KEY = "complaint_namespace";
  public static final String COMPLAINT_NAMESPACE_DEFAULT = NAMESPACE;
  public static final String COMPLAINT_METHOD_NAME_KEY = "complaint_method";
  public static final String COMPLAINT_METHOD_NAME_DEFAULT = "SaveLostReport";
  public static final String COMPLAINT_URL_KEY = "complaint_url";
  public static final String COMPLAINT_URL_DEFAULT = SERVICE_URL;
  public static final String CLIENT_DISTRICT_KEY = "client_district";
  public static final String CLIENT_DISTRICT_DEFAULT = "New Delhi";
  public static final String CLIENT_STATE_KEY = "client_state";
  public static final String CLIENT_STATE_DEFAULT = "Delhi";

  // Report status and delete calls.
  public static final String soapActionKey = "status_soap_action";
  public static final String defaultSoapAction = NAMESPACE + "ReportStatus";
  public static final String namespaceKey = "status_namespace";
  public static final String defaultNamespace = NAMESPACE;
  public static final String methodNameKey = "status_method";
  public static final String defaultMethodName = "ReportStatus";
  public static final String urlKey = "status_url";
  public static final String defaultUrl = SERVICE_URL;
  public static final String soapActionDeleteKey = "delete_soap_action";
  public static final String defaultSoapActionDelete = NAMESPACE + "DeleteReport";
  public static final String methodNameDeleteKey = "delete_method";
  public static final String defaultMethodNameDelete = "DeleteReport";

  // Base URL of the report PDFs; the file name is appended to it.
  public static final String pdfBaseUrlKey = "pdf_base_url";
  public static final String defaultPdfBaseUrl = "http://localhost:8086/reports/";
}
