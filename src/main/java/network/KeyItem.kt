package network

import api.ApiConfig

/** Makes the app server's Retrofit services (ApiConfig.container), under the name the document store calls. */
object KeyItem {
    fun <T> create(service: Class<T>): T = ApiConfig.container.create(service)
}
