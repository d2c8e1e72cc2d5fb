/*
 * Carries out one registration attempt for ActivityLanding. onPreExecute shows a progress dialog.
 * registerInBackground reads the endpoint settings and the form, builds a SOAP request with a
 * security header and calls the service. It leaves the decoded reply, or null on any failure, in
 * activity.response. onRegistrationFinished then dismisses the dialog and either shows a
 * network-error toast or saves the registration and restarts ActivityLanding.
 */
package com.dordalin.delhipolice.splash;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.dordalin.delhipolice.lr.R;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

import unnamed.PrefKeys;
import unnamed.SoapEnvelope;
import unnamed.SoapFault;
import unnamed.SoapObject;
import unnamed.SoapPrimitive;
import unnamed.SoapTransport;
import unnamed.StringEncoder;

/**
 * Sends the registration as a SOAP call off the UI thread; when it succeeds, saves the registered
 * flag and the mobile number.
 */
class RegistrationTask extends AsyncTask<Void, Void, Void> {

  final ActivityLanding activity;

  RegistrationTask(ActivityLanding activity) {
    this.activity = activity;
  }


  protected Void registerInBackground(Void... Voids) {
    System.out.println("INSIDE doInBackground");

    // A fresh id is made on every attempt, so a retry sends a different R_CLIENT_ID.
    String clientId = activity.generateClientId();
    Log.v("clientID", clientId);

    // Each setting is read from "client_preferences" under a key name passed through
    // StringEncoder.decode. When the key is absent, it falls back to the matching PrefKeys
    // default.
    activity.prefs = activity.getSharedPreferences("client_preferences", Context.MODE_PRIVATE);
    activity.soapAction = activity.prefs.getString(StringEncoder.decode(PrefKeys.KEY_SOAP_ACTION), PrefKeys.DEFAULT_SOAP_ACTION);
    activity.namespace = activity.prefs.getString(StringEncoder.decode(PrefKeys.KEY_NAMESPACE), PrefKeys.DEFAULT_NAMESPACE);
    activity.methodName = activity.prefs.getString(StringEncoder.decode(PrefKeys.KEY_METHOD_NAME), PrefKeys.DEFAULT_METHOD_NAME);
    activity.endpointUrl = activity.prefs.getString(StringEncoder.decode(PrefKeys.KEY_ENDPOINT_URL), PrefKeys.DEFAULT_ENDPOINT_URL);


    SoapObject request = new SoapObject(activity.namespace, activity.methodName);

    // The fields are read here on the background thread, so the values sent are those in the form
    // when this method runs.
    activity.name = activity.nameField.getText().toString();
    activity.mobile = activity.mobileField.getText().toString();
    activity.email = activity.emailField.getText().toString();

    if (activity.email.length() == 0) {
      activity.email = "";
    }

    request.setProperty("R_NAME", StringEncoder.encode(activity.name));
    request.setProperty("R_MOBILE_NO", StringEncoder.encode(activity.mobile));

    // Name, mobile and client id always go through StringEncoder.encode. The email is encoded only
    // when non-empty; otherwise the empty string is sent as is.
    if (activity.email.length() != 0) {
      request.setProperty("R_EMAIL_ID", StringEncoder.encode(activity.email));
    } else {
      request.setProperty("R_EMAIL_ID", activity.email);
    }

    request.setProperty("R_CLIENT_ID", StringEncoder.encode(clientId));

    try {
      SoapEnvelope envelope = new SoapEnvelope(110);
      envelope.headers = new Element[]{
        new Element().createElement(
          "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd",
          "Security") };

      // A mustUnderstand of "1" marks the Security header as one the receiver must process.
      envelope.headers[0].setAttribute(null, "mustUnderstand", "1");

      Element cTokenUser =
        new Element().createElement(
          "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd",
          "UsernameToken");

      cTokenUser.setAttribute(null, "Id", "UsernameToken-1");
      envelope.headers[0].addChild(
        Node.ELEMENT, cTokenUser);
      Element cUser = new Element().createElement(null, "n0:Username");
      cUser.addChild(Node.IGNORABLE_WHITESPACE, "[B@67e8a1f6");

      cTokenUser.addChild(Node.ELEMENT, cUser);
      Element cPass = new Element().createElement(null, "n0:Password");

      // The Type attribute names the WS-Security PasswordDigest profile for this password element.
      cPass.setAttribute(null, "Type",
        "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordDigest");
      cPass.addChild(Node.TEXT, "[B@59e152c5");

      cTokenUser.addChild(Node.ELEMENT, cPass);

      envelope.body = request;
      envelope.includeHeaders = true;

      envelope.setBody(request);
      Log.v("req", "" + request);

      SoapTransport androidHttpTransport = new SoapTransport(activity.endpointUrl, 60000);
      androidHttpTransport.tlsEnabled = true;
      // This is a process-wide system property, so its effect reaches beyond this one transport.
      System.setProperty("http.keepAlive", "false");
      androidHttpTransport.call(activity.soapAction, envelope);
      Log.v("envelope", "" + envelope);
      // A SOAP fault leaves response null, so it counts as failure. A normal reply is decoded,
      // and a reply of "0" counts as failure later.
      if (envelope.response instanceof SoapFault) {
        activity.response = null;
      } else {
        SoapPrimitive resultContainer = (SoapPrimitive) envelope.getResponse();
        activity.response = StringEncoder.decode(resultContainer.toString().getBytes());
      }

    } catch (SocketTimeoutException e) {
      // Caught ahead of IOException, its superclass, as Java requires; the same ordering puts
      // NullPointerException ahead of Exception. Each catch sets response to null, so every
      // attempt overwrites any earlier reply.
      activity.response = null;
    } catch (IOException e) {
      activity.response = null;
      e.printStackTrace();
    } catch (NullPointerException e) {
      activity.response = null;
      e.printStackTrace();
    } catch (Exception e) {
      activity.response = null;
      e.printStackTrace();
    }
    return null;
  }

  protected void onRegistrationFinished(Void requestkey) {
    super.onPostExecute(requestkey);
    activity.progressDialog.dismiss();
    System.out.println("INSIDE ONPOSTEXECUTE");

    // A null reply, from a fault, timeout or other exception, and a decoded "0" both show as a
    // network error. The form stays up for another try.
    if (activity.response == null || "0".equals(activity.response)) {
      Toast.makeText(activity,
        "Network Error! Please try after some time.",
        Toast.LENGTH_LONG).show();
    } else {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.context);
      SharedPreferences.Editor editor = prefs.edit();
      // Written to the default shared preferences, the same store ActivityLanding.onCreate reads.
      // commit saves synchronously before the restart.
      editor.putBoolean(StringEncoder.decode(PrefKeys.KEY_REGISTERED), true);
      editor.putString(StringEncoder.decode(PrefKeys.KEY_MOBILE), activity.mobile);
      editor.commit();
      Intent delhiPoliceNcr = new Intent(
        activity.getApplicationContext(),
        ActivityLanding.class);
      // The new ActivityLanding reads the saved flag in onCreate and shows the home screen. finish
      // removes the registration screen.
      delhiPoliceNcr.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
      activity.startActivity(delhiPoliceNcr);
      activity.finish();
    }
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();

    activity.progressDialog = ProgressDialog.show(activity, "", "Registration in Progress...");
  }

  @Override
  protected Void doInBackground(Void... params) {
    return registerInBackground(params);
  }

  @Override
  protected void onPostExecute(Void requestkey) {
    onRegistrationFinished(requestkey);
  }
}
