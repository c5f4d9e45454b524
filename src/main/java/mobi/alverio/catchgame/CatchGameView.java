/*
 * Draws the whole game scene on every frame from the GameState passed in through setCurrentState.
 * The layers are the background, the clouds, the boat and the water, which shift with player_x and
 * bob with the sine of state.floater. Over them come the shark sprite chosen by sharkState, every
 * falling object, the score and combo, the particles and the banner and game-over overlays.
 * Positions kept in game units are turned into pixels with awidth and aheight. Touch matters only
 * once the game is over.
 */
package mobi.alverio.catchgame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CatchGameView  extends View {

	private GameState state; 
	
	private Paint paint;
	
	public CatchGameView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Draws img centred on rec's centre, rotated by rot radians and stretched to rec's size. For
	 * example, a 100x50 image in a 200x100 rect is scaled 2 by 2. A width or height of exactly -1
	 * keeps the aspect ratio by scaling both axes from the other dimension. save and restore keep
	 * these transforms from leaking into later draws.
	 */
	private void spriteDraw(Canvas surf,Bitmap img,RectF rec,float rot)
	{
		if (img == null || surf == null || rec == null) return;
		
		surf.save();
		
		surf.translate(rec.centerX(),rec.centerY());
		
		if (rot != 0) surf.rotate((float)Math.toDegrees(rot));
		
		if (rec.width() != -1 &&  rec.height() != -1)
		{
			surf.scale(rec.width()/img.getWidth(), rec.height()/img.getHeight());
		}
		else if (rec.width() == -1) 
		{
			surf.scale(rec.height()/img.getHeight(), rec.height()/img.getHeight());
		}
		else if (rec.height() == -1) 
		{
			surf.scale(rec.width()/img.getWidth(), rec.width()/img.getWidth());
		}
		
		// The canvas origin is now rec's centre, so offsetting by half the image size centres the
		// bitmap there.
		surf.drawBitmap(img,0-img.getWidth()/2, 0-img.getHeight()/2, paint);
		
		surf.restore();
	}
	
	
	/**
	 * Takes the full size the parent offers and ignores the measure-spec mode.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec),
				View.MeasureSpec.getSize(heightMeasureSpec));
	}	
	
	void setCurrentState(GameState state) 
	{
		this.state = state;

	}
	
	float fall = 0;
	
	/**
	 * The banner bitmap picked on each frame; it is reset to null before each pick.
	 */
	Bitmap rotateme = null;
	
	@Override
	protected void onDraw(Canvas canvas) {
		
		// The Paint is created on the first draw, so spriteDraw must not run before onDraw does.
		if (paint == null) paint = new Paint();
		
		// The background is drawn before the null check, so it still shows before any state has
		// been set.
		spriteDraw(canvas,GameState.background,new RectF(0, 0, getWidth(), getHeight()),0);
		
		paint.setColor(0xff0000ff);
		
		if (state == null) return;
		
		
		// awidth and aheight are pixels per game unit on each axis.
		float awidth = getWidth() / (float)GameState.GAME_SPACE_WIDTH;
		float aheight = getHeight() / (float)GameState.GAME_SPACE_HEIGHT;

		float x = state.player_x * awidth;
		// Sixty game units in pixels; most sprite sizes below are multiples of this.
		float r = 60 * awidth;
		
		
		RectF rr = new RectF(0 - (getWidth()/4)*2,getHeight()/3,getWidth()/4,(getHeight()/3)*2);
		// The clouds shift against the player by player_x/4 (or /5 for the upper cloud) for a
		// parallax effect. They bob by sin(floater) with different amplitudes so they don't move
		// in step.
		rr.offset(getWidth()/8 - state.player_x/4.0f,(float)(Math.sin(state.floater)*r/2));
		
		
		spriteDraw(canvas,GameState.cloudone,rr,0);
		
		RectF rrr = new RectF(0 + getWidth()/4,0,getWidth(),getHeight()/3);
		rrr.offset(getWidth()/10 - state.player_x/5.0f,(float)(Math.sin(state.floater)*r/4));
		
		
		spriteDraw(canvas,GameState.cloudone,rrr,0);
		
		
		RectF rrrr = new RectF(getWidth()/2,getHeight()/3,(getWidth())+getWidth()/2,(getHeight()/3)*2);
		rrrr.offset(getWidth()/8 - state.player_x/4.0f,(float)(Math.sin(state.floater)*r));
		
		
		spriteDraw(canvas,GameState.cloudone,rrrr,0);
		
		
		
		RectF boat = new RectF(0,0,r*2,r*2);
		// A 2r square centred at half the width and three quarters of the height, rocking by at
		// most 0.25 radians.
		boat.offset((getWidth()/2) - r,(getHeight()/4)*3 - r);
		
		spriteDraw(canvas,GameState.boat,boat,(float)Math.sin(state.floater)/4);
		
		// The back particles are drawn here so that the scene layer below covers them.
		state.particleEngineBack.draw(canvas,awidth,aheight);
		
		RectF wrr = new RectF(0 - getWidth()/4,getHeight()-getHeight()/2,getWidth()+getWidth()/4,getHeight());
		// This slides from +width/4 at player_x 0 to -width/4 at player_x equal to
		// GAME_SPACE_WIDTH.
		wrr.offset((getWidth()/4) - ((state.player_x/GameState.GAME_SPACE_WIDTH)*getWidth()/2.0f),(r/3.0f)+(float)(Math.sin(state.floater)*r/3.0f));
		
		
		spriteDraw(canvas,GameState.scene,wrr,0);

		RectF wrrr = new RectF(0 - getWidth()/4,getHeight()-getHeight()/10,getWidth()+getWidth()/4,getHeight()+getHeight()/10);
		
		RectF wrrrr = new RectF(0 - getWidth()/4,getHeight()-getHeight()/10,getWidth()+getWidth()/4,getHeight()+getHeight()/10);
		
		// One water strip follows sin and the other cos, so the two move out of phase. wrrrr is
		// drawn near the end, in front of the shark, the objects and the particles.
		wrrr.offset(getWidth() * (float)Math.sin(state.floater)/4,(float)((r/5.0f)*Math.cos(state.floater)));
		wrrrr.offset(getWidth() * (float)Math.cos(state.floater)/4,(float)((r/5.0f)*Math.sin(state.floater)));
		
		spriteDraw(canvas,GameState.waterone,wrrr,0);
		
		RectF aim = new RectF(x-r,getHeight() - 6*r,x+r,getHeight() - 4*r);
		
		// Rotated by floater itself, so the aim spins steadily as floater grows.
		spriteDraw(canvas,GameState.aim,aim,state.floater);
		
		// Every shark pose is centred on x and differs only in height. In SHARK_JUMP it is shifted
		// down by state.jump pixels, and the splash extends to x+4r. A state matching no case
		// draws no shark.
		switch (state.sharkState)
		{
		case GameState.SHARK_CLOSED:
			RectF shark = new RectF(x - 2*r,getHeight() - 3*r, x + 2*r, getHeight());
			
			spriteDraw(canvas,GameState.sharkclosed,shark,0);
			break;
		case GameState.SHARK_OPEN:
			RectF shark2 = new RectF(x - 2*r,getHeight() - 4*r, x + 2*r, getHeight());
			
			spriteDraw(canvas,GameState.sharkopen,shark2,0);
			break;
		case GameState.SHARK_JUMP:
			RectF shark3 = new RectF(x - 2*r,getHeight() - 5*r + state.jump, x + 2*r, getHeight() + r + state.jump);
			
			spriteDraw(canvas,GameState.sharkjump,shark3,0);
			break;
		case GameState.SHARK_BITE:
			RectF shark4 = new RectF(x - 2*r,getHeight() - 5*r, x + 2*r, getHeight());
			
			spriteDraw(canvas,GameState.sharksnap,shark4,0);
			break;
		case GameState.SHARK_SPLASH:
			RectF shark5 = new RectF(x - 2*r,getHeight() - 3*r, x + 4*r, getHeight());
			
			spriteDraw(canvas,GameState.sharksplash,shark5,0);
			break;
		}
		
		for (int i=0;i<state.fo.size();i++)
		{
			FallingObject fo = state.fo.get(i);
			
			paint.setAlpha(255);
			
			float ox = fo.x * awidth;
			float oy = fo.y * aheight;
			float fsin = (float)Math.sin(state.floater);
			float fsin2 = (float)Math.sin(state.floater)/2.0f;  
			
			if (fo.type == FallingObject.TYPE_COLLECT)
			{
				// Picks one of three animation frames that changes every 10 ticks, with ox
				// shifting the phase so objects don't animate together. For example, tick 25 and
				// ox 7 give 32/10 = 3 and 3 % 3 = 0, so catchone is drawn. A negative sum gives a
				// negative remainder that matches no case, so nothing is drawn.
				switch (((state.tick + (int)ox)/10) % 3)
				{
				case 0:
					spriteDraw(canvas,GameState.catchone,new RectF(ox-r, oy-(0.8f*r),ox+r,(0.8f*r)+oy),fsin);
					break;
				case 1:
					spriteDraw(canvas,GameState.catchtwo,new RectF(ox-r, oy-(0.8f*r),ox+r,(0.8f*r)+oy),fsin);
					break;
				case 2:
					spriteDraw(canvas,GameState.catchthree,new RectF(ox-r, oy-(0.8f*r),ox+r,(0.8f*r)+oy),fsin);
					break;
				}
			}
			if (fo.type == FallingObject.TYPE_AVOID)
			{
				spriteDraw(canvas,GameState.catchbomb,new RectF(ox-(r/3.0f + r), oy-r,ox+r,r + oy),0);
			}
			if (fo.type == FallingObject.TYPE_SPLAT)
			{
				spriteDraw(canvas,GameState.catchslime,new RectF(ox-r, oy-r*2.0f,ox+r,(r*2.0f)+oy),0);
			}
			if (fo.type == FallingObject.TYPE_SLOWTIME)
			{
				spriteDraw(canvas,GameState.catchgreen,new RectF(ox-(r*0.7f), oy-(r),ox+(r*0.7f),r + oy),fsin2);
			}
			if (fo.type == FallingObject.TYPE_SPEEDUP)
			{
				spriteDraw(canvas,GameState.catchred,new RectF(ox-(r*0.7f), oy-(r),ox+(r*0.7f),r + oy),fsin2);
			}
			if (fo.type == FallingObject.TYPE_GOLDEN)
			{
				spriteDraw(canvas,GameState.catchgold, new RectF(ox-(r), oy-(r),ox+(r),(r) + oy),fsin);
			}

		
			// while time is slowed or sped up, also draw a faded copy at the object's ox/oy position
			if (state.slowtime > 0 || state.speedtime > 0)
			{
				// The copy is half transparent, and its animation phase comes from the copy's own
				// ox.
				paint.setAlpha(128);
				
				ox = fo.ox * awidth;
				oy = fo.oy * aheight;
				

				if (fo.type == FallingObject.TYPE_COLLECT)
				{
					switch (((state.tick + (int)ox)/10) % 3)
					{
					case 0:
						spriteDraw(canvas,GameState.catchone,new RectF(ox-r, oy-(0.8f*r),ox+r,(0.8f*r)+oy),fsin);
						break;
					case 1:
						spriteDraw(canvas,GameState.catchtwo,new RectF(ox-r, oy-(0.8f*r),ox+r,(0.8f*r)+oy),fsin);
						break;
					case 2:
						spriteDraw(canvas,GameState.catchthree,new RectF(ox-r, oy-(0.8f*r),ox+r,(0.8f*r)+oy),fsin);
						break;
					}
					// Skips only the remaining type checks, because the copy drawing is the last
					// part of the loop body.
					continue;
				}
				if (fo.type == FallingObject.TYPE_AVOID)
				{
					spriteDraw(canvas,GameState.catchbomb,new RectF(ox-(r/3.0f + r), oy-r,ox+r,r + oy),0);
				}
				if (fo.type == FallingObject.TYPE_SPLAT)
				{
					spriteDraw(canvas,GameState.catchslime,new RectF(ox-r, oy-r*2.0f,ox+r,(r*2.0f)+oy),0);
				}
				if (fo.type == FallingObject.TYPE_SLOWTIME)
				{
					spriteDraw(canvas,GameState.catchgreen,new RectF(ox-(r*0.7f), oy-(r),ox+(r*0.7f),r + oy),fsin2);
				}
				if (fo.type == FallingObject.TYPE_SPEEDUP)
				{
					spriteDraw(canvas,GameState.catchred,new RectF(ox-(r*0.7f), oy-(r),ox+(r*0.7f),r + oy),fsin2);
				}
				if (fo.type == FallingObject.TYPE_GOLDEN)
				{
					spriteDraw(canvas,GameState.catchgold, new RectF(ox-(r), oy-(r),ox+(r),(r) + oy),fsin);
				}
			}
		}
		
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setTextSize(r/2);

		GameState.nr.draw(state.score, getWidth(), 0, (int)r, canvas,false);
		GameState.nr.draw(state.combo, getWidth(), (int)r, (int)r, canvas,true);
		
		paint.setTextAlign(Paint.Align.CENTER);
		
		// The front particles are drawn over the falling objects and the score.
		state.particleEngine.draw(canvas, awidth,aheight);
		
		paint.setAlpha(255);
		
		if (state.gameover)
		{
			RectF expl = new RectF(x - 2*r,getHeight() - 4*r, x + 2*r, getHeight());
			
			spriteDraw(canvas,GameState.explosion,expl,0);
		}
		

		
		paint.setAlpha(255);
		
		spriteDraw(canvas,GameState.watertwo,wrrrr,0);


		// The banner swings on an arm pivoting at the top centre. Its angle is rotator-90 degrees,
		// so it points right at rotator 0, straight down at 90 (upright, covering the middle third
		// of the height) and left at 180. The image is scaled to a third of the height, keeping
		// its aspect ratio. A rotating value with no matching constant shows no banner.
		if (state.rotator < 180)
		{
			rotateme = null;
			
			if (state.rotating == GameState.ROT_READY) rotateme = GameState.ready;
			else if (state.rotating == GameState.ROT_GO) rotateme = GameState.go;
			else if (state.rotating == GameState.ROT_FASTER) rotateme = GameState.faster;
			else if (state.rotating == GameState.ROT_SLOWER) rotateme = GameState.slower;
			else if (state.rotating == GameState.ROT_LEVEL) rotateme = GameState.levelup;
			else if (state.rotating == GameState.ROT_MISS) rotateme = GameState.miss;
			
			
			if (rotateme != null)
			{
				canvas.save();
				canvas.translate(getWidth()/2,0);
				canvas.rotate(-90);
				canvas.rotate(state.rotator);
				canvas.translate(0,(getHeight()/3));
				
				canvas.scale((getHeight()/3)/(float)rotateme.getHeight(),
							(getHeight()/3)/(float)rotateme.getHeight());
				
				canvas.drawBitmap(rotateme, 0- rotateme.getWidth()/2, 0, paint);
				canvas.restore();
			}
			
		}
		
		paint.setAlpha(255);
		
		if (state.gameover)
		{
			// A square as wide as the view, centred vertically.
			RectF d = new RectF(0,((getHeight() - getWidth())/2),getWidth(),((getHeight() - getWidth())/2)+getWidth());
			
			spriteDraw(canvas,GameState.dead,d,0);
		}
		
		// Requests another frame, so the scene animates continuously; without it the view would
		// redraw only when invalidated from elsewhere.
		postInvalidate();
	}
	
	/**
	 * Returns true for every event, including ACTION_DOWN, which is what lets this view receive
	 * the later ACTION_UP. After game over, lifting the finger sets state.done.
	 */
	public boolean onTouchEvent(MotionEvent e)
	{
		if (state.gameover)
		{
			if (e.getAction() == MotionEvent.ACTION_UP)
				state.done = true;
		}
		
		return true;
	}
	
}
