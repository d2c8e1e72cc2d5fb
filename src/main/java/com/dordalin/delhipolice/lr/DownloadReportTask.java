/*
 * Reads the LR number and email from the search screen on a background thread and sends them,
 * encoded, to the report service. The decoded last property of the reply decides whether a report
 * exists. When that value is 1, the PDF is fetched from a base URL kept in preferences, with the
 * LR number appended, and saved under Downloads/PoliceReport. Results pass back only through the
 * activity fields reportResponse and reportReady. On the UI thread these decide between opening
 * the file, plus starting a ReportNotifyRunnable, and showing a network-error toast. onPreExecute
 * opens the progress dialog and onPostExecute dismisses it.
 */
package com.dordalin.delhipolice.lr;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;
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

import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

import unnamed.PrefKeys;
import unnamed.SoapEnvelope;
import unnamed.SoapFault;
import unnamed.SoapObject;
import unnamed.SoapTransport;
import unnamed.StringEncoder;

class DownloadReportTask extends AsyncTask<Void, Void, Void> {
	
	final ActivityNCRSearch activity;
	/**
	 * Kept as fields rather than locals so the finally block can close whichever of the three
	 * streams was actually opened.
	 */
	InputStream inputStream;
	BufferedInputStream bufferedInput;
	FileOutputStream fileOutput;
	protected String statusMessage = "";
	/**
	 * Built from the LR number during the download and later passed to activity.openReport, so
	 * both refer to the same file.
	 */
	protected String reportFileName;
	/**
	 * Starts empty; the URL is assembled only while it is still "", and once built it is not
	 * rebuilt.
	 */
	protected String pdfUrl = "";

	DownloadReportTask(ActivityNCRSearch a) {
		this.activity = a;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		return downloadReport(params);
	}
	
