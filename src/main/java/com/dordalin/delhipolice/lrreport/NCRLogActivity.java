/*
 * Lists the reports saved on the device and lets the user pick one. onCreate opens a
 * PreferencesHelper, resets the static logEntries list and starts LoadLogTask. That task calls
 * loadEntries in the background, then sets listView and adapter. A row tap goes to
 * LogItemClickListener, Back returns to ActivityLanding, and onDestroy closes the cursor and the
 * helper.
 */
package com.dordalin.delhipolice.lrreport;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dordalin.delhipolice.lr.R;
import com.dordalin.delhipolice.splash.ActivityLanding;

import java.util.ArrayList;

import unnamed.PreferencesHelper;
import unnamed.StringEncoder;

public class NCRLogActivity extends Activity {

  /**
   * Static, so every instance shares it. onCreate swaps in an empty list before the load starts,
   * so entries from an earlier visit are not carried over.
   */
  public static ArrayList logEntries;

  public static String selectedNcrNo;
  NcrLogEntry selectedEntry;

  PreferencesHelper database;
  /**
   * Held as a field so onDestroy can close it; it stays null until loadEntries runs.
   */
  private Cursor cursor;

  ListView listView;
  SelectedNcrStore store = new SelectedNcrStore();

  ArrayAdapter<NcrLogEntry> adapter;

  final void loadEntries() {
    cursor = database.getAllRecords();
    String s[] = new String[ cursor.getCount() ];
    // For an empty result getCount is 0, so the loop does not run and logEntries stays empty.
    cursor.moveToFirst();
    for (int i = 0; i < cursor.getCount(); i++) {
      // Each column is found by name, its text turned into bytes and passed through
      // StringEncoder.decode before it goes into the entry.
      String ncrNo = StringEncoder.decode(cursor.getString(cursor.getColumnIndex("NCR_NO")).getBytes());
      String name = StringEncoder.decode(cursor.getString(cursor.getColumnIndex("COMPLAINANT_NAME")).getBytes());
      String parentage = StringEncoder.decode(cursor.getString(cursor.getColumnIndex("PARENTAGE_NAME")).getBytes());
      String lostItems = StringEncoder.decode(cursor.getString(cursor.getColumnIndex("LOST_ITEMS")).getBytes());
      String ncrDate = StringEncoder.decode(cursor.getString(cursor.getColumnIndex("NCR_DATE")).getBytes());
      Log.v("NAME TAG", name);

      NcrLogEntry entry = new NcrLogEntry(ncrNo, name, parentage, lostItems, ncrDate);
      logEntries.add(entry);
      cursor.moveToNext();
    }
  }

  @Override
  public void onBackPressed() {
    Intent intent = new Intent(this, ActivityLanding.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    finish();
    overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
  }

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    database = new PreferencesHelper(getApplicationContext());
    setContentView(R.layout.ncr_detail_listview);
    logEntries = new ArrayList();
    new LoadLogTask(this).execute();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (cursor != null) {
      cursor.close();
    }
    database.close();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back goes to onBackPressed and is consumed, so the superclass does not repeat it on key-up.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      this.onBackPressed();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
