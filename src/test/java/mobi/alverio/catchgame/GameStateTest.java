/*
 * Calls GameState.update directly, one call per step, after dropping FallingObjects at chosen
 * places. It then reads the score, combo, timers, banner flags, level and shark state, and also
 * round-trips a state through a Parcel. Every test starts with assets loaded and the shark at x
 * 300.
 */
package mobi.alverio.catchgame;

import android.os.Parcel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class GameStateTest {
	GameState state;

	@Before
	public void setUp() {
		state = Device.newGameState();
		state.player_x = 300;
	}

	/**
	 * The object is appended to fo, so the next update handles it.
	 */
	private FallingObject drop(int type, float x, float y, float modspeed) {
		FallingObject f = new FallingObject(type, x, y, modspeed);
		state.fo.add(f);
		return f;
	}

	@Test
	public void foodInTheBandNearTheSharkIsEatenAndScoresWithCombo() {
		// y 640 is in the band where the shark eats, and 10 units off the shark's x still counts
		// as a catch.
		drop(FallingObject.TYPE_COLLECT, 310, 640, 0);
		state.update(0);
		assertEquals(50, state.score);
		assertEquals(1, state.combo);
		assertTrue(state.fo.isEmpty());

		state.speedtime = 5;
		drop(FallingObject.TYPE_COLLECT, 300, 640, 0);
		state.update(0);
		// The second catch comes at combo 1 with speedtime running. Its expected gain of 180 is
		// written as (1+1+1)*60.
		assertEquals(50 + (1 + 1 + 1) * 60, state.score);
		assertEquals(2, state.combo);

		// 60 units off the shark's x is out of reach, so the object stays.
		FallingObject far = drop(FallingObject.TYPE_COLLECT, 360, 640, 0);
		state.update(0);
		assertTrue(state.fo.contains(far));
	}

	@Test
	public void foodThatSkipsTheWholeBandIsStillEaten() {
		// modspeed 200 carries it past the band in one update, yet the catch still counts.
		drop(FallingObject.TYPE_COLLECT, 300, 630, 200);
		state.update(0);
		assertEquals(60, state.score);
	}

	@Test
	public void foodPast880IsMissed() {
		state.combo = 3;
		// y 878 passes 880 on this update, so the food is dropped and counted as a miss.
		drop(FallingObject.TYPE_COLLECT, 0, 878, 0);
		state.update(0);
		assertTrue(state.fo.isEmpty());
		assertTrue(state.domiss);
		// The combo survives a miss while the score is 0 and resets once the score is positive.
		assertEquals(3, state.combo);

		state.score = 10;
		drop(FallingObject.TYPE_COLLECT, 0, 878, 0);
		state.update(0);
		assertEquals(0, state.combo);
	}

	@Test
	public void aBombEndsTheGameAndSubmitsOnlyAPositiveScore() {
		drop(FallingObject.TYPE_AVOID, 300, 640, 0);
		state.update(0);
		assertTrue(state.gameover);
		assertFalse(state.submitscore);
		int tick = state.tick;
		// Once the game is over, update does nothing more and the tick stays put.
		state.update(0);
		assertEquals(tick, state.tick);

		// A fresh state without loadAssets works because the assets loaded in setUp are shared.
		state = new GameState(null);
		state.player_x = 300;
		state.score = 1;
		drop(FallingObject.TYPE_AVOID, 300, 640, 0);
		state.update(0);
		assertTrue(state.gameover && state.submitscore);
	}

	@Test
	public void slimeGreenAndRedSetTheirTimersAndBanners() {
		drop(FallingObject.TYPE_SPLAT, 300, 640, 0);
		state.update(0);
		assertEquals(100, state.splattime);

		drop(FallingObject.TYPE_SLOWTIME, 300, 640, 0);
		state.update(0);
		assertEquals(200, state.slowtime);
		assertTrue(state.doslower);

		drop(FallingObject.TYPE_SPEEDUP, 300, 640, 0);
		state.update(0);
		assertEquals(100, state.speedtime);
		assertTrue(state.dofaster);
		// None of these three pickups scores.
		assertEquals(0, state.score);
	}

	@Test
	public void goldAddsAHundredALevel() {
		state.level = 3;
		drop(FallingObject.TYPE_GOLDEN, 300, 640, 0);
		state.update(0);
		// 300 is the gold bonus at level 3; the other 60 is the catch itself, as in the test
		// above.
		assertEquals(300 + 60, state.score);
	}

	@Test
	public void theLevelRisesEvery500UpdatesAndAddsAHundred() {
		// From 498, the first update reaches 499 and the second reaches 500, which raises the
		// level and adds 100.
		state.tick = 498;
		state.update(0);
		assertEquals(0, state.level);
		state.update(0);
		assertEquals(1, state.level);
		assertEquals(100, state.score);
		assertTrue(state.dolevelup);
	}

	@Test
	public void aGamePastLevel99KeepsRunning() {
		state.level = 99;
		state.tick = 499;
		state.update(0);
		state.update(0);
		assertEquals(100, state.level);
		// The tick goes on counting after level 100.
		assertEquals(501, state.tick);
	}

	@Test
	public void thePlayerStaysWithinTheGameWidth() {
		state.update(1000);
		// Inputs are clamped to the range 0 to 600.
		assertEquals(600, state.player_x, 0);
		state.update(-2000);
		assertEquals(0, state.player_x, 0);
	}

	@Test
	public void bannersPlayOneAtATimeInTheirOrder() {
		// The flags are set in reverse so that the order the asserts see comes from update: ready,
		// then go, then faster, about 60 updates each.
		state.dofaster = true;
		state.dogo = true;
		state.doready = true;
		state.update(0);
		assertEquals(GameState.ROT_READY, state.rotating);
		for (int i = 0; i < 60; i++) state.update(0);
		assertFalse(state.doready);
		assertEquals(GameState.ROT_GO, state.rotating);
		for (int i = 0; i < 60; i++) state.update(0);
		assertEquals(GameState.ROT_FASTER, state.rotating);
		assertTrue(state.dofaster);
	}

	@Test
	public void theSharkOpensJumpsAndComesBackClosed() {
		// Food still high, at y 490, makes the shark open.
		drop(FallingObject.TYPE_COLLECT, 0, 490, 0);
		state.update(0);
		assertEquals(GameState.SHARK_OPEN, state.sharkState);

		state.fo.clear();
		drop(FallingObject.TYPE_COLLECT, 300, 640, 0);
		state.update(0);
		assertEquals(GameState.SHARK_JUMP, state.sharkState);
		String seen = "2";
		// seen records each change of state, and the loop stops once the shark is closed or after
		// 30 updates.
		for (int i = 0; i < 30 && state.sharkState != GameState.SHARK_CLOSED; i++) {
			state.update(0);
			if (!seen.endsWith("" + state.sharkState)) seen += state.sharkState;
		}
		assertEquals("2340", seen);
	}

	@Test
	public void aParcelRoundTripKeepsTheGame() {
		state.score = 1234;
		state.combo = 5;
		state.level = 4;
		state.gameover = true;
		drop(FallingObject.TYPE_GOLDEN, 12, 34, 2);
		drop(FallingObject.TYPE_AVOID, 56, 78, 3).oy = 70;

		Parcel p = Parcel.obtain();
		state.writeToParcel(p, 0);
		// The Parcel is rewound so the creator reads from the start.
		p.setDataPosition(0);
		GameState back = GameState.CREATOR.createFromParcel(p);

		assertEquals(1234, back.score);
		assertEquals(5, back.combo);
		assertEquals(4, back.level);
		// player_x is kept from setUp, and fo keeps its order, so index 1 is the bomb.
		assertEquals(300, back.player_x, 0);
		assertTrue(back.gameover);
		assertEquals(2, back.fo.size());
		FallingObject bomb = back.fo.get(1);
		assertEquals(FallingObject.TYPE_AVOID, bomb.type);
		assertEquals(56, bomb.x, 0);
		assertEquals(78, bomb.y, 0);
		assertEquals(70, bomb.oy, 0);
		assertEquals(3, bomb.modspeed, 0);
	}
}
