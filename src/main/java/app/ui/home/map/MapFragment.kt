/*
 * Another name here for app.ui.main.map.MapFragment.
 */
package app.ui.home.map

typealias MapFragment = app.ui.main.map.MapFragment
