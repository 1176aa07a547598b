/*
 * Defines a fixed palette of shared Color instances, each built once during class initialization
 * from a ColorName, and maps names back to those instances. getSwitchMap turns a ColorName ordinal
 * into a case number from 1 to 42. The private constructor uses that number to pick red, green and
 * blue, and forName uses the same number to pick the matching static instance. The lookup array is
 * filled on the first constructor call, and every later lookup reuses it. Components are floats
 * from 0 to 1, and every entry is built with the same alpha, shininess, ambient and specular
 * values.
 */
package com.alvato.billiard.core;

/** Color */
public final class Color
{  
    /**
     * Null until getSwitchMap first runs. It has no initializer, so the array stored during the
     * first constructor call in static initialization is not overwritten afterwards. The index is
     * a ColorName ordinal and the value is a case number, which is 0 when the name is unmapped.
     */
    private static int[] ordinalMap;

    /**
     * Sets every non-color attribute to one common value, then fills red, green and blue from the
     * case number getSwitchMap gives for colorName. A null colorName throws NullPointerException
     * at ordinal().
     */
    private Color(ColorName colorName)
    {
        // ambientRed is final and is 0 for every instance; only red, green and blue differ between
        // palette entries.
        this.ambientRed = 0f;
        this.red = 0f;
        this.green = 0f;
        this.blue = 0f;
        // Every palette entry starts fully opaque, and equals also compares alpha.
        this.alpha = 1f;

    	shininess = 1f;
    	
        // The same specular triple is used for every palette entry, and equals does not read these
        // finals.
        specularRed = 0.49803922f;
        specularGreen = 0.2509804f;
        specularBlue = 0.7529412f;
        
        // Case numbers here must match those in forName and getSwitchMap. For example,
        // ColorName.ORANGE maps to 5, which here gives (1, 0.49803922, 0) and in forName returns
        // ORANGE.
        switch(getSwitchMap()[colorName.ordinal()])
        {
	        case 1:
	        	red = 1f;
	        	green = 0f;
	        	blue = 0f;
	        	break;
	        case 2:
	        	red = 0f;
	        	green = 0f;
	        	blue = 1f;
	        	break;
	        case 3:
	        	red = 0f;
	        	green = 1f;
	        	blue = 0f;
	        	break;
	        case 4:
	        	red = 1f;
	        	green = 1f;
	        	blue = 0f;
	        	break;
	        case 5:
	        	red = 1f;
	        	green = 0.49803922f;
	        	blue = 0f;
	        	break;
	        case 6:
	        	red = 1f;
	        	green = 1f;
	        	blue = 1f;
	        	break;
	        case 7:
	        	red = 0f;
	        	green = 0f;
	        	blue = 0f;
	        	break;
	        case 8:
	        	red = 0.49803922f;
	        	green = 0f;
	        	blue = 0.49803922f;
	        	break;
	        case 9:
	        	red = 0.49803922f;
	        	green = 0f;
	        	blue = 0f;
	        	break;
	        case 10:
	            red = 0.2509804f;
	            green = 0.7529412f;
	            blue = 0.49803922f;
	            break;
	        case 11:
	            red = 0.56078434f;
	            green = 0.7372549f;
	            blue = 0.56078434f;
	            break;
	        case 12:
	            red = 0.19607843f;
	            green = 0.8039216f;
	            blue = 0.19607843f;
	        	break;
	        case 13:
	            red = 0.4862745f;
	            green = 0.9882353f;
	            blue = 0f;   	        	
	            break;
	        case 14:
	            red = 0.7411765f;
	            green = 0.7176471f;
	            blue = 0.41960785f;
	        	break;
	        case 15:
	        	red = 0f;
	        	green = 0.39215687f;
	        	blue = 0f;
	        	break;
	        // Cases 15 to 17 form a family: RAIL_GREEN's green, 0.19607843, is half of
	        // DARK_GREEN's 0.39215687, and SIDEMOUTH_GREEN's 0.29411766 is three quarters of it.
	        // The blue family (18 to 20) and the grey family (24 to 26) follow the same half and
	        // three-quarter ratios in every channel.
	        case 16:
	        	red = 0f;
	        	green = 0.19607843f;
	        	blue = 0f;
	        	break;		        	
	        case 17:
	        	red = 0f;
	        	green = 0.29411766f;
	        	blue = 0f;
	        	break;
	        case 18:
	        	red = 0.23529412f;
	        	green = 0.39215687f;
	        	blue = 0.78431374f;
	        	break;
	        case 19:
	        	red = 0.11764706f;
	        	green = 0.19607843f;
	        	blue = 0.39215687f;
	        	break;		        	
	        case 20:
	        	red = 0.1764706f;
	        	green = 0.29411766f;
	        	blue = 0.5882353f;
	        	break;
	        case 21:
	        	red = 0.7058824f;
	        	green = 0.42352942f;
	        	blue = 0.28235295f;
	        	break;
	        // RAIL_RED is exactly half of DARK_RED in each channel. SIDEMOUTH_RED keeps three
	        // quarters of DARK_RED's green and blue, but its red, 0.49019608, is about 0.69 of
	        // 0.7058824.
	        case 22:
	        	red = 0.3529412f;
	        	green = 0.21176471f;
	        	blue = 0.14117648f;
	        	break;		        	
	        case 23:
	        	red = 0.49019608f;
	        	green = 0.31764707f;
	        	blue = 0.21176471f;
	        	break;
	        case 24:
	        	red = 0.39215687f;
	        	green = 0.39215687f;
	        	blue = 0.39215687f;
	        	break;
	        case 25:
	        	red = 0.19607843f;
	        	green = 0.19607843f;
	        	blue = 0.19607843f;
	        	break;		        	
	        case 26:
	        	red = 0.29411766f;
	        	green = 0.29411766f;
	        	blue = 0.29411766f;
	        	break;
	        case 27:
	        	red = 0.4f;  	        	
	        	green = 0.8039216f;
	        	blue = 0.6666667f;
	        	break;
	        case 28:
	        	red = 0.41960785f;
	        	green = 0.5568628f;
	        	blue = 0.13725491f;
	        	break;
	        case 29:
	        	red = 0.5686275f;
	        	green = 0.54901963f;
	        	blue = 0.3372549f;
	        	break;
	        // The frame brown chain darkens one hue step by step: MOUTHFACE (0.2, 0.101960786, 0)
	        // is about half of FRAME_BROWN (0.4, 0.2, 0), SIDEFACE halves MOUTHFACE exactly, and
	        // SIDESLIVER roughly halves SIDEFACE again. FRAME_POCKET_BROWN (case 29) is not part
	        // of this chain.
	        case 30:
	        	red = 0.4f;
	        	green = 0.2f;
	        	blue = 0f;
	        	break;
	        case 31:
	        	red = 0.2f;
	        	green = 0.101960786f;
	        	blue = 0f;
	        	break;
	        case 32:
	        	red = 0.101960786f;
	        	green = 0.050980393f;
	        	blue = 0f;
	        	break;
	        case 33:
	        	red = 0.050980393f;
	        	green = 0.023529412f;
	        	blue = 0f;
	        	break;
	        case 34:
	        	red = 0f;
	        	green = 0.40784314f;
	        	blue = 0.54509807f;
	        	break;
	        case 35:
	        	red = 0.11764706f;
	        	green = 0.5647059f;
	        	blue = 1f;
	        	break;
	        case 36:
	        	red = 0.72156864f;
	        	green = 0.5254902f;
	        	blue = 0.043137256f;
	        	break;
	        case 37:
	        	red = 0.8039216f;
	        	green = 0.8039216f;
	        	blue = 0.75686276f;
	        	break;        	
	        case 38:
	        	red = 0.18431373f;
	        	green = 0.30980393f;
	        	blue = 0.30980393f;
	        	break;
	        case 39:
	        	red = 0.5019608f;
	        	green = 0.5019608f;
	        	blue = 0.4117647f;
	        	break;        	
	        // SEPIA to DARK_SEPIA halves each channel exactly, for example red 0.36862746 to
	        // 0.18431373. DARKEST_SEPIA is darker again, but not by an exact half.
	        case 40:
	        	red = 0.36862746f;
	        	green = 0.14901961f;
	        	blue = 0.07058824f;
	        	break;
	        case 41:
	        	red = 0.18431373f;
	        	green = 0.07450981f;
	        	blue = 0.03529412f;
	        	break;
	        case 42:
	        	red = 0.09803922f;
	        	green = 0.039215688f;
	        	blue = 0.019607844f;
	        	break;        	
	        // Reached for any ColorName whose slot in the map stayed 0, meaning it has no entry in
	        // getSwitchMap. The instance becomes black here, whereas forName's default returns
	        // WHITE for such a name.
	        default:
	        	red = 0f;
	        	green = 0f;
	        	blue = 0f;
        }
    }
   
