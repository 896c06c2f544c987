package hik.common.fp.basefe.flutter_fp_basefe;

import androidx.annotation.NonNull;

import e.a.c.a.j_2;
import e.a.c.a.k_2;

/**
 * FlutterBasefePlugin
 */
public class FlutterBasefePlugin implements io.flutter.embedding.engine.h.a_2, k_2.c_2 {

    private k_2 channel;

    @Override
    public void a(@NonNull j_2 call, @NonNull k_2.d_2 result) {
        AesHandler.handleMethodCall(call,result);
    }

    @Override
    public void b(@NonNull io.flutter.embedding.engine.h.a_2.b_2 flutterPluginBinding) {
        // This channel name must match the one used on the Dart side.
        channel = new k_2(flutterPluginBinding.b(), "flutter_fp_basefe");
        channel.e(this);
    }

    @Override
    public void e(@NonNull io.flutter.embedding.engine.h.a_2.b_2 binding) {
        // channel is assigned only in b, so this relies on b having run first.
        channel.e(null);
    }
}
