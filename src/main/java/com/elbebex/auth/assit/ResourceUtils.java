package com.elbebex.auth.assit;

import android.content.Context;

/**
 * Resources are found by name at run time, so a renamed or missing resource gives 0 instead of
 * failing the build.
 */
public final class ResourceUtils {
    /**
     * The id of a resource in the app's own package, 0 when there is none of that type and name.
     */
    public static int getResId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
