/*
 * Checked exception that carries only a message; there is no constructor taking a cause.
 */
package com.fenvonix.im.exception;

public class ImException extends Exception {

	private static final long serialVersionUID = 1L;

	public ImException(String message) {
		super(message);
	}

}
