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

import unnamed.Codec;
import unnamed.Config;
import unnamed.HeaderElement;
import unnamed.RequestEnvelope;
import unnamed.RequestObject;
import unnamed.ResponseValue;
import unnamed.ServiceFault;
import unnamed.ServiceTransport;

/**
 * Builds the complaint request from the activity's fields, sends it off the UI thread, and on
 * success downloads the resulting PDF. Outcomes travel through activity fields, not the Void
 * result.
 */
class SubmitComplaintTask2 extends AsyncTask<Void, Void, Void>{
    final ActivityNCR activity;
    protected String fileName;
    protected String responseText = "";
    protected String pdfUrl = "";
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
        // Must stay paired with the dismiss in showResult, which runs on every path.
        activity.progressDialog = ProgressDialog.show(activity, "", "Submitting your complaint to Delhi Police...");
    }

    protected Void submitComplaint(
            Void... params) {

        RequestObject req = new RequestObject(ActivityNCR.namespace,ActivityNCR.methodName);

        // Without a location fix, the static latitude and longitude keep whatever values they
        // already hold.
        if(activity.currentLocation!=null){
            ActivityNCR.latitude=activity.currentLocation.getLatitude();
            ActivityNCR.longitude=activity.currentLocation.getLongitude();

        }

        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        String number = tm.getLine1Number();
        Log.v("number1number1number1 <><><> ", "" + number);
        // A missing line number is sent as "Not Found" rather than empty.
        if (number==null || number.equalsIgnoreCase("") || number=="") {
            number="Not Found";
        }

        String lostArticle="";
        String lostArticleDescription = "";
        // With extra articles, the typed article leads and each list entry is appended with a
        // comma. For example, "Phone" with ["Wallet","Card"] gives "Phone,Wallet,Card".
        // Descriptions are read at the same index, so that list must be at least as long.
        if (activity.articleList.size()!=0) {
            lostArticle = activity.articleField.getText()
                    .toString();
            lostArticleDescription = activity.articleDetailField.getText()
                    .toString();
            for (int i = 0; i < activity.articleList.size(); i++) {
                lostArticle = lostArticle+","+activity.articleList.get(i);
                lostArticleDescription = lostArticleDescription+","+activity.articleDescriptionList.get(i);
            }

            // The summary names only the first article, followed by " & Others".
            ActivityNCR.articleSummary = activity.articleField.getText()
                    .toString()+" & Others";
        } else {
            lostArticle = activity.articleField.getText()
                    .toString();
            lostArticleDescription = activity.articleDetailField.getText()
                    .toString();
            ActivityNCR.articleSummary = lostArticle;
        }
        System.out.println("articleList <><><> "+activity.articleList);
        System.out.println("articleDescriptionList <><><> "+activity.articleDescriptionList);
        System.out.println("Final lostItem <><><> " + lostArticle);
        System.out.println("Final lostItemDetail <><><> " + lostArticleDescription);


        // Gives 14 digits: day, month, year, hour, minute and second in device local time.
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyyHHmmss");
        Date resultdate = new Date(System.currentTimeMillis());
        String transactionID = sdf.format(resultdate);

        activity.complainantName = activity.nameField.getText().toString();
        activity.mobileNo = activity.mobileField.getText().toString();
        activity.address = activity.addressField.getText().toString();
        activity.emailId = activity.emailField.getText().toString();
        activity.placeOfLoss = activity.placeField.getText().toString();
        // Time is empty only when both parts are empty. If one part is filled, the other side of
        // the colon stays blank, e.g. "10:".
        if (activity.hourField.getText().toString().length() == 0
                && activity.minuteField.getText().toString().length() == 0) {
            activity.timeOfLoss = "";
        } else {
            activity.timeOfLoss = activity.hourField.getText().toString()
                    + ":"
                    + activity.minuteField.getText()
                    .toString();
        }
        System.out.println("TIME_OF_MISSING_LOST <><><> "+activity.timeOfLoss);
        // A missing day is sent as "00", giving the form YYYY/MM/00.
        if (activity.dayField.getText().toString().length() == 0) {
            activity.dateOfLoss = activity.yearField.getText().toString()
                    + "/"
                    + activity.monthField.getText()
                    .toString()
                    + "/"
                    + "00";
        } else {
            activity.dateOfLoss = activity.yearField.getText().toString()
                    + "/"
                    + activity.monthField.getText()
                    .toString()
                    + "/"
                    + activity.dayField.getText()
                    .toString();
        }
        activity.lostProperty = lostArticle;
        activity.lostDocumentNo = lostArticleDescription;
        activity.latitudeText = Double.toString(ActivityNCR.latitude);
        activity.longitudeText = Double.toString(ActivityNCR.longitude);
        activity.simSerial1 = activity.firstSimSerial;
        activity.simSerial2 = activity.secondSimSerial;
        activity.deviceImei = activity.getImei();

        if(activity.deviceImei.equalsIgnoreCase("") || activity.deviceImei==""){
            activity.deviceImei = "Not Found";
        }

        // The first SIM serial is prefixed to the timestamp. A null serial becomes the text "null"
        // through string concatenation.
        activity.transactionId = activity.firstSimSerial+transactionID;
        activity.macAddress = activity.getMacAddress(activity.appContext);

        if (activity.macAddress.equalsIgnoreCase("") || activity.macAddress=="") {
            activity.macAddress="Not Found";
        }

        // ipAddress holds the phone line number found above, or "Not Found".
        activity.ipAddress = number;

        activity.ncrContent = activity.contentField.getText(
        ).toString();
        activity.parentageName = activity.parentageField
                .getText().toString();
        // Day/month/year order, unlike dateOfLoss, which is year/month/day.
        ActivityNCR.lossDate = activity.dayField
                .getText().toString()
                + "/"
                + activity.monthField
                .getText().toString()
                + "/"
                + activity.yearField
                .getText().toString();

        // Every text value is passed through Codec.encode, except NCR_NO and any null SIM serial,
        // which are sent as null.
        req.addProperty("NCR_NO", null);
        req.addProperty("COMPLAINANT_NAME", Codec.encode(activity.complainantName));
        req.addProperty("COMPLAINANT_MOBILE_NO",
                Codec.encode(activity.mobileNo));
        req.addProperty("COMPLAINANT_ADDRESS",Codec.encode(activity.address));
        req.addProperty("COMPLAINANT_EMAIL_ID", Codec.encode(activity.emailId));
        req.addProperty("PLACE_OF_MISSING_LOST",Codec.encode(activity.placeOfLoss));
        req.addProperty("TIME_OF_MISSING_LOST", Codec.encode(activity.timeOfLoss));
        req.addProperty("DATE_OF_MISSING_LOST",Codec.encode(activity.dateOfLoss));
        req.addProperty("PROPERTY_INVOLVED_LOST", Codec.encode(activity.lostProperty));
        req.addProperty("LOST_DOCUMENT_NO_LOST",Codec.encode(activity.lostDocumentNo));
        req.addProperty("LATITUDE", Codec.encode(activity.latitudeText));
        req.addProperty("LONGITUDE", Codec.encode(activity.longitudeText));
        if (activity.simSerial1!=null) {
            req.addProperty("SIM_SERIAL_1",Codec.encode(activity.simSerial1));
        } else {
            req.addProperty("SIM_SERIAL_1",activity.simSerial1);
        }
        if (activity.simSerial2!=null) {
            req.addProperty("SIM_SERIAL_2", Codec.encode(activity.simSerial2));
        } else {
            req.addProperty("SIM_SERIAL_2", activity.simSerial2);
        }
        req.addProperty("DEVICE_IMEI_ID",Codec.encode(activity.deviceImei));
        req.addProperty("TRANSACTION_ID", Codec.encode(activity.transactionId));
        req.addProperty("MAC_ADDRESS", Codec.encode(activity.macAddress));
        req.addProperty("IP_ADDRESS", Codec.encode(activity.ipAddress));
        req.addProperty("NCR_contant",Codec.encode(activity.ncrContent));
        req.addProperty("Parentage_Name",Codec.encode(activity.parentageName));
        req.addProperty("Device_Status", Codec.encode("M"));

        try {
            RequestEnvelope sEnv = new RequestEnvelope(110);
            // Builds a WS-Security header: a Security element wrapping a UsernameToken with
            // Username and Password children. mustUnderstand="1" requires the receiver to process
            // it.
            HeaderElement[] head = new HeaderElement[1];
            HeaderElement usertoken = new HeaderElement().createElement(
                    "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd",
                    "Security");
            head[0] = usertoken;
            usertoken.setAttribute(null, "mustUnderstand", "1");
            usertoken = new HeaderElement()
                    .createElement("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd",
                            "UsernameToken");
            usertoken.setAttribute(null, "Id", "UsernameToken-1");
            head[0].addChild(2, usertoken);
            HeaderElement username = new HeaderElement().createElement(null,"n0:Username");
            username.addChild(7, "[B@67e8a1f6");
            usertoken.addChild(2, username);
            HeaderElement password = new HeaderElement().createElement(null,"n0:Password"
            );
            password.setAttribute(null, "Type",
                    "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordDigest");
            password.addChild(4, "[B@59e152c5");
            usertoken.addChild(2, password);
            sEnv.headerOut = head;
            sEnv.dotNet = true;
            sEnv.bodyOut = req;
            sEnv.setOutputObject(req);
            Log.v("req", "" + req);
            ServiceTransport androidHttpTransport = new ServiceTransport(
                    ActivityNCR.serviceUrl,
                    60000);
            androidHttpTransport.debug = true;
            androidHttpTransport.call(ActivityNCR.soapAction,sEnv);
            Log.v("envelope", "" + sEnv);

            // A fault also leaves a non-null response, so showResult passes the fault text to
            // handleResponse just as it does a success.
            if (sEnv.bodyIn instanceof ServiceFault) {
                activity.response = ((ServiceFault) sEnv.bodyIn).faultString;
            } else {

                ResponseValue result = (ResponseValue) sEnv.getResponse();
                activity.response = result.toString();

                if(activity.response!=null){
                    activity.reportDownloaded = true;

                    // New Folder to store reports
                    String PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                    File file = new File(PATH,"PoliceReport");

                    try {
                        final int BUFFER = 4096;
                        byte[] data = new byte[BUFFER];
                        int len = 0;

                        // The PDF name is derived from the decoded response, with slashes becoming
                        // underscores and ".pdf" appended; "A/17" becomes "A_17.pdf". The name is
                        // then appended to the stored base URL.
                        if (activity.response.length()>0 && pdfUrl=="") {
                            SharedPreferences sharedPref = activity.preferences;
                            pdfUrl = sharedPref.getString(Codec.decode(Config.pdfUrlKey), Config.defaultPdfUrl);
                            fileName = Codec.decode(activity.response.getBytes());
                            fileName = fileName.replace("/","_");
                            fileName =fileName+".pdf";
                            pdfUrl = pdfUrl+fileName;
                            activity.reportFileName = fileName;
                            Log.v("PDFURL <><><> ",pdfUrl);
                        }


                        File pdfFile = new File(PATH+"/"+"PoliceReport"+"/"+fileName);

                        // The folder must exist before FileOutputStream opens a file in it. Any
                        // older copy with the same name is removed first.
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

                        InputStream stream = url.openStream();
                        BufferedInputStream bufferedStream = new BufferedInputStream(stream, 8192);
                        FileOutputStream fileStream = new FileOutputStream(PATH+"/"+"PoliceReport"+"/"+fileName);

                        // Copies in 4096-byte chunks until read signals end of stream with -1.
                        while ((len = bufferedStream.read(data)) > -1) {
                            fileStream.write(data, 0, len);

                        }

                        stream.close();
                        fileStream.close();
                        bufferedStream.close();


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

            Log.v("Responce From Web Service", activity.response);
            Log.v("RESPONCE OBJECT<><> ", activity.response);

        } catch (SocketTimeoutException e) {
            activity.response = null;
            Log.v("John DoeSocket ", "");

        } catch (IOException e) {
            activity.response = null;
            Log.v("John Doe IO ", "");
            e.printStackTrace();
        } catch (NullPointerException e) {
            activity.response = null;
            Log.v("John Doe NULL ", "");
            e.printStackTrace();
        } catch (Exception e) {
            activity.response = null;
            Log.v("John Doe Exception ", "");
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Runs on the UI thread and dismisses the progress dialog before branching, whatever the
     * outcome.
     */
    protected void showResult(Void result) {
        super.onPostExecute(result);
        activity.progressDialog.dismiss();

        if (activity.response!=null) {
            activity.handleResponse(activity.response);
        } else {
            Toast.makeText(activity, "Network Error! Please try after some time.", Toast.LENGTH_LONG).show();
        }

    }


}
