package app.navi.core.view.impl;

import elralia.ui.view.setting.popup.ResourceUtils;

/** ResourceUtils under this package's name. */
public class ViewFactory extends ResourceUtils {
}
