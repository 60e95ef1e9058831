package com.weldano.tyche;

public class TycheNLUEntity {

	public String text;		/**< Text of the entity */
	public String type;		/**< Type of the entity */
	public String type_meaning;		/**< Meaning of the entity */
	public String role;		/**< Role of the entity */

	/**
	 * Package-private, so only classes in this package, such as TycheNLUResult, create entities.
	 */
	TycheNLUEntity(String _text, String _type, String _meaning, String _role) {
		text = _text;
		type = _type;
		type_meaning = _meaning;
		role = _role;
	}

	public String getMeaning() {
		return type_meaning;
	}

	public String getRole() {
		return role;
	}

}
