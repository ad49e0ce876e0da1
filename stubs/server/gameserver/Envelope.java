package gameserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * Part of the game-server stand-in: the app's two wire formats, server side.
 * - The chooseServer body, read by the app's CustomBaseDecoder: Base64 of the UTF-8 JSON, cut into
 *   10-character chunks, each chunk preceded by one filler character.
 * - A socket message ("req" in, "res" out), as CommonData.encrypt/decrypt make and read it:
 *   Base64 of AES/CBC/PKCS5Padding over the UTF-8 text of {"en":..., "data":...}, the key being
 *   the UTF-8 bytes of ENCKEY and the IV 16 zero bytes (CommonData.secretKey).
 */
final class Envelope {
    private static final String FILLER = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final Random random = new Random();

    private Envelope() {
    }

    static String customBase(String text) {
        String b64 = Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < b64.length(); i += 10) {
            out.append(FILLER.charAt(random.nextInt(FILLER.length())));
            out.append(b64, i, Math.min(i + 10, b64.length()));
        }
        return out.toString();
    }

    static String seal(String key, JSONObject message) throws Exception {
        byte[] sealed = cipher(Cipher.ENCRYPT_MODE, key).doFinal(message.toString().getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(sealed);
    }

    /** Line breaks in the Base64 text (Android's Base64.DEFAULT wraps at 76) are allowed. */
    static JSONObject open(String key, String text) throws Exception {
        byte[] opened = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getMimeDecoder().decode(text));
        return new JSONObject(new String(opened, StandardCharsets.UTF_8));
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(new byte[16]));
        return cipher;
    }
}
