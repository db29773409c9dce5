/*
 * Checks two entry paths. A splash screen with no stored login type must lead to the start screen.
 * The Retrofit client wrapper must pass a server reply with any HTTP code to onEventSuccess, and a
 * refused connection to onEventFailure.
 */
package com.galranor.emister;

import com.galranor.emister.objects.AuthObject;
import com.galranor.emister.retrofit.RetrofitRequestCallback;
import com.galranor.emister.retrofit.requests.PostRegistrationRequests;
import com.galranor.emister.retrofit.requests.RetrofitMainClass;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.paperdb.Paper;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartPathTest extends AppTestBase {

    @Test
    public void noStoredLoginOpensStartScreen() {
        // Deleting the key from the default Paper book means no login type is stored when the
        // splash screen runs.
        Paper.book().delete("loginType");
        Robolectric.buildActivity(SplashScreen.class).setup();
        started(StartScreen.class);
    }

    private List<Object> send(RetrofitMainClass client) throws InterruptedException {
        // Collects whatever either callback receives, so a single entry after settle() shows that
        // exactly one callback fired.
        final List<Object> got = new ArrayList<>();
        client.createRequest(client.retrofit.create(PostRegistrationRequests.class).userLogin("a@b.c", "secret"));
        client.setOnRequestListener(new RetrofitRequestCallback() {
            @Override
            public void onEventFailure(Throwable throwable) {
                got.add(throwable);
            }

            @Override
            public void onEventSuccess(Object object) {
                got.add(object);
            }
        });
        settle();
        return got;
    }

    @Test
    public void repliesOfEveryCodeReachOnEventSuccessAndRefusedConnectionsOnEventFailure() throws Exception {
        RetrofitMainClass client = new RetrofitMainClass(RuntimeEnvironment.getApplication());
        // The login endpoint answers with HTTP 500 and an empty JSON object; the assertions below
        // expect this reply in onEventSuccess as a Response, not as a failure.
        server.on("user/authorizeUser", request -> new com.galranor.emister.server.ApiServer.Reply(500, "{}"));
        List<Object> got = send(client);
        assertEquals(1, got.size());
        assertEquals(500, ((Response<AuthObject>) got.get(0)).code());

        // Once the server stops, the same client's next request is refused and must reach
        // onEventFailure as a Throwable.
        server.stop();
        got = send(client);
        assertEquals(1, got.size());
        assertTrue(got.get(0) instanceof Throwable);
    }
}
