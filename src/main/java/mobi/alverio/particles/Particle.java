/*
 * Models one particle that changes by fixed rates on every update. Its position moves by its
 * velocity, its rotation by rotrate, its scale up or down by sizerate and its opacity by faderate,
 * while its lifetime counts down. An optional ParticleFactory makes generationRate() children from
 * it on each update, and these go into the caller's list rather than straight into the engine. The
 * renderer is kept only so the engine can draw the particle.
 */
package mobi.alverio.particles;

import java.util.ArrayList;

public class Particle {
    ParticleRenderer rend;
    ParticleFactory factory;
    
    float x, y, xv, yv, w, h;
    float rotation, rotrate;
    float scale, sizerate;
    /**
     * If grow and shrink are both set, the two steps cancel out.
     */
    boolean grow, shrink;
    float opacity, faderate;
    boolean fadein, fadeout;
    int timetolive;
    
    public Particle( ParticleRenderer rend){
        this.rend = rend;
    }
    
    /**
     * One step of the particle's life. Children made by the factory go into add, and the engine
     * adds them after its loop. Returns true once the particle is spent.
     */
    public boolean update( ArrayList<Particle> add){
        x += xv;
        y += yv;
        rotation += rotrate;
        if( grow) scale += sizerate;
        if( shrink) scale -= sizerate;
        // Fading in stops at full opacity. Fading out has no floor, but reaching zero ends the
        // particle.
        if( fadein) opacity = Math.min(1, opacity + faderate);
        if( fadeout) opacity -= faderate;
        timetolive--;
        
        // Children are made on every update, including the one on which the parent is spent.
        if( factory != null){
            for( int i = 0; i < factory.generationRate(); i++){
                add.add(factory.generate(this));
            }
        }
        
        // The fields default to zero, so a particle left with no scale or opacity is spent on its
        // first update. Likewise timetolive 1 becomes 0 after one update, and that ends the
        // particle.
        return timetolive <= 0 || scale <= 0 || opacity <= 0;
    }
    
    public ParticleRenderer getRend(){ return rend;}
    public void setFactory( ParticleFactory factory){ this.factory = factory;}
    
    public float getX(){ return x;}
    public void setX( float x){ this.x = x;}
    public float getY(){ return y;}
    public void setY( float y){ this.y = y;}
    public void setXv( float xv){ this.xv = xv;}
    public void setYv( float yv){ this.yv = yv;}
    public float getW(){ return w;}
    public void setW( float w){ this.w = w;}
    public float getH(){ return h;}
    public void setH( float h){ this.h = h;}
    public float getRotation(){ return rotation;}
    public void setRotation( float rotation){ this.rotation = rotation;}
    public void setRotrate( float rotrate){ this.rotrate = rotrate;}
    public float getScale(){ return scale;}
    public void setScale( float scale){ this.scale = scale;}
    public void setSizerate( float sizerate){ this.sizerate = sizerate;}
    public void setGrow( boolean grow){ this.grow = grow;}
    public void setShrink( boolean shrink){ this.shrink = shrink;}
    public float getOpacity(){ return opacity;}
    public void setOpacity( float opacity){ this.opacity = opacity;}
    public void setFaderate( float faderate){ this.faderate = faderate;}
    public void setFadein( boolean fadein){ this.fadein = fadein;}
    public void setFadeout( boolean fadeout){ this.fadeout = fadeout;}
    public void setTimetolive( int timetolive){ this.timetolive = timetolive;}
}
