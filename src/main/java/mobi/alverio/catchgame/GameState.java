package mobi.alverio.catchgame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;

import com.swarmconnect.SwarmAchievement;

import java.util.ArrayList;
import java.util.Random;

import mobi.alverio.particles.ParticleEngine;
import mobi.alverio.util.NumberRenderer;

//
// GameState class
//   The GameState class encapsulates everything that happens in game. All of the
//   rules, scoring, level advancing reside in the GameState class
//
//   To write a new implementation of this from scratch:
//       1. Extend the GameState class - using a different name for your by-product
//       2. Copy and paste the Constructor (collect the values you need to preserve when 
//          the activity goes away)
//       3. Copy the describeContents and writeToParcel methods 
//           - contents  will need to be edited
//       4. Rewrite update(float x_pos) with your own implementation
//       5. Verify everything looks good!
//
//
public class GameState implements Parcelable {
	
	private Random r = new Random();
	
	protected ArrayList <FallingObject> fo = new ArrayList<FallingObject>();
	protected int score;
	protected int combo;
	protected float player_x;
	protected int level = 0;
	public boolean submitscore = false;
	public boolean gameover = false;
	public int slowtime = 0;
	public int splattime = 0;
	public int speedtime = 0;
	
	/**
	 * Values above 180 mean no banner is animating; 2000 starts idle.
	 */
	public float rotator = 2000;
	public boolean doready;
	public boolean dofaster;
	public boolean doslower;
	public boolean dolevelup;
	public boolean domiss;
	public boolean dogo;
	public int rotating = -1;
	
	public int sharkState = 0;
	
	public CatchGameView view;
	
	/**
	 * Update counter for stepping the shark animation.
	 */
	int asharkstate;
	
	final static int GAME_SPACE_HEIGHT = 800;
	final static int GAME_SPACE_WIDTH  = 600;
	
	final static int FALLING_MAX       = 50;
	
	final static int SHARK_CLOSED      = 0;
	final static int SHARK_OPEN        = 1;
	final static int SHARK_JUMP        = 2;
	final static int SHARK_BITE        = 3;
	final static int SHARK_SPLASH      = 4;
	
	public final static int ROT_READY     = 0;
	public final static int ROT_GO        = 1;
	public final static int ROT_MISS      = 2;
	public final static int ROT_LEVEL     = 3;
	public final static int ROT_FASTER    = 4;
	public final static int ROT_SLOWER    = 5;
	
	
	int tick = 0;
	
	public float jump;
	
	//
	// Game resources and assets
	//
	public static Bitmap numbers[];
	public static NumberRenderer nr;
	public static Bitmap blue;
	public static Bitmap catchbomb;
	public static Bitmap catchgold;
	public static Bitmap catchgreen;
	public static Bitmap catchone;
	public static Bitmap catchred;
	public static Bitmap catchslime;
	public static Bitmap catchthree;
	public static Bitmap catchtwo;
	public static Bitmap cloudone;
	public static Bitmap cloudthree;
	public static Bitmap cloudtwo;
	public static Bitmap green;
	public static Bitmap grey;
	public static Bitmap ic_launcher;
	public static Bitmap scene;
	public static Bitmap sharkclosed;
	public static Bitmap sharkjump;
	public static Bitmap sharkopen;
	public static Bitmap sharksnap;
	public static Bitmap sharksplash;
	public static Bitmap splashfour;
	public static Bitmap splashone;
	public static Bitmap splashthree;
	public static Bitmap splashtwo;
	public static Bitmap splat;
	public static Bitmap waterone;
	public static Bitmap watertwo;
	public static Bitmap boat;
	public static Bitmap red;
	public static Bitmap background;
	public static Bitmap slower;
	public static Bitmap faster;
	public static Bitmap go;
	public static Bitmap ready;
	public static Bitmap miss;
	public static Bitmap levelup;
	public static Bitmap explosion;
	public static Bitmap aim;
	public static Bitmap dead;
	//
	// particle engines for EYECANDY!
	//
	public ParticleEngine particleEngine = new ParticleEngine();
	public ParticleEngine particleEngineBack = new ParticleEngine();
	
