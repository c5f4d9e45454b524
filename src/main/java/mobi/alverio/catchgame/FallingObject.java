/*
 * Holds a falling item's kind, its current position x/y, a second position ox/oy that starts equal
 * to it, and a speed factor. All six fields can be written to a Parcel and read back.
 */
package mobi.alverio.catchgame;

import android.os.Parcel;

class FallingObject {
	public int type;
	public float x;
	public float y;
	/**
	 * onDraw draws a faded copy at ox/oy while time is slowed or sped up.
	 */
	public float ox;
	public float oy;
	public float modspeed;
	
	public final static int TYPE_COLLECT = 0;
	public final static int TYPE_AVOID = 1;
	public final static int TYPE_SPLAT = 2;
	public final static int TYPE_SLOWTIME = 3;
	public final static int TYPE_SPEEDUP = 4;
	public final static int TYPE_GOLDEN = 5;
	
	public FallingObject(int mtype,float mx,float my, float mod)
	{
		type = mtype;
		x = mx;
		y = my;
		ox = mx;
		oy = my;
		modspeed = mod;
	}
	
    /**
     * Reads the fields in the order describe writes them; the two must stay in step.
     */
    public FallingObject(Parcel p)
    {
    	type = p.readInt();
    	x = p.readFloat();
    	y = p.readFloat();
    	ox = p.readFloat();
    	oy = p.readFloat();
    	modspeed = p.readFloat();
    }
	
	public void describe(Parcel p) {
		p.writeInt(type);
		p.writeFloat(x);
		p.writeFloat(y);
		p.writeFloat(ox);
		p.writeFloat(oy);
		p.writeFloat(modspeed);
		
	}

}
