/*
 * Checks with predefined texts that keys take them in order, that images decode, and that a key is
 * removed after its first answer, right or wrong.
 */
package edu.talvolor.core.common.security;

import edu.talvolor.core.common.exception.ML2ServiceException;
import org.junit.Test;

import javax.imageio.ImageIO;
import java.io.ByteArrayInputStream;
import java.util.Arrays;

import static org.junit.Assert.*;

public class ML2CaptchaServiceImplTest {

    @Test
    public void keyDrawsItsTextAndIsForgottenOnceAnswered() throws Exception {
        ML2CaptchaService captchaService = new ML2CaptchaServiceImpl();
        captchaService.setPreDefinedTexts(Arrays.asList("one", "two"));
        String first = captchaService.generateCaptchaKey();
        String key = captchaService.generateCaptchaKey();
        assertNotNull(ImageIO.read(new ByteArrayInputStream(captchaService.generateCaptchaImage(key))));
        assertTrue(captchaService.validateCaptcha(first, "one"));
        // key holds two, so one fails, yet the key is still removed.
        assertFalse(captchaService.validateCaptcha(key, "one"));
        try {
            // The right answer now throws, because the key is unknown.
            captchaService.validateCaptcha(key, "two");
            fail();
        } catch (ML2ServiceException expected) {
        }
    }
}
