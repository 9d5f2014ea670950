/*
 * Checked exception that keeps a message and, when given, the cause that led to it, so both stay
 * in the stack trace.
 */
package com.fenvonix.im.exception;

/**
 * chained exception
 */

public class ImChainedException extends Exception {

	private static final long serialVersionUID = 1L;

	public ImChainedException(String message) {
		super(message);
	}

	public ImChainedException(String message, Throwable cause) {
		super(message, cause);
	}

}
