/*
 * Checks that the home menu opens the FAQ screen with its text, and that both its close button and
 * the back key lead home.
 */
package com.dordalin.delhipolice.splash;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.dordalin.delhipolice.AppTestBase;
import com.dordalin.delhipolice.lr.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FaqsTest extends AppTestBase {

  @Test
  public void homeOpensFaqsAndCloseAndBackLeadHome() {
    registered("9876543210");
    ActivityLanding home = Robolectric.buildActivity(ActivityLanding.class).setup().get();
    home.findViewById(R.id.FAQs).performClick();
    ActivityFAQs faqs = follow(home, ActivityFAQs.class);
    assertTrue(StartTest.screen(faqs.getWindow().getDecorView()).contains("How do I register?"));

    faqs.findViewById(R.id.closebtn).performClick();
    follow(faqs, ActivityLanding.class);

    // Back must finish the screen and start home once, with no second start queued.
    pressBack(faqs);
    assertTrue(faqs.isFinishing());
    follow(faqs, ActivityLanding.class);
    assertNull(shadowOf(faqs).getNextStartedActivity());
  }
}
