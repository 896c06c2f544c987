/*
 * Keeps, for each signed-in user, a list of floor names without duplicates. The list is held in
 * memory and saved to SharedPreferences through SPUtils as a JSON array under "floor_sel_" plus
 * the user id. The add methods read the user id from IconUtils, change the live list that
 * getFloors returns, and write the whole list back. getFloors is therefore both the lazy loader
 * and the shared cache, and a user's list is read from storage at most once per process.
 */
package hik.business.fp.constructphone.common.data.Respository.record;

import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;

import hik.business.fp.constructphone.utils.IconUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordDataSource {

  private static class SingletonHolder {
    private final static RecordDataSource INSTANCE
        = new RecordDataSource();
  }

  public static RecordDataSource getInstance() {
    return SingletonHolder.INSTANCE;
  }

  private final String KEY_FLOOR_SEL = "floor_sel_";

  private final Map<String, List<String>> mFloorMap = new HashMap<>();

  private String getUserKey(String userId) {
    return KEY_FLOOR_SEL + userId;
  }

  private void persistenceRecord(String userId, List<String> floors) {
    SPUtils.getInstance().put(getUserKey(userId), GsonUtils.toJson(floors));
  }

  public void addFloorRecord(String floor) {
    String userId = IconUtils.getUserId();
    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(floor)) {
      // getFloors returns the cached list itself, so adding to it updates the cache before the
      // save.
      if (!getFloors(userId).contains(floor)) {
        getFloors(userId).add(floor);
        persistenceRecord(userId, getFloors(userId));
      }
    }
  }

  public void addFloorRecords(List<String> floors) {
    String userId = IconUtils.getUserId();
    if (!TextUtils.isEmpty(userId) && !CollectionUtils.isEmpty(floors)) {
      for (String floor : floors) {
        if (!getFloors(userId).contains(floor)) {
          getFloors(userId).add(floor);
        }
      }
      // Saved once after the loop even when every floor was already present; a floor repeated in
      // the input goes in once, because the list grows as the loop runs.
      persistenceRecord(userId, getFloors(userId));
    }
  }

  public List<String> getFloors(String userId) {
    if (TextUtils.isEmpty(userId)) {
      // An empty user id gets a new list that is never cached, so anything added to it is lost.
      return new ArrayList<>();
    }
    if (mFloorMap.get(userId) == null) {
      String json = SPUtils.getInstance().getString(getUserKey(userId));
      if (!TextUtils.isEmpty(json)) {
        List<String> floors = GsonUtils.fromJson(json, new TypeToken<List<String>>() {

        }.getType());
        mFloorMap.put(userId, floors);
      } else {
        mFloorMap.put(userId, new ArrayList<>());
      }
    }

    return mFloorMap.get(userId);
  }

  private RecordDataSource() {

  }
}
