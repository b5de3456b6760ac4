package app.ui.home.carlight

/** One car light: its name, icon and what it means. */
class CarLight(val title: String, val icon: Int, val content: String)
