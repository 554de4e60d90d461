package com.mobile.shannon.pax.controllers

import api.ApiConfig
import api.ResourceApi
import api.StoreApi
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.collection.DefaultFolderCovers
import com.mobile.shannon.pax.entity.doc.CreateFolderRequest
import com.mobile.shannon.pax.entity.event.PaxFileChangedEvent
import org.greenrobot.eventbus.EventBus

/** Folders with covers: a new folder (POST store/folder), its cover changed, a custom cover deleted. */
object FolderRepository : PaxRequestHelper() {
    private val api get() = ApiConfig.container.create(StoreApi::class.java)

    /** Makes the folder name in parentId with the cover; the list of bizType is told, then done runs. */
    suspend fun createFolder(name: String, parentId: Long, coverId: Int?, bizType: String, done: () -> Unit) {
        if (handleApiCall(true) { api.createFolder(CreateFolderRequest(parentId, name, coverId)) } is SuccessResult) {
            EventBus.getDefault().post(PaxFileChangedEvent("ACTION_FILE_ADD", bizType))
        }
        done()
    }

    /** Gives the folder paxId the cover (PUT store/folder_cover). */
    suspend fun updateFolderCover(paxId: Long, coverId: Int, bizType: String, done: () -> Unit) {
        if (handleApiCall(true) { api.updateFolderCover(paxId, coverId) } is SuccessResult) {
            EventBus.getDefault().post(PaxFileChangedEvent("ACTION_FILE_UPDATE", bizType))
        }
        done()
    }

    /** Deletes the user's custom cover (DELETE store/customize_folder_cover). */
    suspend fun deleteFolderCover(coverId: Int?) {
        if (handleApiCall(true) { ApiConfig.container.create(ResourceApi::class.java).deleteCustomFolderCover(coverId) } is SuccessResult) {
            DefaultFolderCovers.workMoreCovers.removeAll { it.id == coverId }
        }
    }
}
