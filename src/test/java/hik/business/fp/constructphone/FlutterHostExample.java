package hik.business.fp.constructphone;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.MxDraw.McDbLayerTableRecord;
import com.MxDraw.MxFunction;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import hik.business.fp.constructphone.common.data.db.PartEntity;
import hik.business.fp.constructphone.page.MxCADActivity;
import hik.common.fp.basefe.flutter_fp_basefe.FlutterFpBasefePlugin;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The start: does the Flutter side's part and no more. The Android host (Robolectric) has already
 * created App from the manifest. This starts the stand-in back-end server with the data in
 * stubs/data, writes the settings the Dart app writes, attaches the plug-ins as Flutter's
 * registrant does, sends each call of the calls file (-Dcalls=FILE, a JSON list of {channel,
 * method, arguments}; stubs/data/calls.json by default; "${server}" in it stands for the server's
 * address) and prints the replies. A screen that a call starts is launched as Android would and
 * what it shows is printed.
 * Run: mvn -B test -Dtest=FlutterHostExample [-Dcalls=FILE]
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterHostExample {

    /** Lets the loopers and the app's threads run for a while, as the platform would. */
    private static void settle(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    @Test
    public void run() throws Exception {
        BackendServer server = BackendServer.start();
        List<JsonObject> parts = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/data/parts.json")),
                StandardCharsets.UTF_8), new TypeToken<List<JsonObject>>() {}.getType());
        server.parts().addAll(parts);
        RuntimeEnvironment.getApplication().getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
                .putString("flutter.base_url", server.url())
                .putString("flutter.token", "example-token")
                .putString("flutter.user_id", "example-user").commit();
        DownloadService.bind();

        BinaryMessenger messenger = new BinaryMessenger();
        FlutterPlugin.FlutterPluginBinding binding = new FlutterPlugin.FlutterPluginBinding(messenger);
        new FlutterFpBasefePlugin().onAttachedToEngine(binding);
        new ConstructPhonePlugin().onAttachedToEngine(binding);

        String file = System.getProperty("calls", "stubs/data/calls.json");
        String json = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8).replace("${server}", server.url());
        List<Map<String, Object>> calls = new Gson().fromJson(json, new TypeToken<List<Map<String, Object>>>() {}.getType());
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
            settle(500);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                show(started);
            }
        }
        server.shutdown();
    }

    /** Launches the screen a call started, as Android would, and prints what it shows. */
    private void show(Intent intent) throws InterruptedException {
        MxCADActivity cad = Robolectric.buildActivity(MxCADActivity.class, intent).setup().get();
        View load = cad.findViewById(R.id.fp_constructphone_view_load);
        for (int i = 0; i < 20 && load.getVisibility() == View.VISIBLE; i++) {
            settle(500);
        }
        List<String> layers = new ArrayList<>();
        for (long id : MxFunction.getAllLayer()) {
            McDbLayerTableRecord layer = new McDbLayerTableRecord(id);
            layers.add(layer.getName() + (layer.isOff() ? " (off)" : ""));
        }
        int marks = 0;
        for (PartEntity part : cad.getParts()) {
            marks += part.getImageId() != 0 ? 1 : 0;
        }
        System.out.println("  CAD screen: " + cad.getFloorPrefix() + ", drawing "
                + (load.getVisibility() == View.GONE ? "opened" : "still loading") + ", layers " + layers
                + ", " + marks + " part mark(s) drawn");
    }
}
