/*
 * Looks up resource IDs by name at run time in the app's own package, with one method per resource
 * type: layout, drawable, id, string and style. Each goes through Resources.getIdentifier, where a
 * result of 0 means no resource with that name and type exists.
 */
package com.elbebex.sdk.upgrade;

import android.content.Context;

public final class ResourceUtil {
	
	public static int getLayoutId(String name, Context context) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}
	
	public static int getDrawableId(String name, Context context) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
	
	public static int getViewId(String name, Context context) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}
	
	public static int getStringId(String name, Context context) {
		return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}
	
	public static int getStyleId(String name, Context context) {
		return context.getResources().getIdentifier(name, "style", context.getPackageName());
	}
	
}
