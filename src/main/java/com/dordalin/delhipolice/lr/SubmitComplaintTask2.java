/*
 * Submits a lost-article complaint from ActivityNCR to a SOAP service and, when a number comes
 * back, downloads the matching PDF report. onPreExecute shows a progress dialog on the UI thread.
 * submitComplaint then runs in the background: it copies each form value into fields of the
 * activity, encodes the values into the request, adds a WS-Security header and calls the service.
 * activity.lrNumber carries the outcome: it is set from the response on success and to null on a
 * fault or any exception. showResult then runs on the UI thread, dismisses the dialog, and shows
 * either the confirmation dialog or an error toast.
 */
package com.dordalin.delhipolice.lr;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

import unnamed.PrefKeys;
import unnamed.SoapEnvelope;
import unnamed.SoapFault;
import unnamed.SoapObject;
import unnamed.SoapPrimitive;
import unnamed.SoapTransport;
import unnamed.StringEncoder;

class SubmitComplaintTask2 extends AsyncTask<Void, Void, Void>{
    final ActivityNCR activity;
    protected String fileName;
    protected String responseText = "";
    /**
     * Starts empty. The report URL is built from the stored base and the file name only while this
     * is still empty and the returned number is non-empty.
     */
    protected String pdfUrl = "";
    /**
     * The streams are fields so that the finally block can close whichever ones were opened before
     * a failure.
     */
    FileOutputStream outputStream ;
    InputStream inputStream;
    BufferedInputStream bufferedInput;

    SubmitComplaintTask2(ActivityNCR ncr) {
        activity = ncr;

    }

    @Override
    protected Void doInBackground(Void... params) {
        return submitComplaint(params);


    }

    @Override
    protected void onPostExecute(Void result) {
        showResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Stored on the activity so that showResult can dismiss it after the background work ends.
        activity.progressDialog = ProgressDialog.show(activity, "", "Submitting your complaint to Delhi Police...");
    }

