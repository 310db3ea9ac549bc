/*
 * Sends one mail to an in-process GreenMail SMTP server and checks recipient, subject and sender
 * as received, then stops the server and expects the next send to fail.
 */
package edu.talvolor.core.common.email;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;
import edu.talvolor.core.common.exception.ML2ServiceException;
import org.junit.Test;
import org.springframework.mail.javamail.JavaMailSenderImpl;

import javax.mail.internet.MimeMessage;

import static org.junit.Assert.*;

public class ML2EmailServiceImplTest {

    @Test
    public void mailReachesTheServerAndFailsWithoutIt() throws Exception {
        GreenMail greenMail = new GreenMail(ServerSetupTest.SMTP);
        greenMail.start();
        JavaMailSenderImpl sender = new JavaMailSenderImpl();
        // 3025 is the SMTP port of GreenMail's ServerSetupTest setup.
        sender.setPort(3025);
        ML2EmailServiceImpl emailService = new ML2EmailServiceImpl();
        // Assigns the field directly, since no Spring context injects it here.
        emailService.mailSender = sender;
        emailService.sendMail("to@ml2.org", "Invite", "Hi", "from@ml2.org");
        MimeMessage message = greenMail.getReceivedMessages()[0];
        greenMail.stop();
        assertEquals("to@ml2.org Invite from@ml2.org",
                message.getAllRecipients()[0] + " " + message.getSubject() + " " + message.getFrom()[0]);
        try {
            // With the server stopped, the MailException must arrive wrapped as
            // ML2ServiceException.
            emailService.sendMail("to@ml2.org", "Invite", "Hi", "from@ml2.org");
            fail();
        } catch (ML2ServiceException expected) {
        }
    }
}
