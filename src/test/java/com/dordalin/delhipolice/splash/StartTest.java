/*
 * Drives the splash screen with Robolectric and checks both launch paths. Right after setup
 * nothing has been started. After the main looper is advanced by two seconds, the splash is
 * finishing and follow gives the ActivityLanding it opened, which has the register button. After
 * registered is called with a mobile number, a freshly built ActivityLanding has the ncr,
 * ncr_retrieve and FAQs views instead. screen prints the words of a view tree.
 */
package com.dordalin.delhipolice.splash;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordalin.delhipolice.AppTestBase;
import com.dordalin.delhipolice.lr.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestBase {

  @Test
  public void splashOpensRegistrationOnFirstRunAndHomeOnceRegistered() {
    SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    assertNull(shadowOf(splash).getNextStartedActivity());
    // Nothing has started yet, so the next screen comes from delayed work that this two-second
    // advance of the main looper's clock runs.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertTrue(splash.isFinishing());
    ActivityLanding landing = follow(splash, ActivityLanding.class);
    assertNotNull(landing.findViewById(R.id.registerSubmitBtn));
    System.out.println("Screen reached:" + screen(landing.getWindow().getDecorView()));

    registered("9876543210");
    // A new landing activity is built so that its layout is set up after registered is called; the
    // earlier instance is not reused.
    landing = Robolectric.buildActivity(ActivityLanding.class).setup().get();
    assertNotNull(landing.findViewById(R.id.ncr));
    assertNotNull(landing.findViewById(R.id.ncr_retrieve));
    assertNotNull(landing.findViewById(R.id.FAQs));
  }

  /** The words the screen shows: texts and hints of its views. */
  static String screen(View view) {
    StringBuilder words = new StringBuilder();
    if (view instanceof TextView) {
      TextView text = (TextView) view;
      // When a TextView's text is empty, its hint is used instead; a null hint prints as [null].
      words.append(" [").append(text.getText().length() > 0 ? text.getText() : text.getHint()).append("]");
    }
    if (view instanceof ViewGroup) {
      // Children are walked in index order, depth first, so the words come out in layout order.
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        words.append(screen(((ViewGroup) view).getChildAt(i)));
      }
    }
    return words.toString();
  }
}
