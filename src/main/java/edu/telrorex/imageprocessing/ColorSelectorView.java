/*
 * A LinearLayout holding one equal-weight swatch per color, which records the color the user
 * picks. Each swatch is tagged with its parsed color int. A click goes through ColorClickListener
 * to setActiveColor, which drops the margins of the chosen swatch and narrows those of the rest.
 * setActiveColor also stores the chosen swatch's tag as selectedColor. The static helpers convert
 * between color names and color ints through two parallel arrays.
 */
package edu.telrorex.imageprocessing;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ColorSelectorView extends LinearLayout {

	/**
	 * hexColors and colorNames are parallel: entry n of one matches entry n of the other, so both
	 * must keep the same length and order.
	 */
	private static String[] hexColors ={
			"red","#FF69B4", "#FFA500","yellow","#800080","green", "#0000FF", "#A52A2A","#808080","black"};

	private static String[] colorNames ={
			"red","pink", "orange","yellow","purple","green", "blue", "brown","gray","black"};

	/** Returns the color for the given name, or 0 if the name is not known. */
	public static int colorFromName(String name){

		// Names match case-insensitively and the first match wins; 0 is returned when no name
		// matches.
		int color = 0;
		for(int n =0 ;n < colorNames.length; n++){

			if(name.equalsIgnoreCase(colorNames[n])){
				color = Color.parseColor(hexColors[n]);
				break;

			}

		}
		return color;

	}
	/**
	 * Parses each entry in order and returns the name of the first equal color, so
	 * Color.parseColor("#FF69B4") yields "pink"; an unlisted color yields "".
	 */
	public static String nameFromColor(int color){

		for(int n =0 ;n < hexColors.length; n++){

			if(color==Color.parseColor(hexColors[n])){
				return colorNames[n];
			}

		}
		return "";

	}
	public ColorSelectorView(Context context) {
		super(context);
		buildSwatches(context);
	}

	public ColorSelectorView(Context context, AttributeSet attrs){
		super(context,attrs);
		buildSwatches(context);
	}

	public ColorSelectorView(Context context, AttributeSet attrs, int defStyle){
		super(context,attrs,defStyle);
		buildSwatches(context);
	}

	/**
	 * Each swatch has weight 1 so all share the space equally; its tag is its color int, which
	 * both setActiveColor overloads use with findViewWithTag to find it again.
	 */
	private void buildSwatches(Context context){
		for(int n =0 ;n < hexColors.length; n++){
			TextView colorView = new TextView(context);
			Log.i("InitView Color",hexColors[n] );
			colorView.setBackgroundColor(Color.parseColor(hexColors[n]));
			colorView.setText("");
			LayoutParams childParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1);
			childParams.setMargins(1, 10, 1, 10);
			colorView.setLayoutParams(childParams);
			colorView.setTag(Color.parseColor(hexColors[n]));
			addView(colorView);
			colorView.setOnClickListener(new ColorClickListener(this,colorView));
		}
		// The first entry starts selected, so selectedColor holds red right after construction.
		setActiveColor(Color.parseColor(hexColors[0]));
	}
	private void setActiveColor(int color){
		setActiveColor((TextView)findViewWithTag(color)) ;	
	}

	/**
	 * The chosen swatch gets zero margins so it looks larger; each other swatch is found by its
	 * tag and given margins of 1 and 5, smaller than the 10 set at build time. Every hexColors
	 * entry must have a tagged child, or the lookup returns null and the layout call throws.
	 */
	void setActiveColor(TextView colorView){

		LayoutParams childParamst = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1);
		childParamst.setMargins(0, 0, 0, 0);
		colorView.setLayoutParams(childParamst);
		selectedColor =(Integer)colorView.getTag();


		for(int n =0 ;n < hexColors.length; n++){

			int tag = (Color.parseColor(hexColors[n]));
			View aColorView = findViewWithTag(tag);
			if(aColorView!=colorView){
				LayoutParams childParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1);
				childParams.setMargins(1, 5, 1, 5);
				aColorView.setLayoutParams(childParams);
			}
		}

	}

	/**
	 * Written by setActiveColor; the public setter stores any int without changing which swatch is
	 * highlighted.
	 */
	private int selectedColor =0;
	public int getSelectedColor() {
		return selectedColor;
	}

	public void setSelectedColor(int selectedColor) {
		this.selectedColor = selectedColor;
	}

}
