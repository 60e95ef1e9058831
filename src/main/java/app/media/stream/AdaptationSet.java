/*
 * Immutable record of an id, a name, a content-type name, an optional language and optional
 * representations. toJson turns it into a JSONObject that carries the optional keys only when they
 * are set.
 */
package app.media.stream;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class AdaptationSet implements JsonConvertible {

    public final int id;
    public final String name;
    public final String type;
    @Nullable public final String language;
    @Nullable public final Representation[] representations;

    public AdaptationSet(
        int id,
        String name,
        ContentType.ContentKind type,
        @Nullable String language,
        @Nullable Representation[] variants) {
        this.id = id;
        this.name = name;
        // The kind is stored as its ContentType.nameOf string, so toJson writes that string as it
        // is.
        this.type = ContentType.nameOf(type);
        this.language = language;
        this.representations = variants;
    }

    @Override public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject()
            .put("id", id)
            .put("name", name)
            .put("type", type);

        // A null language or representations array leaves the key out instead of writing a JSON
        // null.
        if (language != null) {
            json.put("language", language);
        }

        if (representations != null) {
            json.put("representations", RepresentationJson.toJsonArray(representations));
        }

        return json;
    }
}
