package hik.business.fp.constructphone;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The Dart side of the constructphone channel: attaches the plug-in to a stand-in engine, as
 * Flutter's registrant does, and sends calls whose replies it returns.
 */
public class FlutterChannel {
    public static final Object NOT_IMPLEMENTED = new Object();

    private final BinaryMessenger messenger = new BinaryMessenger();

    public FlutterChannel() {
        new ConstructPhonePlugin().onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(messenger));
    }

    /** Sends a call with its arguments given as name, value pairs, and returns the reply. */
    public Object call(String method, Object... arguments) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < arguments.length; i += 2) {
            map.put((String) arguments[i], arguments[i + 1]);
        }
        Object[] reply = new Object[1];
        messenger.send("constructphone", new MethodCall(method, map), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                reply[0] = result;
            }

            @Override
            public void notImplemented() {
                reply[0] = NOT_IMPLEMENTED;
            }
        });
        return reply[0];
    }
}