    /**
     * return the color corresponding to the specified COLOR_NAME
     */
    public static Color forName(ColorName colorName)
    {
    	// Returns one of the shared static instances, never a new Color, so a caller that changes
    	// red, green, blue or alpha on the result changes that color for every other holder.
    	// Example: forName(ColorName.DODGER_BLUE) gets case 35 from getSwitchMap and returns
    	// DODGER_BLUE, which was built as (0.11764706, 0.5647059, 1).
    	Color color;
        switch(getSwitchMap()[colorName.ordinal()])
        {
	        case 1:
	        	color = RED;
	        	break;
	        case 2:
	        	color = BLUE;
	        	break;
	        case 3:
	        	color = GREEN;
	        	break;
	        case 4:
	        	color = YELLOW;
	        	break;
	        case 5:
	        	color = ORANGE;
	        	break;
	        case 6:
	        	color = WHITE;
	        	break;
	        case 7:
	        	color = BLACK;
	        	break;
	        case 8:
	        	color = PURPLE;
	        	break;
	        case 9:
	        	color = MAROON;
	        	break;
	        case 10:
	        	color = MEDIUM_SEA_GREEN;
	        	break;
	        case 11:
	        	color = DARK_SEA_GREEN;
	        	break;
	        case 12:
	        	color = LIME_GREEN;
	        	break;
	        case 13:
	        	color = LAWN_GREEN;
	        	break;
	        case 14:
	        	color = DARK_KHAKI;
	        	break;
	        case 15:
	        	color = DARK_GREEN;
	        	break;
	        case 16:
	        	color = RAIL_GREEN;
	        	break;        	
	        case 17:
	        	color = SIDEMOUTH_GREEN;
	        	break;
	        case 18:
	        	color = DARK_BLUE;
	        	break;
	        case 19:
	        	color = RAIL_BLUE;
	        	break;
	        case 20:
	        	color = SIDEMOUTH_BLUE;
	        	break;
	        case 21:
	        	color = DARK_RED;
	        	break;
	        case 22:
	        	color = RAIL_RED;
	        	break;
	        case 23:
	        	color = SIDEMOUTH_RED;
	        	break;
	        case 24:
	        	color = DARK_GREY;
	        	break;
	        case 25:
	        	color = RAIL_GREY;
	         	break;
	        case 26:
	        	color = SIDEMOUTH_GREY;
	        	break;
	           	
	        case 27:
	        	color = MEDIUM_AQUAMARINE;
	        	break;
	        case 28:
	        	color = OLIVE_DRAB;
	        	break;
	        case 29:
	        	color = FRAME_POCKET_BROWN;
	        	break;        	
	        case 30:
	        	color = FRAME_BROWN;
	        	break;
	        case 31:
	        	color = FRAME_BROWN_MOUTHFACE;
	        	break;
	        case 32:
	        	color = FRAME_BROWN_SIDEFACE;
	        	break;
	        case 33:
	        	color = FRAME_BROWN_SIDESLIVER;
	        	break;        	

	        case 34:
	        	color = DEEP_SKY_BLUE;
	        	break;
	        case 35:
	        	color = DODGER_BLUE;
	        	break;
	        case 36:
	        	color = DARK_GOLDEN_ROD;
	        	break;
	        case 37:
	        	color = IVORY;
	        	break;        	
	        case 38:
	        	color = DARK_SLATE_GREY;
	        	break;
	        case 39:
	        	color = WARM_GREY;
	        	break;        	
	        case 40:
	        	color = SEPIA;
	        	break;
	        case 41:
	        	color = DARK_SEPIA;
	        	break;
	        case 42:
	        	color = DARKEST_SEPIA;
	        	break;        	
	        // A name with no map entry gets WHITE.
	        default:
	        	color = WHITE;
        }
        
        return color;
    }
    
