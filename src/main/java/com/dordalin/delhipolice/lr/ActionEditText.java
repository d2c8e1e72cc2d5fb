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

    /**
     * Forces Enter to fire the editor action even where the field would otherwise insert a
     * newline, such as multi-line fields.
     */
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);

        int imeActions = outAttrs.imeOptions & EditorInfo.IME_MASK_ACTION;

        // This is a bit test, not equality. Any action sharing a bit with DONE (6) passes, e.g.
        // NEXT (5) or GO (2), and is then replaced by exactly DONE.
        if ((imeActions & EditorInfo.IME_ACTION_DONE) != 0) {
            outAttrs.imeOptions &=  ~imeActions;
            outAttrs.imeOptions |= EditorInfo.IME_ACTION_DONE;
        }

        if ((outAttrs.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0)
            outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;

        return connection;
    }
}
