/*
 * Declares a contract for sending one email with sender, recipient, subject and body.
 */
package edu.talvolor.core.common.email;

import edu.talvolor.core.common.exception.ML2ServiceException;

public interface ML2EmailService {
	
	/**
	 * Failures are reported through ML2ServiceException.
	 */
	public void sendMail(String recipient, String subject, String body, String from) throws ML2ServiceException;
}
