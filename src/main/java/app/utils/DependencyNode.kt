package app.utils

import app.dao.TaskHolder

/** A node of a dependency chain: [addDependency] adds the nodes it depends on to the holder. */
interface DependencyNode {
    fun addDependency(holder: TaskHolder)
}
