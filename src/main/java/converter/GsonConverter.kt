/*
 * Builds Retrofit converters that parse each response body into the requested type and write each
 * request value as a UTF-8 JSON body. Both look up Gson's type adapter once, when Retrofit asks
 * for the converter, and the returned converter reuses that adapter on every call.
 */
package converter

import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonToken
import java.io.OutputStreamWriter
import java.lang.reflect.Type
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okio.Buffer
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Retrofit converter factory that reads response bodies and writes request bodies as JSON with
 * the given Gson.
 */
class GsonConverter(private val gson: Gson) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val adapter = gson.getAdapter(TypeToken.get(type))
        // use closes the response body whether reading succeeds or throws.
        return Converter<ResponseBody, Any?> { body ->
            body.use {
                val reader = gson.newJsonReader(it.charStream())
                val result = adapter.read(reader)
                // Trailing content after the value is an error, not silently dropped.
                if (reader.peek() != JsonToken.END_DOCUMENT) {
                    throw JsonIOException("JSON document was not fully consumed.")
                }
                result
            }
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        @Suppress("UNCHECKED_CAST")
        val adapter = gson.getAdapter(TypeToken.get(type)) as TypeAdapter<Any?>
        return Converter<Any?, RequestBody> { value ->
            val buffer = Buffer()
            // Closing the writer through use flushes it into the buffer; reading the buffer before
            // that could miss characters still held by the writer.
            gson.newJsonWriter(OutputStreamWriter(buffer.outputStream(), Charsets.UTF_8)).use {
                adapter.write(it, value)
            }
            // The bytes are sent with the JSON media type and a UTF-8 charset, matching the
            // writer's encoding.
            buffer.readByteString().toRequestBody("application/json; charset=UTF-8".toMediaType())
        }
    }
}
