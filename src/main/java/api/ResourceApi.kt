/*
 * Maps folder-cover, font, wallpaper, random-sentence and app-package requests to HTTP calls,
 * writing the Retrofit annotations fully qualified instead of importing them.
 * store/customize_folder_cover serves two verbs: POST uploads a cover and DELETE removes one by
 * cover_id.
 */
package api

import com.mobile.shannon.pax.entity.BasicResponse
import com.mobile.shannon.pax.entity.CheckAppUpdateResponse
import com.mobile.shannon.pax.entity.resource.ChickenSoupSentence
import com.mobile.shannon.pax.entity.resource.FolderCoverInfo
import com.mobile.shannon.pax.entity.font.FontItem

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Endpoints for folder covers, fonts, wallpapers and update info, each a suspending call.
 */
interface ResourceApi {

  @retrofit2.http.GET("store/folder_cover/v2")
  suspend fun getFolderCovers(
    @retrofit2.http.Query("type") type: String?,
    @retrofit2.http.Query("root_id") parentId: String?
  ): List<FolderCoverInfo>

  @retrofit2.http.GET("sys/font")
  suspend fun getFonts(@retrofit2.http.Query("type") fontType: String?): List<FontItem>

  @retrofit2.http.Multipart
  @retrofit2.http.POST("store/customize_folder_cover")
  suspend fun uploadCustomFolderCover(
    @retrofit2.http.Part file: MultipartBody.Part?,
    @retrofit2.http.PartMap text: Map<String, @JvmSuppressWildcards RequestBody>?
  ): FolderCoverInfo

  @retrofit2.http.GET("wall_papers")
  suspend fun getWallpapers(): List<String>

  @retrofit2.http.GET("discover/random_chicken_soup")
  suspend fun getRandomChickenSoup(): ChickenSoupSentence

  @retrofit2.http.DELETE("store/customize_folder_cover")
  suspend fun deleteCustomFolderCover(@retrofit2.http.Query("cover_id") coverId: Int?): BasicResponse

  @retrofit2.http.GET("pkg/mobile/info")
  suspend fun getAppUpdateInfo(): CheckAppUpdateResponse

}
