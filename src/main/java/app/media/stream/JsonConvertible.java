package app.media.stream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contract for objects that serialize themselves into a JSONObject.
 */
public interface JsonConvertible {

    JSONObject toJson() throws JSONException;
}
