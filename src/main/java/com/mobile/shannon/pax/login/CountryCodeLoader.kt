package com.mobile.shannon.pax.login

import android.content.res.AssetManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mobile.shannon.pax.entity.resource.CountryCodeEntity
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * Loads the bundled country-code list from the asset country_code_json. Its lines are joined
 * without line breaks, which JSON whitespace allows, and Gson parses the result into
 * LoginHelper.countryList, replacing any earlier list.
 */
class CountryCodeLoader {

    operator fun invoke() {
        val gson = Gson()
        val builder = StringBuilder()
        try {
            val assets: AssetManager = com.mobile.shannon.pax.PaxApplication.getPaxApplication().assets
            val reader = BufferedReader(InputStreamReader(assets.open("country_code_json")))
            while (true) {
                val line = reader.readLine() ?: break
                builder.append(line)
            }
            reader.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        LoginHelper.countryList = gson.fromJson(builder.toString(), object : TypeToken<MutableList<CountryCodeEntity>>() {}.type)
    }
}
