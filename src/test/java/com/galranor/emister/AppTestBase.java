package com.galranor.emister;

import android.app.Activity;
import android.content.Intent;

import com.galranor.emister.server.ApiServer;
import com.galranor.emister.start.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Starts the api.php stand-in where the app's server_url points, for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Paper keeps its books in a static map across tests; each test starts with empty books.
        java.lang.reflect.Field books = io.paperdb.Paper.class.getDeclaredField("mBookMap");
        books.setAccessible(true);
        ((java.util.Map<?, ?>) books.get(null)).clear();
        ((EmisterApp) RuntimeEnvironment.getApplication()).getScreenParams();
        // likewise the sound manager's statics, as in a new process
        WordsSoundManager.tts = null;
        WordsSoundManager.context = null;
        WordsSoundManager.mediaPlayer = null;
        // The server listens at the same URL the app reads from R.string.server_url, so app
        // requests reach it with no change to app code.
        server = new ApiServer().start(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        AppHost.registerSounds();
    }

    @After
    public void stopServer() {
        // Stopping it in each test lets the next test's server start at the same URL.
        server.stop();
    }

    /** The user's token stored as the account screens store it. */
    protected void signIn(com.galranor.emister.server.Users.User user) {
        // auth reads the user from server.users, so the user must be added there before this call.
        io.paperdb.Paper.book().write("token", server.users.auth(user).get("access_token"));
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Lets network replies arrive and the main looper run them. */
    protected static void settle() throws InterruptedException {
        AppHost.settle(700);
    }

    /** The next activity started, checked to be of the given class. */
    protected static Intent started(Class<? extends Activity> type) {
        // getNextStartedActivity takes the intent off the queue, so each call checks the next
        // start in order. A null means nothing further was started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + type.getSimpleName(), next);
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }
}
