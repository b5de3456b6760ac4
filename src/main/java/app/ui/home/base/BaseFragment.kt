/*
 * Another name here for app.feature.core.common.BaseFragment; both name the same class.
 */
package app.ui.home.base

typealias BaseFragment = app.feature.core.common.BaseFragment