    @Override
    public final boolean equals(Object o)
    {
    	// Compares only red, green, blue and alpha with float ==, and ignores shininess, ambient
    	// and specular values. A null argument fails instanceof and yields false, and a NaN
    	// component makes a color unequal even to itself.
    	boolean ret = false;
    	if (o instanceof Color)
    	{
    		Color c = (Color) o;
    		if ((red == c.red) && (green == c.green) && (blue == c.blue) && (alpha == c.alpha))
    			ret = true;
    	}
    	return ret;
    }
    
    /**
     * These instances are created in declaration order during class initialization, and the first
     * one triggers getSwitchMap to build ordinalMap. The fields are public and not final, and
     * forName reads them at call time, so reassigning one changes what forName returns for that
     * name.
     */
    static public Color RED = new Color(ColorName.RED);
    static public Color BLUE = new Color(ColorName.BLUE);
    static public Color GREEN = new Color(ColorName.GREEN);
    static public Color YELLOW = new Color(ColorName.YELLOW);
    static public Color ORANGE = new Color(ColorName.ORANGE);
    static public Color WHITE = new Color(ColorName.WHITE);
    static public Color BLACK = new Color(ColorName.BLACK);
    static public Color PURPLE = new Color(ColorName.PURPLE);
    static public Color MAROON = new Color(ColorName.MAROON);
    
