/*
 * Issues random UUID keys mapped to captcha texts, draws a key's text with the Cage library and
 * checks one answer per key, all through the shared texts map. Unknown or already answered keys
 * throw. Texts come from Cage's token generator unless a non-empty predefined list is set, which
 * is then cycled in order.
 */
package edu.talvolor.core.common.security;

import com.github.cage.Cage;
import com.github.cage.GCage;
import edu.talvolor.core.common.exception.ML2ServiceException;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ML2CaptchaServiceImpl implements ML2CaptchaService {

    private final Cage cage = new GCage();

    /**
     * Insertion-ordered, so the first key is the oldest and is the one evicted when 10000 entries
     * are held.
     */
    private final Map<String, String> texts = new LinkedHashMap<>();

    private List preDefinedTexts = null;

    private int next = 0;

    @Override
    public synchronized String generateCaptchaKey() throws ML2ServiceException {
        String key = UUID.randomUUID().toString();
        if (texts.size() == 10000) {
            texts.remove(texts.keySet().iterator().next());
        }
        // With predefined texts [one, two], successive keys get one, two, one.
        texts.put(key, preDefinedTexts == null || preDefinedTexts.isEmpty() ? cage.getTokenGenerator().next()
                : String.valueOf(preDefinedTexts.get(next++ % preDefinedTexts.size())));
        return key;
    }

    @Override
    public byte[] generateCaptchaImage(String generatedKey) throws ML2ServiceException {
        return cage.draw(textOf(generatedKey));
    }

    @Override
    public synchronized boolean validateCaptcha(String captchaKey, String response) throws ML2ServiceException {
        // The non-short-circuit & removes the key even on a wrong answer, so each key gets exactly
        // one try.
        return textOf(captchaKey).equals(response) & texts.remove(captchaKey) != null;
    }

    private synchronized String textOf(String captchaKey) throws ML2ServiceException {
        String text = texts.get(captchaKey);
        if (text == null) {
            throw new ML2ServiceException("Unknown captcha key " + captchaKey, null);
        }
        return text;
    }

    @Override
    public List getPreDefinedTexts() {
        return preDefinedTexts;
    }

    @Override
    public void setPreDefinedTexts(List preDefinedTexts) {
        this.preDefinedTexts = preDefinedTexts;
    }
}
