package hik.common.fp.basefe.flutter_fp_basefe;

import android.util.Base64;

import com.blankj.utilcode.util.h_2;

import e.a.c.a.j_2;
import e.a.c.a.k_2;

public class AesHandler {

    public static void handleMethodCall(j_2 call, k_2.d_2 result) {
        switch (call.a) {
            case "aesEncrypt":
                String data = (call.a("data"));
                String keyStr = call.a("key");
                String iv = call.a("iv");
                // getBytes uses the default charset, and a null data, key or iv throws
                // NullPointerException here. Because the transformation names AES, the key must be
                // 16, 24 or 32 bytes and the iv 16 bytes.
                byte[] encrypt = h_2.a(data.getBytes(), keyStr.getBytes(), "AES/CFB/NoPadding", iv.getBytes());
                // NO_WRAP keeps the output on one line, e.g. 16 bytes give 24 characters.
                String encodeStr = Base64.encodeToString(encrypt,Base64.NO_WRAP);
                result.a(encodeStr);
                break;
            default:
                result.b();
        }
    }
}
