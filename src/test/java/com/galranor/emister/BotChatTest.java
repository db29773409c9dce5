/*
 * Drives the bot chat screen under Robolectric. It opens the chat from the home screen's click
 * handler, reads the offered reply lines and the shown chat rows from the view tree, taps replies,
 * and advances the paused main looper so the bot's delayed answers finish typing. The two tests
 * check the greeting and first offers, an answer drawn from two allowed lines, the text spoken by
 * a row's voice icon, and that used lines are no longer offered until the farewell line ends the
 * chat.
 */
package com.galranor.emister;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BotChatTest extends AppTestBase {

    /** Lets the bot answer and type its line to the end. */
    private static void idle() {
        // Moves the paused looper's clock 40 seconds ahead and runs every message posted within
        // that span, so typing and reply delays finish without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
    }

    private static BotMainScreenActivity open() {
        // The home activity is only constructed, with no lifecycle calls, because only its
        // bot-button handler is needed; that handler is called with a null view.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).get();
        home.botScreenClick(null);
        // started() takes the intent the handler queued and asserts its target; the same intent
        // then launches the chat with full setup.
        BotMainScreenActivity chat = Robolectric.buildActivity(BotMainScreenActivity.class,
                started(BotMainScreenActivity.class)).setup().get();
        idle();
        return chat;
    }

    /** The offered user lines: their English part. */
    private static List<String> offered(BotMainScreenActivity chat) {
        LinearLayout lines = (LinearLayout) chat.findViewById(R.id.linear_user_lines);
        List<String> result = new ArrayList<>();
        // A hidden container counts as no offers, which is how the finished chat shows an empty
        // list.
        if (lines.getVisibility() != View.VISIBLE) return result;
        for (int i = 0; i < lines.getChildCount(); i++) {
            // Only the text before the first newline is kept, so a line's second row never takes
            // part in comparisons.
            result.add(((TextView) lines.getChildAt(i)).getText().toString().split("\n")[0]);
        }
        return result;
    }

    private static void say(BotMainScreenActivity chat, String eng) {
        LinearLayout lines = (LinearLayout) chat.findViewById(R.id.linear_user_lines);
        // A line that is not offered gives index -1, getChildAt returns null, and the click
        // throws, so the test fails at once.
        lines.getChildAt(offered(chat).indexOf(eng)).performClick();
        idle();
    }

    /** English text of the shown rows, from the top. */
    private static List<String> rows(BotMainScreenActivity chat) {
        RecyclerView rv = (RecyclerView) chat.findViewById(R.id.rv);
        List<String> result = new ArrayList<>();
        // RecyclerView holds only its laid-out rows as children, so rows scrolled out of view are
        // not listed.
        for (int i = 0; i < rv.getChildCount(); i++) {
            result.add(((TextView) rv.getChildAt(i).findViewById(R.id.text_writer)).getText().toString());
        }
        return result;
    }

    @Test
    public void homeOpensChatBotGreetsAnswersAndSpeaksALine() {
        BotMainScreenActivity chat = open();
        assertEquals(Arrays.asList("Hi! I am Emister. Let's chat in English!"), rows(chat));
        assertEquals(Arrays.asList("Hi! How are you?", "My name is Alex.", "Let's talk about hobbies."), offered(chat));

        say(chat, "Hi! How are you?");
        List<String> rows = rows(chat);
        assertEquals(3, rows.size());
        assertEquals("Hi! How are you?", rows.get(1));
        // The bot picks its answer from two lines, so either is accepted; the message argument
        // shows the actual row.
        assertTrue(rows.get(2), Arrays.asList("I am fine, thank you!", "Great, thanks for asking!").contains(rows.get(2)));

        ((RecyclerView) chat.findViewById(R.id.rv)).getChildAt(2).findViewById(R.id.ic_voice).performClick();
        assertEquals(rows.get(2), shadowOf(EmisterApp.tts).getLastSpokenText());
    }

    @Test
    public void usedLinesAreNotOfferedAndTheFinishingLinesLeadThroughStageTwoToTheEnd() {
        BotMainScreenActivity chat = open();
        say(chat, "My name is Alex.");
        assertEquals(Arrays.asList("Hi! How are you?", "Let's talk about hobbies."), offered(chat));

        say(chat, "Let's talk about hobbies.");
        assertEquals(Arrays.asList("I like to read books.", "I play football at the weekend.",
                "Sorry, I have to go. Bye!"), offered(chat));
        say(chat, "I like to read books.");
        say(chat, "Sorry, I have to go. Bye!");
        // The greeting plus four user lines, each answered by the bot, gives 1 + 4 × 2 = 9
        // messages; index 8 is the bot's farewell.
        assertEquals(9, chat.messageList.size());
        assertTrue(Arrays.asList("Goodbye! See you soon!", "Bye! It was nice to talk to you!")
                .contains(chat.messageList.get(8).textEng));
        assertTrue(offered(chat).isEmpty());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.text_chat_end).getVisibility());
    }
}