    static public Color MEDIUM_SEA_GREEN = new Color(ColorName.MEDIUM_SEA_GREEN);
    static public Color LIME_GREEN = new Color(ColorName.LIME_GREEN);
    static public Color LAWN_GREEN = new Color(ColorName.LAWN_GREEN);
    static public Color DARK_SEA_GREEN = new Color(ColorName.DARK_SEA_GREEN);    
    static public Color DARK_KHAKI = new Color(ColorName.DARK_KHAKI);
    static public Color DARK_GREEN = new Color(ColorName.DARK_GREEN);   
    static public Color RAIL_GREEN = new Color(ColorName.RAIL_GREEN);
    static public Color SIDEMOUTH_GREEN = new Color(ColorName.SIDEMOUTH_GREEN);
    static public Color DARK_RED = new Color(ColorName.DARK_RED);            
    static public Color RAIL_RED = new Color(ColorName.RAIL_RED);     
    static public Color SIDEMOUTH_RED = new Color(ColorName.SIDEMOUTH_RED);
    
    static public Color DARK_BLUE = new Color(ColorName.DARK_BLUE);   
    static public Color RAIL_BLUE = new Color(ColorName.RAIL_BLUE);
    static public Color SIDEMOUTH_BLUE = new Color(ColorName.SIDEMOUTH_BLUE);   
    static public Color DARK_GREY = new Color(ColorName.DARK_GREY);       
    static public Color RAIL_GREY = new Color(ColorName.RAIL_GREY);
    static public Color SIDEMOUTH_GREY = new Color(ColorName.SIDEMOUTH_GREY);
    static public Color MEDIUM_AQUAMARINE = new Color(ColorName.MEDIUM_AQUAMARINE);    
    static public Color OLIVE_DRAB = new Color(ColorName.OLIVE_DRAB);
    
    static public Color FRAME_BROWN = new Color(ColorName.FRAME_BROWN);
    static public Color FRAME_POCKET_BROWN = new Color(ColorName.FRAME_POCKET_BROWN);
    static public Color FRAME_BROWN_MOUTHFACE = new Color(ColorName.FRAME_BROWN_MOUTHFACE);
    static public Color FRAME_BROWN_SIDEFACE = new Color(ColorName.FRAME_BROWN_SIDEFACE);
    static public Color DEEP_SKY_BLUE = new Color(ColorName.DEEP_SKY_BLUE);
    static public Color DODGER_BLUE = new Color(ColorName.DODGER_BLUE);
    static public Color DARK_GOLDEN_ROD = new Color(ColorName.DARK_GOLDEN_ROD);    
    static public Color FRAME_BROWN_SIDESLIVER = new Color(ColorName.FRAME_BROWN_SIDESLIVER);
    static public Color IVORY = new Color(ColorName.IVORY);
    static public Color DARK_SLATE_GREY = new Color(ColorName.DARK_SLATE_GREY);
    static public Color WARM_GREY = new Color(ColorName.WARM_GREY);    
    static public Color SEPIA = new Color(ColorName.SEPIA);
    static public Color DARK_SEPIA = new Color(ColorName.DARK_SEPIA);
    static public Color DARKEST_SEPIA = new Color(ColorName.DARKEST_SEPIA);    

	/**
	 * Ambient red component
	 */
    public final float ambientRed;
       
    /**
     * Red component 
     */
    public float red;

    /**
     * Green component
     */
    public float green;

    /**
     * Blue component
     */
    public float blue;
    
    /**
     * alpha (transparency)
     */
    public float alpha;

    /**
     * Specular shininess
     */
    public final float shininess;

    /**
     * RGB specular component
     */
    public final float specularRed;
    public final float specularGreen;
    public final float specularBlue;    

