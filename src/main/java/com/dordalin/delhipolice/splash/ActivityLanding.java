/*
 * Serves as the entry screen in one of two modes, picked in onCreate by a registered flag in the
 * default shared preferences. Without the flag it shows a registration form; with it, a home
 * screen with buttons for a new report, the saved report list and the FAQs. validateAndRegister
 * checks the form and RegistrationTask sends it; on success the task sets the flag and restarts
 * this activity. The click listeners share rowCount, the network check, the no-data dialog and
 * overrideTransition.
 */
package com.dordalin.delhipolice.splash;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dordalin.delhipolice.lr.R;

import java.lang.reflect.Method;
import java.util.UUID;

import unnamed.PrefKeys;
import unnamed.PreferencesHelper;
import unnamed.StringEncoder;

public class ActivityLanding extends Activity {

  ProgressDialog progressDialog;
  Context context;

  Button submitButton;
  Button ncrButton;
  Button retrieveButton;
  Button faqsButton;

  PreferencesHelper database;

  EditText nameField;
  EditText mobileField;
  EditText emailField;
  Class activityClass;

  Class[] transitionParamTypes = {int.class, int.class};
  /**
   * Looked up in onCreate and left null if the lookup fails, in which case the click listeners
   * skip the transition.
   */
  Method overrideTransition = null;

  /**
   * Set only in showHomeScreen, from the report count. It stays 0 on the registration screen and
   * does not change until the home screen is shown again.
   */
  int rowCount = 0;
  /**
   * Written by RegistrationTask in the background and read once it finishes; null or "0" counts as
   * failure.
   */
  String response = null;

  static String soapAction;
  static String namespace;
  static String methodName;
  static String endpointUrl;

  String name;
  String mobile;
  String email;

  /**
   * Holds the "client_preferences" store once RegistrationTask sets it. onCreate reads the default
   * preferences through a local of the same name instead.
   */
  SharedPreferences prefs;

  public final static boolean isValidEmail(CharSequence target) {
    if (target == null) {
      return false;
    } else {
      // An empty string does not match, but validateAndRegister calls this only for non-empty
      // input, which leaves the email optional.
      return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
  }

  protected static boolean isRegistered = false;

  final boolean isNetworkAvailable() {
    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

    return networkInfo != null && networkInfo.isConnected();
  }

  final String generateClientId() {
    UUID clientID = UUID.randomUUID();
    // Dropping the four hyphens leaves the 32 hex digits of a random UUID; each call gives a new
    // value.
    return clientID.toString().replaceAll("-", "");
  }

  public void showNoDataDialog() {

    AlertDialog.Builder alert = new AlertDialog.Builder(this);

    alert.setMessage("There is no  data service available! Please enable to access.");
    alert.setTitle("Internet Service!");
    alert.setCancelable(true);

    alert.setPositiveButton("Ok", new WifiSettingsListener(this));
    AlertDialog alertWifi = alert.create();
    alertWifi.show();

  }

  public void validateAndRegister(View v) {
    // Every check runs with no early return, so all invalid fields show their errors at once.
    boolean validate = true;
    if (nameField.getText().toString().length() == 0) {
      nameField.setError("Name should not be empty.");
      validate = false;
    }

    if (mobileField.getText().toString().length() == 0) {
      mobileField.setError("Mobile No should not be empty.");
      validate = false;
    }

    // A non-empty number shorter than ten characters is rejected; for example "98765", length 5,
    // fails, while ten or more pass.
    if (mobileField.getText().toString().length() != 0 && mobileField.getText().toString().length() < 10) {
      mobileField.setError("Mobile No should not less than 10 digit.");
      validate = false;
    }

    if (emailField.getText().toString().length() != 0) {
      if (!isValidEmail(emailField.getText().toString())) {
        emailField.setError("Please enter correct email id.");
        validate = false;
      }
    }

    if (validate) {
      if (!isNetworkAvailable()) {
        showNoDataDialog();
      } else {
        System.out.println("INSIDE ELSE");
        new RegistrationTask(this).execute();
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = getBaseContext();
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    if (!prefs.getBoolean(StringEncoder.decode(PrefKeys.KEY_REGISTERED), false)) {
      showRegistration();
    } else {
      showHomeScreen();
    }
    try {
      activityClass = Class.forName("android.app.Activity");
      overrideTransition =
        activityClass.getDeclaredMethod("overridePendingTransition", transitionParamTypes);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void showHomeScreen()
  {
    setContentView(R.layout.dp_splash_layout);
    LayoutInitializer initializer = new LayoutInitializer(this);
    initializer.initialize();
    // The helper is created only on this path, so on the registration screen database stays null.
    database = new PreferencesHelper(getApplicationContext());
    rowCount = database.getReportCount();
    System.out.println("rowCount <><> " + rowCount);

    ncrButton = (Button) findViewById(R.id.ncr);
    retrieveButton = (Button) findViewById(R.id.ncr_retrieve);
    faqsButton = (Button) findViewById(R.id.FAQs);
    ncrButton.setOnClickListener(new NewNcrClickListener(this));
    retrieveButton.setOnClickListener(new NcrRetrieveClickListener(this));
    faqsButton.setOnClickListener(new FaqsClickListener(this));
  }

  public void showRegistration() {
    setContentView(R.layout.dp_registration_layout);
    LayoutInitializer initializer = new LayoutInitializer(this);
    initializer.initialize();
    context = getBaseContext();
    nameField = (EditText) findViewById(R.id.u_name);
    mobileField = (EditText) findViewById(R.id.u_mobile);
    emailField = (EditText) findViewById(R.id.u_reg_email);
    submitButton = (Button) findViewById(R.id.registerSubmitBtn);
    submitButton.setOnClickListener(new SubmitClickListener(this));
  }

}
