/*
 * Runs the game screen, which shows either the menu or a game held in a GameState. A Handler loop
 * posts tick every TICK_MS while the activity is resumed. The accelerometer callback only stores
 * the latest x reading, and each tick passes its negation to GameState.update. When the state
 * reports done, the tick submits the score once and returns to the menu. onResume starts the loop,
 * the sensor and the music, and onPause stops all three, so a paused game does not advance. A
 * running game is parceled on save and restarted from that parcel in onCreate.
 */
package mobi.alverio.catchgame;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import com.swarmconnect.SwarmAchievement;
import com.swarmconnect.SwarmLeaderboard;

import java.util.Map;

public class CatchActivity extends Activity implements SensorEventListener {
	
	/**
	 * Stays null until the achievements-map callback requested in onCreate runs, and holds that
	 * map afterwards.
	 */
	public static Map<Integer, SwarmAchievement> achievements;
	
	/**
	 * Leaderboard id given to submitScore.
	 */
	final static int LEADERBOARD = 1;
	
	// About 30 updates a second.
	final static int TICK_MS = 33;
	
	/**
	 * The running game, or null while the menu shows.
	 */
	GameState state;
	
	private SensorManager sensors;
	private float tilt;
	/**
	 * A Handler built with no looper is bound to the thread that builds the activity, so tick runs
	 * on the UI thread alongside the view and the lifecycle calls.
	 */
	private Handler handler = new Handler();
	
	/**
	 * The tick re-posts itself even when no game is running, so the loop keeps going on the menu.
	 * Only onPause stops it, by removing the callback.
	 */
	private Runnable tick = new Runnable() {
		public void run() {
			if (state != null) {
				// The accelerometer's x falls as the device tips to the right, and the shark
				// moves right for a positive x_pos.
				state.update(-tilt);
				if (state.done) {
					if (state.submitscore) {
						SwarmLeaderboard.submitScore(LEADERBOARD, state.score);
						// Cleared on the state itself so that the score is sent at most once per
						// game.
						state.submitscore = false;
					}
					showMenu();
				}
			}
			handler.postDelayed(this, TICK_MS);
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		SoundBank.init(this);
		// A throwaway GameState loads the assets that every game draws with; onDestroy frees them
		// the same way.
		new GameState(null).loadAssets(this);
		sensors = (SensorManager) getSystemService(SENSOR_SERVICE);
		SwarmAchievement.getAchievementsMap(new SwarmAchievement.GotAchievementsMapCB() {
			public void gotMap(Map<Integer, SwarmAchievement> map) {
				achievements = map;
			}
		});
		
		// The bundle is non-null only when the activity is recreated, and "state" is the key that
		// onSaveInstanceState writes.
		GameState saved = savedInstanceState == null ? null
				: (GameState) savedInstanceState.getParcelable("state");
		if (saved != null) {
			startGame(saved);
		} else {
			showMenu();
		}
	}
	
	private void showMenu() {
		state = null;
		setContentView(R.layout.menu);
		findViewById(R.id.new_game).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				GameState s = new GameState(null);
				// A new game queues the ready and go banners; a restored game keeps whatever flags
				// it had when it was saved.
				s.doready = true;
				s.dogo = true;
				startGame(s);
			}
		});
		findViewById(R.id.how_to_play).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(CatchActivity.this, HelpActivity.class));
			}
		});
	}
	
	/**
	 * Used for new and restored games alike, so a restored state is given the freshly inflated
	 * view. The link runs both ways: the state keeps the view and the view draws the state.
	 */
	private void startGame(GameState s) {
		setContentView(R.layout.game);
		CatchGameView view = (CatchGameView) findViewById(R.id.game);
		s.view = view;
		view.setCurrentState(s);
		state = s;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		sensors.registerListener(this, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
		SoundBank.get().playMusic();
		// A single chain is enough because onPause removes every pending post of tick before the
		// next onResume posts it again.
		handler.postDelayed(tick, TICK_MS);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacks(tick);
		sensors.unregisterListener(this);
		SoundBank.get().stopMusic();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (state != null) outState.putParcelable("state", state);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		SoundBank.destroy();
		new GameState(null).destroy();
	}
	
	public void onSensorChanged(SensorEvent event) {
		// Only the x axis is kept, and it is read on the next tick.
		tilt = event.values[0];
	}
	
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
