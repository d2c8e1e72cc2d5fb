/*
 * Robolectric tests of reading back filed reports. One test files a report, deletes its PDF, finds
 * the report in the log list, opens it in the search form and downloads the PDF again. Others
 * check leaving the log before its load runs, retrieve with no stored report, and a number the
 * service does not know.
 */
package com.dordalin.delhipolice.lrreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.dordalin.delhipolice.AppTestBase;
import com.dordalin.delhipolice.lr.ActivityNCRNew;
import com.dordalin.delhipolice.lr.ActivityNCRSearch;
import com.dordalin.delhipolice.lr.R;
import com.dordalin.delhipolice.splash.ActivityLanding;

import java.io.File;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class RetrieveReportTest extends AppTestBase {

  /**
   * The first report filed in a test gets number 1 with the current year.
   */
  static final String LR = "1/" + Calendar.getInstance().get(Calendar.YEAR);

  @Test
  public void aFiledReportIsListedOpenedAndDownloadedAgain() throws Exception {
    ActivityNCRNew form = openReportForm();
    fillReport(form, "15", "03", "2024");
    submitReport(form).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
      "PoliceReport/" + LR.replace("/", "_") + ".pdf");
    // Save and close has already stored the PDF. Deleting it proves the later download writes a
    // fresh file.
    assertTrue(pdf.delete());

    ActivityLanding home = follow(form, ActivityLanding.class);
    home.findViewById(R.id.ncr_retrieve).performClick();
    NCRLogActivity log = follow(home, NCRLogActivity.class);
    // The list adapter is set only after the log loads in the background, so the test waits for
    // it.
    waitUntil(() -> ((ListView) log.findViewById(R.id.listView)).getAdapter() != null);
    ListView list = log.findViewById(R.id.listView);
    TextView row = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.ncr_message);
    // With one article the row says only "Mobile", without "& Others".
    assertTrue(row.getText().toString(), row.getText().toString().startsWith(
      "Asha Verma S/O Ravi Verma,\nYour loss of Mobile is registered vide LR No." + LR + " Dated "));

    list.performItemClick(row, 0, 0);
    ActivityNCRSearch search = follow(log, ActivityNCRSearch.class);
    assertEquals(LR, ((TextView) search.findViewById(R.id.lrNo)).getText().toString());
    type(search, R.id.lremailid, "asha@example.com");
    search.findViewById(R.id.searchsign).performClick();
    // Both the written file and the view intent are awaited, as the download finishes before the
    // viewer starts.
    waitUntil(() -> pdf.exists() && shadowOf(search).peekNextStartedActivity() != null);
    Intent view = shadowOf(search).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals(pdf.getPath(), view.getData().getPath());

    // Back on the search form finishes it and starts home exactly once.
    pressBack(search);
    assertTrue(search.isFinishing());
    follow(search, ActivityLanding.class);
    assertNull(shadowOf(search).getNextStartedActivity());
  }

  @Test
  public void leavingTheLogBeforeItLoadsGoesHomeOnceWithoutACrash() {
    // An executor that drops every task keeps the log's load from running. Back and destroy must
    // then go home once without a crash.
    ShadowPausedAsyncTask.overrideExecutor(task -> { });
    ActivityController<NCRLogActivity> log = Robolectric.buildActivity(NCRLogActivity.class).setup();
    pressBack(log.get());
    log.destroy();
    follow(log.get(), ActivityLanding.class);
    assertNull(shadowOf(log.get()).getNextStartedActivity());
  }

  @Test
  public void retrieveWithNoRecordOnlyTellsSo() {
    registered("9876543210");
    ActivityLanding home = Robolectric.buildActivity(ActivityLanding.class).setup().get();
    home.findViewById(R.id.ncr_retrieve).performClick();
    // With no stored report, retrieve only shows this toast and starts nothing.
    assertEquals("There is no Lost Report registered with Delhi Police.", ShadowToast.getTextOfLatestToast());
    assertEquals(null, shadowOf(home).getNextStartedActivity());
  }

  @Test
  public void aNumberTheServiceDoesNotKnowGivesTheErrorToast() throws Exception {
    // The selected number is set straight on the static field, skipping the log list.
    NCRLogActivity.selectedNcrNo = "7/2001";
    ActivityNCRSearch search = Robolectric.buildActivity(ActivityNCRSearch.class).setup().get();
    search.findViewById(R.id.searchsign).performClick();
    waitUntil(() -> ShadowToast.getLatestToast() != null);
    assertEquals("Network Error! Please try after some time.", ShadowToast.getTextOfLatestToast());
    assertEquals(null, shadowOf(search).getNextStartedActivity());
  }
}
