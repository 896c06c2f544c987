/*
 * Registers a Flutter plugin that opens one method channel when attached to the engine, forwards
 * every call on it to AesHandler, and removes the handler when the engine detaches.
 */
package hik.common.fp.basefe.flutter_fp_basefe;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * FlutterBasefePlugin
 */
public class FlutterBasefePlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {

    private MethodChannel channel;

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        AesHandler.handleMethodCall(call,result);
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        // Dart code must open a channel with this exact name to reach the handler.
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "flutter_fp_basefe");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        // channel is assigned only in onAttachedToEngine, so this relies on it having run first.
        channel.setMethodCallHandler(null);
    }
}
