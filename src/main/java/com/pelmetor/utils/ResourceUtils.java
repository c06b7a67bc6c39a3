/*
 * Resolves resource ids by name through Resources.getIdentifier in the context's own package.
 * Every other method either fixes the type argument or is an alias, so all of them share
 * getResourceId's rule of returning 0 when nothing matches.
 */
package com.pelmetor.utils;

import android.content.Context;

/**
 * 按名字查找资源id，资源随宿主应用打包，所以在宿主的包名下查找
 */
public final class ResourceUtils {

    private ResourceUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * @param name 资源名
     * @param type 资源类型，如 layout、id、drawable、string、style
     * @return 资源id，找不到时为 0
     */
    public static int getResourceId(Context context, String name, String type) {
        // A misspelled name or type is not caught at build time; it only shows up as a 0 id, and
        // the failure happens later wherever that id is used.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getIdentifier(Context context, String name, String type) {
        return getResourceId(context, name, type);
    }

    public static int getViewId(Context context, String name) {
        return getResourceId(context, name, "id");
    }

    public static int getId(Context context, String name) {
        return getViewId(context, name);
    }

    public static int getLayoutId(Context context, String name) {
        return getResourceId(context, name, "layout");
    }

    public static int getDrawableId(Context context, String name) {
        return getResourceId(context, name, "drawable");
    }

    public static int getStringId(Context context, String name) {
        return getResourceId(context, name, "string");
    }
}
