/*
 * Gathers the new-complaint form, location, phone line number, device IDs and a timestamped
 * transaction ID, encodes each value and submits them as one SOAP request with a WS-Security
 * header. A non-fault reply becomes pendingLrNumber, and its decoded form names a report PDF. That
 * PDF is then downloaded from a preference-stored base URL into Downloads/PoliceReport. All
 * results travel through activity fields. pendingLrNumber chooses, in onPostExecute, between the
 * registration dialog and a network-error toast, while reportDownloaded and reportFileName record
 * the download. onPreExecute shows the progress dialog and onPostExecute dismisses it.
 */
package com.dordalin.delhipolice.lr;

import android.app.ProgressDialog;
import android.content.Context;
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

class SubmitComplaintTask extends AsyncTask<Void, Void, Void> {
	
	final ActivityNCRNew activity;
	InputStream inputStream;
	BufferedInputStream bufferedInput;
	FileOutputStream fileOutput;
	protected String statusMessage = "";
	protected String reportFileName;
	/**
	 * Empty until the first download builds it from the base URL and file name; it is not rebuilt
	 * afterwards.
	 */
	protected String pdfUrl = "";

	SubmitComplaintTask(ActivityNCRNew a) {
		this.activity = a;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		return submitComplaint(params);
	}
	
