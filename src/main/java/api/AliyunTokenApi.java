package api;

import com.mobile.shannon.pax.entity.resource.AliyunTokenData;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;

/**
 * Relative path, resolved against the Retrofit instance's base URL.
 */
public interface AliyunTokenApi {

    @GET("ali/token")
    Object getAliyunToken(Continuation<? super AliyunTokenData> continuation);
}
