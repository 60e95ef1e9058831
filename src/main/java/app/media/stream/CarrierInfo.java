/*
 * Holds a carrier name and its mcc and mnc strings, and serializes them into a JSON object under
 * the keys name, mcc and mnc.
 */
package app.media.stream;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class CarrierInfo implements JsonConvertible {
    @NonNull
    final String name;
    @NonNull
    final String mcc;
    @NonNull
    final String mnc;

    public CarrierInfo(@NonNull String name, @NonNull String mcc, @NonNull String mnc) {
        this.name = name;
        this.mcc = mcc;
        this.mnc = mnc;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("name", name)
                .put("mcc", mcc)
                .put("mnc", mnc);
    }
}
