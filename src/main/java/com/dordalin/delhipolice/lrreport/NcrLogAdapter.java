package com.dordalin.delhipolice.lrreport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dordalin.delhipolice.lr.R;

import java.util.List;

/**
 * Shows each NcrLogEntry as one sentence stating the complainant, the lost items, the LR number
 * and the date.
 */
public class NcrLogAdapter extends ArrayAdapter<NcrLogEntry> {

  private LayoutInflater inflater;

  /**
   * Constructor
   *
   * @param context The current context.
   * @param logMessages The objects to represent in the ListView.
   */
  public NcrLogAdapter(Context context, List<NcrLogEntry> logMessages) {
    // The layout and text view id passed here are the same ones getView uses.
    super(context, R.layout.ncr_detail_list_item, R.id.ncr_message, logMessages);
    // Cache the LayoutInflate to avoid asking for a new one each time.
    inflater = LayoutInflater.from(context);
  }

  /**
   * @param position the position in the list
   * @param convertView the recycled view to populate
   * @param parent      the parent ViewGroup
   */
  public View getView(int position, View convertView, ViewGroup parent) {
    // Item to display
    NcrLogEntry logEntry = (NcrLogEntry) getItem(position);

    // The child view in the row.
    TextView messageTextView;

    // A new row is inflated on every call, so convertView is never reused.
    convertView = inflater.inflate(R.layout.ncr_detail_list_item, null);

    String nameValue = logEntry.getComplainantName().toString();
    String parentageValue = logEntry.getParentageName().toString();
    String lostValue = logEntry.getLostItems().toString();
    String ncrNoValue = logEntry.getNcrNo().toString();
    String ncrDateValue = logEntry.getNcrDate().toString();

    // For example, "A S/O B,\nYour loss of phone is registered vide LR No.12 Dated 01/01.\n\nClick
    // Here to Download and View."
    String logMessage = new StringBuilder(nameValue).append(" S/O ").
      append(parentageValue).append(",").append("\n").append("Your loss of ").
      append(lostValue).append(" is registered vide LR No.").
      append(ncrNoValue).append(" Dated ").append(ncrDateValue).append(".").
      append("\n\n").append("Click Here to Download and View.").toString();

    messageTextView = (TextView) convertView.findViewById(R.id.ncr_message);
    messageTextView.setText(logMessage);
    return convertView;
  }
}
