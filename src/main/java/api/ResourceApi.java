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

import app.action.Continuation;

/**
 * Endpoints for folder covers, fonts, wallpapers and update info, each resuming through its
 * Continuation.
 */
public interface ResourceApi {

  /**
   * parentId is sent under the query name root_id.
   */
  @rest.Get("store/folder_cover/v2")
  public Object getFolderCovers(@rest.Query("type") String type,
                                @rest.Query("root_id") String parentId,
                                Continuation<? super List<FolderCoverInfo>> continuation);

  @rest.Get("sys/font")
  public Object getFonts(@rest.Query("type") String fontType,
                         Continuation<? super List<FontItem>> continuation);

  /**
   * Multipart: the image goes as one part and the map entries as named text parts. Shares its path
   * with deleteCustomFolderCover; only the method differs.
   */
  @rest.Multipart
  @rest.Post("store/customize_folder_cover")
  public Object uploadCustomFolderCover(@rest.Part MultipartBody.Part file,
                                        @rest.PartMap Map<String, RequestBody> text,
                                        Continuation<? super FolderCoverInfo> continuation);

  @rest.Get("wall_papers")
  public Object getWallpapers(Continuation<? super List<String>> continuation);

  @rest.Get("discover/random_chicken_soup")
  public Object getRandomChickenSoup(Continuation<? super ChickenSoupSentence> continuation);

  /**
   * Takes a boxed Integer, unlike the int ids elsewhere.
   */
  @rest.Delete("store/customize_folder_cover")
  public Object deleteCustomFolderCover(@rest.Query("cover_id") Integer coverId,
                                        Continuation<? super BasicResponse> continuation);

  @rest.Get("pkg/mobile/info")
  public Object getAppUpdateInfo(Continuation<? super CheckAppUpdateResponse> continuation);

}
