/*
 * A runnable demo rather than a check. It launches Splash, follows the intent Splash starts into
 * CatchActivity, begins a game and feeds one tilt reading per second of looper time. The run ends
 * at game over or when the seconds run out. It then saves the view to target/game.png, taps to end
 * a finished game, and prints the score, the unlocked achievements and the submitted scores.
 */
package mobi.alverio.catchgame;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.swarmconnect.SwarmAchievement;
import com.swarmconnect.SwarmLeaderboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the game as the launcher would and plays it, with Robolectric as the device:
 * mvn test -Dtest=PlayExample -Dtilt=4,-4,0 -Dseconds=90
 * Each accelerometer x reading in tilt is held for one second of game time, in turn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayExample {
	@Test
	public void play() throws Exception {
		Device.prepare();
		// With no properties set, the demo runs 90 seconds cycling through tilts of 4, -4, 2, -2
		// and 0.
		String[] tilt = System.getProperty("tilt", "4,-4,2,-2,0").split(",");
		int seconds = Integer.parseInt(System.getProperty("seconds", "90"));
		ShadowLooper looper = shadowOf(Looper.getMainLooper());

		Splash splash = Robolectric.setupActivity(Splash.class);
		// One second covers the splash delay, which SplashTest also relies on.
		looper.idleFor(Duration.ofMillis(1000));
		Intent started = shadowOf(splash).getNextStartedActivity();
		// Built from the splash's own intent, so it starts as it would from the launcher.
		CatchActivity game = Robolectric.buildActivity(CatchActivity.class, started).setup().get();
		game.findViewById(R.id.new_game).performClick();
		GameState state = game.state;
		View view = game.findViewById(R.id.game);

		SensorManager sensors = (SensorManager) game.getSystemService(SensorManager.class);
		for (int s = 0; s < seconds && !state.gameover; s++) {
			// The readings cycle: with 4,-4,0, second 3 uses 4 again. A z of 9.8 makes the reading
			// look like a device held under gravity.
			float x = Float.parseFloat(tilt[s % tilt.length].trim());
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(Device.accelerometer).setValues(new float[] {x, 0, 9.8f}).build());
			// Each second is about 30 ticks.
			looper.idleFor(Duration.ofSeconds(1));
		}

		Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(screen));
		// FileOutputStream throws if the target directory does not exist.
		try (FileOutputStream out = new FileOutputStream("target/game.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("score " + state.score + ", combo " + state.combo + ", level " + state.level
				+ ", game over " + state.gameover);

		if (state.gameover) {
			long now = SystemClock.uptimeMillis();
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
			// 100 ms covers three ticks, enough for the loop to see done and show the menu.
			looper.idleFor(Duration.ofMillis(100));
			System.out.println("menu back: " + (game.findViewById(R.id.new_game) != null));
		}
		StringBuilder unlocked = new StringBuilder();
		for (SwarmAchievement a : CatchActivity.achievements.values()) {
			if (a.unlocked) unlocked.append(' ').append(a.id);
		}
		System.out.println("achievements unlocked:" + unlocked);
		System.out.println("scores submitted: " + SwarmLeaderboard.submitted);
		System.out.println("screen saved to target/game.png");
	}
}
