/*
 * Gives Robolectric the device parts this game needs. Media info for the music resource lets
 * SoundBank's MediaPlayer prepare, and an accelerometer added to the shadow SensorManager lets
 * CatchActivity.onResume find a default one. prepare runs again before every test setup.
 */
package mobi.alverio.catchgame;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part under Robolectric, as a device would give it: media info for the music that
 * SoundBank prepares, and an accelerometer.
 */
class Device {
	/**
	 * Replaced on each prepare; tests build their sensor events for this sensor.
	 */
	static Sensor accelerometer;

	static void prepare() {
		Context c = RuntimeEnvironment.getApplication();
		// Ten minutes of music, longer than any run: Robolectric's MediaPlayer, looping a short
		// track, can fill the looper with restarts and stall it.
		ShadowMediaPlayer.addMediaInfo(
				DataSource.toDataSource("android.resource://" + c.getPackageName() + "/" + R.raw.music),
				new ShadowMediaPlayer.MediaInfo(600000, 0));
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf((SensorManager) c.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
	}

	/** A new game, with the sounds and bitmaps set up as CatchActivity sets them up. */
	static GameState newGameState() {
		// Loads the sounds and bitmaps without an activity, so GameState can be tested on its own.
		prepare();
		Context c = RuntimeEnvironment.getApplication();
		SoundBank.init(c);
		GameState state = new GameState(null);
		state.loadAssets(c);
		return state;
	}
}