	//
	// Used for achievements
	//    bombmiss - fairly self explanatory - how many misses on bombs
	//    fasteat  - how many food items eaten while in a speeding condition
	int bombmiss;
	int fasteat;
	
	public static final Parcelable.Creator<GameState> CREATOR = new Parcelable.Creator<GameState>() {
		public GameState createFromParcel(Parcel in) {
			return new GameState(in);
		}

		public GameState[] newArray(int size) {
			return new GameState[size];
		}
	};
	
	float floater = 0;
	
	public boolean done = false;
	
	/**
	 * Read order must match writeToParcel exactly. Only these fields survive a round trip; timers,
	 * tick, combo flags and shark animation start fresh. A null Parcel gives an empty game at
	 * level 0.
	 */
	public GameState(Parcel in) {
		if (in != null) {
			int iterations = in.readInt();
			score = in.readInt();
			combo = in.readInt();
			level = in.readInt();
			player_x = in.readFloat();
			gameover = (in.readByte()==1);
			submitscore = (in.readByte()==1);
			for (int i = 0; i < iterations; i++) {
				fo.add(new FallingObject(in));
			}
		}
	}
	
	
	//
	// Achievement Unlocker
	//    Currently a convenience method
	//  
	
	protected static void unlock(int chevo) {
		// A no-op when the achievement map is absent or the entry is already unlocked.
		System.out.println("unlock " + chevo);
		if (CatchActivity.achievements!=null) {
			SwarmAchievement achievement = CatchActivity.achievements.get(chevo);
			if (achievement != null && !achievement.unlocked) {
				achievement.unlock();
			}
		}
	}
	
	
	//
	// the eat method does the point count for scoring, as well as logic dependent
	//   on the eaten item.
	//   
	//   Animation and audio effects are also performed by logic here as well
	//
	private void doEat(FallingObject fo) {
		// Only regular food and gold food can cause the shark to jump
		// Bombs will not cause the shark to do anything
		if (fo.type==FallingObject.TYPE_COLLECT || fo.type==FallingObject.TYPE_GOLDEN) {
			
			// the shark jumps for the food
			sharkState = SHARK_JUMP;
			
			// food eat
			jump = 0.0f;
			if (r.nextBoolean()) {
				SoundBank.get().playCue(SoundBank.munch1);
			} else {
				SoundBank.get().playCue(SoundBank.munch2);
			}
		}
		
		switch (fo.type) {
		
		// gold food - the shark is decadent (also scores as regular food)
		case FallingObject.TYPE_GOLDEN: 
			// No break: gold adds 100 per level (300 at level 3) and then falls through to the
			// regular-food scoring and achievements below.
			score = score + (100*level); 
			unlock(1202);
		
		// regular food - the shark is hungry
		case FallingObject.TYPE_COLLECT: 
			
			// achievements 
			if (speedtime > 0 && slowtime > 0) {
				unlock(1215);
			}
			
			if (splattime > 0) {
				unlock(1211);
			}
			
			
			if (slowtime > 0) {
				unlock(1210);
			}
			
			if (speedtime > 0) {
				fasteat++;
				// Counts food eaten while sped up; a red pickup resets it, so the sixth such eat
				// unlocks.
				if (fasteat > 5) {
					unlock(1209);
				}
			}
			
			unlock(1200);
			
			int acc = (int)(fo.x - player_x);
			if (acc<0) { acc = acc * -1; }
			
			// acc is under 60 here because only objects within 60 units are eaten, so each catch
			// is worth at least one point per multiplier. Example: combo 2, acc 10, no speed gives
			// 3*50 = 150; while speeding it gives 4*50 = 200.
			score += ((speedtime>0?1:0)+(combo+1))*(60-acc);
			combo++;
			
			// score achievements
			if (score>=10000) {
				// Else-chain: each eat unlocks only the highest threshold reached, so a lower one
				// unlocks only from an eat while the score sits in its band.
				unlock(1214);
			} else
			if (score>=5000) {
				unlock(1213);
			} else
			if (score>=1000) {
				unlock(1212);
			}
			
			break;
			
		// bombs - game over
		case FallingObject.TYPE_AVOID: 
			unlock(1201);
		
			SoundBank.get().playCue(SoundBank.explosion);
			
			// A score is submitted only when it is above zero.
			if (score > 0)
				submitscore=true;
			gameover = true;
			break;
			
		// slime
		case FallingObject.TYPE_SPLAT: 
			//splat
			splattime = 100;
			
			unlock(1203);
			
			SoundBank.get().playCue(SoundBank.splat);
			
			break;
		
		// green food - the shark gets sleepy
		case FallingObject.TYPE_SLOWTIME: 
			
			unlock(1205);
			
			// Slow lasts 200 updates, twice the speed and splat durations.
			slowtime = 200;
			
			// flag starts the rotating "slower" image
			doslower = true;
			
			for (int i = 0; i < 10; i++) particleEngine.addImageExploder(green,player_x+r.nextInt(10),r.nextInt(10)+640,60,60);
			SoundBank.get().playCue(SoundBank.glass);
			break;
		
		// red food - the shark speeds up
		case FallingObject.TYPE_SPEEDUP: 
			
			unlock(1206);
			
			speedtime = 100;
			fasteat = 0;
			
			dofaster = true;
			for (int i = 0; i < 10; i++) particleEngine.addImageExploder(red,player_x+r.nextInt(10),r.nextInt(10)+640,60,60);
			SoundBank.get().playCue(SoundBank.glass);
			break;
		}
	}
	
