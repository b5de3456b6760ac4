/*
 * Another name here for app.ui.home.carlight.CarLightFragment.
 */
package app.ui.home.list

typealias ListFragment = app.ui.home.carlight.CarLightFragment
