/*
 * Collects a lost-article report from the user, validates the form and, when a network is
 * available, starts a SubmitComplaintTask with this activity. onCreate loads client details from the
 * "client_preferences" store, fills a read-only mobile field from the default preferences, binds
 * the form views and attaches a listener object to each date, time, article and detail field. The
 * add-more-articles dialog (id 0) binds nine further article/detail pairs when it is first
 * created. Location comes through LocationHelper, which is connected in onStart and disconnected
 * in onStop, and is written into the static latitude/longitude fields. After a report is filed,
 * showRegistrationDialog shows the LR number and date, and openReport opens a saved file from the
 * Downloads/PoliceReport folder.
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
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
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

public class ActivityNCRNew extends Activity implements LocationListener,
TextWatcher, com.google.android.gms.common.c, com.google.android.gms.common.d {
	/**
	 * Main-form fields are bound in onCreate; lostDetailField1 to lostDetailField9 are bound only
	 * when dialog 0 is created, so they stay null until the user first opens that dialog.
	 */
	EditText complainantName, complainantMobile, complainantAddress,
			complainantEmail, placeOfLoss, lossDayField,
			lossMonthField, lossYearField, timeHourField, timeMinuteField,
			primaryLostDetail, lostDetailField1, lostDetailField2,
			lostDetailField3, lostDetailField4, lostDetailField5,
			lostDetailField6, lostDetailField7, lostDetailField8,
			lostDetailField9,parentageName;
	/**
	 * articleField0 is bound in onCreate; articleField1 to articleField9 live in the add-articles
	 * dialog and stay null until onCreateDialog(0) runs.
	 */
	AutoCompleteTextView articleField0, articleField1, articleField2,
			articleField3, articleField4, articleField5, articleField6,
			articleField7, articleField8, articleField9;
	ActionEditText briefComplaintField;
	ImageView addArticleImage;
	Button signButton, subArticleButton;
	/**
	 * Static, so these values are shared by every instance of this activity; lostItemName is read
	 * when the confirmation message is built.
	 */
	public static String lossDateDayFirst, lostItemName;
	/**
	 * Filled in onCreate from the "client_preferences" store, falling back to the PrefKeys
	 * defaults for any key that is missing.
	 */
	static String complaintSoapAction, complaintNamespace, complaintMethodName, complaintUrl;
	private static String clientDistrict, clientState;
	String articleName7, articleDetail9, articleDetail8, articleDetail6,
			articleName8, articleName9, articleDetail7, reportFileName, complainantFullName,fatherName,
			mobileNo, address;
	ReportHelper reportHelper;
	PreferencesHelper prefsHelper;
	Calendar calendar;
	SharedPreferences clientPrefs;
	LocationHelper locationHelper;
	Location lastLocation;
	/**
	 * Static and 0.0 until a location arrives, either when the location client connects or through
	 * onLocationChanged; a later reading overwrites an earlier one.
	 */
	static double latitude = 0.0;
	static double longitude = 0.0;
	/**
	 * lrDate is set by showRegistrationDialog. deviceImei and deviceMeid are set in onCreate; when
	 * DeviceIdentity is unavailable, deviceImei holds the SIM serial and deviceMeid stays null.
	 */
	String pendingLrNumber = null, deviceImei, deviceMeid, lrDate = null;
	int selectedIndex = -1;
	Context baseContext;
	boolean reportDownloaded = false;
	int dialogCount = 0;
	ProgressDialog progressDialog;
	boolean dialogOpened = false;
	boolean articlesValid = true;
	Class activityClass;
	/**
	 * Matches the (int, int) signature used to look up overridePendingTransition by reflection in
	 * onCreate; overrideMethod stays null if that lookup throws.
	 */
	Class[] overrideArgTypes = new Class[] { int.class, int.class };
	Method overrideMethod = null;

	ArrayList selectedArticles = new ArrayList();
	ArrayList pendingArticles = new ArrayList();
	/**
	 * Suggestion list for every article autocomplete field; each field gets its own ArrayAdapter
	 * over this same array.
	 */
	String[] articleTypes = { "Mobile", "IPAD", "Tablet", "Laptop",
			"Computer", "Camera", "Watches", "Passport", "Pan card",
			"Sim card", "Voter ID Card", "Aadhar Card", "Driving Licence",
			"ICard School", "ICard College", "ICard Institution",
			"Property Document", "Misc Document", "Others", "Pet" };
	/**
	 * Created lazily by onCreateDialog(0). onCreateDialog returns this field for every id, so any
	 * other id gets the same dialog, or null if id 0 has not been created yet.
	 */
	Dialog addArticleDialog = null;
	String articleName1, articleName2, articleName3, articleName4, articleName5,
			articleName6, articleDetail1, articleDetail2, articleDetail3, articleDetail4,
			articleDetail5, complainantEmailId, placeOfMissing, timeOfMissing, dateOfMissing,
			propertyInvolved, lostDocumentNo, latitudeText, longitudeText, simSerial1,
			simSerial2, deviceImeiId, transactionId, macAddress, ipAddress,
			ncrContent;
	Activity activityRef;
	/**
	 * A null target is rejected before matching. Otherwise the whole sequence must match
	 * Patterns.EMAIL_ADDRESS, so an empty string is also rejected.
	 */
	public static final boolean isValidEmail(CharSequence target) {
		if (target == null) {
			return false;
		} else {
			return Patterns.EMAIL_ADDRESS.matcher(target).matches();
		}
	}

	/**
	 * Returns false when there is no active network at all; otherwise returns that network's
	 * connected state.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
			// There are no active networks.
			return false;
		} else
			return ni.isConnected();
	}

	/**
	 * Never returns null: when the Wi-Fi connection info has no MAC address, a fixed explanatory
	 * message is returned in its place.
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

	// Called when the location client loses its connection.
	@Override
	public void a() {
		Toast.makeText(this, "Disconnected. Please re-connect",
				Toast.LENGTH_SHORT).show();
	}

	// Called once the location client is connected; reads the last known location.
	@Override
	public void a(Bundle arg0) {
		// When the helper has no last location, the previous coordinates are kept, so the static
		// fields may still hold 0.0.
		lastLocation = locationHelper.getLocation();
		if (lastLocation != null) {
			latitude = lastLocation.getLatitude();
			longitude = lastLocation.getLongitude();
			System.out.println("latitude <><> " + latitude);
			System.out.println("longitude <><> " + longitude);

		}
	}

	/**
	 * Every check below runs even after an earlier one fails, so all field errors appear at once;
	 * everythingFine gathers the results, and submission happens only if it is still true at the
	 * end.
	 */
	public void onSubmitClick(View view) {

		boolean everythingFine = true;

		CharSequence strCSeq = complainantEmail.getText();
		boolean isValidMail = isValidEmail(strCSeq.toString());
		Date date = new Date();
		DateFormat df = android.text.format.DateFormat.getDateFormat(getApplicationContext());
		System.out.println("Android Date Formate<><><> " + df.format(date));

		if (complainantName.getText().toString().length() == 0) {
			complainantName
					.setError("Complainant Name should not be empty.");
			everythingFine = false;
		}
		if (parentageName.getText().toString().length() == 0) {
			parentageName
					.setError("Parentage Name should not be empty.");
			everythingFine = false;
		}
		if (complainantMobile.getText().toString().length() == 0) {
			complainantMobile
					.setError("Complainant Mobile No should not be empty.");
			everythingFine = false;
		}
		// This length check also catches an empty field, so for an empty mobile number this
		// message replaces the "should not be empty" error set just above. The field is filled
		// from preferences and disabled in onCreate, so the user cannot correct it here.
		if(complainantMobile.getText().toString().length() < 9){
			complainantMobile
			.setError("Please enter correct mobile no.");
			everythingFine = false;
		}
		if (complainantAddress.getText().toString().length() == 0) {
			complainantAddress
					.setError("Complainant Address should not be empty.");
			everythingFine = false;
		}
		if (complainantEmail.getText().toString().length() == 0) {
			complainantEmail
					.setError("Complainant Email ID should not be empty.");
			everythingFine = false;
		}
		// An empty email also fails isValidEmail, so this message replaces the "should not be
		// empty" error set just above.
		if (!isValidMail) {
			complainantEmail.setError("Please enter valid Email ID.");
			everythingFine = false;
		}
		if (placeOfLoss.getText().toString().length() == 0) {
			placeOfLoss
					.setError("Place of Lost Article/Document should not be empty.");
			everythingFine = false;
		}
		// dateTime becomes false only when the month or year is missing, and it controls whether
		// the future-date comparison below runs at all; the day may be left empty.
		boolean dateTime = true;
		if (lossMonthField.getText().toString().length() == 0 || lossYearField.getText().toString().length() == 0) {
			Toast.makeText(this, "Please enter date of loss."
					, Toast.LENGTH_LONG).show();
			dateTime = false;
			everythingFine = false;
			lossMonthField
			.setError("Please enter month of loss.");
			lossYearField
			.setError("Please enter year of loss.");
			
		}
		// The February day limit is checked only when day, month and year are all filled in. Days
		// in other months are not checked here.
		if (lossMonthField.getText().toString().length() != 0
				&& lossYearField.getText().toString().length() != 0
				&& lossDayField.getText().toString().length() != 0) {
			int year = Integer.parseInt(lossYearField.getText().toString());
			int day = Integer.parseInt(lossDayField.getText().toString());
			int month = Integer.parseInt(lossMonthField.getText().toString());
			Log.v("year <><><> ", year + "");
			Log.v("dd <><><> ", day + "");
			Log.v("mm <><><> ", month + "");
			// Example: year 2024 is a leap year, so day 30 in month 2 sets the "greater than 29"
			// error, while day 29 passes; in 2023 the limit is 28.
			if (isLeapYear(year)) {
				System.out.println("INSODE LEAPYEAR");
				if (day > 29 && month == 2) {
					lossDayField
							.setError("Date should not be greater than 29.");
					Toast.makeText(this,
							"Date should not be greater than 29.", Toast.LENGTH_SHORT).show();
					everythingFine = false;
				}
			} else {

				if (day > 28 && month == 2) {
					lossDayField
							.setError("Date should not be greater than 28.");
					Toast.makeText(this,
							"Date should not be greater than 28.", Toast.LENGTH_SHORT).show();
					everythingFine = false;
				}
			}
		}
		System.out.println("dateTime <><><> " + dateTime);

		int CurrentYear;
		int CurrentMonth;
		int CurrenrDate;
		if (dateTime) {
			String DBTimeVal = "";
			Date DBTime1 = new Date();
			Date CurrentTime = new Date();
			String DeviceTimeVal;
			boolean flag1;
			SimpleDateFormat DbDate;
			// With no day entered, the loss date and today are both compared at month precision
			// ("MM/yyyy"); otherwise both use "dd/MM/yyyy". Today is formatted and then parsed
			// back with the same pattern, which drops the time of day so that a loss earlier today
			// is not treated as being in the future.
			if (lossDayField.getText().toString().length() == 0) {
				flag1 = false;
				DBTimeVal = lossMonthField.getText().toString() + "/"
						+ lossYearField.getText().toString();
				DateFormat dfff = new SimpleDateFormat("MM/yyyy");
				Date date11 = new Date();
				DeviceTimeVal = dfff.format(date11);
				DbDate = new SimpleDateFormat("MM/yyyy");
			} else {
				flag1 = true;
				DBTimeVal = lossDayField.getText().toString() + "/"
						+ lossMonthField.getText().toString() + "/"
						+ lossYearField.getText().toString();
				DateFormat dfff = new SimpleDateFormat("dd/MM/yyyy");
				Date date11 = new Date();
				DeviceTimeVal = dfff.format(date11);
				DbDate = new SimpleDateFormat("dd/MM/yyyy");
			}

			// If either parse throws, the exception is only printed, and the Date objects created
			// above keep their construction-time values.
			try {
				DBTime1 = DbDate.parse(DBTimeVal);
				CurrentTime = DbDate.parse(DeviceTimeVal);

			} catch (ParseException e) {
				e.printStackTrace();
			}

			// Any loss date after today fails the form; the parts of the date that exceed today's
			// matching part are then marked. Example: today 15/06/2024 and entered 20/06/2024 is
			// after today, so only the day field is marked, because 20 > 15 while 6 and 2024 are
			// not greater.
			if (DBTime1.after(CurrentTime)) {
				everythingFine = false;
				DateFormat df11 = new SimpleDateFormat("dd/MM/yyyy");

				Calendar cal2 = Calendar.getInstance();
				System.out.println(df11.format(cal2.getTime()));

				// Today's date formatted as "dd/MM/yyyy" splits into [day, month, year], which
				// gives the indexes used below.
				String[] arrDate = df11.format(cal2.getTime()).split("/");

				CurrentYear = Integer.parseInt(arrDate[2]);
				CurrentMonth = Integer.parseInt(arrDate[1]);
				CurrenrDate = Integer.parseInt(arrDate[0]);

				if (flag1 == false) {

					if (Integer.parseInt(lossMonthField.getText().toString()) > CurrentMonth) {

						lossMonthField.setError("Month of loss should not be future month.");

					}
					if (Integer.parseInt(lossYearField.getText().toString()) > CurrentYear) {
						lossYearField.setError("Year of loss should not be future year.");
					}

				} else {
					if (Integer.parseInt(lossDayField.getText().toString()) > CurrenrDate) {
						lossDayField.setError(" Date of loss should not be future Date.");
					}
					if (Integer.parseInt(lossMonthField.getText().toString()) > CurrentMonth) {
						System.out.println("INSIDE MOTH");
						lossMonthField.setError("Month of loss should not be future month.");
					}
					if (Integer.parseInt(lossYearField.getText().toString()) > CurrentYear) {
						lossYearField.setError("Year of loss should not be future year.");
					}

				}

			}

		}
		if (articleField0.getText().toString().length() == 0) {
			articleField0
					.setError("Particular of Properties should not be empty.");
			everythingFine = false;

		}

		if (primaryLostDetail.getText().toString().length() == 0) {
			primaryLostDetail
					.setError("Lost Article(s) Detail should not be empty.");
			everythingFine = false;
		}
		if (briefComplaintField.getText().toString().length() == 0) {
			briefComplaintField
					.setError("Brief of Complaint should not be empty.");
			everythingFine = false;

		}

		// The form is submitted only if every check passed and a network is connected; with no
		// connection the user gets the no-internet dialog instead.
		if (!everythingFine) {
			Toast.makeText(this, "Please correct the errors.",
					Toast.LENGTH_LONG).show();

		} else {
			if (isNetworkConnected()) {

				SubmitComplaintTask reportSubmitTask = new SubmitComplaintTask(this);
				reportSubmitTask.execute();
			} else {
				showNoInternetDialog();
			}
		}
		
	}

	// Called when the location client cannot connect; tries a resolution if one exists.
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
	 * Shows the confirmation after a report is filed. lrDate is set to today in "dd/MM/yyyy" and
	 * kept in the field. The LR number is shown after passing its bytes through
	 * StringEncoder.encode. The dialog cannot be cancelled, so the user must choose View/Download
	 * or Save/Close; each button is handled by a listener built with this activity.
	 */
	public void showRegistrationDialog(String lrNumber) {

		AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(this);

		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		Date date = new Date();
		lrDate = dateFormat.format(date);

		alertDialog2
				.setMessage(complainantFullName + " S/O "+fatherName+
						",\nYour loss of " + lostItemName
						+ " is registered vide LR No."
						+ StringEncoder.encode(lrNumber.getBytes()) + " Dated "
						+ lrDate + ". "
						+ "\n\nLR can also be downloaded by using retrieve button on Main page.");
		alertDialog2.setTitle("Police Report Confirmation!");
		alertDialog2.setCancelable(false);

		alertDialog2.setPositiveButton("View/Download",
				new ViewReportListener(this));
		alertDialog2.setNegativeButton("Save/Close",
				new CloseReportListener(this));
		alertDialog2.create().show();
	}

	/**
	 * Gregorian rule: a year divisible by 100 is a leap year only if it is also divisible by 400;
	 * any other year is a leap year when divisible by 4. For example, 1900 is not a leap year,
	 * 2000 is, 2024 is, and 2023 is not.
	 */
	public boolean isLeapYear(int year) {
		boolean isLeap = false;

		if (year % 100 == 0) {
			if (year % 400 == 0) {
				isLeap = true;
				System.out.println(year + " is a leap year");
			} else {
				isLeap = false;
				System.out.println(year + " is not a leap year");
			}
		} else if (year % 4 == 0) {
			isLeap = true;
			System.out.println(year + " is a leap year");
		} else {
			isLeap = false;
			System.out.println(year + " is not a leap year");
		}
		return isLeap;
	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}

	/**
	 * Unlike the confirmation dialog, this one can be cancelled; the Ok button is handled by
	 * OkDialogListener, built with this activity.
	 */
	public void showNoInternetDialog() {
		AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(this);

		alertDialog2
				.setMessage("There is no  data service available! Please enable to access.");
		alertDialog2.setTitle("Internet Service!");
		alertDialog2.setCancelable(true);

		alertDialog2.setPositiveButton("Ok", new OkDialogListener(this));
		alertDialog2.create().show();
	}

	/**
	 * Looks for fileName under the public Downloads directory in a PoliceReport folder. If the
	 * file is missing, a toast is shown; any exception is printed and its message logged, and
	 * nothing is opened.
	 */
	public void openReport(String fileName) {
		try {
			File file = new File(Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
					+ "/PoliceReport/" + fileName);

			if (file.exists()) {
				Intent intent = new Intent();
				intent.setAction(android.content.Intent.ACTION_VIEW);

				intent.setType("application/octet-stream");
				intent.setDataAndType(Uri.fromFile(file), "application/*");
				startActivity(intent);
			} else {
				Toast.makeText(this, "Unable to view report!",
						Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.i("TAG",e.getMessage());

		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	/**
	 * Used in onCreate as the deviceImei value when DeviceIdentity is not available.
	 */
	public String getSimSerial() {
		TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String sims = manager.getSimSerialNumber();
		return sims;
	}

	/**
	 * Falls back to Settings.Secure.ANDROID_ID when there is no TelephonyManager or when the
	 * device id is null or empty.
	 */
	public String getDeviceIdOrAndroidId() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tm != null ? tm.getDeviceId() : null;

		if (deviceId == null || deviceId.length() == 0)
			deviceId = android.provider.Settings.Secure.getString(
					getContentResolver(),
					android.provider.Settings.Secure.ANDROID_ID);
		return deviceId;
	}

	/**
	 * The switch has no cases, so every activity result is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		}
	}

	/**
	 * Returns to ActivityLanding; FLAG_ACTIVITY_CLEAR_TOP removes the activities above it if it is
	 * already in the task. This activity is then finished, so its form state is discarded.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, ActivityLanding.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}

	/**
	 * On API level 10 and below, the plain platform theme is applied before super.onCreate and
	 * setContentView, because a theme must be set before the layout is inflated to take effect.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		int currentapiVersion = android.os.Build.VERSION.SDK_INT;

		System.out.println("currentapiVersion <><><> " + currentapiVersion);

		if (currentapiVersion <=10) {
			System.out.println("INSIDE GINGERBREAD");
			setTheme(android.R.style.Theme);
		}

		super.onCreate(savedInstanceState);
		setContentView(R.layout.dp_ncr_layout);
		
		prefsHelper = new PreferencesHelper(getApplicationContext());
		clientPrefs = getSharedPreferences("client_preferences",MODE_PRIVATE);
		complaintSoapAction = clientPrefs.getString(StringEncoder.encode(PrefKeys.COMPLAINT_SOAP_ACTION_KEY),PrefKeys.COMPLAINT_SOAP_ACTION_DEFAULT);
		complaintNamespace = clientPrefs.getString(StringEncoder.encode(PrefKeys.COMPLAINT_NAMESPACE_KEY),PrefKeys.COMPLAINT_NAMESPACE_DEFAULT);
		complaintMethodName = clientPrefs.getString(StringEncoder.encode(PrefKeys.COMPLAINT_METHOD_NAME_KEY),PrefKeys.COMPLAINT_METHOD_NAME_DEFAULT);
		complaintUrl = clientPrefs.getString(StringEncoder.encode(PrefKeys.COMPLAINT_URL_KEY),PrefKeys.COMPLAINT_URL_DEFAULT);
		clientDistrict = clientPrefs.getString(StringEncoder.encode(PrefKeys.CLIENT_DISTRICT_KEY),PrefKeys.CLIENT_DISTRICT_DEFAULT);
		clientState = clientPrefs.getString(StringEncoder.encode(PrefKeys.CLIENT_STATE_KEY),PrefKeys.CLIENT_STATE_DEFAULT);

		// Looks up overridePendingTransition by reflection; a failure is only printed, which
		// leaves overrideMethod null.
		try {
			activityClass = Class.forName("android.app.Activity");
			overrideMethod = activityClass.getDeclaredMethod(
					"overridePendingTransition", overrideArgTypes);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// When DeviceIdentity is available, both identifiers are taken from it; otherwise only
		// deviceImei is filled, with the SIM serial.
		DeviceIdentity deviceIdentity = DeviceIdentity.of(this);
		if (deviceIdentity.isAvailable()) {
			deviceImei = deviceIdentity.getImei();
			deviceMeid = deviceIdentity.getMeid();
		} else {
			deviceImei = getSimSerial();
		}
		calendar = Calendar.getInstance();
		activityRef = this;

		// This activity is passed as the context and as both callback listeners; the connection
		// itself is opened in onStart.
		locationHelper = new LocationHelper(this, this, this);
		baseContext = getBaseContext();
		// The saved mobile number comes from the default shared preferences, a different store
		// from "client_preferences" read above.
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(baseContext);
		String savedMobile = prefs.getString(StringEncoder.encode(PrefKeys.KEY_MOBILE),
				PrefKeys.DEFAULT_MOBILE_NO);
		complainantName = (EditText) findViewById(R.id.auto_name);
		complainantMobile = (EditText) findViewById(R.id.auto_mobile);
		complainantAddress = (EditText) findViewById(R.id.thfet_addr);
		complainantEmail = (EditText) findViewById(R.id.thfet_email);
		placeOfLoss = (EditText) findViewById(R.id.auto_place);
		lossDayField = (EditText) findViewById(R.id.auto_date_dd);
		lossMonthField = (EditText) findViewById(R.id.auto_date_mm);
		lossYearField = (EditText) findViewById(R.id.auto_date_yy);
		timeHourField = (EditText) findViewById(R.id.auto_time_hh);
		timeMinuteField = (EditText) findViewById(R.id.auto_time_mm);
		articleField0 = (AutoCompleteTextView) findViewById(R.id.artcal0);
		primaryLostDetail = (EditText) findViewById(R.id.detail_artcal0);
		briefComplaintField = (ActionEditText) findViewById(R.id.brief);
		signButton = (Button) findViewById(R.id.sign);
		parentageName = (EditText) findViewById(R.id.parentage_name);
		addArticleImage = (ImageView) findViewById(R.id.add_articale0);

		// The mobile field is pre-filled from preferences and disabled, so its value always comes
		// from the saved number.
		complainantMobile.setText(savedMobile);
		complainantMobile.setEnabled(false);
		// Each date, time, article and detail field gets its own focus listener and text watcher,
		// each built with this activity.
		lossDayField.setOnFocusChangeListener(new DayFocusListener(this));
		lossDayField.addTextChangedListener(new DayTextWatcher(this));
		lossMonthField.setOnFocusChangeListener(new MonthFocusListener(this));
		lossMonthField.addTextChangedListener(new MonthTextWatcher(this));
		lossYearField.setOnFocusChangeListener(new YearFocusListener(this));
		lossYearField.addTextChangedListener(new YearTextWatcher(this));
		timeHourField.setOnFocusChangeListener(new HourFocusListener(this));
		timeHourField.addTextChangedListener(new HourTextWatcher(this));
		timeMinuteField.setOnFocusChangeListener(new MinuteFocusListener(this));
		timeMinuteField.addTextChangedListener(new MinuteTextWatcher(this));
		articleField0.setOnFocusChangeListener(new ArticleFocusListener(this));
		articleField0.addTextChangedListener(new ArticleTextWatcher(this));
		// Lost-article detail text is limited to 50 characters; the dialog's detail fields get the
		// same limit.
		primaryLostDetail.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50)});
		primaryLostDetail.setOnFocusChangeListener(new DetailFocusListener(this));
		primaryLostDetail.addTextChangedListener(new DetailTextWatcher(this));
		briefComplaintField.setOnEditorActionListener(new BriefEditorListener(this));

		// The activity itself is also added as a watcher; its own TextWatcher callbacks are empty,
		// so this registration has no effect beyond the separate ArticleTextWatcher.
		articleField0.addTextChangedListener(this);
		ArrayAdapter myadapter = new ArrayAdapter(this,
				android.R.layout.simple_dropdown_item_1line, articleTypes);
		articleField0.setAdapter(myadapter);
		// Choosing a suggestion from the dropdown is handled by ArticleItemClickListener; the sign
		// button and the add-article image also get listeners built with this activity.
		articleField0.setOnItemClickListener(new ArticleItemClickListener(this));

		signButton.setOnClickListener(new SignClickListener(this));
		addArticleImage.setOnClickListener(new AddArticleClickListener(this));
	}

	/**
	 * The framework calls this to create a managed dialog; dialogOpened is set on every call,
	 * whatever the id.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		dialogOpened = true;
		switch (id) {
		case 0:
			addArticleDialog = new Dialog(this);
			addArticleDialog
					.setContentView(R.layout.dp_ncr_lost_item);
			// The window layout is set after setContentView so that the dialog fills the screen.
			addArticleDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			addArticleDialog.setTitle("Add More Lost Articles");
			addArticleDialog.setCancelable(true);
			addArticleDialog.setCanceledOnTouchOutside(true);
			addArticleDialog.setOnCancelListener(new DialogCancelListener(this));
			addArticleDialog.setOnDismissListener(new DialogDismissListener(this));

			// Each of the nine rows repeats the same setup: bind the article and detail views, cap
			// the detail at 50 characters, register this activity as a watcher, and attach a fresh
			// adapter over articleTypes.
			articleField1 = (AutoCompleteTextView) addArticleDialog
					.findViewById(R.id.artcal1);
			lostDetailField1 = (EditText) addArticleDialog
					.findViewById(R.id.detail_artcal1);
			lostDetailField1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50)});
			articleField1.addTextChangedListener(this);
			ArrayAdapter adapter1 = new ArrayAdapter(this,
					android.R.layout.simple_dropdown_item_1line, articleTypes);
			articleField1.setAdapter(adapter1);

			articleField2 = (AutoCompleteTextView) addArticleDialog
					.findViewById(R.id.artcal2);
			lostDetailField2 = (EditText) addArticleDialog
					.findViewById(R.id.detail_artcal2);
			lostDetailField2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50)});
			articleField2.addTextChangedListener(this);
			ArrayAdapter adapter2 = new ArrayAdapter(this,
					android.R.layout.simple_dropdown_item_1line, articleTypes);
			articleField2.setAdapter(adapter2);

			articleField3 = (AutoCompleteTextView) addArticleDialog
					.findViewById(R.id.artcal3);
			lostDetailField3 = (EditText) addArticleDialog
					.findViewById(R.id.detail_artcal3);
			lostDetailField3.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50)});
			articleField3.addTextChangedListener(this);
			ArrayAdapter adapter3 = new ArrayAdapter(this,
					android.R.layout.simple_dropdown_item_1line, articleTypes);
			articleField3.setAdapter(adapter3);

			articleField4 = (AutoCompleteTextView) addArticleDialog
					.findViewById(R.id.artcal4);
			lostDetailField4 = (EditText) addArticleDialog
					.findViewById(R.id.detail_artcal4);
			lostDetailField4.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50)});
			articleField4.addTextChangedListener(this);
			ArrayAdapter adapter4 = new ArrayAdapter(this,
					android.R.layout.simple_dropdown_item_1line, articleTypes);
			articleField4.setAdapter(adapter4);

			articleField5 = (AutoCompleteTextView) addArticleDialog
					.findViewById(R.id.artcal5);
			lostDetailField5 = (EditText) addArticleDialog
					.findViewById(R.id.detail_artcal5);
			lostDetailField5.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50)});
			articleField5.addTextChangedListener(this);
			ArrayAdapter adapter5 = new ArrayAdapter(this,
					android.R.layout.simple_dropdown_item_1line, articleTypes);
			articleField5.setAdapter(adapter5);

			articleField6 = (AutoCompleteTextView) addArticleDialog
					.findViewById(R.id.artcal6);
			lostDetailField6 = (EditText) addArticleDialog
					.findViewById(R.id.detail_artcal6);
			lostDetailField6.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50)});
			articleField6.addTextChangedListener(this);
			ArrayAdapter adapter6 = new ArrayAdapter(this,
					android.R.layout.simple_dropdown_item_1line, articleTypes);
			articleField6.setAdapter(adapter6);

			articleField7 = (AutoCompleteTextView) addArticleDialog
					.findViewById(R.id.artcal7);
			lostDetailField7 = (EditText) addArticleDialog
					.findViewById(R.id.detail_artcal7);
			lostDetailField7.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50)});
			articleField7.addTextChangedListener(this);
			ArrayAdapter adapter7 = new ArrayAdapter(this,
					android.R.layout.simple_dropdown_item_1line, articleTypes);
			articleField7.setAdapter(adapter7);

			articleField8 = (AutoCompleteTextView) addArticleDialog
					.findViewById(R.id.artcal8);
			lostDetailField8 = (EditText) addArticleDialog
					.findViewById(R.id.detail_artcal8);
			lostDetailField8.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50)});
			articleField8.addTextChangedListener(this);
			ArrayAdapter adapter8 = new ArrayAdapter(this,
					android.R.layout.simple_dropdown_item_1line, articleTypes);
			articleField8.setAdapter(adapter8);

			articleField9 = (AutoCompleteTextView) addArticleDialog
					.findViewById(R.id.artcal9);
			lostDetailField9 = (EditText) addArticleDialog
					.findViewById(R.id.detail_artcal9);
			lostDetailField9.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50)});
			articleField9.addTextChangedListener(this);
			ArrayAdapter adapter9 = new ArrayAdapter(this,
					android.R.layout.simple_dropdown_item_1line, articleTypes);
			articleField9.setAdapter(adapter9);

			subArticleButton = (Button) addArticleDialog
					.findViewById(R.id.sub_arcticle_btn);
			// An editor action on the last detail field and a tap on the submit button are handled
			// by listeners built with this activity.
			lostDetailField9.setOnEditorActionListener(new SubArticleEditorListener(this));
			subArticleButton.setOnClickListener(new SubArticleClickListener(this));

			break;
		}
		return addArticleDialog;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// The back key goes through onBackPressed, which starts the landing screen and finishes
		// this activity; the event is consumed so the superclass does not repeat it on key-up.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			onBackPressed();
			return true;
		}	
		
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Each update overwrites the shared static coordinates, so the newest reading wins.
	 */
	@Override
	public void onLocationChanged(Location location) {
		lastLocation = location;
		latitude = location.getLatitude();
		longitude = location.getLongitude();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		super.onPrepareDialog(id, dialog, args);
	}

	@Override
	public void onProviderDisabled(String arg0) {
	}

	@Override
	public void onProviderEnabled(String arg0) {
	}

	/**
	 * Connects the location helper each time the activity becomes visible; it pairs with the
	 * disconnect in onStop.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		locationHelper.connect();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle intent) {
	}

	@Override
	protected void onStop() {
		// The helper is disconnected before super.onStop, so no location callbacks reach this
		// activity while it is stopped.
		locationHelper.disconnect();
		super.onStop();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
