/*
 * Robolectric tests of filing a lost report through the report form. Each test opens the form from
 * the home menu of a registered app, against the service that AppTestBase starts for it. They
 * cover a filing with two articles and its PDF, save and close, the date and field checks, the
 * brief field's IME action, the extra-articles dialog, and the no-network, fault and failed-call
 * paths. Outcomes are read from dialogs, toasts, field errors, the intents the form started and
 * the local record count.
 */
package com.dordalin.delhipolice.lr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dordalin.delhipolice.AppTestBase;
import com.dordalin.delhipolice.splash.ActivityLanding;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrefKeys;
import unnamed.PreferencesHelper;
import unnamed.StringEncoder;

public class FileReportTest extends AppTestBase {

  /**
   * The LR number ends in the current year, not the year of loss typed in. The form gets 2024 yet
   * expects LR No.1/YEAR.
   */
  static final String YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

  @Test
  public void filingTwoArticlesGivesTheNumberAndViewDownloadSavesAndOpensThePdf() throws Exception {
    ActivityNCRNew form = openReportForm();
    fillReport(form, "15", "03", "2024");
    // The add button opens the extra-articles dialog, whose artcal1 fields hold the second
    // article.
    form.findViewById(R.id.add_articale0).performClick();
    Dialog more = ShadowDialog.getLatestDialog();
    ((TextView) more.findViewById(R.id.artcal1)).setText("Wallet");
    ((TextView) more.findViewById(R.id.detail_artcal1)).setText("Brown leather");
    more.findViewById(R.id.sub_arcticle_btn).performClick();
    // A complete article closes the dialog.
    assertFalse(more.isShowing());

    AlertDialog confirm = submitReport(form);
    String message = shadowOf(confirm).getMessage().toString();
    // Two articles give "Mobile & Others". The number is 1 because this is the first report filed
    // with this test's service.
    assertTrue(message, message.contains("Your loss of Mobile & Others is registered vide LR No.1/" + YEAR + " Dated"));

    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Lets the main looper run the work the positive button posted before the record and intents
    // are checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, new PreferencesHelper(app).getReportCount());
    // Started intents come back in order: the PDF view first, then the return home.
    Intent view = shadowOf(form).getNextStartedActivity();
    assertEquals(ActivityLanding.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    // The saved file name is the LR number with "/" turned into "_": 1/2025 becomes
    // PoliceReport/1_2025.pdf under Downloads.
    File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "PoliceReport/1_" + YEAR + ".pdf");
    assertEquals(pdf.getPath(), view.getData().getPath());
    // ISO-8859-1 maps each byte to one char, so the binary file can be read to check its %PDF
    // header.
    String text = new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1");
    assertTrue(text.startsWith("%PDF"));
  }

