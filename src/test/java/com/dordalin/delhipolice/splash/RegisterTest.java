/*
 * Robolectric tests of registration on the landing screen. fillForm builds a fresh landing screen,
 * types the three fields and presses submit; each test then reads field errors, dialogs, toasts
 * and started intents. They cover a successful registration and its effect on the report form,
 * field checks, the no-network prompt, and a fault or failed call.
 */
package com.dordalin.delhipolice.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.dordalin.delhipolice.AppTestBase;
import com.dordalin.delhipolice.lr.ActivityNCRNew;
import com.dordalin.delhipolice.lr.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrefKeys;
import unnamed.StringEncoder;

public class RegisterTest extends AppTestBase {

  /**
   * Each call builds a new activity, so earlier field errors do not carry over.
   */
  ActivityLanding fillForm(String name, String mobile, String email) {
    ActivityLanding landing = Robolectric.buildActivity(ActivityLanding.class).setup().get();
    type(landing, R.id.u_name, name);
    type(landing, R.id.u_mobile, mobile);
    type(landing, R.id.u_reg_email, email);
    landing.findViewById(R.id.registerSubmitBtn).performClick();
    return landing;
  }

  @Test
  public void registeringOpensHomeAndLocksTheMobileInTheReportForm() throws Exception {
    ActivityLanding landing = fillForm("Asha Verma", "9876543210", "asha@example.com");
    // A successful call ends with the landing screen finishing, so the test waits for that, not a
    // fixed time.
    waitUntil(landing::isFinishing);
    ActivityLanding home = follow(landing, ActivityLanding.class);
    assertNotNull(home.findViewById(R.id.ncr));

    home.findViewById(R.id.ncr).performClick();
    ActivityNCRNew form = follow(home, ActivityNCRNew.class);
    EditText mobile = form.findViewById(R.id.auto_mobile);
    assertEquals("9876543210", mobile.getText().toString());
    // The registered mobile fills the report form and cannot be edited.
    assertFalse(mobile.isEnabled());
  }

  @Test
  public void formChecksFlagEachBadFieldAndSendNothing() {
    ActivityLanding landing = fillForm("", "", "");
    assertNotNull(error(landing, R.id.u_name));
    assertNotNull(error(landing, R.id.u_mobile));
    // An empty email raises no error, so email is optional.
    assertNull(error(landing, R.id.u_reg_email));

    // "98765" is 5 digits, under the 10 required; the email lacks a valid form. With any error no
    // dialog opens and nothing is sent.
    landing = fillForm("Asha", "98765", "not-an-email");
    assertNull(error(landing, R.id.u_name));
    assertEquals("Mobile No should not less than 10 digit.", error(landing, R.id.u_mobile).toString());
    assertEquals("Please enter correct email id.", error(landing, R.id.u_reg_email).toString());
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void noNetworkOffersWifiSettings() {
    ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(connectivity).setActiveNetworkInfo(null);
    ActivityLanding landing = fillForm("Asha", "9876543210", "");
    ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The no-network prompt's positive button opens the Wi-Fi settings.
    assertEquals("android.settings.WIFI_SETTINGS", shadowOf(landing).getNextStartedActivity().getAction());
  }

  @Test
  public void aFaultOrAFailedCallShowsNetworkErrorAndStays() throws Exception {
    // An unknown operation name makes the registration call return a fault, which is shown as a
    // network error while the screen stays.
    app.getSharedPreferences("client_preferences", 0).edit()
      .putString(StringEncoder.decode(PrefKeys.KEY_METHOD_NAME), "NoSuchOperation").commit();
    ActivityLanding faulted = fillForm("Asha", "9876543210", "");
    waitUntil(() -> ShadowToast.getLatestToast() != null);
    assertEquals("Network Error! Please try after some time.", ShadowToast.getTextOfLatestToast());
    assertFalse(faulted.isFinishing());

    // A stopped service makes the call fail; the wait is for the second toast. A fresh landing
    // screen still shows the registration form, so nothing was marked registered.
    service.stop();
    ActivityLanding landing = fillForm("Asha", "9876543210", "");
    waitUntil(() -> ShadowToast.shownToastCount() == 2);
    assertEquals("Network Error! Please try after some time.", ShadowToast.getTextOfLatestToast());
    assertFalse(landing.isFinishing());
    ActivityLanding restarted = Robolectric.buildActivity(ActivityLanding.class).setup().get();
    assertNotNull(restarted.findViewById(R.id.registerSubmitBtn));
  }
}