	private void doLevelUp() {
		level++;
		score = score + 100;
		
		dolevelup = true;
	}
	
	private void doReadyEat(FallingObject fo) {
		if (fo.type==FallingObject.TYPE_COLLECT || fo.type==FallingObject.TYPE_GOLDEN) {
			if (sharkState == SHARK_CLOSED) {
				sharkState = SHARK_OPEN;
			}
		}
	}
	
	private void doMissed(FallingObject fo) {
		
		if (fo.type==FallingObject.TYPE_AVOID) {
			bombmiss++;
			// Counts missed bombs on this instance; the eleventh unlocks.
			if (bombmiss > 10) {
				unlock(1207);
			}
		}
		
		if (fo.type == FallingObject.TYPE_COLLECT) {
			// A miss resets the combo only once some score exists.
			if (score > 0)
				combo=0;
			domiss=true;
			
			unlock(1204);
		}
		
		// A missed food shuts a mouth that opened for it.
		if (fo.type==FallingObject.TYPE_COLLECT || fo.type==FallingObject.TYPE_GOLDEN) {
			if (sharkState == SHARK_OPEN) {
				sharkState = SHARK_CLOSED;
			}
		}
		
		for (int i = 0; i < 5; i++) {
			if (r.nextBoolean()) {
				SoundBank.get().playCue(SoundBank.splash1);
			} else {
				SoundBank.get().playCue(SoundBank.splash2);
			}
			// Splashes spread up to 160 units either side of the object near the bottom of the
			// game space.
			particleEngine.addImageSplash(blue,fo.x+r.nextInt(320)-160,GAME_SPACE_HEIGHT-r.nextInt(10),60,60);
		}
	}
	
	private void doReadyMissed(FallingObject fo) {
		
	}
	
	private boolean isObjectNearMuncher(FallingObject fo) {
		int acc = (int)(fo.x - player_x);
		if (acc<0) { acc = acc * -1; }
		
		// Within 60 units either side of the player counts as a catch.
		if (acc<60) {
			return true;
		}
		
		return false;
	}
	
	private boolean passedThroughPoint(FallingObject fo, int yend) {
		// True when yend lies between the previous and the current y, i.e. the object crossed it
		// during this frame's fall.
		if (yend >= fo.oy && yend <= fo.y) {
			return true;
		}
		return false;
	}
	
	private boolean betweenPoints(FallingObject fo, int yend, int ystart) {
		if (fo.y >= yend && fo.y<=ystart) {
			return true;
		}
		
		// delta check - catches objects that skipped over the whole range in one frame
		if ((this.passedThroughPoint(fo, yend) && this.passedThroughPoint(fo, ystart))) {
			return true;
		}
		
		return false;
	}
	
