/*
 * Tests ParticleEngine through its particles list. Preset particles advance on each update and
 * leave once spent, and factory children join after the update. A particle added from another
 * thread during update is kept, and draw goes through each particle's own renderer.
 */
package mobi.alverio.particles;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ParticleEngineTest {
	Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);

	private void update(ParticleEngine e, int n) {
		for (int i = 0; i < n; i++) e.update();
	}

	@Test
	public void updateMovesParticlesAndDropsSpentOnes() {
		ParticleEngine e = new ParticleEngine();
		e.addImageSplash(b, 100, 100, 10, 10);
		e.addImageExploder(b, 100, 100, 10, 10);
		e.addImageRocket(b, 100, 100, 10, 10, 5);
		// The particles are listed in the order they were added.
		Particle splash = e.particles.get(0), exploder = e.particles.get(1), rocket = e.particles.get(2);

		float turned = splash.getRotation();

		update(e, 1);
		// The rocket, at y 100 with the 5 given, rises 5 in one update.
		assertEquals(95, rocket.getY(), 0.001);
		assertEquals(turned + 25, splash.getRotation(), 0.001);
		assertTrue(splash.getScale() < 1 && exploder.getScale() > 1 && exploder.getOpacity() < 1);

		// The splash is spent within 31 updates and the exploder within 61. The rocket lasts
		// longer but is gone within 1000 updates in all.
		update(e, 30);
		assertFalse(e.particles.contains(splash));
		assertTrue(e.particles.contains(exploder));
		update(e, 30);
		assertFalse(e.particles.contains(exploder));
		assertTrue(e.particles.contains(rocket));
		update(e, 1000 - 61);
		assertTrue(e.particles.isEmpty());
	}

	@Test
	public void aFactorysChildrenJoinTheEngine() {
		ParticleEngine e = new ParticleEngine();
		final ParticleRenderer rend = new ParticleRenderer();
		Particle parent = new Particle(rend);
		parent.setScale(1);
		parent.setOpacity(1);
		parent.setTimetolive(10);
		parent.setFactory(new ParticleFactory() {
			public Particle generate(Particle p) {
				Particle child = new Particle(rend);
				child.setX(p.getX());
				child.setScale(1);
				child.setOpacity(1);
				child.setTimetolive(1);
				return child;
			}

			public int generationRate() {
				return 2;
			}
		});
		// First update: the parent makes 2 children, giving 3 particles. Second update: both
		// children, with a lifetime of 1, are spent and removed, and the parent makes 2 new ones,
		// so the count stays at 3.
		e.addParticle(parent);

		update(e, 1);
		assertEquals(3, e.particles.size());
		update(e, 1);
		assertEquals(3, e.particles.size());
	}

	@Test
	public void aParticleAddedFromAnotherThreadWaitsForTheUpdate() throws Exception {
		final ParticleEngine e = new ParticleEngine();
		final Particle other = new Particle(new ParticleRenderer());
		final Thread adder = new Thread(new Runnable() {
			public void run() {
				e.addParticle(other);
			}
		});
		// This particle's update starts the adding thread while the engine is inside its update
		// loop, and waits up to 200 ms for it. The add must be kept whether it lands during or
		// after the loop.
		Particle p = new Particle(new ParticleRenderer()) {
			public boolean update(ArrayList<Particle> add) {
				adder.start();
				try {
					adder.join(200);
				} catch (InterruptedException ex) {
					throw new RuntimeException(ex);
				}
				return false;
			}
		};
		e.addParticle(p);

		e.update();
		adder.join();
		assertEquals(2, e.particles.size());
	}

	@Test
	public void drawRendersEachParticleThroughItsRenderer() {
		final int[] drawn = {0};
		ParticleRenderer counting = new ParticleRenderer() {
			public void renderToCanvas(Canvas c, Particle p, float awidth, float aheight) {
				super.renderToCanvas(c, p, awidth, aheight);
				drawn[0]++;
			}
		};
		ParticleEngine e = new ParticleEngine();
		e.addParticle(new Particle(counting));
		e.addParticle(new Particle(counting));
		// The exploder draws through its own renderer, so only the two counting particles add to
		// the count.
		e.addDefaultImageExploder(b, 5, 5);

		e.draw(new Canvas(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)), 1, 1);
		assertEquals(2, drawn[0]);
	}
}
