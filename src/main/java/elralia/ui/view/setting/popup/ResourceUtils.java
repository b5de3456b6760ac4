package elralia.ui.view.setting.popup;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The navigation views' resources and inflation. ViewFactory and ViewInflater are this class under
 * their callers' names.
 */
public class ResourceUtils {
    // The style the navigation views are drawn in; 0 is the default one.
    public static int currentTheme = 0;
    public static Resources resources;

    public static Resources getResources(Context context) {
        if (resources == null) {
            resources = context.getResources();
        }
        return resources;
    }

    public static View inflate(Context context, int layout, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layout, parent);
    }

    // Drops the cached resources when the navigation view goes away.
    public static void release() {
        resources = null;
    }
}