  @Test
  public void saveCloseSavesTheRecordAndReturnsHome() throws Exception {
    ActivityNCRNew form = openReportForm();
    fillReport(form, "15", "03", "2024");
    // The negative button of the confirmation saves and closes without opening the PDF.
    submitReport(form).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, new PreferencesHelper(app).getReportCount());
    assertTrue(form.isFinishing());
    follow(form, ActivityLanding.class);
  }

  @Test
  public void formChecksRefuseBadDatesAndMissingFields() throws Exception {
    ActivityNCRNew form = openReportForm();
    // Empty day, month and year, plus an empty first article and brief. Only the month and year
    // error texts are checked word for word.
    fillReport(form, "", "", "");
    type(form, R.id.artcal0, "");
    type(form, R.id.brief, "");
    form.findViewById(R.id.sign).performClick();
    assertEquals("Please enter month of loss.", error(form, R.id.auto_date_mm).toString());
    assertEquals("Please enter year of loss.", error(form, R.id.auto_date_yy).toString());
    assertNotNull(error(form, R.id.artcal0));
    assertNotNull(error(form, R.id.brief));
    assertEquals("Please correct the errors.", ShadowToast.getTextOfLatestToast());

    form = openReportForm();
    // 2023 is not a leap year, so 29 February is refused with the 28-day limit.
    fillReport(form, "29", "02", "2023");
    form.findViewById(R.id.sign).performClick();
    assertEquals("Date should not be greater than 28.", error(form, R.id.auto_date_dd).toString());

    form = openReportForm();
    // Next year is refused as a future year even on 1 January.
    fillReport(form, "01", "01", String.valueOf(Integer.parseInt(YEAR) + 1));
    form.findViewById(R.id.sign).performClick();
    assertEquals("Year of loss should not be future year.", error(form, R.id.auto_date_yy).toString());
    assertEquals("Please correct the errors.", ShadowToast.getTextOfLatestToast());

    form = openReportForm();
    // 2024 is a leap year, so 29 February passes, the report files and the day field has no error.
    fillReport(form, "29", "02", "2024");
    assertTrue(shadowOf(submitReport(form)).getMessage().toString().contains("LR No.1/" + YEAR));
    assertNull(error(form, R.id.auto_date_dd));
  }

  @Test
  public void theBriefFieldSendsDoneOnEnterAndOtherActionsStay() {
    EditorInfo brief = new EditorInfo();
    openReportForm().briefComplaintField.onCreateInputConnection(brief);
    // The brief field must report Done and must not set the no-enter-action flag, so the keyboard
    // shows a Done key.
    assertEquals(EditorInfo.IME_ACTION_DONE, brief.imeOptions & EditorInfo.IME_MASK_ACTION);
    assertEquals(0, brief.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION);

    // A plain ActionEditText set to Next keeps Next.
    ActionEditText next = new ActionEditText(app);
    next.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    EditorInfo info = new EditorInfo();
    next.onCreateInputConnection(info);
    assertEquals(EditorInfo.IME_ACTION_NEXT, info.imeOptions & EditorInfo.IME_MASK_ACTION);
  }

  @Test
  public void moreArticlesDialogRefusesAnArticleWithoutItsDescription() {
    ActivityNCRNew form = openReportForm();
    form.findViewById(R.id.add_articale0).performClick();
    Dialog more = ShadowDialog.getLatestDialog();
    ((TextView) more.findViewById(R.id.artcal2)).setText("Wallet");
    more.findViewById(R.id.sub_arcticle_btn).performClick();
    assertEquals("Description of article 3 should not be empty.", ((TextView) more.findViewById(R.id.detail_artcal2)).getError().toString());
    assertTrue(more.isShowing());
    assertTrue(form.selectedArticles.isEmpty());
  }

  @Test
  public void noNetworkOffersWifiSettingsAndAFaultOrFailedCallShowsTheError() throws Exception {
    ActivityNCRNew form = openReportForm();
    fillReport(form, "15", "03", "2024");
    ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo network = connectivity.getActiveNetworkInfo();
    // With no active network, submitting asks first; its positive button opens the Wi-Fi settings.
    shadowOf(connectivity).setActiveNetworkInfo(null);
    form.findViewById(R.id.sign).performClick();
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("android.settings.WIFI_SETTINGS", shadowOf(form).getNextStartedActivity().getAction());

    shadowOf(connectivity).setActiveNetworkInfo(network);
    // An operation name the service does not have makes the complaint call come back as a fault.
    app.getSharedPreferences("client_preferences", 0).edit()
      .putString(StringEncoder.decode(PrefKeys.COMPLAINT_METHOD_NAME_KEY), "NoSuchOperation").commit();
    form = openReportForm();
    fillReport(form, "15", "03", "2024");
    form.findViewById(R.id.sign).performClick();
    waitUntil(() -> ShadowToast.getLatestToast() != null);
    assertEquals("Network Error! Please try after some time.", ShadowToast.getTextOfLatestToast());

    // With the service stopped the call cannot connect. The wait is for the second toast because
    // the fault's toast is still the latest.
    service.stop();
    form = openReportForm();
    fillReport(form, "15", "03", "2024");
    form.findViewById(R.id.sign).performClick();
    waitUntil(() -> ShadowToast.shownToastCount() == 2);
    assertEquals("Network Error! Please try after some time.", ShadowToast.getTextOfLatestToast());
  }
}
