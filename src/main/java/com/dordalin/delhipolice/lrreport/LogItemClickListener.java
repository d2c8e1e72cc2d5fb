/*
 * Handles a tap on a row of the report log. It records the chosen entry and its report number on
 * NCRLogActivity and passes the number to the activity's store. It then replaces the log screen
 * with ActivityNCRSearch and plays the zoom transition.
 */
package com.dordalin.delhipolice.lrreport;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dordalin.delhipolice.lr.ActivityNCRSearch;
import com.dordalin.delhipolice.lr.R;

class LogItemClickListener implements AdapterView.OnItemClickListener {
  final LoadLogTask task;

  LogItemClickListener(LoadLogTask task) {
    this.task = task;
  }

  public void onItemClick(AdapterView m, View v, int position, long id) {
    // The position indexes logEntries directly, which holds because the list's adapter is built
    // over that same list.
    task.activity.selectedEntry = (NcrLogEntry) task.activity.logEntries.get(position);
    task.activity.store.save(task.activity.getApplicationContext(), task.activity.selectedEntry.getNcrNo());
    task.activity.selectedNcrNo = task.activity.selectedEntry.getNcrNo();
    Intent ncrLogDetail = new Intent(task.activity.getApplicationContext(), ActivityNCRSearch.class);

    ncrLogDetail.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    task.activity.startActivity(ncrLogDetail);
    task.activity.finish();
    task.activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
  }
}
