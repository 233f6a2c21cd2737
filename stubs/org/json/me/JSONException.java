/* Stand-in for the JSON library for Java ME (org.json.me): its checked exception. */
package org.json.me;

public class JSONException extends Exception {
	public JSONException(String message){
		super(message);
	}
}
