/*
 * Handles Flutter method calls for AES encryption: "aesEncrypt" encrypts the data argument and
 * replies with Base64 text, and every other method replies not implemented.
 */
package hik.common.fp.basefe.flutter_fp_basefe;

import android.util.Base64;

import com.blankj.utilcode.util.EncryptUtils;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class AesHandler {

    public static void handleMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "aesEncrypt":
                String data = call.argument("data");
                String keyStr = call.argument("key");
                String iv = call.argument("iv");
                // Strings become bytes in the default charset, and CFB without padding makes the
                // ciphertext as long as the data, e.g. 5 bytes in gives 5 bytes out.
                byte[] encrypt = EncryptUtils.encryptAES(data.getBytes(), keyStr.getBytes(), "AES/CFB/NoPadding", iv.getBytes());
                String encodeStr = Base64.encodeToString(encrypt,Base64.NO_WRAP);
                result.success(encodeStr);
                break;
            default:
                result.notImplemented();
        }
    }
}
