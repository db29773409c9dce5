/*
 * Drives the world screens under Robolectric: the topic and world lists, world download and
 * caching, level tiles and progress sync. Each test seeds Paper books (a world under "world", a
 * star array under "progress", the premium flag in "inapp"), builds an activity, clicks views
 * found by tag and then checks toasts, started intents, tile drawables or what the books hold
 * afterwards. Server answers come from the base class's ApiServer, whose routes a test overrides
 * with server.on or shuts with server.stop. Clicks that reach the server are followed by settle()
 * before the next check.
 */
package com.galranor.emister;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.galranor.emister.all_worlds.World10Activity;
import com.galranor.emister.all_worlds.World1Activity;
import com.galranor.emister.all_worlds.World2Activity;
import com.galranor.emister.all_worlds.World9Activity;
import com.galranor.emister.all_worlds.topical.FoodWorldActivity;
import com.galranor.emister.objects.LevelObject;
import com.galranor.emister.objects.WorldObject;
import com.galranor.emister.server.ApiServer;
import com.galranor.emister.server.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.paperdb.Paper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class WorldsTest extends AppTestBase {

    /**
     * Looks the tag up in the whole decor view, so a tag missing from the layout ends in a
     * NullPointerException rather than a failed assertion.
     */
    private static void click(Activity activity, String tag) {
        activity.getWindow().getDecorView().findViewWithTag(tag).performClick();
    }

    /**
     * Takes the next intent the application recorded as started, or null when none is left, so
     * assertNull here means the click opened nothing.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Builds the 30-slot star array stored per world, with the given values in the first slots and
     * null in the rest; progress(3, 1, 2) is {3, 1, 2, null, ...}, and more than 30 values would
     * overflow the copy.
     */
    private static Integer[] progress(Integer... done) {
        Integer[] progress = new Integer[30];
        System.arraycopy(done, 0, progress, 0, done.length);
        return progress;
    }

    /**
     * Returns the drawable resource id the view's background was inflated from, which is how tile
     * states are compared.
     */
    private static int background(Activity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void topicListRefusesPremiumTopicsAndOpensCoursesAndTopicalWorlds() throws Exception {
        // Without premium, the lock icon shows and each of the four premium topics only toasts and
        // starts nothing.
        Paper.book("inapp").write("premium", false);
        Activity list = Robolectric.buildActivity(TopicalListActivity.class).setup().get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.ic_lock_average).getVisibility());
        for (String tag : new String[]{"averageLevel", "travelLevel", "shoppingLevel", "hotelLevel"}) {
            click(list, tag);
            assertEquals("Доступно только премиум пользователям", ShadowToast.getTextOfLatestToast());
            assertNull(nextStarted());
        }
        click(list, "baseLevel");
        started(AdventureListActivity.class);
        list = Robolectric.buildActivity(TopicalListActivity.class).setup().get();
        // The food topic downloads its world before opening it, hence settle() first and the
        // 12-level world found cached afterwards.
        click(list, "foodLevel");
        settle();
        started(FoodWorldActivity.class);
        assertEquals(12, Paper.book("world_food").<WorldObject>read("world").allLevels.size());

        // A fresh activity is needed after the flag changes, since the lock is checked against the
        // premium state when the list is built.
        Paper.book("inapp").write("premium", true);
        list = Robolectric.buildActivity(TopicalListActivity.class).setup().get();
        assertEquals(View.GONE, list.findViewById(R.id.ic_lock_average).getVisibility());
        click(list, "averageLevel");
        started(AverageLevelListActivity.class);
    }

    @Test
    public void worldListsShowEachWorldsPercent() {
        // Every star array is stored in full 30-slot form, so the lists see nulls past the listed
        // levels.
        Paper.book("world1").write("progress", progress(3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3));
        Paper.book("world2").write("progress", progress(1, 2, 3, 1, 2, 3, 1, 2, 3, 1));
        Paper.book("world9").write("progress", progress(1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1));
        Paper.book("world10").write("progress", progress(2, 2));
        Activity adventure = Robolectric.buildActivity(AdventureListActivity.class).setup().get();
        assertEquals("100%", ((TextView) adventure.findViewById(R.id.progress1)).getText().toString());
        assertEquals("65%", ((TextView) adventure.findViewById(R.id.progress2)).getText().toString());
        assertEquals("0%", ((TextView) adventure.findViewById(R.id.progress3)).getText().toString());
        Activity average = Robolectric.buildActivity(AverageLevelListActivity.class).setup().get();
        assertEquals("100%", ((TextView) average.findViewById(R.id.progress1)).getText().toString());
        assertEquals("17%", ((TextView) average.findViewById(R.id.progress2)).getText().toString());
    }

    @Test
    public void aWorldIsDownloadedCachedAndOpened() throws Exception {
        Activity list = Robolectric.buildActivity(AdventureListActivity.class).setup().get();
        click(list, "basicLevel");
        settle();
        started(World1Activity.class);
        WorldObject world = Paper.book("world1").read("world");
        assertEquals("world1", world.worldName);
        assertEquals(16, world.allLevels.size());
        LevelObject first = world.allLevels.get(0);
        assertEquals("common", first.levelType);
        assertEquals(8, first.levelWordsEng.size());
        assertEquals("a greeting", first.levelWordsHint.get("hello"));
        assertEquals("Глагол to be", first.levelRule[0]);
        assertEquals("uncommon", world.allLevels.get(3).levelType);
        assertEquals(24, world.allLevels.get(3).levelWordsEng.size());
        assertEquals(4, new org.json.JSONObject(first.levelRuleTrain).getJSONArray("results").length());

        // The second level's hints "cat#кот#dog" are expected to become a single pair, with the
        // unpaired trailing word dropped; an empty hints string gives an empty map.
        server.on("world/world2", request -> new ApiServer.Reply(200, "[{\"levelHints\":\"\",\"levelRule\":\"Правило\",\"levelRuleTrain\":{}},"
                + "{\"levelHints\":\"cat#кот#dog\",\"levelRule\":\"Правило\",\"levelRuleTrain\":{}}]"));
        click(list, "easyWorld1");
        settle();
        started(World2Activity.class);
        world = Paper.book("world2").read("world");
        assertEquals(0, world.allLevels.get(0).levelWordsHint.size());
        assertEquals(java.util.Collections.singletonMap("cat", "кот"), world.allLevels.get(1).levelWordsHint);
    }

    @Test
    public void aWorldFallsBackToItsCacheOrToasts() throws Exception {
        Activity list = Robolectric.buildActivity(AverageLevelListActivity.class).setup().get();
        // A 500 with nothing cached toasts an error and opens nothing; once a cached world exists,
        // the same failing answer opens it from the cache.
        server.on("world/world9", request -> new ApiServer.Reply(500, "{}"));
        click(list, "middleWorld1");
        settle();
        assertEquals("Произошла ошибка", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        Paper.book("world9").write("world", new WorldObject());
        click(list, "middleWorld1");
        settle();
        started(World9Activity.class);

        // With the server gone, world10 behaves as world9 did under the 500: an error toast, then
        // the cached copy once one is written.
        server.stop();
        click(list, "middleWorld2");
        settle();
        assertEquals("Произошла ошибка", ShadowToast.getTextOfLatestToast());
        Paper.book("world10").write("world", new WorldObject());
        click(list, "middleWorld2");
        settle();
        started(World10Activity.class);

        // With no active network the check happens before any request, so no settle() is needed:
        // an uncached world toasts about the missing connection, while a cached one opens at once.
        shadowOf((ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Paper.book("world10").delete("world");
        click(list, "middleWorld2");
        assertEquals("Для загрузки текущего уровня отсутствует интернет соединение", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        click(list, "middleWorld1");
        started(World9Activity.class);
    }

    @Test
    public void worldTilesAreUnlockedByProgressAndOpenTheirLevel() {
        WorldObject world = new WorldObject();
        for (int i = 0; i < 16; i++) {
            LevelObject level = new LevelObject();
            // Every fourth level, indexes 3, 7, 11 and 15, is "uncommon", mirroring how the
            // downloaded world1 places its uncommon level at index 3.
            level.levelType = (i + 1) % 4 == 0 ? "uncommon" : "common";
            world.allLevels.add(level);
        }
        Paper.book("world1").write("world", world);
        Activity screen = Robolectric.buildActivity(World1Activity.class).setup().get();
        assertEquals(R.drawable.ic_topical_common_current1, background(screen, R.id.lvl_1));
        assertEquals(R.drawable.worlds_tile_locked, background(screen, R.id.lvl_2));
        // Tile tags are zero-based level indexes: with no progress, tag "1" is the second level,
        // which is locked.
        click(screen, "1");
        assertEquals("Данный уровень ещё недоступен", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // Stars {3, 1, 2} finish levels 0 to 2, so lvl_1 and lvl_2 show their star counts, lvl_4
        // (index 3, uncommon) is the current training tile and lvl_5 stays locked.
        Paper.book("world1").write("progress", progress(3, 1, 2));
        screen = Robolectric.buildActivity(World1Activity.class).setup().get();
        assertEquals(R.drawable.ic_topical_common_past3, background(screen, R.id.lvl_1));
        assertEquals(R.drawable.ic_topical_common_past1, background(screen, R.id.lvl_2));
        assertEquals(R.drawable.ic_topical_train_current, background(screen, R.id.lvl_4));
        assertEquals(R.drawable.worlds_tile_locked, background(screen, R.id.lvl_5));
        click(screen, "1");
        Intent common = started(CommonLevel.class);
        assertEquals(1, common.getIntExtra("currentLvl", -1));
        assertEquals("world1", common.getStringExtra("currentWorld"));
        // Tag "3" is the uncommon level at index 3, so it opens UnCommonLevel instead of
        // CommonLevel.
        click(screen, "3");
        Intent uncommon = started(UnCommonLevel.class);
        assertEquals(3, uncommon.getIntExtra("currentLvl", -1));
        assertEquals("world1", uncommon.getStringExtra("currentWorld"));
    }

    @Test
    public void progressSyncMergesEachLevelsBestResultIntoEveryWorld() throws Exception {
        signIn(server.users.add(new Users.User()));
        Paper.book("world1").write("progress", progress(1, 3, 2));
        Paper.book("world9").write("progress", progress(2));
        // The first sync runs with world1 {1, 3, 2} and world9 {2}, so the server ends up holding
        // those results.
        new UserProgress(RuntimeEnvironment.getApplication()).getServerProgress();
        settle();

        Paper.book("world9").delete("progress");
        // The merge keeps each level's higher value: local {2, 1, 2, 1} against server {1, 3, 2}
        // gives {2, 3, 2, 1}; the deleted world9 comes back as {2}, and a world neither side has,
        // like world_hotel, is written as 30 nulls.
        Paper.book("world1").write("progress", progress(2, 1, 2, 1));
        new UserProgress(RuntimeEnvironment.getApplication()).getServerProgress();
        settle();
        assertArrayEquals(progress(2, 3, 2, 1), Paper.book("world1").read("progress"));
        assertArrayEquals(progress(2), Paper.book("world9").read("progress"));
        assertArrayEquals(new Integer[30], Paper.book("world_hotel").read("progress"));

        // A server array longer than 30 keeps its length: its 3 at index 4 joins the local {2, 3,
        // 2, 1}, giving a 32-slot {2, 3, 2, 1, 3, null, ...}.
        Integer[] longer = new Integer[32];
        longer[4] = 3;
        server.on("user/getUserProgress", request -> new ApiServer.Reply(200,
                "[{\"worldName\":\"world1\",\"allLevels\":" + ApiServer.GSON.toJson(longer) + "}]"));
        new UserProgress(RuntimeEnvironment.getApplication()).getServerProgress();
        settle();
        Integer[] merged = java.util.Arrays.copyOf(progress(2, 3, 2, 1, 3), 32);
        assertArrayEquals(merged, Paper.book("world1").read("progress"));
    }
}
