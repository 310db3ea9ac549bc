/*
 * Sends one plain-text mail through an injected Spring MailSender, building a SimpleMailMessage
 * from the four arguments and turning any MailException into the checked ML2ServiceException so
 * callers see a single failure type.
 */
package edu.talvolor.core.common.email;

import edu.talvolor.core.common.exception.ML2ServiceException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mail.MailException;
import org.springframework.mail.MailSender;
import org.springframework.mail.SimpleMailMessage;

public class ML2EmailServiceImpl implements ML2EmailService {

	/**
	 * Left null until injected or assigned directly; sendMail needs it set first.
	 */
	@Autowired
	protected MailSender mailSender = null;

	@Override
	public void sendMail(String recipient, String subject, String body, String from) throws ML2ServiceException {
		SimpleMailMessage message = new SimpleMailMessage();
		message.setTo(recipient);
		message.setSubject(subject);
		message.setText(body);
		message.setFrom(from);
		try {
			mailSender.send(message);
		} catch (MailException exception) {
			throw new ML2ServiceException("Mail to " + recipient + " failed", exception);
		}
	}
}
