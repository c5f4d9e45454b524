/*
 * Draws CatchGameView into a 300 by 400 bitmap with native graphics and compares pixels, and also
 * checks how taps act on the state. The view is measured and laid out by hand because it is never
 * attached to a window.
 */
package mobi.alverio.catchgame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import mobi.alverio.util.NumberRenderer;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CatchGameViewTest {
	CatchGameView view;
	GameState state;

	@Before
	public void setUp() {
		state = Device.newGameState();
		view = new CatchGameView(RuntimeEnvironment.getApplication(), null);
		view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 300, 400);
	}

	/**
	 * Renders the whole view and returns its centre pixel.
	 */
	private int centre() {
		Bitmap b = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(b));
		return b.getPixel(150, 200);
	}

	/**
	 * Shifts of 0, 8 and 16 compare blue, green and red within 4 each. Alpha is never compared.
	 */
	private static void assertNear(int expected, int actual) {
		for (int shift = 0; shift < 24; shift += 8) {
			assertEquals(expected >> shift & 0xff, actual >> shift & 0xff, 4);
		}
	}

	@Test
	public void drawsWithNoStateAndWithAStateInEachSharkState() {
		// With no state set, only the background is drawn.
		assertNear(GameState.background.getPixel(0, 0), centre());

		view.setCurrentState(state);
		// Places one object of each type on a diagonal, from (0,0) out to 100 per type.
		for (int type = 0; type <= FallingObject.TYPE_GOLDEN; type++) {
			state.fo.add(new FallingObject(type, type * 100, type * 100, 0));
		}
		state.slowtime = 10;
		state.score = 1234;
		state.combo = 3;
		state.doready = true;
		// One update runs first so the drawing has banners and game values to show. The shark
		// states that follow are only drawn, so that loop checks that each one draws without
		// throwing.
		state.update(0);
		for (int shark = 0; shark <= 4; shark++) {
			state.sharkState = shark;
			centre();
		}
		state.gameover = true;
		// At game over the dead image covers the centre.
		assertNear(GameState.dead.getPixel(32, 32), centre());
	}

	@Test
	public void aTapSetsDoneOnlyOnceTheGameIsOver() {
		view.setCurrentState(state);
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		assertFalse(state.done);
		state.gameover = true;
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		assertTrue(state.done);
	}

	@Test(expected = RuntimeException.class)
	public void numberRendererRefusesASetThatIsNotEleven() {
		// NumberRenderer takes exactly eleven bitmaps, so a set of ten throws.
		new NumberRenderer(new Bitmap[10]);
	}
}
