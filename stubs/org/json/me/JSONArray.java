/* Stand-in for the JSON library for Java ME (org.json.me): the members this program calls,
 * handing on to org.json. getString gives the text of any value, an object's included. */
package org.json.me;

public class JSONArray {
	private org.json.JSONArray json;

	public JSONArray(String source) throws JSONException {
		try {
			json = new org.json.JSONArray(source);
		} catch (RuntimeException e) {
			throw new JSONException(e.getMessage());
		}
	}

	public int length(){
		return json.length();
	}

	public String getString(int index) throws JSONException {
		try {
			return json.get(index).toString();
		} catch (RuntimeException e) {
			throw new JSONException(e.getMessage());
		}
	}
}
