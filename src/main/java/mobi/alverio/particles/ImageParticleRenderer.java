/*
 * Draws a particle as its bitmap centred on the particle's position, with position and size
 * multiplied by awidth and aheight, then scaled, rotated and faded per the particle.
 */
package mobi.alverio.particles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class ImageParticleRenderer extends ParticleRenderer {
    Bitmap b;
    Paint paint;
    
    public ImageParticleRenderer( Bitmap b){
        this.b = b;
        paint = new  Paint();
        paint.setColor( Color.YELLOW);
    }

   @Override
   public void renderToCanvas(  Canvas c,  Particle p, float awidth, float aheight){
       c.save();
       
       float w = p.getW();
       float h = p.getH();
       
       w = w * awidth;
       h = h *aheight;
       
       c.translate(p.getX()*awidth, p.getY()*aheight);
       c.scale(p.getScale(), p.getScale());
     
       // Makes the bitmap's pixels span w by h; a 64-pixel-wide bitmap with w of 32 gets factor
       // 0.5.
       c.scale(w/b.getWidth(), h/b.getHeight());
       c.rotate(p.getRotation());
       paint.setAlpha((int)((p.getOpacity())*255));
       c.drawBitmap(b, 0-b.getWidth()/2, 0-b.getHeight()/2, paint);
       
       c.restore();
    }
}
