/*
 * Loads the saved report log for NCRLogActivity off the UI thread, then shows it as a list.
 * onPreExecute puts up an indeterminate progress dialog. doInBackground fills the activity's
 * logEntries through loadEntries. onPostExecute runs back on the UI thread: it dismisses the
 * dialog and binds the list to an NcrLogAdapter over those same entries.
 */
package com.dordalin.delhipolice.lrreport;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ListView;

import com.dordalin.delhipolice.lr.R;

class LoadLogTask extends AsyncTask<Void, Void, Void> {

  final NCRLogActivity activity;
  /**
   * Set in onPreExecute and dismissed in showLogs; AsyncTask always runs the former first.
   */
  ProgressDialog progressDialog;

  LoadLogTask(NCRLogActivity activity) {
    this.activity = activity;
  }

  protected Void loadLogsInBackground(Void... Voids) {
    activity.loadEntries();
    return null;
  }

  protected void showLogs(Void requestkey) {
    super.onPostExecute(requestkey);
    progressDialog.dismiss();

    ListView listView = (ListView) activity.findViewById(R.id.listView);
    activity.listView = listView;
    activity.listView.setSmoothScrollbarEnabled(true);
    // The adapter wraps logEntries itself, so a row's position indexes the list that
    // LogItemClickListener reads.
    activity.adapter = new NcrLogAdapter(activity.getApplicationContext(), activity.logEntries);
    activity.listView.setAdapter(activity.adapter);
    activity.listView.setOnItemClickListener(new LogItemClickListener(this));
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();

    progressDialog = ProgressDialog.show(activity,
      "Reading NCR Logs...",
      "Please wait...", true);

  }

  @Override
  protected Void doInBackground(Void... params) {
    return loadLogsInBackground(params);
  }

  @Override
  protected void onPostExecute(Void requestkey) {
    showLogs(requestkey);
  }


}
