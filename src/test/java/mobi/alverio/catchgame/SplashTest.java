/*
 * Checks that Splash shows an animated loader and opens CatchActivity only after its delay, and
 * that HelpActivity shows its text without a title bar.
 */
package mobi.alverio.catchgame;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	@Test
	public void opensCatchActivityAfterItsDelay() {
		Splash splash = Robolectric.setupActivity(Splash.class);
		assertNotNull(splash.findViewById(R.id.loader).getAnimation());
		// Nothing is started until the looper moves on.
		assertNull(shadowOf(splash).getNextStartedActivity());

		// One second of looper time covers the delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(CatchActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void helpShowsItsLayoutWithNoTitle() {
		HelpActivity help = Robolectric.setupActivity(HelpActivity.class);
		ViewGroup content = help.findViewById(android.R.id.content);
		// The layout's first view is the help text, which should mention the shark.
		assertTrue(((TextView) content.getChildAt(0)).getText().toString().contains("shark"));
		// No action bar means the title was turned off.
		assertNull(help.getActionBar());
	}
}
