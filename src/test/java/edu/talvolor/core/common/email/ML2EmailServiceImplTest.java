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
        sender.setPort(3025);
        ML2EmailServiceImpl emailService = new ML2EmailServiceImpl();
        emailService.mailSender = sender;
        emailService.sendMail("to@ml2.test", "Invitation", "Join us", "from@ml2.test");
        MimeMessage message = greenMail.getReceivedMessages()[0];
        greenMail.stop();
        assertEquals("to@ml2.test Invitation from@ml2.test",
                message.getAllRecipients()[0] + " " + message.getSubject() + " " + message.getFrom()[0]);
        try {
            emailService.sendMail("to@ml2.test", "Invitation", "Join us", "from@ml2.test");
            fail();
        } catch (ML2ServiceException expected) {
        }
    }
}
