/*
 * Turns a color string into an ARGB int, giving 0 instead of throwing for empty or unparseable
 * input.
 */
package com.jaltetor.upgradecore.utils;

import android.graphics.Color;
import android.text.TextUtils;

public class ColorUtils {

	public static int parseColor(String colorString) {
		if(TextUtils.isEmpty(colorString)){
			return 0;
		}
		try{
			return Color.parseColor(colorString);
		}catch (Throwable e){
			e.printStackTrace();
		}
		return 0;
	}
}
