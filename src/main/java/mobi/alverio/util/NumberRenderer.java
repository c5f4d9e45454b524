/*
 * Draws a number from digit bitmaps scaled to a requested height, its last digit ending at x,
 * optionally preceded by the combo symbol.
 */
package mobi.alverio.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class NumberRenderer {
    /**
     * Digit bitmaps '0' through '9' at indices 0 - 9,
     * and the combo multiplier symbol at index 10.
     */
    Bitmap[] numbers;
    Paint paint;

    public NumberRenderer( Bitmap[] numbers){
        paint = new Paint();
        
        if( numbers.length != 11){
            throw new RuntimeException( "Yo, 'leven of those please.");
        }
        
        this.numbers = numbers;
    }
    
    public void draw( int number, int x, int y, int height, Canvas c, boolean combo){
        int ln = number;
        
        c.save();
        c.translate(x, y);
        
        // Scale uses digit 0's height for every glyph; height 40 with a 20-pixel bitmap doubles
        // everything.
        c.scale((float)height/numbers[0].getHeight(), (float)height/numbers[0].getHeight());
        
        // Digits are drawn right to left, ending at x
        while( number > 0){
            // For 123 the loop draws 3, then 2, then 1, each shifted left by its width; 0 or a
            // negative number draws no digits.
            int numnum = number%10;
            c.translate(0-numbers[numnum].getWidth(), 0);
            c.drawBitmap(numbers[numnum], 0, 0, paint);
            number /= 10;
        }
        
        if( combo){
            // The symbol goes left of the digits, and only for positive numbers.
            if( ln > 0){
                c.translate( 0-numbers[10].getWidth(), 0);
                c.drawBitmap(numbers[10], 0, 0, paint);
            }
        }
            
        
        c.restore();
    }
}
