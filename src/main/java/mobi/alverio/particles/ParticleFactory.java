/*
 * Abstract hook producing particles from a parent at a rate.
 */
package mobi.alverio.particles;

public abstract class ParticleFactory {
    
    public abstract Particle generate( Particle parent);
    
    public abstract int generationRate();
    
}
