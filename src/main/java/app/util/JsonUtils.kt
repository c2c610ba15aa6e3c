package app.util

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * JSON text to objects. Asking for String gives the text back unchanged.
 */
object JsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        if (clazz == String::class.java) return json as T
        return gson.fromJson(json, clazz)
    }

    @JvmStatic
    fun <T> parseList(json: String?, clazz: Class<T>): MutableList<T>? =
        gson.fromJson(json, TypeToken.getParameterized(MutableList::class.java, clazz).type)

    @JvmStatic
    fun parseObject(json: String?): JSONObject = JSON.parseObject(json)
}
