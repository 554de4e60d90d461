package api;

import com.mobile.shannon.pax.entity.BasicResponse;
import com.mobile.shannon.pax.entity.CheckAppUpdateResponse;
import com.mobile.shannon.pax.entity.resource.ChickenSoupSentence;
import com.mobile.shannon.pax.entity.resource.FolderCoverInfo;
import com.mobile.shannon.pax.entity.font.FontItem;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

/**
 * Endpoints for folder covers, fonts, wallpapers and update info, each resuming through its
 * Continuation.
 */
public interface ResourceApi {

  /**
   * parentId is sent under the query name root_id.
   */
  @retrofit2.http.GET("store/folder_cover/v2")
  public Object getFolderCovers(@retrofit2.http.Query("type") String type,
                                @retrofit2.http.Query("root_id") String parentId,
                                Continuation<? super List<FolderCoverInfo>> continuation);

  @retrofit2.http.GET("sys/font")
  public Object getFonts(@retrofit2.http.Query("type") String fontType,
                         Continuation<? super List<FontItem>> continuation);

  /**
   * Multipart: the image goes as one part and the map entries as named text parts. Shares its path
   * with deleteCustomFolderCover; only the method differs.
   */
  @retrofit2.http.Multipart
  @retrofit2.http.POST("store/customize_folder_cover")
  public Object uploadCustomFolderCover(@retrofit2.http.Part MultipartBody.Part file,
                                        @retrofit2.http.PartMap Map<String, RequestBody> text,
                                        Continuation<? super FolderCoverInfo> continuation);

  @retrofit2.http.GET("wall_papers")
  public Object getWallpapers(Continuation<? super List<String>> continuation);

  @retrofit2.http.GET("discover/random_chicken_soup")
  public Object getRandomChickenSoup(Continuation<? super ChickenSoupSentence> continuation);

  /**
   * Takes a boxed Integer, unlike the int ids elsewhere.
   */
  @retrofit2.http.DELETE("store/customize_folder_cover")
  public Object deleteCustomFolderCover(@retrofit2.http.Query("cover_id") Integer coverId,
                                        Continuation<? super BasicResponse> continuation);

  @retrofit2.http.GET("pkg/mobile/info")
  public Object getAppUpdateInfo(Continuation<? super CheckAppUpdateResponse> continuation);

}
