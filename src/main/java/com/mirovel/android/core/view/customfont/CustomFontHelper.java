/*
 * Maps font tags to font asset paths, loads the Typeface for a tag from the app's assets once and
 * reuses it from a cache, and applies it to TextViews. setTypeface picks a tag from the view's
 * current bold and italic style, lets getFontFromAttributes replace it, then resolves it through
 * getTypeFace. Integer keys added with the three-argument add map to tags for the optFontByEnum
 * lookups. One helper can be registered statically with setFontHelper and read back with
 * getInstance.
 */
package com.mirovel.android.core.view.customfont;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mirovel.android.core.log.LogFacade;

import java.util.HashMap;
import java.util.Map;

public class CustomFontHelper {
	private final static String TAG = "CustomFontHelper";
	/**
	 * Null until setFontHelper is called; the constructor does not register the new helper.
	 */
	private static CustomFontHelper customFontHelper;
    private Map<String, String> customFontMap = new HashMap<String, String>();
    /**
     * Keyed by tag, so each registered tag is read from assets at most once per helper.
     */
    private Map<String, Typeface> typefaceCache = new HashMap<String, Typeface>();
		
	public CustomFontHelper() {		
	}
	
	public CustomFontHelper add(String pFontTag, String pFileAssetLocation){
		customFontMap.put(pFontTag, pFileAssetLocation);
		return this;
	};
	
	public CustomFontHelper add(String pFontTag, String pFileAssetLocation, int pEnum){
		add(pFontTag, pFileAssetLocation);
		customFontEnumarationMap.put(pEnum, pFontTag);
		return this;
	};
	
	public void setTypeface(TextView textView, AttributeSet attrs){
        if(!textView.isInEditMode()) {
        	// Without attributes the style checks are skipped and the regular tag is used. For
        	// example, a bold and italic view with attributes gets the getDefaultBoldItalic tag.
        	String f = getRegular();
        	if(attrs != null) {
	        	if(textView.getTypeface() != null) {
	        		if(textView.getTypeface().isBold() && textView.getTypeface().isItalic()) {
	        			f = getDefaultBoldItalic();
	        		}else if(textView.getTypeface().isItalic()) {
	        			f = getDefaultItalic();
	        		}else if ( textView.getTypeface().isBold()){
	        			f = getDefaultBold();
	        		}
	        	}
	        	
	        	// A font given in the attributes wins over the style-based default
	        	String srcFont = getFontFromAttributes(attrs, textView.getContext());
	        	
	        	if(srcFont != null) {
	        		f = srcFont;
	        	}
        	}
    		setTypeface(textView, f);            		
        }
	}
	
	public void setTypeface(TextView textView, String font){		
        Typeface t = getTypeFace(textView.getContext(), font);
        textView.setTypeface(t);
	}	
	
	/**
	 * Falls back to the regular tag of the helper registered with setFontHelper, not of this one.
	 */
	public Typeface getTypeFace(Context context, AttributeSet attrs) {
		String srcFont = getFontFromAttributes(attrs, context);
		
		String f = srcFont != null ? srcFont : customFontHelper.getRegular();
		
		return getTypeFace(context, f);
	}
	
	
	
	/**
	 * Returns null for a tag not registered with add; the first lookup of a registered tag reads
	 * the asset and caches the result.
	 */
	public Typeface getTypeFace(Context contex, String font) {
		Typeface t = null;
		
		if(customFontMap.containsKey(font)) {
			if(typefaceCache.containsKey(font)) {
				t = typefaceCache.get(font);
			}else {
				t = Typeface.createFromAsset(contex.getAssets(), customFontMap.get(font)); 
				typefaceCache.put(font, t);
				LogFacade.logDebug(TAG, customFontMap.get(font) + " created.");
			}
		}
		return t;
	}
	
	private Map<Integer, String> customFontEnumarationMap = new HashMap<Integer, String>();
	
	protected String optFontByEnum(int fontEnum) {
		return optFontByEnum(fontEnum, getRegular());
	}
	
	/**
	 * Example: after add("bold", path, 2), optFontByEnum(2, "regular") gives "bold", while an
	 * unknown key, or one mapped to an empty string, gives "regular".
	 */
	protected String optFontByEnum(int fontEnum, String defaultFont) {
		String font = defaultFont;
		String str = null;
		
		str = customFontEnumarationMap.get(fontEnum);
		
		if(str != null && str.length() != 0) {
			font = str;
		}
		
		return font;
	}
	
	protected String getFontByEnum(int fontEnum) {
		return customFontEnumarationMap.get(fontEnum);
	}
	
	/**
	 * Returns null in this class, so setTypeface keeps its style-based tag.
	 */
	protected String getFontFromAttributes(AttributeSet attrs, Context contex) {
		String f = null;
		return f; 
	}
	
	/**
	 * These tags must be registered with add for setTypeface to get a Typeface, since getTypeFace
	 * returns null for unknown tags.
	 */
	protected String getRegular() {
		return "regular";
	}
	protected String getDefaultBold() {
		return "bold";
	}
	protected String getDefaultItalic() {
		return "italic";
	}
	protected String getDefaultBoldItalic() {
		return "boldItalic";
	}
	
	public static void setFontHelper(CustomFontHelper mirovelFontHelper) {
		CustomFontHelper.customFontHelper = mirovelFontHelper;
	}
	
	public static CustomFontHelper getInstance() {
		return CustomFontHelper.customFontHelper;
	}		
	

}
