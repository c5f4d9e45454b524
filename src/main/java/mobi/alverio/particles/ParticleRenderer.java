/*
 * Draws a particle as a filled rectangle centred on its position, creating its yellow paint lazily
 * on first render.
 */
package mobi.alverio.particles;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class ParticleRenderer {
    Paint paint;
    private boolean prepared;
    
    public void prepare(){
        paint = new Paint();
        paint.setColor(Color.YELLOW);
        prepared = true;
    }
    
    public void renderToCanvas( Canvas c, Particle p, float awidth, float aheight){
        if( !prepared){
            prepare();
        }
        

        float w = p.getW()*awidth;
        float h = p.getH()*aheight;
        c.save();
        c.translate(p.getX()*awidth, p.getY()*aheight);
        c.rotate(p.getRotation());
        c.scale(p.getScale(), p.getScale());
        // Opacity 1 gives alpha 255; 0.5 gives 127 after truncation.
        paint.setAlpha((int)((p.getOpacity())*255));
        c.drawRect( 0-w/2, 0-h/2, w/2, h/2 , paint);
        c.restore();
    }
}
