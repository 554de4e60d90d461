package dao

import app.dao.DeleteByIdCallable
import app.dao.RoomTask
import app.dao.UpdateCallable
import app.dao.UpdateDeleteCallable

// The local-document writes by the names the document store gives them: the first commit's
// callables on LocalDocDao's statements.

/** The local document of the server id paxId takes its new name, clean, at the server's usn (statement 19; WorkDocManager.renameDoc). */
typealias RenameLocalDocCallable = DeleteByIdCallable

/** The local document's text changed at time (seconds): its content is marked to sync (statement 11; WorkDocManager.saveH5Doc). */
typealias TouchLocalDocCallable = UpdateDeleteCallable

/** The local document is renamed at time (seconds): its name is marked to sync (statement 20; WorkDocManager.updateH5Doc). */
typealias RenameTouchLocalDocCallable = UpdateCallable

/** A write of the local documents: RoomTask, whose kinds 5 to 8 keep and delete a document's text row (on the content DAO) and its row (on LocalDocDao). */
typealias DaoWriteCallable = RoomTask
