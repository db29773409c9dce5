/*
 * Runs a scripted chat that is read from a JSON asset. allStages holds one list of lines per
 * stage, and stageNumber points at the current one. showUserLines offers the unused lines as
 * tappable views; the click listener records the pick and posts botAnswer half a second later, and
 * botAnswer either refreshes the choices or shows the end text. Every message goes through
 * addMessage into messageList, which the adapter reads; voiceClick and onPause map on-screen rows
 * back to that list by adapter position.
 */
package com.galranor.emister;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galranor.emister.adapters.AdapterChatBot;
import com.galranor.emister.objects.ChatFullObject;
import com.galranor.emister.objects.ChatMessageModel;
import com.galranor.emister.optimization.Optimization;
import com.google.gson.Gson;

import in.codeshuffle.typewriterview.TypeWriterView;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Chat with the bot: the script (assets/chat_bot.json) is played stage by stage. The user picks
 * one of the stage's unused lines, the bot answers with one of its replies to it; a finishing line
 * leads to the next stage, and after the last stage the chat ends.
 */
public class BotMainScreenActivity extends AppCompatActivity {

    RecyclerView recyclerChat;
    LinearLayout linearUserLines;
    TextView textChatEnd;

    /** Shared with the adapter: messages are only appended, with insert notifications. */
    ArrayList<ChatMessageModel> messageList = new ArrayList<>();
    AdapterChatBot adapterChatBot;

    /**
     * onCreate adds only stage1 and stage2, so the chat has two stages; stageNumber indexes this
     * list.
     */
    ArrayList<ArrayList<ChatFullObject.Stage>> allStages = new ArrayList<>();
    int stageNumber = 0;

    Handler handler = new Handler();
    Random random = new Random();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bot_main_screen);
        recyclerChat = (RecyclerView) findViewById(R.id.rv);
        linearUserLines = (LinearLayout) findViewById(R.id.linear_user_lines);
        textChatEnd = (TextView) findViewById(R.id.text_chat_end);
        new Optimization().optimize((FrameLayout) findViewById(R.id.main_frame));

        recyclerChat.setLayoutManager(new LinearLayoutManager(this));
        adapterChatBot = new AdapterChatBot(messageList, this);
        recyclerChat.setAdapter(adapterChatBot);

        //сценарий диалога лежит в assets
        ChatFullObject chat;
        try {
            // A missing or unreadable asset ends the activity with a RuntimeException, because the
            // chat cannot run without its script.
            chat = new Gson().fromJson(new InputStreamReader(getAssets().open("chat_bot.json"), "UTF-8"),
                    ChatFullObject.class);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        allStages.add(chat.stage1);
        allStages.add(chat.stage2);

        //эмистер здоровается
        String hello = "Hi! I am Emister. Let's chat in English!";
        // The English greeting also serves as the voice text that voiceClick speaks.
        addMessage(AdapterChatBot.TYPE_BOT, "Привет! Я Эмистер. Давай поболтаем по-английски!", hello, hello);
        showUserLines();
    }

    //реплики пользователя текущего этапа, ещё не сказанные
    private void showUserLines() {
        linearUserLines.removeAllViews();
        ArrayList<ChatFullObject.Stage> stage = allStages.get(stageNumber);
        for (int i = 0; i < stage.size(); i++) {
            // Used lines are skipped, but each shown line is tagged with its index in the full
            // stage list, so the click listener finds the right entry however many lines are
            // hidden.
            if (stage.get(i).isUsed) continue;
            TextView line = new TextView(this);
            line.setText(stage.get(i).userTextEng + "\n" + stage.get(i).userTextRus);
            line.setTextSize(TypedValue.COMPLEX_UNIT_PX, 44);
            line.setPadding(30, 20, 30, 20);
            line.setBackgroundResource(R.color.chatUserLine);
            line.setTag(i);
            line.setOnClickListener(userLineListener);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(30, 15, 30, 0);
            linearUserLines.addView(line, params);
        }
        // Applied after the new lines are added, so they are included.
        new Optimization().optimizeLinear(linearUserLines);
        linearUserLines.setVisibility(View.VISIBLE);
    }

    //пользователь выбрал реплику, эмистер отвечает чуть позже
    View.OnClickListener userLineListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final ChatFullObject.Stage line = allStages.get(stageNumber).get((int) view.getTag());
            // Marked as used before the next showUserLines, so this line is not offered again.
            line.isUsed = true;
            addMessage(AdapterChatBot.TYPE_USER, line.userTextRus, line.userTextEng, line.userTextVoice);
            // Hiding the choices prevents another pick while the bot's answer is pending for 500
            // ms.
            linearUserLines.setVisibility(View.GONE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    botAnswer(line);
                }
            }, 500);
        }
    };

    private void botAnswer(ChatFullObject.Stage line) {
        //один из параллельных ответов: индекс общий для rus/eng/voice
        int i = random.nextInt(line.botTextEngMas.size());
        addMessage(AdapterChatBot.TYPE_BOT, line.botTextRusMas.get(i), line.botTextEngMas.get(i),
                line.botTextVoiceMas.get(i));
        // Only a finishing line moves on; any other line keeps the user in the same stage with one
        // choice fewer.
        if (line.isFinished) stageNumber++;
        // After the last stage, stageNumber equals allStages.size() (2), so no choices are built
        // and the end text appears.
        if (stageNumber < allStages.size()) {
            showUserLines();
        } else {
            textChatEnd.setVisibility(View.VISIBLE); //сценарий закончился
        }
    }

    private void addMessage(int type, String textRus, String textEng, String voiceLink) {
        ChatMessageModel message = new ChatMessageModel();
        message.type = type;
        message.textRus = textRus;
        message.textEng = textEng;
        message.voiceLink = voiceLink;
        messageList.add(message);
        // The insert notification plus the scroll keeps the new message in view without rebinding
        // older rows.
        adapterChatBot.notifyItemInserted(messageList.size() - 1);
        recyclerChat.scrollToPosition(messageList.size() - 1);
    }

    //озвучка реплики, по которой нажали
    public void voiceClick(View view) {
        // The voice button sits directly in the row view, so its parent's adapter position indexes
        // messageList.
        int position = recyclerChat.getChildAdapterPosition((View) view.getParent());
        WordsSoundManager.textToSpeech(messageList.get(position).voiceLink);
    }

    @Override
    protected void onPause() {
        //печать останавливаем, реплика остаётся целой
        for (int i = 0; i < recyclerChat.getChildCount(); i++) {
            View row = recyclerChat.getChildAt(i);
            TypeWriterView writer = row.findViewById(R.id.text_writer);
            writer.removeAnimation();
            writer.setText(messageList.get(recyclerChat.getChildAdapterPosition(row)).textEng);
        }
        super.onPause();
    }
}
