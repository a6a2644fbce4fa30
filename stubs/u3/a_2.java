// Stand-in for the Firebase Realtime Database's class mapper: a(object) turns an object into plain values
// (maps by serialized field name, lists, strings, whole numbers as Long, booleans), through Gson.
package u3;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

public class a_2 {
    public static Object a(Object value) {
        Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
        return gson.fromJson(gson.toJsonTree(value), Object.class);
    }
}
