package com.dordalin.delhipolice.lrreport;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Keeps the NCR number last picked in the log list in the default preferences.
 */
class SelectedNcrStore {

  void save(Context context, String ncrNo) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("selected_ncr_no", ncrNo).commit();
  }
}
