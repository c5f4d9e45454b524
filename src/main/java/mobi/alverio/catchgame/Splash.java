/*
 * Shows a title-less splash layout and runs the bob animation on the loader view. After a
 * one-second delay it launches CatchActivity.
 */
package mobi.alverio.catchgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class Splash extends Activity {
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash);
  
        Animation an = AnimationUtils.loadAnimation(this, R.anim.bob);
        
        findViewById(R.id.loader).startAnimation(an);
        Handler h = new Handler();
        // The Runnable runs on the thread that created this Handler, 1000 ms later; this activity
        // is not finished here.
        h.postDelayed(new Runnable(){
        	public void run()
        	{
        		Intent in = new Intent();
                in.setClassName(Splash.this, CatchActivity.class.getName());
                startActivity(in);
        	}
        }, 1000);
    }
}
