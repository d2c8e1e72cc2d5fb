/*
 * Shows the NCR number picked on the log screen, read from the static
 * NCRLogActivity.selectedNcrNo, in a read-only field, and lets the user add an optional email
 * before starting a DownloadReportTask. onCreate must run first: it loads the SOAP endpoint
 * settings from the client_preferences store into static fields and wires the search button to a
 * SearchClickListener. onSearchClick validates the fields, then checks connectivity before any
 * task starts. Going back starts a DeleteLrRunnable on its own thread and returns to
 * ActivityLanding without waiting for it. openReport opens a saved file from
 * Downloads/PoliceReport, the folder SubmitComplaintTask2 writes reports to.
 */
package com.dordalin.delhipolice.lr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dordalin.delhipolice.lrreport.NCRLogActivity;
import com.dordalin.delhipolice.splash.ActivityLanding;

import java.io.File;
import java.lang.reflect.Method;

import unnamed.PrefKeys;
import unnamed.StringEncoder;

public class ActivityNCRSearch extends Activity {
    EditText lrNoField;
    ProgressDialog progressDialog;
    EditText emailField ;
    Button searchButton;
    boolean valid=true;
    boolean checkOnSubmit=true;
    String lrNumber;
    String deleteResponse;
    String emailId = null;
    /**
     * The endpoint settings are static, so they hold the values loaded by the most recent onCreate
     * of any instance, and other classes in the package can read them without an instance.
     */
    static String serviceUrl;
    static String methodName;
    static String soapAction;
    static String methodNameDelete;
    static String soapActionDelete;
    static String namespace;
    String reportResponse;
    Context context;
    String ncrNumber;


    Class paramTypes[] = new Class[]{int.class,int.class };
    Method method = null;
    boolean reportReady = false;

    SharedPreferences prefs;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dp_ncr_reprot_search_layout);
        context = getBaseContext();
        lrNoField = (EditText)findViewById(R.id.lrNo);
        // The field is disabled because its number comes from the log screen rather than from
        // typing, but onSearchClick still checks the text it holds.
        lrNoField.setEnabled(false);
        emailField = (EditText)findViewById(R.id.lremailid);

        searchButton = (Button)findViewById(R.id.searchsign);
        // If no NCR was selected and the static is null, setText shows an empty field, and
        // onSearchClick then fails its length check.
        ncrNumber = NCRLogActivity.selectedNcrNo;

        lrNoField.setText(ncrNumber);

        // Each key goes through StringEncoder.decode before lookup. The PrefKeys default applies
        // when a key has never been stored.
        prefs = getSharedPreferences("client_preferences",MODE_PRIVATE);
        soapAction = prefs.getString(StringEncoder.decode(PrefKeys.soapActionKey),PrefKeys.defaultSoapAction);
        namespace = prefs.getString(StringEncoder.decode(PrefKeys.namespaceKey), PrefKeys.defaultNamespace);
        methodName = prefs.getString(StringEncoder.decode(PrefKeys.methodNameKey), PrefKeys.defaultMethodName);
        serviceUrl = prefs.getString(StringEncoder.decode(PrefKeys.urlKey), PrefKeys.defaultUrl);
        soapActionDelete = prefs.getString(StringEncoder.decode(PrefKeys.soapActionDeleteKey), PrefKeys.defaultSoapActionDelete);
        methodNameDelete = prefs.getString(StringEncoder.decode(PrefKeys.methodNameDeleteKey), PrefKeys.defaultMethodNameDelete);

        Log.v("SOAP_ACTION <><><> ",soapAction);
        Log.v("NAMESPACE <><><> ",namespace);
        Log.v("METHOD_NAME <><><> ",methodName);
        Log.v("URL <><><> ",serviceUrl);
        Log.v("SOAP_ACTION_DELETE <><><> ",soapActionDelete);
        Log.v("METHOD_NAME_DELETE <><><> ",methodNameDelete);

        searchButton.setOnClickListener(new SearchClickListener(this));

    }

    /**
     * Null returns false. Otherwise the whole text must match the platform email pattern, so an
     * empty string or text with no @ part fails.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Returns false when there is no active network (getActiveNetworkInfo returns null) or when it
     * is not yet connected. Reading this needs the ACCESS_NETWORK_STATE permission.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The Ok button is handled by a WifiSettingsClickListener built with this activity. The dialog
     * is cancelable, so back also dismisses it.
     */
    public void showInternetError(){
        // Create an alert dialog
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage("There is no  data service available! Please enable to access.");   // Set the message to display
        alert.setTitle("Internet Service!");        // Set the title
        alert.setCancelable(true);
        // Add the button
        alert.setPositiveButton("Ok", new WifiSettingsClickListener(this));
        alert.create().show();
    }

    /**
     * valid is reset first so that an error from an earlier click does not block this one. Both
     * checks always run, so both fields can show an error at once.
     */
    public void onSearchClick(View view){
        valid=true;
        boolean emailValid=isValidEmail(emailField.getText().toString());
        if(lrNoField.getText().toString().length()==0){
            lrNoField.setError("Complainant Name should not be empty.");
            valid=false;

        }

        // Email is optional: empty text skips the check, and only non-empty text must match, so
        // "abc" sets the error and stops the request.
        if(emailField.getText().toString().length()!=0 && !emailValid){
            emailField.setError("Please enter correct email id.");
            valid=false;
        }

        if(valid){
            if(!isNetworkAvailable()){
                showInternetError();
            } else {
                // A new task is created for each click, since an AsyncTask instance can be
                // executed only once.
                DownloadReportTask task = new DownloadReportTask(this);
                task.execute();
            }
        }
    }

    public void openReport(String fileName){
        try{
            // This is the same Downloads/PoliceReport folder the submit task saves to, so a report
            // name saved there can be opened here.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+"/PoliceReport/" + fileName );

            if(file.exists()){
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setType("application/octet-stream");
                intent.setDataAndType(Uri.fromFile(file),"application/*");
                startActivity(intent);

            }else{
                Toast.makeText(this, "Unable to view report!", Toast.LENGTH_SHORT).show();

            }
        }catch(Exception e){
            e.printStackTrace();
            Log.i("TAG", e.getMessage());
        }

    }


    /**
     * The delete runs on its own thread and is not awaited. CLEAR_TOP removes the activities above
     * an existing ActivityLanding instead of stacking another one, and the transition is applied
     * right after finish.
     */
    public void onBackPressed(){
        new Thread(new DeleteLrRunnable(this)).start();

        Intent i = new Intent(this, ActivityLanding.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
        overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
    }

    /**
     * The back key takes the same cleanup and navigation path as onBackPressed, once: the key is
     * consumed so the superclass does not call onBackPressed again on key-up.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityNCRSearch.this.onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
