// The start: the host part only. Starts the api.php stand-in where the app's server_url points,
// launches SplashScreen under Robolectric as the phone would, and reads commands from standard
// input (screen, click ID, click tag:TAG, click text:TEXT, type ID TEXT, back, result OK|CANCELED key=value...,
// wait SECONDS, restart, quit). After each command it lets the main looper and the network replies run and
// follows a newly started activity or service.
package com.galranor.emister.start;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galranor.emister.R;
import com.galranor.emister.SplashScreen;
import com.galranor.emister.server.ApiServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(AppHost.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Media info for every raw sound, so MediaPlayer.create answers as on a phone. An hour long:
     * the shadow's looping player piles up its messages with each loop.
     */
    public static void registerSounds() throws IllegalAccessException {
        for (Field field : R.raw.class.getFields()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                            + RuntimeEnvironment.getApplication().getPackageName() + "/" + field.getInt(null)),
                    new ShadowMediaPlayer.MediaInfo(3600000, 0));
        }
    }

    /**
     * Runs the main looper for at least millis, and on while a call is on the wire (OkHttp names
     * its thread after the URL while it runs one), moving the looper's clock with real time.
     */
    public static void settle(long millis) throws InterruptedException {
        long start = System.currentTimeMillis();
        boolean busy = true;
        while (busy || System.currentTimeMillis() < start + millis) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            busy = false;
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                busy |= thread.getName().startsWith("OkHttp http");
            }
            busy &= System.currentTimeMillis() < start + 15000;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() throws Exception {
        ApiServer server = new ApiServer().start(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        registerSounds();
        stack.push(Robolectric.buildActivity(SplashScreen.class).setup());
        follow(600);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" ", 3);
            try {
                if (words[0].equals("quit")) break;
                command(words);
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            follow(words[0].equals("wait") ? 1000 * Long.parseLong(words[1]) : 600);
            if (words[0].equals("screen")) continue;
            System.out.println("> " + current().getClass().getSimpleName());
        }
        server.stop();
    }

    private Activity current() {
        return stack.peek().get();
    }

    private void command(String[] words) throws Exception {
        switch (words[0]) {
            case "screen":
                System.out.println("screen " + current().getClass().getName());
                print(current().getWindow().getDecorView(), "  ");
                Dialog dialog = shownDialog();
                if (dialog != null) {
                    System.out.println("dialog");
                    print(dialog.getWindow().getDecorView(), "  ");
                }
                System.out.println("toast " + ShadowToast.getTextOfLatestToast());
                break;
            case "click":
                // performClick runs the click listener without checking whether the view is
                // enabled, unlike a phone, where taps on a disabled view do not click; find only
                // skips views that are not visible.
                find(words.length > 2 ? words[1] + " " + words[2] : words[1]).performClick();
                break;
            case "type":
                ((TextView) find(words[1])).setText(words.length > 2 ? words[2] : "");
                break;
            case "back":
                // Back goes straight to the current activity's onBackPressed, unlike a phone,
                // where the key is dispatched through the focused window, so a dialog showing over
                // the screen gets it first and is dismissed; here the activity handles back even
                // while a dialog shows.
                current().onBackPressed();
                break;
            case "result":
                Intent data = new Intent();
                if (words.length > 2) {
                    for (String pair : words[2].split(" ")) {
                        String[] kv = pair.split("=", 2);
                        data.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
                    }
                }
                Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onResult.setAccessible(true);
                // The request code passed back is always 0, unlike Android, which hands
                // onActivityResult the request code that was given to startActivityForResult, so a
                // screen that checks that code sees 0 here whatever it asked with.
                onResult.invoke(current(), 0, words[1].equals("OK") ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
                break;
            case "wait":
                break;
            case "restart":
                // the app opened again from its icon: screens gone, storage and server kept
                while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
                stack.push(Robolectric.buildActivity(SplashScreen.class).setup());
                break;
            default:
                System.out.println("! unknown command " + words[0]);
        }
    }

    /** The latest dialog, while it shows over the current screen. */
    private Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && (dialog.getOwnerActivity() == null
                || dialog.getOwnerActivity() == current()) ? dialog : null;
    }

    /** A view of the shown dialog or the current screen, by id name, tag:TAG or text:TEXT. */
    private View find(String key) {
        Dialog dialog = shownDialog();
        View found = null;
        if (dialog != null) found = find(dialog.getWindow().getDecorView(), key);
        if (found == null) found = find(current().getWindow().getDecorView(), key);
        if (found == null) throw new IllegalArgumentException("no view " + key);
        return found;
    }

    private View find(View view, String key) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (key.startsWith("tag:") ? key.substring(4).equals(String.valueOf(view.getTag()))
                : key.startsWith("text:") ? view instanceof TextView
                && key.substring(5).equals(((TextView) view).getText().toString())
                : key.equals(idName(view))) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), key);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) return "-";
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "#" + view.getId();
        }
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(idName(view));
        if (view.getTag() != null) line.append(" tag=").append(view.getTag());
        line.append(' ').append(view.getClass().getSimpleName());
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof CompoundButton) line.append(((CompoundButton) view).isChecked() ? " [on]" : " [off]");
        if (!(view instanceof ViewGroup) || view.getId() != View.NO_ID || view.getTag() != null
                || line.indexOf("\"") >= 0) {
            System.out.println(line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    /** Lets the app run, then follows started services and activities and finished screens. */
    private void follow(long millis) throws Exception {
        settle(millis);
        boolean changed = true;
        while (changed) {
            changed = false;
            Intent service;
            while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                String name = service.getComponent().getClassName();
                if (!services.containsKey(name)) {
                    Class<? extends Service> type = Class.forName(name).asSubclass(Service.class);
                    services.put(name, Robolectric.buildService(type, service).create());
                }
                // Every start command gets flags 0 and start id 1, unlike Android, which gives
                // each start of a service a new, increasing start id.
                services.get(name).startCommand(0, 1);
            }
            while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null) {
                ServiceController<? extends Service> running = services.remove(service.getComponent().getClassName());
                if (running != null) running.destroy();
            }
            Intent next = shadowOf(current()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                        && stack.stream().anyMatch(c -> c.get().getClass() == type)) {
                    // the screens above the one cleared to go, and that one is made anew
                    ActivityController<? extends Activity> cleared = stack.pop().pause().stop();
                    while (cleared.destroy().get().getClass() != type) cleared = stack.pop();
                } else if (current().isFinishing()) {
                    stack.pop().pause().stop().destroy();
                } else {
                    stack.peek().pause().stop();
                }
                stack.push(Robolectric.buildActivity(type, next).setup());
                changed = true;
            } else if (current().isFinishing() && stack.size() > 1) {
                stack.pop().pause().stop().destroy();
                while (stack.size() > 1 && current().isFinishing()) stack.pop().destroy();
                stack.peek().restart().resume();
                changed = true;
            }
            // destroy and drop finished screens that lie below the current one
            if (changed) {
                ActivityController<? extends Activity> top = stack.pop();
                stack.stream().filter(c -> c.get().isFinishing()).forEach(ActivityController::destroy);
                stack.removeIf(c -> c.get().isFinishing());
                stack.push(top);
                settle(300);
            }
        }
    }
}