	private void munch() {
		// purge dead objects - actually 'running off the edge of the world'
		ArrayList <FallingObject> rem = new ArrayList <FallingObject>();
		for (FallingObject f : fo) {
			// 880 lies past the 800-high game space, so objects are gone from view before counting
			// as missed.
			if (f.y>880) {
				// missed objects process missed side effects
				doMissed(f);
				rem.add(f);
			}
		}
		// Removal is deferred so the list is not changed while the for-each loop walks it.
		fo.removeAll(rem);
		
		
		
		int i = 0;
				
		// OPEN
		// between 640 and 720
		for (i = 0; i < fo.size(); i++) {
			if (betweenPoints(fo.get(i),640,720)) {
				if (isObjectNearMuncher(fo.get(i))) {
					// eat
					doEat(fo.get(i));
					// At most one object is eaten per update, and returning also skips the ready
					// check for this tick.
					fo.remove(i);
					return;
				} else {
					doReadyMissed(fo.get(i));
				}
			}
		}
		// READY
		// below 480
		for (i = 0; i < fo.size(); i++) {
			// The first object past 480 in spawn order opens the shark's mouth; others are ignored
			// this tick.
			if (fo.get(i).y>480) {
				doReadyEat(fo.get(i));
				return;
			}
		}
		
	}
	
	// Move the falling objects down
	private void fall() {
		int i = 0;
		
		for (i = 0; i < fo.size(); i++) {
			// Keep the previous y before moving; munch relies on oy and y both describing this
			// frame.
			fo.get(i).oy = fo.get(i).y;
			
			// bombs fall faster
			if (fo.get(i).type==FallingObject.TYPE_AVOID) {
				// Bombs fall level+15+modspeed per tick, food level+5+modspeed, halved while
				// slowed and doubled while sped up. Example: level 2 with modspeed 3 gives a bomb
				// step of 20, 10 slowed and 40 sped up.
				fo.get(i).y += (((level+15) + fo.get(i).modspeed) / (slowtime>0?2:1))*(speedtime>0?2:1);
			} else {
				fo.get(i).y += (((level+5) + fo.get(i).modspeed) / (slowtime>0?2:1))*(speedtime>0?2:1);
			}
			
			// the bombs have a trail of smoke
			int qos = 60;
			if (fo.get(i).type==FallingObject.TYPE_AVOID) {
				particleEngine.addImageExploder(grey, fo.get(i).x - qos,fo.get(i).y - qos,20,20);
			}
		}
	}


	// Spawn new falling objects in the game
	private void spawn() {
		if (fo.size()==FALLING_MAX) 
			return;
		
		// The absolute value of a Gaussian times 2 mostly yields 0 to 3. Capping by level means
		// level 0 spawns only type 0, and level 1 adds bombs.
		int guy = (int)Math.abs(r.nextGaussian() * 2);
		
		// the object type is capped by the level
		if (guy > level) { guy = level; }
		if (guy > 5) { guy = 5; }
		// Spawn x is in 0..599 and starts at -133, above the visible space; modspeed is in 0..6.
		fo.add(new FallingObject(guy, r.nextInt(GAME_SPACE_WIDTH), -133.0f, r.nextFloat() * 6f));
		
		// pick one of the cannon sounds at random
		switch(r.nextInt(3)) {
		case 0: SoundBank.get().playCue(SoundBank.cannon1); break;
		case 1: SoundBank.get().playCue(SoundBank.cannon2); break;
		case 2: SoundBank.get().playCue(SoundBank.cannon3); break;
		}
			
		// cannon smoke
		particleEngineBack.addImageSplash(grey, 300, 600, 30,30);
		particleEngineBack.addImageSplash(red, 300, 600, 30,30);
		particleEngineBack.addImageRocket(grey, 300, 600, 30,30,80);
		
		
	}

	private boolean isCurrentTickASpawner() {
		// Spawn every (100 - level) ticks, e.g. every 96 at level 4 and every tick from level 99,
		// or every 10 ticks while fewer than 3 objects are in play.
		return ((tick % Math.max(100-level, 1)) == 0 || ((tick % 10)==0 && fo.size() < 3));
	}
	
