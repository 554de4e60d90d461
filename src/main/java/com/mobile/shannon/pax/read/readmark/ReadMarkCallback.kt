/*
 * Handles the results of the read mark panel's requests. A ReadMarkFragment passes
 * ReadMarkCallback with a kind to a repository call: kind 0 turns entered text into a
 * create-thought request whose completion is onThoughtCreated, kind 1 opens the writing page for
 * an export, kind 2 refreshes counts then reloads, and any other kind replaces the shown mark
 * list.
 */
package com.mobile.shannon.pax.read.readmark

import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import com.mobile.shannon.pax.entity.read.CreateReadMarkResponse
import com.mobile.shannon.pax.entity.read.QueryReadMarksResponse
import com.mobile.shannon.pax.entity.read.ReadMarkExportResponse
import com.mobile.shannon.pax.entity.read.ReadMarkNumResponse
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * A thought was made (LambdaFunctionDispatcher's last case, 29, moved here): a toast and the
 * "create" event of a thought with its id.
 */
fun onThoughtCreated(v: Any?) {
    // Throws ClassCastException unless the result is a CreateReadMarkResponse; its markId is
    // carried in the posted event.
    val response = v as CreateReadMarkResponse
    SharedPrefsUtils.showToast(PaxApplication.getPaxApplication().getString(R.string.add_success))
    EventBus.getDefault().post(ReadMarkListUpdateEvent("create", "thought", response.markId))
}

/**
 * Internal multi-purpose result callback for read mark requests
 */
class ReadMarkCallback(
    private val fragment: ReadMarkFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                val value = result as String
                // Blank text, empty or only spaces, makes no request; otherwise the request runs
                // in a coroutine launched on the fragment.
                if (!value.isBlank()) {
                    fragment.launch {
                        // A thought with no passage on the panel's text (readmark/createV2).
                        BookRepository.requestBookInfoRemote(
                            fragment.readId, fragment.readType, value, null, null, null, null, false,
                            title = fragment.title,
                            markType = "thought",
                            completion = ::onThoughtCreated
                        )
                    }
                }
            }
            1 -> {
                val exportResp = result as ReadMarkExportResponse
                SharedPrefsUtils.showToast(fragment.getString(R.string.export_success))
                ReadMarkNavigator.startWritingPage(fragment.requireActivity(), exportResp.paxID)
            }
            2 -> {
                // A null binding means the fragment's view is gone, so nothing is updated; counts
                // are set before reloadMarks runs.
                fragment.binding ?: return
                ReadMarkFragment.updateCounts(fragment, result as ReadMarkNumResponse)
                ReadMarkFragment.reloadMarks(fragment)
            }
            else -> {
                val resp = result as QueryReadMarksResponse
                // The spinner stops before the null check, so a response without marks still ends
                // the refresh but keeps the old list.
                fragment.binding?.mSwipeRefreshLayout?.isRefreshing = false
                val marks = resp.marks ?: return
                fragment.dataList.apply {
                    clear()
                    addAll(marks)
                }
                // The adapter gets its own copy, so later changes to dataList don't alter the
                // adapter's rows.
                fragment.adapter?.setNewData(ArrayList(marks))
                fragment.binding?.mMarksList?.smoothScrollToPosition(0)
            }
        }
    }
}
