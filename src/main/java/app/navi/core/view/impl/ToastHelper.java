package app.navi.core.view.impl;

import android.content.Context;

import common.util.tools.ToastUtils;

/** The app's toast helper under this package's name. */
public final class ToastHelper {
    public static void show(Context context, String text) {
        ToastUtils.INSTANCE.showToast(text);
    }
}
