/*
 * Turns JSON from a stream or a string into an instance of the given class with Gson, matching
 * keys to field names; callers cast the result.
 */
package cn.cyrenia.mcd.util.jsonparse;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class JsonParserUtil {

    public static Object parseJson2Vo(InputStream in, Class<?> voClass) {
        return new Gson().fromJson(new InputStreamReader(in, Charset.forName("UTF-8")), voClass);
    }

    public static Object parseJson2Vo(String json, Class<?> voClass) {
        // A null json string gives null.
        return new Gson().fromJson(json, voClass);
    }
}