	protected Void downloadReport(Void... params) {
		SoapObject reqd 	= 	new SoapObject(ActivityNCRSearch.namespace, ActivityNCRSearch.methodName);
		// Copies the typed values into activity fields; ReportNotifyRunnable later sends this same
		// lrNumber to the delete method.
		activity.lrNumber	=	activity.lrNoField.getText().toString();
		activity.emailId	= 	activity.emailField.getText().toString();
		
		if (activity.emailId.length() == 0) {
			activity.emailId = "";
		}
		
		// This encode/decode round trip only feeds the console output; the request property below
		// gets its own fresh encoding.
		String s = StringEncoder.encode(activity.lrNumber);
		System.out.println("Encoded LR<><><> "+ s);
		String sd = StringEncoder.decode(s);
		System.out.println("Decoded LR<><><> "+ sd);
		reqd.setProperty("LRNumber",StringEncoder.encode(activity.lrNumber));
		// Only a non-empty email is encoded; an empty one is sent as the plain empty string.
		if(activity.emailId.length()!=0){
		reqd.setProperty("emailid", StringEncoder.encode(activity.emailId));
		}else{
			reqd.setProperty("emailid",activity.emailId);
		}
		try{
			// Building SoapEnvelope
			SoapEnvelope envcc  = 	new SoapEnvelope(110);

			/* Building Authentication Headers */

			Element[] headerelementcc	=	new Element[1];
			Element security			=	new Element();
			security						=	security.createElement("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd", "Security");
			headerelementcc[0]				=	security;
			// mustUnderstand="1" obliges the server to process the Security header or reject the
			// request.
			security.setAttribute(null, "mustUnderstand", "1");
			Element usernamecd			=	new Element();
			usernamecd						=	usernamecd.createElement("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd", "UsernameToken");
			usernamecd.setAttribute(null, "Id", "UsernameToken-1");
			security.addChild(Node.ELEMENT, usernamecd);

			Element name				=	new Element();
			name							=	name.createElement(null, "n0:Username");
			name.addChild(Node.IGNORABLE_WHITESPACE, "[B@67e8a1f6");
			usernamecd.addChild(Node.ELEMENT, name);						 						


			Element password=new Element();
			password=password.createElement(null, "n0:Password");
			password.setAttribute(null, "Type", "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordDigest");

			password.addChild(Node.TEXT, "[B@59e152c5");
			usernamecd.addChild(Node.ELEMENT, password);

			envcc.headers=headerelementcc ;
			Log.i("header", ""+envcc.headers.toString());
			envcc.includeHeaders=true;
			/* Setting Soap Request Body */
			envcc.body=reqd;
			envcc.setBody(reqd);
			Log.v("req", ""+reqd);	

			SoapTransport androidHttpTransport=new SoapTransport(ActivityNCRSearch.serviceUrl, 60000);
			androidHttpTransport.tlsEnabled	=	true;
			androidHttpTransport.call(ActivityNCRSearch.soapAction,envcc);

			/* Error Check Condition at Soap Response */

			// CHECK FOR VALID RESPONSE AND ERRORS
			if(envcc.response instanceof SoapFault){
				activity.reportResponse = ((SoapFault)envcc.response).faultString;
			} else{
				SoapObject res=(SoapObject)envcc.response;
				System.out.println("Responce From Web Service New 1<><>" + res);
				// Only the last property of the reply is used; for a reply with 3 properties that
				// is index 2.
				Object soapObject = res.getProperty(res.getPropertyCount() -1);
				activity.reportResponse = soapObject.toString();

				System.out.println("resp <><><> "+activity.reportResponse);

				// CHECK IF PDF IS AVAILABLE
				if(Integer.parseInt(StringEncoder.decode(activity.reportResponse.getBytes())) == 1) {
					// Set before the download starts; the inner catch puts it back to false if
					// fetching or saving the file fails.
					activity.reportReady = true;
					String myDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();

					File subFolder = new File(myDir, "PoliceReport");

					try {
						byte[] buffer = new byte[4096];
						
						if (activity.lrNumber.length() > 0) {
		        			// Example: LR "45/7" gives reportFileName "45_7.pdf", appended
		        			// directly to the stored base URL, so that base is expected to end
		        			// with its own separator.
		        			if (pdfUrl == "") {
		        				pdfUrl = activity.prefs.getString(StringEncoder.decode(PrefKeys.pdfBaseUrlKey), PrefKeys.defaultPdfBaseUrl);
		        				reportFileName = activity.lrNumber.replace("/", "_") + ".pdf";
		        				pdfUrl = pdfUrl + reportFileName;
		        				Log.v("PDFURL <><><> ", pdfUrl);
		        			}
		        		}
		        		
		    			File file = new File (myDir+"/PoliceReport/"+reportFileName);
		        		
						if(!subFolder.exists()){
		        			subFolder.mkdirs();
		        		}
		        		
		        		// Any earlier copy of the same report is removed before the new one is
		        		// written.
		        		if(file.exists()) {
		        			file.delete();
		        		}
		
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
						Log.e("Delhi Police - NCR", e.getMessage());
						activity.reportReady = false;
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

		}catch(SocketTimeoutException SocketEx){
			// Timeouts are caught ahead of IOException, their superclass, and both result fields
			// are reset.
			activity.reportResponse = null;
			activity.reportReady = false;
		}catch(IOException Ex){
			activity.reportReady = false;
			activity.reportResponse = null;
			Ex.printStackTrace();
		}catch(NullPointerException NullEx){
			activity.reportResponse = null;
			activity.reportReady = false;
			NullEx.printStackTrace();
		}catch (Exception e) {
			activity.reportResponse = null;
			e.printStackTrace();
			activity.reportReady = false;
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void v) {
		onDownloadFinished(v);
	}

	protected void onDownloadFinished(Void v) {
		// Runs on the UI thread after downloadReport returns, so the fields it reads were all
		// written by the background work.
		super.onPostExecute(v);
		
		activity.progressDialog.dismiss();
		
		if (activity.reportReady) {
			// The notify request runs on its own thread and is not awaited; openReport proceeds
			// immediately with the same file name.
			new Thread(new ReportNotifyRunnable(this)).start();
			activity.openReport(reportFileName);
		} else {
			Toast.makeText(activity, "Network Error! Please try after some time.", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		// show progress dialog
		activity.progressDialog = ProgressDialog.show(activity, "", "Downloading Report, Please Wait...");
	}
}
