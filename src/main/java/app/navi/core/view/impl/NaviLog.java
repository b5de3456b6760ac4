package app.navi.core.view.impl;

import elralia.ui.view.setting.popup.NaviLogger;

/** NaviLogger under this package's name. */
public class NaviLog extends NaviLogger {
}
