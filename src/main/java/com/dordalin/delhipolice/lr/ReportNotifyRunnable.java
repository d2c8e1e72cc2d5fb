/*
 * Repeats the delete request built in DeleteLrRunnable: a single "Lrnumber" property, a
 * WS-Security UsernameToken header and a TLS-enabled transport to serviceUrl. It reaches the
 * activity only through the download task's activity field. A SOAP fault yields the fault string,
 * a primitive reply yields its text, and any exception yields null. onDownloadFinished starts it
 * and does not wait for it to finish.
 */
package com.dordalin.delhipolice.lr;

import android.util.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

import unnamed.SoapEnvelope;
import unnamed.SoapFault;
import unnamed.SoapObject;
import unnamed.SoapPrimitive;
import unnamed.SoapTransport;

/**
 * After a successful download, sends methodNameDelete for the task's LR number on a separate thread.
 * The result goes to activity.deleteResponse, the same field DeleteLrRunnable uses.
 */
class ReportNotifyRunnable implements Runnable {

	/**
	 * Held only to reach downloadTask.activity; none of the task's own fields are read.
	 */
	final DownloadReportTask downloadTask;

	ReportNotifyRunnable(DownloadReportTask d) {
		this.downloadTask = d;
	}

	@Override
	public void run() {
		try{
			/* Build Object to Send Request to Server */
			SoapObject reqd	 	= 	new SoapObject(ActivityNCRSearch.namespace, ActivityNCRSearch.methodNameDelete);

			//######                    Parameters                  ##################################
			reqd.setProperty("Lrnumber",downloadTask.activity.lrNumber);
			SoapEnvelope envcdd 	= 	new SoapEnvelope(110);

			Element[] headerelementcdd	=	new Element[1];
			Element securitycdd			=	new Element();
			securitycdd						=	securitycdd.createElement("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd", "Security");
			headerelementcdd[0]				=	securitycdd;

			// mustUnderstand="1" forces the server to handle the Security header or reject the
			// message.
			securitycdd.setAttribute(null, "mustUnderstand", "1");

			Element usernamecdd=new Element();
			usernamecdd=usernamecdd.createElement("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd", "UsernameToken");
			usernamecdd.setAttribute(null, "Id", "UsernameToken-1");
			// The token is nested first, and its Username and Password children are added to the
			// same object afterwards.
			securitycdd.addChild(Node.ELEMENT, usernamecdd);

			Element namecdd=new Element();
			namecdd=namecdd.createElement(null, "n0:Username");
			namecdd.addChild(Node.IGNORABLE_WHITESPACE, "[B@67e8a1f6");

			usernamecdd.addChild(Node.ELEMENT, namecdd);						 						

			Element passwordcdd=new Element();
			passwordcdd=passwordcdd.createElement(null, "n0:Password");
			passwordcdd.setAttribute(null, "Type", "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordDigest");

			passwordcdd.addChild(Node.TEXT, "[B@59e152c5");
			usernamecdd.addChild(Node.ELEMENT, passwordcdd);


			envcdd.headers=headerelementcdd ;
			Log.i("header", ""+envcdd.headers.toString());
			envcdd.includeHeaders=true;

			envcdd.body=reqd;
			envcdd.setBody(reqd);
			Log.v("req", ""+reqd);

			///Creating Object to Transport Request
			SoapTransport httpTransportcd 	= 	new SoapTransport(ActivityNCRSearch.serviceUrl, 60000);
			httpTransportcd.tlsEnabled	=	true;

			httpTransportcd.call(ActivityNCRSearch.soapActionDelete, envcdd);
			Log.v("envelope", ""+envcdd);
			// Tested before the SoapPrimitive cast, which would otherwise throw and discard the
			// fault text.
			if(envcdd.response instanceof SoapFault){
				this.downloadTask.activity.deleteResponse = ((SoapFault)envcdd.response).faultString;
			} else{
				// A non-fault, non-primitive response throws ClassCastException here and ends in
				// the final catch with deleteResponse null.
				SoapPrimitive response = (SoapPrimitive)envcdd.getResponse();
				Log.i("response in Delete", response.toString());
	    		this.downloadTask.activity.deleteResponse = response.toString();
	    	}
		}catch(SocketTimeoutException SocketEx){
    		// Caught before IOException, its superclass; a timeout clears the result without a
    		// stack trace.
    		this.downloadTask.activity.deleteResponse = null;
		}catch(IOException Ex){
    		this.downloadTask.activity.deleteResponse = null;
			Ex.printStackTrace();
		}catch(NullPointerException NullEx){
    		this.downloadTask.activity.deleteResponse = null;
			NullEx.printStackTrace();
		}catch (Exception e) {
			// The catch-all keeps run() from throwing, so the thread always ends with either a
			// string or null.
			this.downloadTask.activity.deleteResponse = null;
			e.printStackTrace();
		}
	}
}
