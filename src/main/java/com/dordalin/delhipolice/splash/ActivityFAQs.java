/*
 * Shows the FAQ page and gives two ways back to ActivityLanding. The close button goes through
 * BackToLandingListener. The Back key and onBackPressed open the landing screen with CLEAR_TOP,
 * finish this activity and play the zoom transition.
 */
package com.dordalin.delhipolice.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import com.dordalin.delhipolice.lr.R;

import java.lang.reflect.Method;

public class ActivityFAQs extends Activity{
	
	
    Button closeButton;
   

    Class[] transitionParamTypes = {int.class, int.class};
    /**
     * Read by BackToLandingListener, which plays the zoom transition through it only when it is
     * non-null.
     */
    Method overrideTransition = null;
    
	int count = 0;
	
    @Override
    public void onBackPressed() {
     Intent intent = new Intent(this, ActivityLanding.class);
     intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
     startActivity(intent);
     finish();
     overridePendingTransition( R.anim.zoomin, R.anim.zoomout);
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.dp_ncr_faqs);
        closeButton = (Button)findViewById(R.id.closebtn);
        closeButton.setOnClickListener(new BackToLandingListener(this));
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
