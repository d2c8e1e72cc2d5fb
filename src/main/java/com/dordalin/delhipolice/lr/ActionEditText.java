/*
 * An EditText that changes the editor options it reports to the input method. The superclass fills
 * outAttrs and creates the connection first. Only imeOptions is then adjusted, and the same
 * connection is returned.
 */
package com.dordalin.delhipolice.lr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class ActionEditText extends EditText {
    public ActionEditText(Context context) {
        super(context);
    }

    public ActionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);

        int imeActions = outAttrs.imeOptions & EditorInfo.IME_MASK_ACTION;

        // Only the DONE action itself matches; NEXT, GO, SEARCH and SEND keep their action id.
        if (imeActions == EditorInfo.IME_ACTION_DONE) {
            outAttrs.imeOptions &=  ~imeActions;
            outAttrs.imeOptions |= EditorInfo.IME_ACTION_DONE;
        }

        // Clearing IME_FLAG_NO_ENTER_ACTION lets the keyboard show the field's action on its enter
        // key, which this flag would otherwise suppress.
        if ((outAttrs.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0)
            outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;

        return connection;
    }
}
