/*
 * Runs the lost-article report form. It collects the complainant's details, the date of loss, up
 * to ten articles and a brief, then validates them all when submit is pressed. The first article
 * is on the main layout and nine more are in a dialog built by onCreateDialog. A valid form starts
 * SubmitComplaintTask2 only if a network is connected, and showConfirmationDialog and viewReport
 * later present the registered number and open the saved report file. While the activity is
 * started, LocationHelper is connected from onStart to onStop, and every fix it delivers
 * overwrites the static latitude and longitude.
 */
package com.dordalin.delhipolice.lr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.dordalin.delhipolice.lrreport.ReportHelper;
import com.dordalin.delhipolice.splash.ActivityLanding;

import java.io.File;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import unnamed.LocationHelper;
import unnamed.PrefKeys;
import unnamed.PreferencesHelper;
import unnamed.StringEncoder;

/**
 * Receives location fixes through LocationListener and registers itself as the TextWatcher on
 * every article field, but its own text callbacks are empty.
 */
public class ActivityNCR extends Activity implements LocationListener, TextWatcher, com.google.android.gms.common.c,
        com.google.android.gms.common.d {
    String complainantName, parentageName, mobileNo, address, emailId, placeOfLoss, lossDay, lossMonth, lossYear, lossHour, lossMinute, article0, articleDetail0, article1, articleDetail1, article2, articleDetail2, article3;
    String articleDetail3, article4, articleDetail4, article5, articleDetail5, article6, articleDetail6, article7, articleDetail7, article8, articleDetail8, article9, articleDetail9,
    briefText, lossDate, lossTime, deviceImei, simSerial, macAddress;
    String lostProperty, lostDocumentNo, latitudeText, longitudeText, simSerial2, transactionId, ipAddress;
    /**
     * These are loaded in onCreate from the "client_preferences" file. Being static, they are
     * shared by every instance, so the values from the most recent onCreate win.
     */
    static String complaintSoapAction,complaintNamespace,complaintMethodName,complaintUrl,clientDistrict,clientState;
    EditText nameEdit, mobileEdit, addressEdit, articleDetailEdit0, emailEdit, placeEdit, parentageEdit;
    EditText articleDetailEdit4, articleDetailEdit5, articleDetailEdit6, articleDetailEdit7, articleDetailEdit8, articleDetailEdit9;
    EditText articleDetailEdit3, articleDetailEdit2;
    /**
     * Only articleEdit0 is on the main layout; fields 1 to 9 stay null until onCreateDialog has
     * built dialog 0.
     */
    AutoCompleteTextView articleEdit0, articleEdit1, articleEdit2, articleEdit3, articleEdit4, articleEdit5, articleEdit6, articleEdit7, articleEdit8, articleEdit9;
    EditText articleDetailEdit1;
    EditText dayEdit, monthEdit, yearEdit, minuteEdit, hourEdit;
    Button signButton, subArticleButton;
    /**
     * Static and starting at 0.0, so they keep 0.0 until the first fix arrives, and they keep the
     * last fix even after this activity ends.
     */
    static double latitude = 0.0, longitude = 0.0;
    /**
     * registrationDate is overwritten with today's date each time the confirmation dialog is
     * shown.
     */
    String lrNumber = null, registrationDate = null;
    /**
     * Static; showConfirmationDialog reads lostArticles into its message, so it must already hold
     * the article text when that dialog opens.
     */
    public static String lostArticles,lossDateDayFirst;
    int selectedPosition = -1;
    String deviceSerial, subscriberId;
    boolean reportDownloaded = false;
    Activity activity;
    int articleCount = 0;
    /**
     * Set to true on every call to onCreateDialog, whatever id is passed in.
     */
    boolean dialogCreated = false;
    Calendar calendar;
    PreferencesHelper appStorage;
    boolean articlesValid = true;
    Class activityClass;
    /**
     * Matches the (int, int) signature of overridePendingTransition for the reflective lookup in
     * onCreate.
     */
    Class[] overrideParamTypes = { int.class, int.class };
    Method overrideMethod = null;

    ReportHelper reportHelper;
    LocationHelper locationHelper;
    Location location;
    ActionEditText briefEdit;
    Context context;
    ProgressDialog progressDialog;

    /**
     * Suggestion source for all ten article fields; each field gets its own ArrayAdapter over this
     * same array.
     */
    String[] articleTypes = { "Mobile", "IPAD", "Tablet", "Laptop", "Computer",
            "Camera", "Watches", "Passport", "Pan card", "Sim card",
            "Voter ID Card", "Aadhar Card", "Driving Licence",
            "ICard School", "ICard College", "ICard Institution",
            "Property Document", "Misc Document", "Others","Pet" };
    ArrayList articleList = new ArrayList();
    ArrayList articleDetailList = new ArrayList();
    ImageView addArticleImage;
    /**
     * Holds the most recently built "Add More Lost Articles" dialog and is what onCreateDialog
     * returns.
     */
    Dialog lostItemDialog = null;
    String responseText;
    SharedPreferences preferences;
    String reportFileName;

    /**
     * A null target returns false before the matcher is built. Otherwise the whole text must match
     * Patterns.EMAIL_ADDRESS, so an empty string also fails.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        }
        return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Only the active network is checked; false when there is none or it is not in the connected
     * state.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager
                .getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * A null address from the current Wi-Fi connection info is replaced by a readable message, so
     * callers never get null back.
     */
    public String getWifiMacAddress(Context context) {
        WifiManager wimanager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        String macAddress = wimanager.getConnectionInfo().getMacAddress();
        if (macAddress == null) {
            macAddress = "Device don't have mac address or wi-fi is disabled";
        }
        return macAddress;
    }

    /**
     * Shows a short toast asking the user to reconnect; nothing else is reset here.
     */
    @Override
    public void a() {
        Toast.makeText(this, "Disconnected. Please re-connect",
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Takes the helper's last known location once a connection comes up. A null location leaves
     * the static coordinates at their previous values.
     */
    @Override
    public void a(Bundle connectionHint) {
        location = locationHelper.getLocation();
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            System.out.println("latitude <><> " + latitude);
            System.out.println("longitude <><> " + longitude);
        }
    }

    /**
     * Runs every check with no early return, so all bad fields are marked at once, and only a
     * fully valid form goes on to the network check. The day field is optional, but month and year
     * are required.
     */
    public void onSubmitClicked(View v) {
        boolean isValidEmail = isValidEmail(emailEdit.getText().toString());
        boolean isValid = true;
        boolean monthAndYearEntered;
        Date startDate = new Date();
		DateFormat dateFormat = android.text.format.DateFormat
				.getDateFormat(getApplicationContext());
		System.out.println("Android Date Formate<><><> " + dateFormat.format(startDate));
        // Each check only sets an error and clears isValid; a later check on the same field
        // replaces the earlier message.
        if (nameEdit.getText().toString().length() == 0) {
            nameEdit.setError("Complainant Name should not be empty.");
            isValid = false;
        }

        if (parentageEdit.getText().toString().length() == 0) {
            parentageEdit.setError("Parentage Name should not be empty.");
            isValid = false;
        }

        if (mobileEdit.getText().toString().length() == 0) {
            mobileEdit.setError("Complainant Mobile No should not be empty.");
            isValid = false;
        }

        // An empty number fails this check as well, so its message replaces the "should not be
        // empty" one set just above.
        if (mobileEdit.getText().toString().length() < 9) {
            mobileEdit.setError("Please enter correct mobile no.");
            isValid = false;
        }

        if (addressEdit.getText().toString().length() == 0) {
            addressEdit.setError("Complainant Address should not be empty.");
            isValid = false;
        }
        if (emailEdit.getText().toString().length() == 0) {
            emailEdit.setError("Complainant Email ID should not be empty.");
            isValid = false;
        }
        // An empty email is also invalid here, so the user sees this message instead of the
        // empty-field one.
        if (!isValidEmail) {
            emailEdit.setError("Please enter valid Email ID.");
            isValid = false;
        }
        if (placeEdit.getText().toString().length() == 0) {
            placeEdit.setError("Place of Lost Article/Document should not be empty.");
            isValid = false;
        }
        // monthAndYearEntered records whether month and year are both filled, which decides whether
        // the future-date comparison below runs at all.
        if ((monthEdit.getText().toString().length() != 0)
                && (yearEdit.getText().toString().length() != 0)) {
            monthAndYearEntered = true;

        } else {
            Toast.makeText(this, "Please enter date of loss.",
                    Toast.LENGTH_LONG).show();
            monthEdit.setError("Please enter month of loss.");
            yearEdit.setError("Please enter year of loss.");
            monthAndYearEntered = false;
            isValid = false;
        }
        // The February limit is applied only when day, month and year are all present. For
        // example, 29/2/2023 is rejected because 2023 is not a leap year, while 29/2/2024 passes.
        // Other months are not range-checked here.
        if ((monthEdit.getText().toString().length() != 0)
                && (yearEdit.getText().toString().length() != 0)
                && (dayEdit.getText().toString().length() != 0)) {
        	int year = Integer.parseInt(yearEdit.getText().toString());
        	int day = Integer.parseInt(dayEdit.getText().toString());
        	int month = Integer.parseInt(monthEdit.getText().toString());
        	Log.v("year <><><> ", "" + year);
        	Log.v("dd <><><> ", "" + day);
        	Log.v("mm <><><> ", "" + month);
        	if(isLeapYear(year)){
        		System.out.println("INSODE LEAPYEAR");
        		if (day > 29 && month==2) {
                    dayEdit.setError("Date should not be greater than 29.");
                    Toast.makeText(this,"Date should not be greater than 29.", Toast.LENGTH_SHORT).show();
                    isValid = false;
                }
        	}else{
        		if (day > 28 && month==2) {
                    dayEdit.setError("Date should not be greater than 28.");
                    Toast.makeText(this,"Date should not be greater than 28.", Toast.LENGTH_SHORT).show();
                    isValid = false;
                }
        	}
        
       }
        System.out.println("dateTime <><><> " + monthAndYearEntered);
        if (monthAndYearEntered) {
            // Without a day only month and year are compared with today
            int format = 0;
            String enteredDateTime, currentDateTime, pattern = null;
            Date dateTemp = new Date();
            // Without a day, "3" and "2024" become "3/2024" and are compared with today's
            // "MM/yyyy". Both parse to the first of their month, so only a later month counts as
            // the future.
            if (dayEdit.getText().toString().length() == 0) {
            	enteredDateTime = monthEdit.getText().toString() + "/" + yearEdit.getText().toString();
  
                currentDateTime = new SimpleDateFormat("MM/yyyy").format(new Date());
                pattern = "MM/yyyy";
            } else {
            	enteredDateTime = dayEdit.getText().toString() + "/" + monthEdit.getText().toString() + "/" +
                		yearEdit.getText().toString();
                currentDateTime = new SimpleDateFormat("dd/MM/yyyy")
                        .format(new Date());
                pattern = "dd/MM/yyyy";
                format = 1;
            }
            // Both strings are parsed with the same pattern so they match in precision. If parsing
            // fails, enteredDate stays at the current instant and dateTemp keeps its initial
            // value.
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            Date enteredDate = new Date();
            try {
                enteredDate = sdf.parse(enteredDateTime);
                dateTemp = sdf.parse(currentDateTime);
            } catch (ParseException e) {
                e.printStackTrace();

            }
            // A future entry always fails validation. The field errors only mark the parts that
            // are numerically greater than today's day, month or year, so none may be marked; for
            // example, 15/1/2025 against today 20/12/2024 only flags the year.
            if (enteredDate.after(dateTemp)) {
                DateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
                Calendar cal = Calendar.getInstance();
                System.out.println(sdf1.format(cal.getTime()));
                String[] strDate1 = sdf1.format(cal.getTime()).split("/");
                int year = Integer.parseInt(strDate1[2]);
                int month = Integer.parseInt(strDate1[1]);
                int day = Integer.parseInt(strDate1[0]);
                
                if (format == 0) {
                    if (Integer.parseInt(monthEdit.getText().toString()) > month) {
                        monthEdit.setError("Month of loss should not be future month.");
                    }
                    if (Integer.parseInt(yearEdit.getText().toString())>year) {
                        yearEdit.setError("Year of loss should not be future year.");
                    }
                } else{
                    if (Integer.parseInt(dayEdit.getText().toString())> day) {
                        dayEdit.setError(" Date of loss should not be future Date.");
                    }
                    if (Integer.parseInt(monthEdit.getText().toString()) >month) {
                    	System.out.println("INSIDE MOTH");
                        monthEdit.setError("Month of loss should not be future month.");
                    }
                    if (Integer.parseInt(yearEdit.getText().toString())>year) {
                        yearEdit.setError("Year of loss should not be future year.");
                    }
                }
                isValid = false;
                                	
            }

        }

        // At least the first article and its detail are mandatory; the dialog articles are not
        // checked here.
        if (articleEdit0.getText().toString().length() == 0) {
            articleEdit0.setError("Particular of Properties should not be empty.");
            isValid = false;
        }
        if (articleDetailEdit0.getText().toString().length() == 0) {
            articleDetailEdit0.setError("Lost Article(s) Detail should not be empty.");
            isValid = false;
        }
        if (this.briefEdit.getText().toString().length() == 0) {
            this.briefEdit.setError("Brief of Complaint should not be empty.");
            isValid = false;
        }

        // Submission needs both a valid form and a connected network; otherwise the no-internet
        // dialog is shown and nothing is sent.
        if (isValid) {
            if (!isNetworkAvailable()) {
                showNoInternetDialog();
            } else {
                new SubmitComplaintTask2(this).execute();
            }
        } else {
            Toast.makeText(this, "Please correct the errors.",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * If the result's check passes, result.a is called with this activity and request code 9000,
     * and a SendIntentException only prints a stack trace. onActivityResult ignores every request
     * code, so nothing here handles a result that comes back.
     */
    @Override
    public void a(com.google.android.gms.common.a result) {
        if (result.a()) {
            try {
                result.a(this, 9000);

            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "Location Service is Not Available.",
                    Toast.LENGTH_SHORT).show();
        }

    }


   

    /**
     * Shows the registered LR number and offers to view or save the report.
     */
    public void showConfirmationDialog(String lrNo)  {
        // The dialog has no cancel path, so the user must pick one of its two buttons, which are
        // handled by ViewReportClickListener and SaveCloseClickListener.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        registrationDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        // complainantName, parentageName and lostArticles are read as they stand; a null one
        // appears as the text "null". The LR number shown is lrNo passed through
        // StringEncoder.encode, not lrNo itself.
        dialog.setMessage(complainantName + " S/O " + parentageName + ","+"\n"+"Your loss of " + lostArticles
                + " is registered vide LR No."+StringEncoder.encode(lrNo.getBytes()) + " Dated " + registrationDate
                + ". \n\nLR can also be downloaded by using retrieve button on Main page.");
        dialog.setTitle("Police Report Confirmation!");
        dialog.setCancelable(false);
        dialog.setPositiveButton("View/Download", new ViewReportClickListener(this));
        dialog.setNegativeButton("Save/Close", new SaveCloseClickListener(this));
        AlertDialog alert = dialog.create();
        alert.show();
    }

	/**
	 * Century years are leap years only when divisible by 400; other years only when divisible by
	 * 4. For example, 1900 gives false, 2000 gives true, 2024 gives true and 2023 gives false.
	 */
	public boolean isLeapYear(int year) {
     boolean result= false;
	 if( (year % 100) == 0) {
	     if( (year % 400) == 0){
	    	 result= true;
	         System.out.println(year +" is a leap year");
	     }
	     else{
	    	 System.out.println(year +" is not a leap year");
	     }

	 } else if ( (year % 4) == 0) {
		 result= true;
	     System.out.println(year +" is a leap year");
	 } else {
	     System.out.println(year +" is not a leap year");
	 }
	 return result;
	}

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Displays a dialog telling the user that no data service is available.
     */
    public void showNoInternetDialog() {
        // The dialog can be cancelled; its Ok button is handled by NoDataOkListener.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("There is no  data service available! Please enable to access.");
        dialog.setTitle("Internet Service!");
        dialog.setCancelable(true);
        dialog.setPositiveButton("Ok", new NoDataOkListener(this));
        AlertDialog alert = dialog.create();
        alert.show();
    }

    /**
     * Looks for the report under Downloads/PoliceReport/ by fileName. A missing
     * file only produces a toast, and any exception is printed and logged rather than thrown.
     */
    public void viewReport(String fileName) {
        try {
            File file = new File(android.os.Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS)
                    + "/PoliceReport/" + fileName);
            if (file.exists()) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_VIEW);
                sendIntent.setType("application/octet-stream");
                sendIntent.setDataAndType(Uri.fromFile(file), "application/*");
                startActivity(sendIntent);
            } else {
                Toast.makeText(this, "Unable to view report!",
                        Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.i("TAG", e.getMessage());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    /**
     * Returns the telephony service's SIM serial as given, which may be null.
     */
    public String getSimSerial() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSimSerialNumber();
    }

    /**
     * Uses the telephony device id first and falls back to Settings.Secure.ANDROID_ID when that
     * is null or empty. It returns null only when both are missing.
     */
    public String getImei() {
        TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE));
        String str = null;
        if (telephonyManager != null)
            str = telephonyManager.getDeviceId();
        if ((str == null) || (str.length() == 0))
            str = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        return str;
    }

    /**
     * Every request code, 9000 included, falls to the default branch and returns without acting.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        default:
            return;
        }
    }

    /**
     * Goes back to ActivityLanding with FLAG_ACTIVITY_CLEAR_TOP, which clears the activities above
     * it if it is already in the task, and then finishes this form.
     */
    @Override
    public void onBackPressed() {
        Intent launchNewIntent = new Intent(ActivityNCR.this, ActivityLanding.class);
        launchNewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The zoom animations are applied here, after startActivity, without the reflective
        // method looked up in onCreate.
        startActivity(launchNewIntent);
        finish();
        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }

    /**
     * Loads the client preferences and device identifiers, creates the location helper, binds the
     * form views and attaches one listener object per field. The mobile field is filled from
     * preferences and locked.
     */
    @Override
    public void onCreate(Bundle bundle) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        System.out.println("currentapiVersion <><><> " + currentapiVersion);
        // Old platform theme for Gingerbread and below
        if (currentapiVersion <= 10) {
            System.out.println("INSIDE GINGERBREAD");
            setTheme(android.R.style.Theme);
        }
        // The theme has to be set before super.onCreate and setContentView so that it applies when
        // the layout is inflated.
        super.onCreate(bundle);
        setContentView(R.layout.dp_ncr_layout);
        appStorage = new PreferencesHelper(getApplicationContext());
        // Each key is passed through StringEncoder.encode before
        // lookup, with the PrefKeys defaults used when a key is absent.
        preferences = getSharedPreferences("client_preferences", MODE_PRIVATE);
        complaintSoapAction = preferences.getString(StringEncoder.encode(PrefKeys.COMPLAINT_SOAP_ACTION_KEY), PrefKeys.COMPLAINT_SOAP_ACTION_DEFAULT);
		complaintNamespace = preferences.getString(StringEncoder.encode(PrefKeys.COMPLAINT_NAMESPACE_KEY), PrefKeys.COMPLAINT_NAMESPACE_DEFAULT);
		complaintMethodName = preferences.getString(StringEncoder.encode(PrefKeys.COMPLAINT_METHOD_NAME_KEY), PrefKeys.COMPLAINT_METHOD_NAME_DEFAULT);
		complaintUrl = preferences.getString(StringEncoder.encode(PrefKeys.COMPLAINT_URL_KEY), PrefKeys.COMPLAINT_URL_DEFAULT);
		clientDistrict = preferences.getString(StringEncoder.encode(PrefKeys.CLIENT_DISTRICT_KEY), PrefKeys.CLIENT_DISTRICT_DEFAULT);
		clientState = preferences.getString(StringEncoder.encode(PrefKeys.CLIENT_STATE_KEY), PrefKeys.CLIENT_STATE_DEFAULT);
        // Looks up overridePendingTransition by reflection
        try {
            // Any failure in the lookup is only printed, which leaves overrideMethod null.
            activityClass = Class.forName("android.app.Activity");
            overrideMethod = activityClass.getDeclaredMethod(
                    "overridePendingTransition", overrideParamTypes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When DeviceIdentity is available, both serial and subscriber id come from it.
        // Otherwise only deviceSerial is filled, from the SIM serial, and subscriberId stays null.
        DeviceIdentity devInfo = DeviceIdentity.of(this);
        if (devInfo.isAvailable()) {
            deviceSerial = devInfo.getImei();
            subscriberId = devInfo.getMeid();

        } else {
            deviceSerial = this.getSimSerial();
        }

        calendar = Calendar.getInstance();

        activity = this;
        // The helper is only connected in onStart, so a(Bundle) and onLocationChanged cannot run
        // before the activity starts.
        locationHelper = new LocationHelper(this, this, this);
        // This base context is the one viewReport wraps and the one whose default preferences
        // supply the mobile number.
        context = this.getBaseContext();
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(this.context);

		// The default shared preferences are used here, not the "client_preferences" file read
		// above.
		String mbNo = prefs.getString(StringEncoder.encode(PrefKeys.KEY_MOBILE), PrefKeys.DEFAULT_MOBILE_NO);

        nameEdit = (EditText) findViewById(R.id.auto_name);
        mobileEdit = (EditText) findViewById(R.id.auto_mobile);
        addressEdit = (EditText) findViewById(R.id.thfet_addr);
        emailEdit = (EditText) findViewById(R.id.thfet_email);
        placeEdit = (EditText) findViewById(R.id.auto_place);

        dayEdit = (EditText) findViewById(R.id.auto_date_dd);
        monthEdit = (EditText) findViewById(R.id.auto_date_mm);
        yearEdit = (EditText) findViewById(R.id.auto_date_yy);
        hourEdit = (EditText) findViewById(R.id.auto_time_hh);
        minuteEdit = (EditText) findViewById(R.id.auto_time_mm);
        articleEdit0 = (AutoCompleteTextView) findViewById(R.id.artcal0);
        articleDetailEdit0 = (EditText) findViewById(R.id.detail_artcal0);
        briefEdit = (ActionEditText) findViewById(R.id.brief);
        signButton = (Button) findViewById(R.id.sign);
        parentageEdit = (EditText) findViewById(R.id.parentage_name);
        addArticleImage = (ImageView) findViewById(R.id.add_articale0);
        // The field is disabled after being filled, so the mobile checks in onSubmitClicked always
        // test the stored value, which may be PrefKeys.DEFAULT_MOBILE_NO.
        mobileEdit.setText(mbNo);
        mobileEdit.setEnabled(false);
		
        // Each date and time field gets its own focus listener and text watcher, and each of these
        // is built with this activity.
        dayEdit.setOnFocusChangeListener(new DayFocusListener2(this));
        dayEdit.addTextChangedListener(new DayTextWatcher2(this));
        monthEdit.setOnFocusChangeListener(new MonthFocusListener2(this));
        monthEdit.addTextChangedListener(new MonthTextWatcher2(this));
        yearEdit.setOnFocusChangeListener(new YearFocusListener2(this));
        yearEdit.addTextChangedListener(new YearTextWatcher2(this));
        hourEdit.setOnFocusChangeListener(new HourFocusListener2(this));
        hourEdit.addTextChangedListener(new HourTextWatcher2(this));
        minuteEdit.setOnFocusChangeListener(new MinuteFocusListener2(this));
        minuteEdit.addTextChangedListener(new MinuteTextWatcher2(this));
        articleEdit0.setOnFocusChangeListener(new ArticleFocusListener2(this));
        articleEdit0.addTextChangedListener(new ArticleTextWatcher2(this));
        // Every article detail field, here and in the dialog, is capped at 50 characters.
        articleDetailEdit0.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
        articleDetailEdit0.setOnFocusChangeListener(new DetailFocusListener2(this));
        articleDetailEdit0.addTextChangedListener(new DetailTextWatcher2(this));
        briefEdit.setOnEditorActionListener(new BriefEditorActionListener(this));

        // The activity's own TextWatcher methods are empty, so this registration adds no behaviour
        // beyond ArticleTextWatcher2.
        articleEdit0.addTextChangedListener(this);
        articleEdit0.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, articleTypes));
        articleEdit0.setOnItemClickListener(new ArticleItemClickListener2(this));
        // Submit is routed through SubmitClickListener; onSubmitClicked is the validation path for
        // this form.
        signButton.setOnClickListener(new SubmitClickListener(this));
        addArticleImage.setOnClickListener(new AddArticleClickListener2(this));

    }

    /**
     * Only id 0 builds a dialog: full-screen, cancellable, with nine article and detail pairs and
     * a submit button. The method returns lostItemDialog, so any other id gets the previously
     * built dialog, or null if none was built.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        dialogCreated = true;
        switch (id) {
        case 0:
            dialog = new Dialog(this);
            dialog.setContentView(R.layout.dp_ncr_lost_item);
            dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            dialog.setTitle("Add More Lost Articles");
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnCancelListener(new DialogCancelListener2(this));
            dialog.setOnDismissListener(new DialogDismissListener2(this));
            articleEdit1 = (AutoCompleteTextView) dialog.findViewById(R.id.artcal1);
            articleDetailEdit1 = (EditText) dialog.findViewById(R.id.detail_artcal1);
            articleDetailEdit1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
            articleEdit1.addTextChangedListener(this);
            articleEdit1.setAdapter(new ArrayAdapter<String>(this,
                    android.R.layout.simple_dropdown_item_1line, articleTypes));
            articleEdit2 = (AutoCompleteTextView) dialog.findViewById(R.id.artcal2);
            articleDetailEdit2 = (EditText) dialog.findViewById(R.id.detail_artcal2);
            articleDetailEdit2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
            articleEdit2.addTextChangedListener(this);
            articleEdit2.setAdapter(new ArrayAdapter<String>(this,
                    android.R.layout.simple_dropdown_item_1line, articleTypes));
            articleEdit3 = (AutoCompleteTextView) dialog.findViewById(R.id.artcal3);
            articleDetailEdit3 = (EditText) dialog.findViewById(R.id.detail_artcal3);
            articleDetailEdit3.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
            articleEdit3.addTextChangedListener(this);
            articleEdit3.setAdapter(new ArrayAdapter<String>(this,
                    android.R.layout.simple_dropdown_item_1line, articleTypes));
            articleEdit4 = (AutoCompleteTextView) dialog.findViewById(R.id.artcal4);
            articleDetailEdit4 = (EditText) dialog.findViewById(R.id.detail_artcal4);
            articleDetailEdit4.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
            articleEdit4.addTextChangedListener(this);
            articleEdit4.setAdapter(new ArrayAdapter<String>(this,
                    android.R.layout.simple_dropdown_item_1line, articleTypes));
            articleEdit5 = (AutoCompleteTextView) dialog.findViewById(R.id.artcal5);
            articleDetailEdit5 = (EditText) dialog.findViewById(R.id.detail_artcal5);
            articleDetailEdit5.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
            articleEdit5.addTextChangedListener(this);
            articleEdit5.setAdapter(new ArrayAdapter<String>(this,
                    android.R.layout.simple_dropdown_item_1line, articleTypes));
            articleEdit6 = (AutoCompleteTextView) dialog.findViewById(R.id.artcal6);
            articleDetailEdit6 = (EditText) dialog.findViewById(R.id.detail_artcal6);
            articleDetailEdit6.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
            articleEdit6.addTextChangedListener(this);
            articleEdit6.setAdapter(new ArrayAdapter<String>(this,
                    android.R.layout.simple_dropdown_item_1line, articleTypes));
            articleEdit7 = (AutoCompleteTextView) dialog.findViewById(R.id.artcal7);
            articleDetailEdit7 = (EditText) dialog.findViewById(R.id.detail_artcal7);
            articleDetailEdit7.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
            articleEdit7.addTextChangedListener(this);
            articleEdit7.setAdapter(new ArrayAdapter<String>(this,
                    android.R.layout.simple_dropdown_item_1line, articleTypes));
            articleEdit8 = (AutoCompleteTextView) dialog.findViewById(R.id.artcal8);
            articleDetailEdit8 = (EditText) dialog.findViewById(R.id.detail_artcal8);
            articleDetailEdit8.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
            articleEdit8.addTextChangedListener(this);
            articleEdit8.setAdapter(new ArrayAdapter<String>(this,
                    android.R.layout.simple_dropdown_item_1line, articleTypes));
            articleEdit9 = (AutoCompleteTextView) dialog.findViewById(R.id.artcal9);
            articleDetailEdit9 = (EditText) dialog.findViewById(R.id.detail_artcal9);
            articleDetailEdit9.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
            articleEdit9.addTextChangedListener(this);
            articleEdit9.setAdapter(new ArrayAdapter<String>(this,
                    android.R.layout.simple_dropdown_item_1line, articleTypes));
            subArticleButton = (Button) dialog.findViewById(R.id.sub_arcticle_btn);
            // Only the last detail field gets an editor action listener, which is handled by
            // DialogEditorActionListener.
            articleDetailEdit9.setOnEditorActionListener(new DialogEditorActionListener(this));

             subArticleButton.setOnClickListener(new SubArticleClickListener2(this));
            lostItemDialog = dialog;
            break;
        default:
            break;
        }
        return lostItemDialog;
    }

    /**
     * The back key goes through onBackPressed, which starts the landing screen and finishes this
     * activity, and is consumed so super does not call onBackPressed again on key-up.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each fix overwrites the static coordinates, so the newest fix always replaces any earlier
     * one.
     */
    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
        latitude = this.location.getLatitude();
        longitude = this.location.getLongitude();

    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        super.onPrepareDialog(id, dialog, args);
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    /**
     * The connection is tied to the visible lifetime: it is opened here and closed in onStop
     * before super.onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        locationHelper.connect();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    protected void onStop() {
        locationHelper.disconnect();
        super.onStop();
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before,
            int count) {
    }

}
