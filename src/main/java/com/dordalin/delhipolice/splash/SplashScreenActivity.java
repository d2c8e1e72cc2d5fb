/*
 * Shows the splash layout and looks up Activity.overridePendingTransition reflectively into
 * overrideTransition, which is left null if that fails. After a 2000 ms delay on a Handler made in
 * onCreate, it runs SplashDelayRunnable with this activity.
 */
package com.dordalin.delhipolice.splash;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.dordalin.delhipolice.lr.R;

import java.lang.reflect.Method;

public class SplashScreenActivity extends Activity {

  Class activityClass;

  Class[] transitionParamTypes = {int.class, int.class};
  Method overrideTransition = null;
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
    super.onCreate(savedInstanceState);
    
    setContentView(R.layout.dp_splash_layout);
    try {
      activityClass = Class.forName("android.app.Activity");
      overrideTransition = activityClass.getDeclaredMethod("overridePendingTransition", transitionParamTypes);
    } catch (Exception e) {
      e.printStackTrace();
    }

    new Handler().postDelayed(new SplashDelayRunnable(this), 2000);

    }

}
