package hik.business.fp.constructphone.page.parts.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import backend.BackendServer;
import hik.business.fp.constructphone.Await;
import hik.business.fp.constructphone.R;
import hik.business.fp.constructphone.common.data.Respository.type.TypeRepository;
import hik.business.fp.constructphone.common.data.entity.PartTypeBean;

@RunWith(RobolectricTestRunner.class)
public class PartTypeActivityTest {
    private final BackendServer server = BackendServer.start();
    private PartTypeActivity page;

    @After
    public void tearDown() {
        server.shutdown();
    }

    private PartTypeBean type(int devType, String name) {
        PartTypeBean type = new PartTypeBean();
        type.setHikFireDevType(devType);
        type.setPartTypeName(name);
        return type;
    }

    private String name(RecyclerView list, int position) {
        return ((TypesAdapter) list.getAdapter()).getItem(position).getPartTypeName();
    }

    /** Opens the page on two cached types, with the server reachable or not. */
    private RecyclerView open(boolean serverUp) {
        SPUtils.getInstance("FlutterSharedPreferences", Context.MODE_PRIVATE).put("flutter.base_url", server.url());
        if (!serverUp) {
            server.shutdown();
        }
        TypeRepository.getInstance().saveTypes(List.of(type(11, "感烟探测器"), type(12, "感温探测器")));
        page = Robolectric.buildActivity(PartTypeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PartTypeActivity.class)).setup().get();
        return page.findViewById(R.id.fp_constructphone_rv_types);
    }

    @Test
    public void cachedTypesStayListedWhenTheServerFails() {
        RecyclerView list = open(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("感温探测器", name(list, 1));
    }

    @Test
    public void listsTheServersTypesFiltersAndReturnsThePick() {
        RecyclerView list = open(true);
        Await.until(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("手动报警按钮", name(list, 2));

        SearchView search = page.findViewById(R.id.fp_constructphone_view_search);
        search.setQuery("温", false);
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("感温探测器", name(list, 0));
        search.setQuery("11", false);
        Await.until(() -> "感烟探测器".equals(name(list, 0)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertTrue(page.isFinishing());
        PartTypeBean picked = (PartTypeBean) shadowOf(page).getResultIntent().getSerializableExtra("type");
        assertEquals(11, picked.getHikFireDevType());
    }
}
