/*
 * Runs on a click and checks nine extra article rows in order, articleEdit1 to articleEdit9, each
 * with its matching detail field. The first row that holds a name but no description gets an
 * error, and the check stops there. If no row fails, every name and description is copied into the
 * activity's article fields, the non-empty ones are appended to articleList and articleDetailList,
 * and dialog 0 is dismissed.
 */
package com.dordalin.delhipolice.lr;

import android.view.View;

/**
 * Validates the additional article fields and collects their names and descriptions.
 */
class SubArticleClickListener2 implements View.OnClickListener {
    ActivityNCR activity;

    SubArticleClickListener2(ActivityNCR activity) {
        this.activity = activity;
    }

    /**
     * The checks form one else-if chain, so one click marks at most one row. Example: rows 2 and 5
     * both lack a description; the first click marks articleDetailEdit2, and articleDetailEdit5 is
     * marked only on a later click, after row 2 is filled.
     */
    public void onClick(View v) {
        // A row fails only when its name is non-empty and its description is empty; a description
        // without a name passes, and so does a fully empty row.
        if (activity.articleEdit1.getText().toString().length() != 0 && activity.articleDetailEdit1.
                getText().toString().length() == 0) {
            // Messages number the rows from 2, so field 1 is reported as article 2 and field 9 as
            // article 10.
            activity.articleDetailEdit1.setError("Description of article 2 should not be empty.");
            // Any validation failure clears articlesValid. The dialog stays open, and nothing is
            // copied into the lists.
            activity.articlesValid = false;
        }
        else if (activity.articleEdit2.getText().toString().length() != 0 && activity.articleDetailEdit2.
                getText().toString().length() == 0) {
            activity.articleDetailEdit2.setError("Description of article 3 should not be empty.");
            // The success branch below does not touch articlesValid, so this method never sets it
            // back to true.
            activity.articlesValid = false;
        }
        else if (activity.articleEdit3.getText().toString().length() != 0 && activity.articleDetailEdit3.
                getText().toString().length() == 0) {
            activity.articleDetailEdit3.setError("Description of article 4 should not be empty.");
            activity.articlesValid = false;
        }
        else if (activity.articleEdit4.getText().toString().length() != 0 && activity.articleDetailEdit4.
                getText().toString().length() == 0) {
            activity.articleDetailEdit4.setError("Description of article 5 should not be empty.");
            activity.articlesValid = false;
        }
        else if (activity.articleEdit5.getText().toString().length() != 0 && activity.articleDetailEdit5.
                getText().toString().length() == 0) {
            activity.articleDetailEdit5.setError("Description of article 6 should not be empty.");
            activity.articlesValid = false;
        }
        else if (activity.articleEdit6.getText().toString().length() != 0 && activity.articleDetailEdit6.
                getText().toString().length() == 0) {
            activity.articleDetailEdit6.setError("Description of article 7 should not be empty.");
            activity.articlesValid = false;
        }
        else if (activity.articleEdit7.getText().toString().length() != 0 && activity.articleDetailEdit7.
                getText().toString().length() == 0) {
            activity.articleDetailEdit7.setError("Description of article 8 should not be empty.");
            activity.articlesValid = false;
        }
        else if (activity.articleEdit8.getText().toString().length() != 0 && activity.articleDetailEdit8.
                getText().toString().length() == 0) {
            activity.articleDetailEdit8.setError("Description of article 9 should not be empty.");
            activity.articlesValid = false;
        }
        else if (activity.articleEdit9.getText().toString().length() != 0 && activity.articleDetailEdit9.
                getText().toString().length() == 0) {
            activity.articleDetailEdit9.setError("Description of article 10 should not be empty.");
            activity.articlesValid = false;
        } else {
            // Reached only when every row with a name also has a description.
            System.out.println("INSIDE VALIDATE TRUE");
            System.out.println("INSIDE VALIDATE TRUE");
            // Fields 1 to 9 fill article1 to article9; the non-empty ones go into articleList.
            activity.article1 = activity.articleEdit1.getText().toString();
            // Each field is read once into the activity's string fields; the length checks below
            // test these copies, not the live EditText text.
            activity.article2 = activity.articleEdit2.getText().toString();
            activity.article3 = activity.articleEdit3.getText().toString();
            activity.article4 = activity.articleEdit4.getText().toString();
            activity.article5 = activity.articleEdit5.getText().toString();
            activity.article6 = activity.articleEdit6.getText().toString();
            activity.article7 = activity.articleEdit7.getText().toString();
            activity.article8 = activity.articleEdit8.getText().toString();
            activity.article9 = activity.articleEdit9.getText().toString();


            // This method only appends to articleList and never clears it, so a second passing
            // click adds the same names again. Example: names only in fields 1 and 3 append two
            // entries, article1 then article3, with no gap left for field 2.
            if (activity.article1.length() != 0)
                activity.articleList.add(activity.article1);
            if (activity.article2.length() != 0)
                activity.articleList.add(activity.article2);
            if (activity.article3.length() != 0)
                activity.articleList.add(activity.article3);
            if (activity.article4.length() != 0)
                activity.articleList.add(activity.article4);
            if (activity.article5.length() != 0)
                activity.articleList.add(activity.article5);
            if (activity.article6.length() != 0)
                activity.articleList.add(activity.article6);
            if (activity.article7.length() != 0)
                activity.articleList.add(activity.article7);
            if (activity.article8.length() != 0)
                activity.articleList.add(activity.article8);
            if (activity.article9.length() != 0)
                activity.articleList.add(activity.article9);

            // Detail fields 1 to 9 fill articleDetail1 to articleDetail9 in the same way.
            activity.articleDetail1 = activity.articleDetailEdit1.getText().toString();
            activity.articleDetail2 = activity.articleDetailEdit2.getText().toString();
            activity.articleDetail3 = activity.articleDetailEdit3.getText().toString();
            activity.articleDetail4 = activity.articleDetailEdit4.getText().toString();
            activity.articleDetail5 = activity.articleDetailEdit5.getText().toString();
            activity.articleDetail6 = activity.articleDetailEdit6.getText().toString();
            activity.articleDetail7 = activity.articleDetailEdit7.getText().toString();
            activity.articleDetail8 = activity.articleDetailEdit8.getText().toString();
            activity.articleDetail9 = activity.articleDetailEdit9.getText().toString();


            // A description can be present without a name, so articleDetailList and articleList
            // may differ in length. Their indexes need not pair up.
            if (activity.articleDetail1.length() != 0)
                activity.articleDetailList.add(activity.articleDetail1);
            // Example: row 1 has a name and a description, row 2 only a description, and row 3
            // both. articleList gets [article1, article3] and articleDetailList gets
            // [articleDetail1, articleDetail2, articleDetail3], so index 1 holds article3 beside
            // articleDetail2.
            if (activity.articleDetail2.length() != 0)
                activity.articleDetailList.add(activity.articleDetail2);
            // isEmpty() is the same test as the length() != 0 checks on the other rows.
            if (!activity.articleDetail3.isEmpty())
                activity.articleDetailList.add(activity.articleDetail3);
            if (activity.articleDetail4.length() != 0)
                activity.articleDetailList.add(activity.articleDetail4);
            if (activity.articleDetail5.length() != 0)
                activity.articleDetailList.add(activity.articleDetail5);
            if (activity.articleDetail6.length() != 0)
                activity.articleDetailList.add(activity.articleDetail6);
            if (activity.articleDetail7.length() != 0)
                activity.articleDetailList.add(activity.articleDetail7);
            if (activity.articleDetail8.length() != 0)
                activity.articleDetailList.add(activity.articleDetail8);
            if (activity.articleDetail9.length() != 0)
                activity.articleDetailList.add(activity.articleDetail9);

            // Dismissal is the last step, after both lists are filled; dismissDialog expects
            // dialog 0 to have been opened through the activity's showDialog.
            activity.dismissDialog(0);
        }

    }
}
