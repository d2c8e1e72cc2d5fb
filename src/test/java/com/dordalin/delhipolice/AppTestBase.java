package com.dordalin.delhipolice;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dordalin.delhipolice.lr.ActivityNCRNew;
import com.dordalin.delhipolice.lr.R;
import com.dordalin.delhipolice.splash.ActivityLanding;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import policeservice.PoliceService;
import unnamed.PrefKeys;
import unnamed.StringEncoder;

/**
 * Starts the service stand-in on a free port for each test and points the app at it through the
 * client_preferences setting, as a deployment would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
  protected PoliceService service;
  protected Application app;

  @Before
  public void startService() throws Exception {
    service = PoliceService.start(0);
    app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    String url = "http://localhost:" + service.port() + "/LostReportService.asmx";
    app.getSharedPreferences("client_preferences", 0).edit()
      .putString(StringEncoder.decode(PrefKeys.KEY_ENDPOINT_URL), url)
      .putString(StringEncoder.decode(PrefKeys.COMPLAINT_URL_KEY), url)
      .putString(StringEncoder.decode(PrefKeys.urlKey), url)
      .putString(StringEncoder.decode(PrefKeys.pdfBaseUrlKey), "http://localhost:" + service.port() + "/reports/")
      .commit();
  }

  @After
  public void stopService() {
    service.stop();
  }

  /** Marks the app registered with this mobile, as RegistrationTask leaves it. */
  protected void registered(String mobile) {
    PreferenceManager.getDefaultSharedPreferences(app).edit()
      .putBoolean(StringEncoder.decode(PrefKeys.KEY_REGISTERED), true)
      .putString(StringEncoder.decode(PrefKeys.KEY_MOBILE), mobile).commit();
  }

  /** Opens the report form from the home menu of a registered app. */
  protected ActivityNCRNew openReportForm() {
    registered("9876543210");
    ActivityLanding home = Robolectric.buildActivity(ActivityLanding.class).setup().get();
    home.findViewById(R.id.ncr).performClick();
    return follow(home, ActivityNCRNew.class);
  }

  /** Fills every field of the report form, with the loss on the given day. */
  protected static void fillReport(ActivityNCRNew form, String day, String month, String year) {
    type(form, R.id.auto_name, "Asha Verma");
    type(form, R.id.parentage_name, "Ravi Verma");
    type(form, R.id.thfet_addr, "12 Park Street, Delhi");
    type(form, R.id.thfet_email, "asha@example.com");
    type(form, R.id.auto_place, "Karol Bagh");
    type(form, R.id.auto_date_dd, day);
    type(form, R.id.auto_date_mm, month);
    type(form, R.id.auto_date_yy, year);
    type(form, R.id.auto_time_hh, "10");
    type(form, R.id.auto_time_mm, "30");
    type(form, R.id.artcal0, "Mobile");
    type(form, R.id.detail_artcal0, "IMEI 356789");
    type(form, R.id.brief, "Lost in a bus.");
  }

  /** Submits the form and waits for the confirmation of the filed report. */
  protected static AlertDialog submitReport(ActivityNCRNew form) throws InterruptedException {
    form.findViewById(R.id.sign).performClick();
    waitUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  /** Runs the main looper until the condition holds, while background tasks finish. */
  protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 500; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) {
        return;
      }
      Thread.sleep(20);
    }
    fail("timed out");
  }

  protected static void type(Activity activity, int id, String text) {
    ((TextView) activity.findViewById(id)).setText(text);
  }

  /** Presses and releases the back key on the activity, as the device does. */
  protected static void pressBack(Activity activity) {
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
  }

  protected static CharSequence error(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getError();
  }

  /** Starts the activity that the given one asked for, as the system would. */
  protected static <T extends Activity> T follow(Activity from, Class<T> type) {
    Intent intent = shadowOf(from).getNextStartedActivity();
    if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
      fail("expected " + type.getSimpleName() + ", got " + intent);
    }
    return Robolectric.buildActivity(type, intent).setup().get();
  }
}
