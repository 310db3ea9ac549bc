/*
 * Manual check of the captcha flow: writes one captcha image to the path given as the first
 * argument, then reads the answer from standard input and prints whether it matched.
 */
package edu.talvolor.core;

import edu.talvolor.core.common.security.ML2CaptchaService;
import edu.talvolor.core.common.security.ML2CaptchaServiceImpl;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Scanner;

public class Example {

    public static void main(String[] args) throws Exception {
        ML2CaptchaService captchaService = new ML2CaptchaServiceImpl();
        String key = captchaService.generateCaptchaKey();
        Files.write(Paths.get(args[0]), captchaService.generateCaptchaImage(key));
        boolean valid = captchaService.validateCaptcha(key, new Scanner(System.in).nextLine());
        System.out.println(valid ? "valid" : "invalid");
    }
}
