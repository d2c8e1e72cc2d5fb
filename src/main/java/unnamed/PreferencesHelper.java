package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dordalin.delhipolice.lrreport.ReportHelper;

/**
 * The SQLite store of filed reports. Every text is stored through StringEncoder, and the log
 * screen decodes each column it reads.
 */
public class PreferencesHelper extends SQLiteOpenHelper {

  static final String TABLE = "NCR_REPORTS";

  public PreferencesHelper(Context context) {
    super(context, "ncr_reports.db", null, 1);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE " + TABLE + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, COUNTER INTEGER, NCR_NO TEXT,"
      + " COMPLAINANT_NAME TEXT, PARENTAGE_NAME TEXT, LOST_ITEMS TEXT, NCR_DATE TEXT)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

  public int getReportCount() {
    return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE);
  }

  /**
   * Returns the new row id, or -1 when the row could not be stored.
   */
  public long addReport(ReportHelper report) {
    ContentValues values = new ContentValues();
    values.put("COUNTER", report.counter);
    values.put("NCR_NO", StringEncoder.encode(report.ncrNo));
    values.put("COMPLAINANT_NAME", StringEncoder.encode(report.name));
    values.put("PARENTAGE_NAME", StringEncoder.encode(report.parentage));
    values.put("LOST_ITEMS", StringEncoder.encode(report.lostItems));
    values.put("NCR_DATE", StringEncoder.encode(report.date));
    return getWritableDatabase().insert(TABLE, null, values);
  }

  public Cursor getAllRecords() {
    return getReadableDatabase().query(TABLE, null, null, null, null, null, "ID");
  }
}
