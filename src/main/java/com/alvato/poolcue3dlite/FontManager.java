/*
 * Loads the fonts/font2.ttf asset once and applies it in bold to text views, through a single
 * shared instance that is created lazily on the first request.
 */
package com.alvato.poolcue3dlite;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public final class FontManager 
{ 
	//Static Fields
    public static int fontCode = 193125;

    //Static Fields
    private static FontManager instance;
   
    //Instance Fields
    private Typeface typeface;
    
    //Constructor
    private FontManager(final Context context) 
    {
        this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/font2.ttf");
    }
    
    //Static Methods
    public static FontManager getInstance(final Context context) 
    {
        // Only the first caller's context is used to build the typeface; later calls return the
        // same instance and ignore their context.
        if (instance != null) 
        {
            return instance;
        }
        instance = new FontManager(context);
        return instance;
    }
    
    //InstanceMethods
    final public void applyTo(final TextView textView) 
    {
        // BOLD asks for bold style on top of the loaded face.
        textView.setTypeface(typeface, Typeface.BOLD);
    }
}
