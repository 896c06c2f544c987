package hik.business.fp.constructphone;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileReader;
import java.io.Reader;
import java.util.List;
import java.util.Map;

import hik.common.fp.basefe.flutter_fp_basefe.FlutterFpBasefePlugin;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The start: does the Flutter side's part and no more. The Android host (Robolectric) has already
 * created App from the manifest; this attaches the plug-ins as Flutter's generated registrant
 * does, sends each call of the calls file (-Dcalls=FILE, a JSON list of {channel, method,
 * arguments}; stubs/data/calls.json by default) and prints the replies.
 * Run: mvn -B test -Dtest=FlutterHostExample [-Dcalls=FILE]
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterHostExample {

    @Test
    public void run() throws Exception {
        BinaryMessenger messenger = new BinaryMessenger();
        FlutterPlugin.FlutterPluginBinding binding = new FlutterPlugin.FlutterPluginBinding(messenger);
        new FlutterFpBasefePlugin().onAttachedToEngine(binding);

        String file = System.getProperty("calls", "stubs/data/calls.json");
        List<Map<String, Object>> calls;
        try (Reader reader = new FileReader(file)) {
            calls = new Gson().fromJson(reader, new TypeToken<List<Map<String, Object>>>() {}.getType());
        }
        for (Map<String, Object> call : calls) {
            String label = call.get("channel") + "." + call.get("method") + "(" + call.get("arguments") + ")";
            messenger.send((String) call.get("channel"), new MethodCall((String) call.get("method"), call.get("arguments")),
                    new MethodChannel.Result() {
                        @Override
                        public void success(Object reply) {
                            System.out.println(label + " -> " + new Gson().toJson(reply));
                        }

                        @Override
                        public void notImplemented() {
                            System.out.println(label + " -> notImplemented");
                        }
                    });
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
