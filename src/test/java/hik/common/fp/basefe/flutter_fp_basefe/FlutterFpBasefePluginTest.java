/*
 * Attaches FlutterFpBasefePlugin to the stub BinaryMessenger and sends aesEncrypt and then
 * aesDecrypt on channel "flutter_fp_basefe". The first reply must equal the JDK's
 * AES/CFB/NoPadding output in Base64, with key and iv taken as UTF-8 bytes. The second reply must
 * be notImplemented.
 */
package hik.common.fp.basefe.flutter_fp_basefe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

@RunWith(RobolectricTestRunner.class)
public class FlutterFpBasefePluginTest {
    /**
     * The stub messenger calls the handler synchronously, so replies hold the answers in send
     * order.
     */
    private final List<Object> replies = new ArrayList<>();
    /**
     * Records a success value as-is and notImplemented as a string marker, so one list can hold
     * both outcomes.
     */
    private final MethodChannel.Result result = new MethodChannel.Result() {
        @Override
        public void success(Object reply) {
            replies.add(reply);
        }

        @Override
        public void notImplemented() {
            replies.add("notImplemented");
        }
    };

    @Test
    public void aesEncryptAnswersJdkAesCfbInBase64AndOtherMethodsAreNotImplemented() throws Exception {
        BinaryMessenger messenger = new BinaryMessenger();
        new FlutterFpBasefePlugin().onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(messenger));
        Map<String, Object> args = new HashMap<>();
        args.put("data", "hello, world");
        // A 16-byte key selects AES-128, and the 16-byte iv matches the AES block size.
        args.put("key", "0123456789abcdef");
        args.put("iv", "fedcba9876543210");

        messenger.send("flutter_fp_basefe", new MethodCall("aesEncrypt", args), result);
        messenger.send("flutter_fp_basefe", new MethodCall("aesDecrypt", args), result);

        // CFB with no padding keeps the ciphertext as long as the 12-byte plaintext, which Base64
        // turns into 16 characters.
        Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("0123456789abcdef".getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec("fedcba9876543210".getBytes(StandardCharsets.UTF_8)));
        String expected = Base64.getEncoder().encodeToString(cipher.doFinal("hello, world".getBytes(StandardCharsets.UTF_8)));
        assertEquals(expected, replies.get(0));
        // java.util.Base64's basic encoder never wraps lines, so this asserts the plugin's reply
        // has no line breaks either.
        assertTrue(((String) replies.get(0)).indexOf('\n') < 0);
        assertEquals("notImplemented", replies.get(1));
    }
}
