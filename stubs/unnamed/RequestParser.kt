// Stand-in for a library's request parser that JsonRequestHolder keeps as its shared PARSER: it reads a JSON request body.
package unnamed

import org.json.JSONObject

class RequestParser(@JvmField val kind: Byte) {
    fun parse(body: String): JSONObject = JSONObject(body)
}