    protected Void submitComplaint(
            Void... params) {

        SoapObject req = new SoapObject(ActivityNCR.complaintNamespace,ActivityNCR.complaintMethodName);

        // Without a location fix, the static latitude and longitude keep whatever values they last
        // held, and those values are sent.
        if(activity.location!=null){
            ActivityNCR.latitude=activity.location.getLatitude();
            ActivityNCR.longitude=activity.location.getLongitude();

        }

        // getLine1Number can return null or an empty string; both become "Not Found". This value
        // is later sent as IP_ADDRESS.
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        String number = tm.getLine1Number();
        Log.v("number1number1number1 <><><> ", "" + number);
        if (number==null || number.equalsIgnoreCase("") || number=="") {
            number="Not Found";
        }

        String lostArticle="";
        String lostArticleDescription = "";
        // The first article comes from articleEdit0, and each list entry is appended after a
        // comma. Details are built the same way from articleDetailList at the same index, so that
        // list must be at least as long as articleList. Example: field "Phone" with list
        // ["Wallet", "Card"] gives "Phone,Wallet,Card" and the summary "Phone & Others". With an
        // empty list, only the field text is used.
        if (activity.articleList.size()!=0) {
            lostArticle = activity.articleEdit0.getText()
                    .toString();
            lostArticleDescription = activity.articleDetailEdit0.getText()
                    .toString();
            for (int i = 0; i < activity.articleList.size(); i++) {
                lostArticle = lostArticle+","+activity.articleList.get(i);
                lostArticleDescription = lostArticleDescription+","+activity.articleDetailList.get(i);
            }

            ActivityNCR.lostArticles = activity.articleEdit0.getText()
                    .toString()+" & Others";
        } else {
            lostArticle = activity.articleEdit0.getText()
                    .toString();
            lostArticleDescription = activity.articleDetailEdit0.getText()
                    .toString();
            ActivityNCR.lostArticles = lostArticle;
        }
        System.out.println("articleList <><><> "+activity.articleList);
        System.out.println("articleDescriptionList <><><> "+activity.articleDetailList);
        System.out.println("Final lostItem <><><> " + lostArticle);
        System.out.println("Final lostItemDetail <><><> " + lostArticleDescription);


        // The current time is formatted as 14 digits in ddMMyyyyHHmmss order. deviceSerial is
        // prefixed to it below to form TRANSACTION_ID, and a null deviceSerial becomes the text
        // "null" in that concatenation.
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyyHHmmss");
        Date resultdate = new Date(System.currentTimeMillis());
        String transactionID = sdf.format(resultdate);

        activity.complainantName = activity.nameEdit.getText().toString();
        activity.mobileNo = activity.mobileEdit.getText().toString();
        activity.address = activity.addressEdit.getText().toString();
        activity.emailId = activity.emailEdit.getText().toString();
        activity.placeOfLoss = activity.placeEdit.getText().toString();
        // The time is empty only when both fields are empty. Otherwise the hour and minute are
        // joined by a colon as typed, so hour "10" with no minute gives "10:".
        if (activity.hourEdit.getText().toString().length() == 0
                && activity.minuteEdit.getText().toString().length() == 0) {
            activity.lossTime = "";
        } else {
            activity.lossTime = activity.hourEdit.getText().toString()
                    + ":"
                    + activity.minuteEdit.getText()
                    .toString();
        }
        System.out.println("TIME_OF_MISSING_LOST <><><> "+activity.lossTime);
        // The date is built in year/month/day order, and an empty day becomes "00": year yyyy,
        // month "05" and no day give "yyyy/05/00".
        if (activity.dayEdit.getText().toString().length() == 0) {
            activity.lossDate = activity.yearEdit.getText().toString()
                    + "/"
                    + activity.monthEdit.getText()
                    .toString()
                    + "/"
                    + "00";
        } else {
            activity.lossDate = activity.yearEdit.getText().toString()
                    + "/"
                    + activity.monthEdit.getText()
                    .toString()
                    + "/"
                    + activity.dayEdit.getText()
                    .toString();
        }
        activity.lostProperty = lostArticle;
        activity.lostDocumentNo = lostArticleDescription;
        activity.latitudeText = Double.toString(ActivityNCR.latitude);
        activity.longitudeText = Double.toString(ActivityNCR.longitude);
        activity.simSerial = activity.deviceSerial;
        activity.simSerial2 = activity.subscriberId;
        // If getImei returns null, equalsIgnoreCase throws NullPointerException before the request
        // is sent, and the outer catch sets lrNumber to null. The same holds for getWifiMacAddress
        // below.
        activity.deviceImei = activity.getImei();

        if(activity.deviceImei.equalsIgnoreCase("") || activity.deviceImei==""){
            activity.deviceImei = "Not Found";
        }

        activity.transactionId = activity.deviceSerial+transactionID;
        activity.macAddress = activity.getWifiMacAddress(activity.context);

        if (activity.macAddress.equalsIgnoreCase("") || activity.macAddress=="") {
            activity.macAddress="Not Found";
        }

        // IP_ADDRESS is filled with the phone number read above, or with "Not Found".
        activity.ipAddress = number;

        activity.briefText = activity.briefEdit.getText(
        ).toString();
        activity.parentageName = activity.parentageEdit
                .getText().toString();
        // Day/month/year order, unlike lossDate, which is year/month/day.
        ActivityNCR.lossDateDayFirst = activity.dayEdit
                .getText().toString()
                + "/"
                + activity.monthEdit
                .getText().toString()
                + "/"
                + activity.yearEdit
                .getText().toString();

        // Every text value is passed through StringEncoder.encode, except NCR_NO and any null SIM serial,
        // which are sent as null.
        req.setProperty("NCR_NO", null);
        req.setProperty("COMPLAINANT_NAME", StringEncoder.encode(activity.complainantName));
        req.setProperty("COMPLAINANT_MOBILE_NO",
                StringEncoder.encode(activity.mobileNo));
        req.setProperty("COMPLAINANT_ADDRESS",StringEncoder.encode(activity.address));
        req.setProperty("COMPLAINANT_EMAIL_ID", StringEncoder.encode(activity.emailId));
        req.setProperty("PLACE_OF_MISSING_LOST",StringEncoder.encode(activity.placeOfLoss));
        req.setProperty("TIME_OF_MISSING_LOST", StringEncoder.encode(activity.lossTime));
        req.setProperty("DATE_OF_MISSING_LOST",StringEncoder.encode(activity.lossDate));
        req.setProperty("PROPERTY_INVOLVED_LOST", StringEncoder.encode(activity.lostProperty));
        req.setProperty("LOST_DOCUMENT_NO_LOST",StringEncoder.encode(activity.lostDocumentNo));
        req.setProperty("LATITUDE", StringEncoder.encode(activity.latitudeText));
        req.setProperty("LONGITUDE", StringEncoder.encode(activity.longitudeText));
        if (activity.simSerial!=null) {
            req.setProperty("SIM_SERIAL_1",StringEncoder.encode(activity.simSerial));
        } else {
            req.setProperty("SIM_SERIAL_1",activity.simSerial);
        }
        if (activity.simSerial2!=null) {
            req.setProperty("SIM_SERIAL_2", StringEncoder.encode(activity.simSerial2));
        } else {
            req.setProperty("SIM_SERIAL_2", activity.simSerial2);
        }
        req.setProperty("DEVICE_IMEI_ID",StringEncoder.encode(activity.deviceImei));
        req.setProperty("TRANSACTION_ID", StringEncoder.encode(activity.transactionId));
        req.setProperty("MAC_ADDRESS", StringEncoder.encode(activity.macAddress));
        req.setProperty("IP_ADDRESS", StringEncoder.encode(activity.ipAddress));
        req.setProperty("NCR_contant",StringEncoder.encode(activity.briefText));
        req.setProperty("Parentage_Name",StringEncoder.encode(activity.parentageName));
        req.setProperty("Device_Status", StringEncoder.encode("M"));

        try {
            SoapEnvelope sEnv = new SoapEnvelope(110);
            Element[] head = new Element[1];
            // Builds the WS-Security header: a Security element with mustUnderstand set to 1, so
            // the receiver must process it or return a fault. It holds a UsernameToken with
            // Username and Password children, and the Password Type attribute marks the password
            // as a PasswordDigest.
            Element usertoken = new Element().createElement(
                    "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd",
                    "Security");
            head[0] = usertoken;
            usertoken.setAttribute(null, "mustUnderstand", "1");
            usertoken = new Element()
                    .createElement("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd",
                            "UsernameToken");
            usertoken.setAttribute(null, "Id", "UsernameToken-1");
            head[0].addChild(Node.ELEMENT, usertoken);
            // The children carry the n0 prefix inside their literal names with a null namespace,
            // and each child's text is fixed here.
            Element username = new Element().createElement(null,"n0:Username");
            username.addChild(Node.IGNORABLE_WHITESPACE, "[B@67e8a1f6");
            usertoken.addChild(Node.ELEMENT, username);
            Element password = new Element().createElement(null,"n0:Password"
            );
            password.setAttribute(null, "Type",
                    "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordDigest");
            password.addChild(Node.TEXT, "[B@59e152c5");
            usertoken.addChild(Node.ELEMENT, password);
            sEnv.headers = head;
            sEnv.includeHeaders = true;
            sEnv.body = req;
            sEnv.setBody(req);
            Log.v("req", "" + req);
            SoapTransport androidHttpTransport = new SoapTransport(
                    ActivityNCR.complaintUrl,
                    60000);
            androidHttpTransport.tlsEnabled = true;
            androidHttpTransport.call(ActivityNCR.complaintSoapAction,sEnv);
            Log.v("envelope", "" + sEnv);

            // A fault leaves lrNumber null, so showResult shows the error toast.
            if (sEnv.response instanceof SoapFault) {
                activity.lrNumber = null;
            } else {

                // Any non-fault response is cast to SoapPrimitive. A different type throws
                // ClassCastException and a null response makes toString throw; both end in a catch
                // below with lrNumber null.
                SoapPrimitive result = (SoapPrimitive) sEnv.getResponse();
                activity.lrNumber = result.toString();

                if(activity.lrNumber!=null){
                    // Set before the download and cleared only in the inner catch, so it stays
                    // true only when the download threw nothing. lrNumber stays set even when the
                    // download fails.
                    activity.reportDownloaded = true;

                    // New Folder to store reports
                    String PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                    File file = new File(PATH,"PoliceReport");

                    try {
                        final int BUFFER = 4096;
                        byte[] data = new byte[BUFFER];
                        int len = 0;

                        // Builds the report name from the returned number. The bytes go through
                        // StringEncoder.decode, each slash becomes an underscore so the number
                        // cannot split the path into folders, and .pdf is appended; the URL is the
                        // stored base plus that name. Example: a decoded "12/345" gives
                        // "12_345.pdf". An empty number leaves fileName null and pdfUrl empty, so
                        // a later step throws and the inner catch clears reportDownloaded.
                        if (activity.lrNumber.length()>0 && pdfUrl=="") {
                            SharedPreferences sharedPref = activity.preferences;
                            pdfUrl = sharedPref.getString(StringEncoder.decode(PrefKeys.pdfBaseUrlKey), PrefKeys.defaultPdfBaseUrl);
                            fileName = StringEncoder.decode(activity.lrNumber.getBytes());
                            fileName = fileName.replace("/","_");
                            fileName =fileName+".pdf";
                            pdfUrl = pdfUrl+fileName;
                            activity.reportFileName = fileName;
                            Log.v("PDFURL <><><> ",pdfUrl);
                        }


                        File pdfFile = new File(PATH+"/"+"PoliceReport"+"/"+fileName);

                        // The PoliceReport folder is created if missing, and any earlier copy of
                        // the same report is deleted before writing. FileOutputStream needs the
                        // parent folder to exist.
                        if (!file.exists()) {
                            file.mkdirs();
                        }

                        if (pdfFile.exists()){
                            Log.v("INSIDE FILE EXIST","");
                            pdfFile.delete();

                        }

                        Log.v("mFileName",fileName);

                        URL url = new URL(pdfUrl);

                        URLConnection urlConnection = url.openConnection();
                        urlConnection.setRequestProperty("Content-Type", "application/octet-stream");

                        inputStream = url.openStream();
                        // Reads through an 8192-byte buffer into a 4096-byte array until read
                        // returns -1, writing only the len bytes that each read filled.
                        bufferedInput = new BufferedInputStream(inputStream, 8192);
                        outputStream = new FileOutputStream(PATH+"/"+"PoliceReport"+"/"+fileName);

                        while ((len = bufferedInput.read(data)) > -1) {
                            outputStream.write(data, 0, len);

                        }

                        inputStream.close();
                        outputStream.close();
                        bufferedInput.close();


                    } catch (Exception e) {

                        e.printStackTrace();
                        activity.reportDownloaded = false;

                    } finally {
                        if (inputStream != null) {
                            inputStream.close();

                        }
                        if (outputStream != null) {
                            outputStream.close();

                        }
                        if (bufferedInput != null) {
                            bufferedInput.close();
                        }
                    }



                }

            }

            Log.v("Responce From Web Service", activity.lrNumber);
            Log.v("RESPONCE OBJECT<><> ", activity.lrNumber);

        } catch (SocketTimeoutException e) {
            // Java requires this catch order: SocketTimeoutException before its superclass
            // IOException, and NullPointerException before Exception. Each path leaves lrNumber
            // null, which showResult reports as a network error.
            activity.lrNumber = null;
            Log.v("John DoeSocket ", "");

        } catch (IOException e) {
            activity.lrNumber = null;
            Log.v("John Doe IO ", "");
            e.printStackTrace();
        } catch (NullPointerException e) {
            activity.lrNumber = null;
            Log.v("John Doe NULL ", "");
            e.printStackTrace();
        } catch (Exception e) {
            activity.lrNumber = null;
            Log.v("John Doe Exception ", "");
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Runs on the UI thread through onPostExecute. The dialog is dismissed first, then a non-null
     * lrNumber opens the activity's confirmation dialog with that number.
     */
    protected void showResult(Void result) {
        super.onPostExecute(result);
        activity.progressDialog.dismiss();

        if (activity.lrNumber!=null) {
            activity.showConfirmationDialog(activity.lrNumber);
        } else {
            Toast.makeText(activity, "Network Error! Please try after some time.", Toast.LENGTH_LONG).show();
        }

    }


}
