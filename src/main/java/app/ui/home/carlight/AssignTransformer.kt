package app.ui.home.carlight

/** One car light: its name, icon and what it means. */
class AssignTransformer(val title: String, val icon: Int, val content: String)
