/*
 * Another name here for app.feature.core.common.BaseFragment.
 */
package app.ui.main.common

typealias BaseFragment = app.feature.core.common.BaseFragment
