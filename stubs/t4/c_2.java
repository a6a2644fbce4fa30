// Stand-in for Firebase Remote Config's config container (ConfigContainer): a set of key -> value configs
// with the time they were fetched.
package t4;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public class c_2 {
    /** The fetch time given to defaults, which were never fetched. */
    public static final Date g = new Date(0L);

    /** The configs, key -> value. */
    public final JSONObject a;
    public final Date b;

    /** Keeps a copy of the configs; the experiments, personalization metadata and template version are not used. */
    public c_2(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalizationMetadata,
               long templateVersion) throws JSONException {
        a = new JSONObject(configs.toString());
        b = fetchTime;
    }
}
