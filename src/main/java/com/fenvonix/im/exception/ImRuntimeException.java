/*
 * Unchecked exception with only a message, so callers need not declare or catch it.
 */
package com.fenvonix.im.exception;

public class ImRuntimeException extends RuntimeException {

	public ImRuntimeException(String message) {
		super(message);
	}

}
