package span

import app.dao.RenderConfiguration

/** Makes the span (or spans) a markdown node of one kind is shown with. */
fun interface NodeRenderer {
    fun createSpan(configuration: RenderConfiguration, props: com.bumptech.glide.i_2): Any?
}
