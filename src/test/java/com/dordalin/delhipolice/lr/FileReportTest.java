package com.dordalin.delhipolice.lr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.dordalin.delhipolice.AppTestBase;
import com.dordalin.delhipolice.splash.ActivityLanding;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PreferencesHelper;

public class FileReportTest extends AppTestBase {

  static final String YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

  @Test
  public void filingTwoArticlesGivesTheNumberAndViewDownloadSavesAndOpensThePdf() throws Exception {
    ActivityNCRNew form = openReportForm();
    fillReport(form, "15", "03", "2024");
    form.findViewById(R.id.add_articale0).performClick();
    Dialog more = ShadowDialog.getLatestDialog();
    ((TextView) more.findViewById(R.id.artcal1)).setText("Wallet");
    ((TextView) more.findViewById(R.id.detail_artcal1)).setText("Brown leather");
    more.findViewById(R.id.sub_arcticle_btn).performClick();
    assertFalse(more.isShowing());

    AlertDialog confirm = submitReport(form);
    String message = shadowOf(confirm).getMessage().toString();
    assertTrue(message, message.contains("Your loss of Mobile & Others is registered vide LR No.1/" + YEAR + " Dated"));

    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, new PreferencesHelper(app).getReportCount());
    Intent view = shadowOf(form).getNextStartedActivity();
    assertEquals(ActivityLanding.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "PoliceReport/1_" + YEAR + ".pdf");
    assertEquals(pdf.getPath(), view.getData().getPath());
    String text = new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1");
    assertTrue(text.startsWith("%PDF"));
  }

  @Test
  public void saveCloseSavesTheRecordAndReturnsHome() throws Exception {
    ActivityNCRNew form = openReportForm();
    fillReport(form, "15", "03", "2024");
    submitReport(form).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, new PreferencesHelper(app).getReportCount());
    assertTrue(form.isFinishing());
    follow(form, ActivityLanding.class);
  }
}
