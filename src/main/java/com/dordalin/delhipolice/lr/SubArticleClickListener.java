/*
 * Checks the nine extra article rows in order and stops at the first row that has a name but no
 * description. That row's description field gets an error and articlesValid is cleared. When every
 * row passes, all nine names and descriptions are copied into the activity's articleName and
 * articleDetail fields. The non-empty ones are appended to selectedArticles and pendingArticles,
 * and dialog 0 is dismissed. Only one error shows per click, and a row with a description but no
 * name passes.
 */
package com.dordalin.delhipolice.lr;

import android.view.View;

/**
 * Validates the additional article fields and collects their names and descriptions.
 */
class SubArticleClickListener implements View.OnClickListener {
    ActivityNCRNew activity;

    SubArticleClickListener(ActivityNCRNew activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // A row fails only when its name is non-empty and its description is empty; blank names
        // are never checked. Messages count one higher than the field index, so articleField1 is
        // reported as article 2 and articleField9 as article 10.
        if (activity.articleField1.getText().toString().length() != 0 && activity.lostDetailField1.
                getText().toString().length() == 0) {
            activity.lostDetailField1.setError("Description of article 2 should not be empty.");
            // Any validation failure clears articlesValid. The dialog stays open, and nothing is
            // copied into the lists.
            activity.articlesValid = false;
        }
        else if (activity.articleField2.getText().toString().length() != 0 && activity.lostDetailField2.
                getText().toString().length() == 0) {
            activity.lostDetailField2.setError("Description of article 3 should not be empty.");
            activity.articlesValid = false;
        }
        else if (activity.articleField3.getText().toString().length() != 0 && activity.lostDetailField3.
                getText().toString().length() == 0) {
            activity.lostDetailField3.setError("Description of article 4 should not be empty.");
            activity.articlesValid = false;
        }
        else if (activity.articleField4.getText().toString().length() != 0 && activity.lostDetailField4.
                getText().toString().length() == 0) {
            activity.lostDetailField4.setError("Description of article 5 should not be empty.");
            activity.articlesValid = false;
        }
        else if (activity.articleField5.getText().toString().length() != 0 && activity.lostDetailField5.
                getText().toString().length() == 0) {
            activity.lostDetailField5.setError("Description of article 6 should not be empty.");
            activity.articlesValid = false;
        }
        else if (activity.articleField6.getText().toString().length() != 0 && activity.lostDetailField6.
                getText().toString().length() == 0) {
            activity.lostDetailField6.setError("Description of article 7 should not be empty.");
            activity.articlesValid = false;
        }
        else if (activity.articleField7.getText().toString().length() != 0 && activity.lostDetailField7.
                getText().toString().length() == 0) {
            activity.lostDetailField7.setError("Description of article 8 should not be empty.");
            activity.articlesValid = false;
        }
        else if (activity.articleField8.getText().toString().length() != 0 && activity.lostDetailField8.
                getText().toString().length() == 0) {
            activity.lostDetailField8.setError("Description of article 9 should not be empty.");
            activity.articlesValid = false;
        }
        else if (activity.articleField9.getText().toString().length() != 0 && activity.lostDetailField9.
                getText().toString().length() == 0) {
            activity.lostDetailField9.setError("Description of article 10 should not be empty.");
            activity.articlesValid = false;
        } else {
            // This branch never sets articlesValid to true; it keeps whatever value it had before.
            System.out.println("INSIDE VALIDATE TRUE");
            System.out.println("INSIDE VALIDATE TRUE");
            activity.articleName1 = activity.articleField1.getText().toString();
            activity.articleName2 = activity.articleField2.getText().toString();
            activity.articleName3 = activity.articleField3.getText().toString();
            activity.articleName4 = activity.articleField4.getText().toString();
            activity.articleName5 = activity.articleField5.getText().toString();
            activity.articleName6 = activity.articleField6.getText().toString();
            activity.articleName7 = activity.articleField7.getText().toString();
            activity.articleName8 = activity.articleField8.getText().toString();
            activity.articleName9 = activity.articleField9.getText().toString();


            // Names and descriptions go to separate lists with separate empty checks. The two
            // lists line up by index only when each row has both or neither. For example, filling
            // only lostDetailField2 adds one entry to pendingArticles and none to
            // selectedArticles.
            if (activity.articleName1.length() != 0)
                activity.selectedArticles.add(activity.articleName1);
            if (activity.articleName2.length() != 0)
                activity.selectedArticles.add(activity.articleName2);
            if (activity.articleName3.length() != 0)
                activity.selectedArticles.add(activity.articleName3);
            if (activity.articleName4.length() != 0)
                activity.selectedArticles.add(activity.articleName4);
            if (activity.articleName5.length() != 0)
                activity.selectedArticles.add(activity.articleName5);
            if (activity.articleName6.length() != 0)
                activity.selectedArticles.add(activity.articleName6);
            if (activity.articleName7.length() != 0)
                activity.selectedArticles.add(activity.articleName7);
            if (activity.articleName8.length() != 0)
                activity.selectedArticles.add(activity.articleName8);
            if (activity.articleName9.length() != 0)
                activity.selectedArticles.add(activity.articleName9);

            // All nine descriptions are read, so a blank row leaves an empty string in its
            // articleDetail field rather than an older value.
            activity.articleDetail1 = activity.lostDetailField1.getText().toString();
            activity.articleDetail2 = activity.lostDetailField2.getText().toString();
            activity.articleDetail3 = activity.lostDetailField3.getText().toString();
            activity.articleDetail4 = activity.lostDetailField4.getText().toString();
            activity.articleDetail5 = activity.lostDetailField5.getText().toString();
            activity.articleDetail6 = activity.lostDetailField6.getText().toString();
            activity.articleDetail7 = activity.lostDetailField7.getText().toString();
            activity.articleDetail8 = activity.lostDetailField8.getText().toString();
            activity.articleDetail9 = activity.lostDetailField9.getText().toString();


            if (activity.articleDetail1.length() != 0)
                activity.pendingArticles.add(activity.articleDetail1);
            if (activity.articleDetail2.length() != 0)
                activity.pendingArticles.add(activity.articleDetail2);
            // isEmpty() is the same test as the length() != 0 check used on the other rows.
            if (!activity.articleDetail3.isEmpty())
                activity.pendingArticles.add(activity.articleDetail3);
            if (activity.articleDetail4.length() != 0)
                activity.pendingArticles.add(activity.articleDetail4);
            if (activity.articleDetail5.length() != 0)
                activity.pendingArticles.add(activity.articleDetail5);
            if (activity.articleDetail6.length() != 0)
                activity.pendingArticles.add(activity.articleDetail6);
            if (activity.articleDetail7.length() != 0)
                activity.pendingArticles.add(activity.articleDetail7);
            if (activity.articleDetail8.length() != 0)
                activity.pendingArticles.add(activity.articleDetail8);
            if (activity.articleDetail9.length() != 0)
                activity.pendingArticles.add(activity.articleDetail9);

            // The dialog with id 0 is closed only in this success branch, so after a failed check
            // the entered text stays in place for correction.
            activity.dismissDialog(0);
        }

    }
}
