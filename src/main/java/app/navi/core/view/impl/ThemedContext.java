package app.navi.core.view.impl;

import android.view.ContextThemeWrapper;

/** A context the navigation view is themed through; the view works on its base context. */
public class ThemedContext extends ContextThemeWrapper {
}
