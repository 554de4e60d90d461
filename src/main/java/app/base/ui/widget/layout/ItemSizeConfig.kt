package app.base.ui.widget.layout

/** How many cards a grid row holds (the collection's grid splits the screen width by it). */
object ItemSizeConfig {
    fun columnCount(): Int = 3
}
