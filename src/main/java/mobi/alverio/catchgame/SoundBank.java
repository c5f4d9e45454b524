/*
 * Keeps one shared audio holder: init builds it once from a Context, loading twelve short effects
 * into a SoundPool, whose sample ids land in the public static fields, plus a looping background
 * track in a MediaPlayer. Callers pass those ids to playCue and start or pause the music. destroy
 * releases both players and clears the instance so a later init rebuilds them; get returns null
 * until init succeeds.
 */
package mobi.alverio.catchgame;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

public class SoundBank {
	private static SoundBank sb;
	private static MediaPlayer music;
	private static SoundPool sounds;
	public static int bing;
	public static int cannon1;
	public static int cannon2;
	public static int cannon3;
	public static int explosion;
	public static int glass;
	public static int munch1;
	public static int munch2;
	public static int ocean;
	public static int splash1;
	public static int splash2;
	public static int splat;
	
	
	public static SoundBank get(){ return sb;}
	public static SoundBank init(Context ctx)
	{
		if (sb == null)
		{
			// With no instance yet, a null context builds nothing and the caller gets null.
			if ( ctx == null)return null;
			sb = new SoundBank(ctx);
		}
		return sb;
	}
	private SoundBank(Context ctx)
	{
		// At most five effects can sound at the same time.
		sounds = new SoundPool(5,AudioManager.STREAM_MUSIC,0);
		
		bing = sounds.load(ctx, R.raw.bing, 1);
		cannon1 = sounds.load(ctx, R.raw.cannon1, 1);
		cannon2 = sounds.load(ctx, R.raw.cannon2, 1);
		cannon3 = sounds.load(ctx, R.raw.cannon3, 1);
		explosion = sounds.load(ctx, R.raw.explosion, 1);
		glass = sounds.load(ctx, R.raw.glass, 1);
		munch1 = sounds.load(ctx, R.raw.munch1, 1);
		munch2 = sounds.load(ctx, R.raw.munch2, 1);
		ocean = sounds.load(ctx, R.raw.ocean, 1);
		splash1 = sounds.load(ctx, R.raw.splash1, 1);
		splash2 = sounds.load(ctx, R.raw.splash2, 1);
		splat = sounds.load(ctx, R.raw.splat, 1);
		
		music = MediaPlayer.create(ctx, R.raw.music);
	}

	public synchronized void stopMusic()
	{
		if ( music.isPlaying() )
		{
			music.pause();
		}
	}
	public synchronized void playMusic()
	{
		if ( music != null && !music.isPlaying() )
		{
			music.setLooping(true);
			// stopMusic only pauses, so this rewinds to restart the track from the beginning.
			music.seekTo(0);
			music.start();
		}
	}
	public void playCue(int idx)
	{
		// Half volume on both channels, priority 1, no repeat, normal speed.
		sounds.play(idx, .5f, .5f, 1, 0, 1f);
	}
	public static void destroy()
	{
		if ( music != null )
		{
			music.stop();
			music.release();
		}
		if ( sounds != null )
		{
			sounds.release();
		}
		sb=null;
	}
}
