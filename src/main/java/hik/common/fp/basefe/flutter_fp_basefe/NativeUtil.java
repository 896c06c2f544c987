/*
 * Answers the aesEncrypt channel method by AES-encrypting the data string in CFB mode with no
 * padding, using the key and iv strings as raw bytes, and returns the result as Base64 with no
 * line breaks. Any other method gets notImplemented.
 */
package hik.common.fp.basefe.flutter_fp_basefe;

import android.util.Base64;

import com.blankj.utilcode.util.EncryptUtils;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class NativeUtil {
    public static void handle(MethodCall call, MethodChannel.Result result){
        switch (call.method){
            case "aesEncrypt":
                // All three arguments must be present as strings. CFB needs no padding, so the
                // ciphertext is as long as the input: for example, 5 data bytes give 5 cipher
                // bytes, which encode to 8 Base64 characters.
                result.success(Base64.encodeToString(EncryptUtils.encryptAES(((String) call.argument("data")).getBytes(),
                        ((String) call.argument("key")).getBytes(),"AES/CFB/NoPadding",((String) call.argument("iv")).getBytes()),Base64.NO_WRAP));
                break;
             default:
                 result.notImplemented();
        }

    }

}
