package navi.core.core.core.core;

import elralia.ui.view.setting.popup.ResourceUtils;

/** ResourceUtils under this package's name. */
public class ViewInflater extends ResourceUtils {
}
