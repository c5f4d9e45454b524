/*
 * Keeps a list of particles, fills it through factory methods that preset motion, size, rotation
 * and fade settings, then steps and draws the list. Each access to the list locks on the list
 * itself. update asks every particle to step, gathers spawned and expired particles in separate
 * lists, and applies both only after the loop. draw hands each particle to its own renderer.
 */
package mobi.alverio.particles;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Random;

public class ParticleEngine {
    /**
     * Locked on for every read or write; update defers changes so the list is never modified while
     * being iterated.
     */
    ArrayList<Particle> particles;
    
    /**
     * One generator for all factory methods: nextFloat gives a value in [0,1), nextInt(30) gives 0
     * to 29.
     */
    Random r = new Random();
    
    public ParticleEngine(){
        particles = new ArrayList<Particle>(100);
    }
    /**
     * Rectangle particle with each velocity component in [0,1), width and height each 5 to 34,
     * growing and fading with rate 0.02.
     */
    public void addDefaultExploder( float x, float y){
        Particle p = new Particle( new ParticleRenderer());
        p.setXv(r.nextFloat());
        p.setYv(r.nextFloat());
        p.setX(x);
        p.setY(y);
        p.setW(r.nextInt(30)+5);
        p.setH(r.nextInt(30)+5);
        p.setRotrate(r.nextFloat());
        // Math.toDegrees of a value in [0,1) gives a start angle from 0 up to about 57.3 degrees.
        p.setRotation((float) Math.toDegrees(r.nextFloat()));
        p.setScale(1);
        p.setSizerate(0.02f);
        p.setGrow(true);
        p.setFaderate(0.02f);
        p.setFadeout(true);
        p.setOpacity(1);
        p.setTimetolive(1000);
        synchronized( particles){
            particles.add(p);
        }
    }
    
    /**
     * Image particle drifting with velocity in [0,2) on each axis, shrinking at size rate 0.04
     * without fading.
     */
    public void addImageShrinker( Bitmap b, float x, float y, float w, float h){
        Particle p = new Particle( new ImageParticleRenderer(b));
        p.setXv(r.nextFloat()*2);
        p.setYv(r.nextFloat()*2);
        p.setX(x);
        p.setY(y);
        p.setW(w);
        p.setH(h);
        p.setRotrate(r.nextFloat());
        p.setRotation((float)Math.toDegrees(r.nextFloat()*2));
        p.setScale(1);
        p.setSizerate(0.04f);
        p.setShrink(true);  
        p.setFadeout(false);
        p.setOpacity(1);
        p.setTimetolive(1000);
        synchronized( particles){
            particles.add(p);
        }
    }
    /**
     * Vertical velocity is -vel, so a positive vel moves it toward smaller y; grow, shrink and
     * fade flags are all off and no rotation rate is set.
     */
    public void addImageRocket( Bitmap b, float x, float y, float w, float h, float vel){
        Particle p = new Particle( new ImageParticleRenderer(b));
        p.setXv(r.nextFloat()*2);
        p.setYv(-vel);
        p.setX(x);
        p.setY(y);
        p.setW(w);
        p.setH(h);
        p.setFadein(false);
        p.setFadeout(false);
        p.setGrow(false);
        p.setShrink(false);
        p.setOpacity(1);
        p.setScale(1);
        p.setTimetolive(1000);
        synchronized( particles){
            particles.add(p);
        }
    }
    
    /**
     * X velocity lies in [0,5) and y velocity in (-10,0], since nextFloat times 10 is negated; it
     * spins at a fixed rate of 25 and shrinks.
     */
    public void addImageSplash( Bitmap b, float x, float y, float w, float h){
        Particle p = new Particle( new ImageParticleRenderer(b));
        p.setXv(r.nextFloat()*5);
        p.setYv(0-r.nextFloat()*10);
        p.setX(x);
        p.setY(y);
        p.setW(w);
        p.setH(h);
        p.setRotrate(25);
        p.setRotation((float)Math.toDegrees(r.nextFloat()*2));
        p.setScale(1);
        p.setSizerate(0.04f);
        p.setShrink(true);
        p.setGrow(false);  
        p.setFadeout(false);
        p.setOpacity(1);
        p.setTimetolive(1000);
        synchronized( particles){
            particles.add(p);
        }
    }

    
    /**
     * Like addDefaultImageExploder but with caller-given size and fade rate 0.02 instead of 0.05.
     */
    public void addImageExploder( Bitmap b, float x, float y, float w, float h){
        Particle p = new Particle( new ImageParticleRenderer(b));
        p.setXv(r.nextFloat());
        p.setYv(r.nextFloat());
        p.setX(x);
        p.setY(y);
        p.setW(w);
        p.setH(h);
        p.setRotrate(r.nextFloat());
        p.setRotation((float)Math.toDegrees(r.nextFloat()*2));
        p.setScale(1);
        p.setSizerate(0.04f);
        p.setGrow(true);  
        p.setFaderate(0.02f);
        p.setFadeout(true);
        p.setOpacity(1);
        p.setTimetolive(1000);
        synchronized( particles){
            particles.add(p);
        }
    }
    public void addDefaultImageExploder( Bitmap b, float x, float y){
        Particle p = new Particle( new ImageParticleRenderer(b));
        p.setXv(r.nextFloat());
        p.setYv(r.nextFloat());
        p.setX(x);
        p.setY(y);
        // Square particle: width is 15 to 44 and height copies it.
        p.setW(r.nextInt(30)+15);
        p.setH(p.getW());
        p.setRotrate(r.nextFloat());
        p.setRotation((float) Math.toDegrees(r.nextFloat()));
        p.setScale(1);
        p.setSizerate(0.04f);
        p.setGrow(true);
        p.setFaderate(0.05f);
        p.setFadeout(true);
        p.setOpacity(1);
        p.setTimetolive(1000);
        synchronized( particles){
            particles.add(p);
        }
    }
    public void addParticle( Particle p){
        synchronized( particles){
            particles.add(p);
        }
    }
    public void removeParticle( Particle p){
        synchronized( particles){
            particles.remove(p);
        }
    }
    /**
     * A particle's update may append children to add and returns true when it should be removed;
     * both lists are applied after the loop because changing particles inside the for-each loop
     * would throw ConcurrentModificationException.
     */
    public void update(){
        ArrayList<Particle> add = new ArrayList<Particle>();
        ArrayList<Particle> remove = new ArrayList<Particle>();
        synchronized( particles){
            for( Particle p : particles){
                if(p.update(add))
                    remove.add(p);
                
            }
        }
        
        synchronized( particles){
            particles.removeAll(remove);
            particles.addAll(add);
        }
    }
        
    /**
     * awidth and aheight pass through so each renderer can map particle coordinates onto the
     * canvas.
     */
    public void draw(Canvas c, float awidth, float aheight) {
        synchronized(particles){
            for( Particle p : particles) {
                p.getRend().renderToCanvas(c, p, awidth, aheight);
            }
        }
    }
}
