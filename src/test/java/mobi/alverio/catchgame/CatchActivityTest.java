package mobi.alverio.catchgame;

import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.swarmconnect.SwarmLeaderboard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CatchActivityTest {
	ActivityController<CatchActivity> controller;
	CatchActivity activity;

	@Before
	public void setUp() {
		Device.prepare();
		// setup() runs create, start and resume, so by now the tick loop is posted and the menu is
		// showing.
		controller = Robolectric.buildActivity(CatchActivity.class).setup();
		activity = controller.get();
	}

	private void ticks(int n) {
		// Idling for n periods fires the self-posting tick about n times; 30 ticks is 990 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(n * CatchActivity.TICK_MS));
	}

	private void newGame() {
		activity.findViewById(R.id.new_game).performClick();
	}

	@Test
	public void newGameShowsTheGameAndTicksMoveItOn() {
		assertNull(activity.state);
		newGame();
		GameState state = activity.state;
		CatchGameView view = activity.findViewById(R.id.game);
		assertSame(view, state.view);
		assertTrue(state.doready && state.dogo);

		ticks(30);
		// The bound allows for one update fewer than the ticks idled.
		assertTrue(state.tick >= 29);
		// Thirty updates are too few for the ready banner to finish, so it is still the one
		// rotating.
		assertEquals(GameState.ROT_READY, state.rotating);
	}

	@Test
	public void tiltMovesTheSharkToThatSide() {
		newGame();
		SensorManager sensors = activity.getSystemService(SensorManager.class);
		// An x of -5 means tipped right. The activity negates it, so update receives +5 and the
		// shark moves right.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(Device.accelerometer).setValues(new float[] {-5, 0, 8}).build());
		ticks(10);
		float right = activity.state.player_x;
		assertTrue(right > 0);

		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(Device.accelerometer).setValues(new float[] {5, 0, 8}).build());
		ticks(5);
		assertTrue(activity.state.player_x < right);
	}

	@Test
	public void howToPlayOpensHelp() {
		activity.findViewById(R.id.how_to_play).performClick();
		assertEquals(HelpActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void gameOverAndATapSubmitTheScoreOnceAndBringTheMenuBack() {
		newGame();
		GameState state = activity.state;
		state.score = 42;
		// A bomb at the shark's own x, low enough that it ends the game within three ticks.
		state.fo.add(new FallingObject(FallingObject.TYPE_AVOID, state.player_x, 700, 0));
		ticks(3);
		assertTrue(state.gameover);
		// submitted is a static list, so the test counts from its size now rather than from zero.
		int before = SwarmLeaderboard.submitted.size();

		CatchGameView view = activity.findViewById(R.id.game);
		long now = SystemClock.uptimeMillis();
		// The view acts on the tap's ACTION_UP and sets done. The next tick then submits the score
		// and shows the menu.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
		ticks(10);

		assertEquals(before + 1, SwarmLeaderboard.submitted.size());
		assertEquals(42f, SwarmLeaderboard.submitted.get(before), 0);
		assertFalse(state.submitscore);
		assertNull(activity.state);
		assertNotNull(activity.findViewById(R.id.new_game));
	}

	@Test
	public void anUnlockReachesTheServicesAchievement() {
		assertFalse(CatchActivity.achievements.get(1215).unlocked);
		GameState.unlock(1215);
		assertTrue(CatchActivity.achievements.get(1215).unlocked);
	}

	@Test
	public void pauseStopsTickSensorAndMusicAndResumeStartsThem() throws Exception {
		newGame();
		// SoundBank keeps its player in a private static field, so reflection is the only way to
		// reach it.
		Field f = SoundBank.class.getDeclaredField("music");
		f.setAccessible(true);
		MediaPlayer music = (MediaPlayer) f.get(null);
		SensorManager sensors = activity.getSystemService(SensorManager.class);
		assertTrue(music.isPlaying());

		controller.pause();
		// Read after the pause: if the loop were still posted, the ten ticks below would change
		// this value.
		int tick = activity.state.tick;
		ticks(10);
		assertEquals(tick, activity.state.tick);
		assertFalse(music.isPlaying());
		assertFalse(shadowOf(sensors).hasListener(activity));

		controller.resume();
		ticks(10);
		assertTrue(activity.state.tick > tick);
		assertTrue(music.isPlaying());
		assertTrue(shadowOf(sensors).hasListener(activity));
	}

	@Test
	public void aRecreatedActivityKeepsTheGame() {
		newGame();
		ticks(60);
		GameState state = activity.state;
		state.score = 321;
		state.level = 2;
		int falling = state.fo.size();
		assertTrue(falling > 0);

		// recreate saves the instance state and creates a new activity. The game therefore comes
		// back as a new object rebuilt from the parcel and bound to the new view.
		CatchActivity again = controller.recreate().get();
		assertNotSame(activity, again);
		assertEquals(321, again.state.score);
		assertEquals(2, again.state.level);
		assertEquals(falling, again.state.fo.size());
		assertSame(again.findViewById(R.id.game), again.state.view);
	}
}