	protected Void submitComplaint(Void... params) {
		SoapObject req  =  new SoapObject (ActivityNCRNew.complaintNamespace, ActivityNCRNew.complaintMethodName); 
		
		// Without a location fix, the static latitude and longitude keep whatever values they
		// already held.
		if (activity.lastLocation != null) {
			ActivityNCRNew.latitude = activity.lastLocation.getLatitude();
			ActivityNCRNew.longitude = activity.lastLocation.getLongitude();
		}
		
		TelephonyManager telephonyManager = (TelephonyManager)
		activity.getSystemService(Context.TELEPHONY_SERVICE);
		String number1 = telephonyManager.getLine1Number();
		Log.v("number1number1number1 <><><> ", "" + number1);
		// A null or empty line number becomes "Not Found"; this value is later sent as IP_ADDRESS.
		if(number1 == null || number1.equalsIgnoreCase("") || number1 == ""){
			number1 = "Not Found";
		}

		String lostItem = "";
		String lostItemDetail = "";
		// Example: first article "Wallet" with detail "D0", selectedArticles ["Phone","Keys"] and
		// pendingArticles ["X1","X2"] give "Wallet,Phone,Keys", "D0,X1,X2" and lostItemName
		// "Wallet & Others". pendingArticles must have at least as many entries as
		// selectedArticles, and this code runs outside the try below.
		if(activity.selectedArticles.size() !=0){		
			lostItem = activity.articleField0.getText().toString();
			lostItemDetail = activity.primaryLostDetail.getText().toString();
			for (int x = 0; x < activity.selectedArticles.size(); x ++) {
				lostItem += ",";
				lostItem += activity.selectedArticles.get(x);
				lostItemDetail += ",";
				lostItemDetail += activity.pendingArticles.get(x);				
			}
			ActivityNCRNew.lostItemName = activity.articleField0.getText().toString() + " & Others";
		}
		else {
			lostItem = activity.articleField0.getText().toString();
			lostItemDetail = activity.primaryLostDetail.getText().toString();
			ActivityNCRNew.lostItemName = lostItem;
		}
		System.out.println("articleList <><><> "+activity.selectedArticles);
		System.out.println("articleDescriptionList <><><> "+ activity.pendingArticles);
		System.out.println("Final lostItem <><><> "+ lostItem);
		System.out.println("Final lostItemDetail <><><> "+lostItemDetail);
		
	    SimpleDateFormat outFormat = new SimpleDateFormat("ddMMyyyyHHmmss");
	    // The timestamp is 14 digits, day first and seconds last, and later becomes the tail of
	    // the transaction ID.
	    String goLive = outFormat.format(new Date());
	    
	    /******************************************
	     ***** Get Appropriate Fields To Post *****
	     ******************************************/
	    
	    activity.complainantFullName = activity.complainantName.getText().toString();
	    String COMPLAINANT_NAME = activity.complainantFullName;
	    
	    activity.mobileNo = activity.complainantMobile.getText().toString();
	    String COMPLAINANT_MOBILE_NO = activity.mobileNo;
	    
	    activity.address = activity.complainantAddress.getText().toString();
	    String COMPLAINANT_ADDRESS = activity.address;
	    
	    activity.complainantEmailId = activity.complainantEmail.getText().toString();
	    String COMPLAINANT_EMAIL_ID = activity.complainantEmailId;
	    
	    activity.placeOfMissing = activity.placeOfLoss.getText().toString();
	    String PLACE_OF_MISSING_LOST = activity.placeOfMissing;
	    
	    // The time is empty only when both hour and minute are empty; hour "9" with an empty
	    // minute gives "9:".
	    if(activity.timeHourField.getText().toString().length()==0 && activity.timeMinuteField.getText().toString().length()==0)
	    	activity.timeOfMissing = "";
	    else
	    	activity.timeOfMissing = activity.timeHourField.getText().toString() + ":" + activity.timeMinuteField.getText().toString();
	    
	    System.out.println("TIME_OF_MISSING_LOST <><><> "+activity.timeOfMissing);
	    String TIME_OF_MISSING_LOST = activity.timeOfMissing;
	    
	    // The date is built year/month/day; an empty day field is replaced by "00", while empty
	    // year or month fields pass through as empty segments.
	    if(activity.lossDayField.getText().toString().length()==0)
	    	activity.dateOfMissing = activity.lossYearField.getText().toString() + "/" + activity.lossMonthField.getText().toString() + "/" + "00";
		else		
			activity.dateOfMissing = activity.lossYearField.getText().toString() + "/" + activity.lossMonthField.getText().toString() + "/" + activity.lossDayField.getText().toString();
		
	    String DATE_OF_MISSING_LOST = activity.dateOfMissing;
	    
	    activity.propertyInvolved = lostItem;
	    String PROPERTY_INVOLVED_LOST = activity.propertyInvolved;
	    
	    activity.lostDocumentNo = lostItemDetail;
	    String LOST_DOCUMENT_NO_LOST = activity.lostDocumentNo; 
	    
	    activity.latitudeText = Double.toString(ActivityNCRNew.latitude);
	    String LATITUDE = activity.latitudeText;
	    
	    activity.longitudeText = Double.toString(ActivityNCRNew.longitude);
	    String LONGITUDE = activity.longitudeText;
	    
	    // The two SIM serial fields carry deviceImei and deviceMeid, not values read from the SIM.
	    activity.simSerial1 = activity.deviceImei;
	    String SIM_SERIAL_1 = activity.simSerial1;
	    
	    activity.simSerial2 = activity.deviceMeid;
	    String SIM_SERIAL_2 = activity.simSerial2; 
	    
	    activity.deviceImeiId = activity.getDeviceIdOrAndroidId();
	    // An empty device ID is sent as "Not Found".
	    if(activity.deviceImeiId.equalsIgnoreCase("") || activity.deviceImeiId == ""){
	    	activity.deviceImeiId = "Not Found";
		}
	    String DEVICE_IMEI = activity.deviceImeiId;
	    
	    // The transaction ID joins deviceImei with the 14-digit timestamp; under Java string
	    // concatenation a null deviceImei contributes the text "null".
	    activity.transactionId = activity.deviceImei + goLive;
	    String TRANSACTION_ID = activity.transactionId;
	    
	    activity.macAddress = activity.getWifiMacAddress(activity.baseContext);
	    // An empty MAC address is sent as "Not Found".
	    if(activity.macAddress.equalsIgnoreCase("") || activity.macAddress == ""){
	    	activity.macAddress = "Not Found";
		}
	    String MAC_ADDRESS = activity.macAddress;
	    
	    activity.ipAddress = number1;
	    String IP_ADDRESS = activity.ipAddress;
	    
	    activity.ncrContent = activity.briefComplaintField.getText().toString();
	    String NCR_contant = activity.ncrContent;	    
	    
	    activity.fatherName = activity.parentageName.getText().toString();
	    String PARENTAGE_NAME = activity.fatherName;
	    
	    // lossDateDayFirst receives day/month/year, the reverse order of DATE_OF_MISSING_LOST.
	    ActivityNCRNew.lossDateDayFirst = activity.lossDayField.getText().toString() + "/" + activity.lossMonthField.getText().toString() + "/" + activity.lossYearField.getText().toString(); 
	    
	    // NCR_NO is included with no value; the service's reply is what ends up in
	    // pendingLrNumber.
	    req.setProperty("NCR_NO", null); 
	    
	    req.setProperty("COMPLAINANT_NAME", StringEncoder.encode(COMPLAINANT_NAME));
	    req.setProperty("COMPLAINANT_MOBILE_NO", StringEncoder.encode(COMPLAINANT_MOBILE_NO));
	    req.setProperty("COMPLAINANT_ADDRESS", StringEncoder.encode(COMPLAINANT_ADDRESS));
	    req.setProperty("COMPLAINANT_EMAIL_ID", StringEncoder.encode(COMPLAINANT_EMAIL_ID));
	    req.setProperty("PLACE_OF_MISSING_LOST", StringEncoder.encode(PLACE_OF_MISSING_LOST));
	    req.setProperty("TIME_OF_MISSING_LOST", StringEncoder.encode(TIME_OF_MISSING_LOST));
	    req.setProperty("DATE_OF_MISSING_LOST", StringEncoder.encode(DATE_OF_MISSING_LOST));
	    req.setProperty("PROPERTY_INVOLVED_LOST", StringEncoder.encode(PROPERTY_INVOLVED_LOST));
	    req.setProperty("LOST_DOCUMENT_NO_LOST", StringEncoder.encode(LOST_DOCUMENT_NO_LOST));
	    req.setProperty("LATITUDE", StringEncoder.encode(LATITUDE));
	    req.setProperty("LONGITUDE", StringEncoder.encode(LONGITUDE));
	    // A null serial is sent as null without encoding; non-null serials are encoded like every
	    // other field.
	    if(SIM_SERIAL_1 != null){
		    req.setProperty("SIM_SERIAL_1", StringEncoder.encode(SIM_SERIAL_1));
		    }else{
		    	req.setProperty("SIM_SERIAL_1", SIM_SERIAL_1);
		    }
	    if(SIM_SERIAL_2 != null){
		    req.setProperty("SIM_SERIAL_2", StringEncoder.encode(SIM_SERIAL_2));
		    }else{
		    	req.setProperty("SIM_SERIAL_2", SIM_SERIAL_2);
		    }
	    
	    req.setProperty("DEVICE_IMEI_ID", StringEncoder.encode(DEVICE_IMEI));
	    req.setProperty("TRANSACTION_ID", StringEncoder.encode(TRANSACTION_ID));
	    req.setProperty("MAC_ADDRESS", StringEncoder.encode(MAC_ADDRESS));
	    req.setProperty("IP_ADDRESS", StringEncoder.encode(IP_ADDRESS));
	    req.setProperty("NCR_contant", StringEncoder.encode(NCR_contant));
	    req.setProperty("Parentage_Name", StringEncoder.encode(PARENTAGE_NAME));
	    // Device_Status is always the constant "M", encoded like the form values.
	    req.setProperty("Device_Status",StringEncoder.encode("M"));

	    try{
	    	SoapEnvelope envcc = new SoapEnvelope(110);
			Element[] headerelementcc = new Element[1];
			
			// WS-Security header with a username token
			Element security = new Element();
	
			security = security.createElement("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd", "Security");
			headerelementcc[0] = security;
			// mustUnderstand="1" obliges the server to process the Security header or reject the
			// request.
			security.setAttribute(null, "mustUnderstand", "1");
			
			Element UsernameToken=new Element();
			UsernameToken=UsernameToken.createElement("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd", "UsernameToken");
			
			UsernameToken.setAttribute(null, "Id", "UsernameToken-1");
			security.addChild(Node.ELEMENT, UsernameToken);
			
			Element userName = new Element();
			userName = userName.createElement(null, "n0:Username");
			userName.addChild(Node.IGNORABLE_WHITESPACE, "[B@67e8a1f6");
			UsernameToken.addChild(Node.ELEMENT, userName);
			
			Element password = new Element();
			password = password.createElement(null, "n0:Password");
			password.setAttribute(null, "Type", "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordDigest");
			password.addChild(Node.TEXT, "[B@59e152c5");
			UsernameToken.addChild(Node.ELEMENT, password);
			envcc.headers = headerelementcc;
			envcc.includeHeaders = true;
			envcc.body = req;
			envcc.setBody(req);
			Log.v("req", ""+req);
			SoapTransport androidHttpTransport=new SoapTransport(ActivityNCRNew.complaintUrl, 60000);
			androidHttpTransport.tlsEnabled = true;
			androidHttpTransport.call(ActivityNCRNew.complaintSoapAction,envcc);
			Log.v("envelope", ""+envcc);
			// A SOAP fault leaves pendingLrNumber null, so the UI shows the error, not a number.
			if(envcc.response instanceof SoapFault){
				activity.pendingLrNumber = null;
			} else{
				// A non-fault reply that is not a SoapPrimitive throws ClassCastException here,
				// and the final catch then sets pendingLrNumber to null.
				SoapPrimitive response = (SoapPrimitive)envcc.getResponse();
				
				// The reply is kept in its encoded form; it is decoded only for the file name and
				// the log, and showRegistrationDialog receives it undecoded.
				activity.pendingLrNumber = response.toString();
				System.out.println("resprespresprespresp <><><><> "+StringEncoder.decode(activity.pendingLrNumber.getBytes()));
	    		if (activity.pendingLrNumber != null) {
		    		activity.reportDownloaded = true;
		    	    String myDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
		    	    
		    	    File subFolder = new File(myDir, "PoliceReport");
		    	    
		    		try {
						byte[] buffer = new byte[4096];
						
						if (activity.pendingLrNumber.length() > 0) {
		        			if (pdfUrl == "") {
		        				pdfUrl = activity.clientPrefs.getString(StringEncoder.decode(PrefKeys.pdfBaseUrlKey), PrefKeys.defaultPdfBaseUrl);
		        				// The decoded number with "/" turned into "_" names the file, for
		        				// example "45/7" gives "45_7.pdf". It is copied to the activity so
		        				// the file can be found later.
		        				reportFileName = StringEncoder.decode(activity.pendingLrNumber.getBytes()).replace("/", "_") + ".pdf";
		        				pdfUrl = pdfUrl + reportFileName;
		        				activity.reportFileName = reportFileName;
		        				Log.v("PDFURL <><><> ", pdfUrl);
		        				Log.v("reportFileName <><><> ", reportFileName);
		        			}
		        		}
		    			
		    			File file = new File (myDir+"/PoliceReport/"+reportFileName);
		    		    
		        		if(!subFolder.exists()){
		        			subFolder.mkdirs();
		        		}
		        		
		        		// Any earlier copy of the same report is removed before the new one is
		        		// written.
		        		if(file.exists()) {
		        			Log.v("INSIDE FILE EXIST", "");
		        			file.delete();
		        		}
		    		    
		    		    Log.v("mFileName", reportFileName);
		
		    			URL url = new URL(pdfUrl);
		    		    URLConnection ucon = url.openConnection();
		    			ucon.setRequestProperty("Content-Type", "application/octet-stream");
		    			inputStream = url.openStream();
		
		    			bufferedInput = new BufferedInputStream(inputStream, 8192);
		
		    			fileOutput = new FileOutputStream(myDir+"/PoliceReport/"+reportFileName);
		
		    			int i;
		    			// read returns -1 only at end of stream; each pass writes exactly the i
		    			// bytes read, at most 4096.
		    			while ((i=bufferedInput.read(buffer)) > -1){ 
		    				fileOutput.write(buffer, 0, i);
		    			}
		    			
		    			inputStream.close();
		    			fileOutput.close();
		    			bufferedInput.close();
						
					} catch (Exception e) {
						e.printStackTrace();
						// A download failure clears only reportDownloaded; pendingLrNumber stays
						// set, so the registration dialog still appears.
						activity.reportDownloaded = false;
					} finally {
						if (inputStream != null) {
							inputStream.close();
						}
						
						if (fileOutput != null) {
							fileOutput.close();
						}
						
						if (bufferedInput != null) {
							bufferedInput.close();
						}
					}
	    		}
	    	}
	    
		    Log.v("Responce From Web Service", activity.pendingLrNumber);
			Log.v("RESPONCE OBJECT<><> ", activity.pendingLrNumber);
		}catch(SocketTimeoutException SocketEx)
		{
			// Caught ahead of IOException, its superclass; like every catch below, it makes
			// pendingLrNumber null so onSubmitFinished shows the error toast.
			activity.pendingLrNumber = null;
			Log.v("Jordan LeeSocket ", "");
		}catch(IOException Ex)
		{
			activity.pendingLrNumber = null;
			Log.v("Jordan Lee IO ", "");
			Ex.printStackTrace();
		}catch(NullPointerException NullEx)
		{
			activity.pendingLrNumber = null;
			Log.v("Jordan Lee NULL ", "");
			NullEx.printStackTrace();
		}catch (Exception e) {
			// The catch-all keeps doInBackground from throwing for failures inside the try, so
			// onPostExecute still runs.
			activity.pendingLrNumber = null;
			Log.v("Jordan Lee Exception ", "");
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void v) {
		onSubmitFinished(v);
	}

	protected void onSubmitFinished(Void v) {
		// Runs on the UI thread after submitComplaint returns, so every activity field it reads
		// has already been written.
		super.onPostExecute(v);
		
		activity.progressDialog.dismiss();
		
		// Only a null pendingLrNumber produces the toast, so a non-null reply shows the
		// registration dialog even when the PDF download failed.
		if (activity.pendingLrNumber != null) {
			activity.showRegistrationDialog(activity.pendingLrNumber);
		} else {
			Toast.makeText(activity, "Network Error! Please try after some time.", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		// show progress dialog
		activity.progressDialog = ProgressDialog.show(activity, "", "Submitting your complaint to Delhi Police...");
	}
}
