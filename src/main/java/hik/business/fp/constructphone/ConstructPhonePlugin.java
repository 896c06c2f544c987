/*
 * Bridges a Flutter engine to native code: on attach it opens a method channel and registers
 * itself as the handler, forwards every incoming call unchanged to FlutterMethodHandler, and on
 * detach clears the handler so no further calls reach it.
 */
package hik.business.fp.constructphone;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import hik.business.fp.constructphone.utils.FlutterMethodHandler;

public class ConstructPhonePlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {

    private MethodChannel channel;

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        FlutterMethodHandler.dispatch(call, result);
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
        // The channel name must match the one the Dart side uses, or calls never arrive here.
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "constructphone");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
    }
}
