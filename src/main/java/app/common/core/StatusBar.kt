/*
 * Lets an activity move its top bar below the status bar through StatusBarHelper.show.
 */
package app.common.core

import android.app.Activity
import android.view.View
import app.util.common.StatusBarHelper

fun Activity.fitStatusBar(topBar: View) = StatusBarHelper.show(this, topBar)
