/* Stand-in for the JSON library for Java ME (org.json.me): the members this program calls,
 * handing on to org.json. getString gives the text of any value, an object's included. */
package org.json.me;

public class JSONObject {
	private org.json.JSONObject json;

	public JSONObject(String source) throws JSONException {
		try {
			json = new org.json.JSONObject(source);
		} catch (RuntimeException e) {
			throw new JSONException(e.getMessage());
		}
	}

	public String getString(String key) throws JSONException {
		try {
			return json.get(key).toString();
		} catch (RuntimeException e) {
			throw new JSONException(e.getMessage());
		}
	}

	public JSONObject getJSONObject(String key) throws JSONException {
		return new JSONObject(getString(key));
	}

	public JSONArray getJSONArray(String key) throws JSONException {
		return new JSONArray(getString(key));
	}
}
