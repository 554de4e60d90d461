package app.resources

import java.io.InputStream

/** Opens a resource of the class path by name (null when there is none). */
object ResourceLoader {
    fun open(name: String): InputStream? = ResourceLoader::class.java.getResourceAsStream(name)
}
