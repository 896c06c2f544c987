/*
 * Flutter plugin entry point: on engine attach it registers a method channel named
 * flutter_fp_basefe, forwards every incoming call to NativeUtil.handle, and removes the handler on
 * detach. The channel field is shared between attach and detach, so attach must come first.
 */
package hik.common.fp.basefe.flutter_fp_basefe;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class FlutterFpBasefePlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
  private MethodChannel channel;

  @Override
  public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "flutter_fp_basefe");
    channel.setMethodCallHandler(this);
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
      NativeUtil.handle(call,result);
  }

  @Override
  public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
    channel.setMethodCallHandler(null);
  }
}
