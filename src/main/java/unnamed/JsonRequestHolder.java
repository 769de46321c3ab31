/*
 * Immutable bundle of a request, its JSON object and its options, with one static RequestParser
 * shared by every instance.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonRequestHolder {
   public static final RequestParser PARSER = new RequestParser((byte) 4);
   public final RequestInfo request;
   public final JSONObject json;
   public final RequestOptions options;

   public JsonRequestHolder(RequestInfo request, JSONObject json, RequestOptions options) {
      super();
      this.request = request;
      this.json = json;
      this.options = options;
   }
}