	private boolean isCurrentTickALevelUp() {
		// tick is incremented before this check, so the first level-up happens at tick 500.
		return tick % 500 == 0;
	}
	
	//
	//  this is the core method for this implementation
	//  the standard usages are:
	//    update(2);  = move 2 units to the right
	//    update(-2); = move 2 units to the left
	//
	//  return value is inexistent at this point - consider trapping for side-effects
	//   ie. achievement unlock, or gameover state
	//
	public void update (float x_pos) {
		
		// After game over nothing moves, including the particle engines.
		if (gameover)
			return;

		
		
		//
		// ROTATOR HOOK
		//    this hook animates the rotating images
		//
		if (rotator <= 180) {
			// A banner runs from 0 to 180 in steps of 3, 60 updates. At the end its flag is
			// cleared so it is not shown again.
			rotator+=3;
			if (rotator >= 180) {
				if (rotating==ROT_READY) doready = false; else
				if (rotating==ROT_GO) dogo = false; else 
				if (rotating==ROT_FASTER) dofaster = false; else
				if (rotating==ROT_SLOWER) doslower = false; else
				if (rotating==ROT_LEVEL) dolevelup = false; else
				if (rotating==ROT_MISS) domiss = false;
				rotating = -1;
			}
		}
		// Only one banner plays at a time, in this priority. The others keep their flags set and
		// play in later turns.
		if (rotating == -1 && (doready || dofaster || doslower || dolevelup || dogo || domiss)) {
			rotator = 0;
			if (doready) rotating = ROT_READY; else
			if (dogo) rotating = ROT_GO; else 
			if (dofaster) rotating = ROT_FASTER; else
			if (doslower) rotating = ROT_SLOWER; else
			if (dolevelup) rotating = ROT_LEVEL; else
			if (domiss) rotating = ROT_MISS;
		}
		//
		// <-- ROTATOR HOOK
		//
		
		
		//
		// ANIMATION HOOKS  - animation for the shark
		//
		
		
		
		floater +=0.02;
		jump -= 6;
		
		
		// once jumping, advance the shark animation every few ticks
		if (sharkState>SHARK_OPEN && asharkstate++ > 5) {
			// JUMP and later states advance once asharkstate passes 5, every 7 updates: JUMP,
			// BITE, SPLASH, then 5.
			sharkState++;
			asharkstate = 0;
		}
		
		// after the dive - the shark splashes down
		if (sharkState == 5) {
			// State 5 is past SHARK_SPLASH and wraps the shark back to closed with a splash.
			sharkState = SHARK_CLOSED;
			for (int j = 0; j < 5; j++) particleEngine.addImageSplash(blue,player_x+r.nextInt(320)-160,GAME_SPACE_HEIGHT-r.nextInt(10),75,75);
		}
		
		// <-- ANIMATION HOOKS
		
		
		//
		// timers
		//
		tick++;
		if (slowtime>0) slowtime--;
		if (speedtime>0) speedtime--;
		if (splattime> 0) { 
			// The slime overlay adds a splat every other tick, about 50 over the 100-tick splat.
			splattime--;
			// splat slime screen hook
			if (tick % 2 == 0)
				particleEngine.addImageExploder(splat,r.nextInt(GAME_SPACE_WIDTH),r.nextInt(GAME_SPACE_HEIGHT),100,100);
		}
		
		
		
		// player logic
		
		player_x += x_pos;
		// Clamp the player to the 0..600 game width.
		if (player_x > GAME_SPACE_WIDTH) player_x = GAME_SPACE_WIDTH;
		if (player_x < 0) player_x = 0;
		
		
		if (isCurrentTickASpawner()) {
			spawn();
		}
		
		if (isCurrentTickALevelUp()) {
			doLevelUp();
		}
		
		// fall handles oy hack -- oy == old y 
		fall();
		// Must follow fall so the eat band test sees this tick's movement.
		munch();
		
		// Managed animation hooks
		particleEngine.update();
		particleEngineBack.update();
	}
	
	
	
	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The count goes first so the Parcel constructor knows how many FallingObjects to read.
		out.writeInt(fo.size());
		out.writeInt(score);
		out.writeInt(combo);
		out.writeInt(level);
		out.writeFloat(player_x);
		out.writeByte((byte)(gameover ? 1 : 0));
		out.writeByte((byte)(submitscore ? 1 : 0));
		for (int i = 0; i < fo.size(); i++) {
			fo.get(i).describe(out);
		}
	}
	
	public void loadAssets(Context c) {
		// miss serves as the loaded marker for the static bitmaps, shared by every instance.
		// destroy clears it, so the next call decodes all of them again.
		if (GameState.miss==null) {
			
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inDither = false;
			opts.inJustDecodeBounds = false;
			opts.inSampleSize=1;
			opts.mCancel = false;
			// RGB_565 uses 2 bytes per pixel and has no alpha channel.
			opts.inPreferredConfig = Bitmap.Config.RGB_565;
			
			
			GameState.background = BitmapFactory.decodeResource(c.getResources(), R.drawable.background, opts);
			GameState.boat = BitmapFactory.decodeResource(c.getResources(), R.drawable.boat, opts);
			GameState.dead = BitmapFactory.decodeResource(c.getResources(), R.drawable.dead, opts);
			GameState.red = BitmapFactory.decodeResource(c.getResources(), R.drawable.red, opts);
			GameState.blue = BitmapFactory.decodeResource(c.getResources(), R.drawable.blue, opts);
			GameState.catchbomb = BitmapFactory.decodeResource(c.getResources(), R.drawable.catchbomb, opts);
			GameState.catchgold = BitmapFactory.decodeResource(c.getResources(), R.drawable.catchgold, opts);
			GameState.catchgreen = BitmapFactory.decodeResource(c.getResources(), R.drawable.catchgreen, opts);
			GameState.catchone = BitmapFactory.decodeResource(c.getResources(), R.drawable.catchone, opts);
			GameState.catchred = BitmapFactory.decodeResource(c.getResources(), R.drawable.catchred, opts);
			GameState.catchslime = BitmapFactory.decodeResource(c.getResources(), R.drawable.catchslime, opts);
			GameState.catchthree = BitmapFactory.decodeResource(c.getResources(), R.drawable.catchthree, opts);
			GameState.catchtwo = BitmapFactory.decodeResource(c.getResources(), R.drawable.catchtwo, opts);
			GameState.cloudone = BitmapFactory.decodeResource(c.getResources(), R.drawable.cloudone, opts);
			GameState.cloudthree = BitmapFactory.decodeResource(c.getResources(), R.drawable.cloudthree, opts);
			GameState.cloudtwo = BitmapFactory.decodeResource(c.getResources(), R.drawable.cloudtwo, opts);
			GameState.green = BitmapFactory.decodeResource(c.getResources(), R.drawable.green, opts);
			GameState.grey = BitmapFactory.decodeResource(c.getResources(), R.drawable.grey, opts);
			
			GameState.scene = BitmapFactory.decodeResource(c.getResources(), R.drawable.scene, opts);
			
			GameState.sharkclosed = BitmapFactory.decodeResource(c.getResources(), R.drawable.sharkclosed, opts);
			GameState.sharkjump = BitmapFactory.decodeResource(c.getResources(), R.drawable.sharkjump, opts);
			GameState.sharkopen = BitmapFactory.decodeResource(c.getResources(), R.drawable.sharkopen, opts);
			GameState.sharksnap = BitmapFactory.decodeResource(c.getResources(), R.drawable.sharksnap, opts);
			GameState.sharksplash = BitmapFactory.decodeResource(c.getResources(), R.drawable.sharksplash, opts);
			GameState.splashfour = BitmapFactory.decodeResource(c.getResources(), R.drawable.splashfour, opts);
			GameState.splashone = BitmapFactory.decodeResource(c.getResources(), R.drawable.splashone, opts);
			GameState.splashthree = BitmapFactory.decodeResource(c.getResources(), R.drawable.splashthree, opts);
			GameState.splashtwo = BitmapFactory.decodeResource(c.getResources(), R.drawable.splashtwo, opts);
			GameState.splat = BitmapFactory.decodeResource(c.getResources(), R.drawable.splat, opts);
			GameState.waterone = BitmapFactory.decodeResource(c.getResources(), R.drawable.waterone, opts);
			GameState.watertwo = BitmapFactory.decodeResource(c.getResources(), R.drawable.watertwo, opts);
			
			GameState.aim = BitmapFactory.decodeResource(c.getResources(), R.drawable.aim, opts);
			GameState.explosion = BitmapFactory.decodeResource(c.getResources(), R.drawable.explosion, opts);
			GameState.slower = BitmapFactory.decodeResource(c.getResources(), R.drawable.slower,opts);
			GameState.faster = BitmapFactory.decodeResource(c.getResources(), R.drawable.faster, opts);
			GameState.go = BitmapFactory.decodeResource(c.getResources(), R.drawable.go, opts);
			GameState.ready = BitmapFactory.decodeResource(c.getResources(), R.drawable.ready, opts);
			GameState.miss = BitmapFactory.decodeResource(c.getResources(), R.drawable.miss, opts);
			GameState.levelup = BitmapFactory.decodeResource(c.getResources(), R.drawable.levelup, opts);
			
			// Indices 0 to 9 hold digits matching their index; index 10 holds numx.
			GameState.numbers = new Bitmap[11];
			GameState.numbers[0] = BitmapFactory.decodeResource(c.getResources(), R.drawable.num0, opts);
			GameState.numbers[1] = BitmapFactory.decodeResource(c.getResources(), R.drawable.num1, opts);
			GameState.numbers[2] = BitmapFactory.decodeResource(c.getResources(), R.drawable.num2, opts);
			GameState.numbers[3] = BitmapFactory.decodeResource(c.getResources(), R.drawable.num3, opts);
			GameState.numbers[4] = BitmapFactory.decodeResource(c.getResources(), R.drawable.num4, opts);
			GameState.numbers[5] = BitmapFactory.decodeResource(c.getResources(), R.drawable.num5, opts);
			GameState.numbers[6] = BitmapFactory.decodeResource(c.getResources(), R.drawable.num6, opts);
			GameState.numbers[7] = BitmapFactory.decodeResource(c.getResources(), R.drawable.num7, opts);
			GameState.numbers[8] = BitmapFactory.decodeResource(c.getResources(), R.drawable.num8, opts);
			GameState.numbers[9] = BitmapFactory.decodeResource(c.getResources(), R.drawable.num9, opts);
			GameState.numbers[10] = BitmapFactory.decodeResource(c.getResources(), R.drawable.numx, opts);
			GameState.nr = new NumberRenderer(GameState.numbers);
			
		}
	}
	
	public void destroy() {
		GameState.blue  = null;
		GameState.catchbomb  = null;
		GameState.catchgold  = null;
		GameState.catchgreen  = null;
		GameState.catchone  = null;
		GameState.catchred  = null;
		GameState.catchslime  = null;
		GameState.catchthree  = null;
		GameState.catchtwo  = null;
		GameState.cloudone  = null;
		GameState.cloudthree  = null;
		GameState.cloudtwo  = null;
		GameState.green  = null;
		GameState.grey  = null;
		GameState.ic_launcher  = null;
		GameState.scene  = null;
		GameState.sharkclosed  = null;
		GameState.sharkjump  = null;
		GameState.sharkopen  = null;
		GameState.sharksnap  = null;
		GameState.sharksplash  = null;
		GameState.splashfour  = null;
		GameState.splashone  = null;
		GameState.splashthree  = null;
		GameState.splashtwo  = null;
		GameState.splat  = null;
		GameState.waterone  = null;
		GameState.watertwo  = null;
		GameState.boat  = null;
		GameState.red  = null;
		GameState.background  = null;
		GameState.slower = null;
		GameState.faster = null;
		GameState.go = null;
		GameState.ready = null;
		GameState.miss = null;
		GameState.levelup = null;
		GameState.explosion = null;
		GameState.numbers = null;
		System.gc();
	}
	
}
