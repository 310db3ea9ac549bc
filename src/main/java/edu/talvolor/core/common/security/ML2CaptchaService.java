package edu.talvolor.core.common.security;

import edu.talvolor.core.common.exception.ML2ServiceException;

import java.util.List;

/**
 * The key from generateCaptchaKey is passed to generateCaptchaImage and later to validateCaptcha,
 * so it ties one image to its check.
 */
public interface ML2CaptchaService {

    /**
     * Generates a key used as a token to track a captcha image.
     */
    String generateCaptchaKey()
            throws ML2ServiceException;

    /**
     * Generates the captcha image for the given key.
     */
    byte[] generateCaptchaImage(String generatedKey)
            throws ML2ServiceException;


    /**
     * Validate a captcha key and the response to the key given.
     *
     * @param captchaKey the key
     * @param response the response given for the key
     * @return true if response matches text for key e.g. from
     * {@link #generateCaptchaImage(String)}
     * @throws ML2ServiceException if something bad happened
     */
    boolean validateCaptcha(String captchaKey, String response)
            throws ML2ServiceException;

    /**
     * Raw List; this interface does not fix the element type.
     */
    List getPreDefinedTexts();

    void setPreDefinedTexts(List preDefinedTexts);
}