    /**
     * On its first call, builds an array indexed by ColorName ordinal that holds case numbers 1 to
     * 42, then caches it in ordinalMap. It is not synchronized, but that first call happens inside
     * class initialization, which the JVM runs once, so later calls only read the cached array.
     */
    private static int[] getSwitchMap()
    {
    	int[] val = ordinalMap;
    	
        if (val == null) {
            // The array is sized by the enum's current constant count, so a ColorName with no
            // entry below keeps slot value 0 and falls to the default cases.
            val = new int[ColorName.values().length];
            // For the first nine names, a NoSuchFieldError raised when the running ColorName lacks
            // that constant is swallowed and leaves the slot at 0. Names from MEDIUM_SEA_GREEN on
            // are written without that guard, so the same error would leave class initialization.
            try {
                val[ColorName.RED.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                val[ColorName.BLUE.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
            }
            try {
                val[ColorName.GREEN.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
            }
            try {
                val[ColorName.YELLOW.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
            }
            try {
                val[ColorName.ORANGE.ordinal()] = 5;
            } catch (NoSuchFieldError e) {
            }
            try {
                val[ColorName.WHITE.ordinal()] = 6;
            } catch (NoSuchFieldError e) {
            }
            try {
                val[ColorName.BLACK.ordinal()] = 7;
            } catch (NoSuchFieldError e) {
            }
            try {
                val[ColorName.PURPLE.ordinal()] = 8;
            } catch (NoSuchFieldError e) {
            }
            try {
                val[ColorName.MAROON.ordinal()] = 9;
            } catch (NoSuchFieldError e) {
            }
            
            // Each number from 10 to 42 must equal the case used for that name in both the
            // constructor and forName. The numbering does not follow the declaration order of the
            // static fields, for example FRAME_POCKET_BROWN is 29 and FRAME_BROWN is 30.
            val[ColorName.MEDIUM_SEA_GREEN.ordinal()] = 10;
            val[ColorName.DARK_SEA_GREEN.ordinal()] = 11;
            val[ColorName.LIME_GREEN.ordinal()] = 12;
            val[ColorName.LAWN_GREEN.ordinal()] = 13;
            val[ColorName.DARK_KHAKI.ordinal()] = 14;
            val[ColorName.DARK_GREEN.ordinal()] = 15; 
            val[ColorName.RAIL_GREEN.ordinal()] = 16;            
            val[ColorName.SIDEMOUTH_GREEN.ordinal()] = 17;            
            val[ColorName.DARK_BLUE.ordinal()] = 18;            
            val[ColorName.RAIL_BLUE.ordinal()] = 19;            
            val[ColorName.SIDEMOUTH_BLUE.ordinal()] = 20;
            val[ColorName.DARK_RED.ordinal()] = 21;            
            val[ColorName.RAIL_RED.ordinal()] = 22;
            val[ColorName.SIDEMOUTH_RED.ordinal()] = 23;
            
            val[ColorName.DARK_GREY.ordinal()] = 24;
            val[ColorName.RAIL_GREY.ordinal()] = 25;
            val[ColorName.SIDEMOUTH_GREY.ordinal()] = 26;
            
            val[ColorName.MEDIUM_AQUAMARINE.ordinal()] = 27;
            val[ColorName.OLIVE_DRAB.ordinal()] = 28;
            val[ColorName.FRAME_POCKET_BROWN.ordinal()] = 29;
            val[ColorName.FRAME_BROWN.ordinal()] = 30;
            val[ColorName.FRAME_BROWN_MOUTHFACE.ordinal()] = 31;
            val[ColorName.FRAME_BROWN_SIDEFACE.ordinal()] = 32;
            val[ColorName.FRAME_BROWN_SIDESLIVER.ordinal()] = 33;
            val[ColorName.DEEP_SKY_BLUE.ordinal()] = 34;
            val[ColorName.DODGER_BLUE.ordinal()] = 35;
            val[ColorName.DARK_GOLDEN_ROD.ordinal()] = 36;
            val[ColorName.IVORY.ordinal()] = 37;
            
            val[ColorName.DARK_SLATE_GREY.ordinal()] = 38;
            val[ColorName.WARM_GREY.ordinal()] = 39;
            val[ColorName.SEPIA.ordinal()] = 40;            
            val[ColorName.DARK_SEPIA.ordinal()] = 41;
            val[ColorName.DARKEST_SEPIA.ordinal()] = 42;            
            // The array is stored only after every slot is filled, so a later reader of ordinalMap
            // gets the complete table.
            ordinalMap = val;            
        }
    
        return val;
    }
}
