package hik.business.fp.constructphone.common.data.Respository.record;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordDataSourceTest {

    @Test
    public void floorRecordsAreKeptPerUserAcrossANewInstance() throws Exception {
        SPUtils flutter = SPUtils.getInstance("FlutterSharedPreferences", Context.MODE_PRIVATE);
        flutter.put("flutter.user_id", "user-1");
        RecordDataSource.getInstance().addFloorRecords(List.of("A-1", "A-2", "A-1"));
        flutter.put("flutter.user_id", "user-2");
        RecordDataSource.getInstance().addFloorRecords(List.of("B-1"));

        Constructor<RecordDataSource> constructor = RecordDataSource.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        RecordDataSource restarted = constructor.newInstance();

        assertEquals(List.of("A-1", "A-2"), restarted.getFloors("user-1"));
        assertEquals(List.of("B-1"), restarted.getFloors("user-2"));
    }
}
