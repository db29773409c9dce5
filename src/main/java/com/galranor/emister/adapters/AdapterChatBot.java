package com.galranor.emister.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galranor.emister.R;
import com.galranor.emister.objects.ChatMessageModel;

import in.codeshuffle.typewriterview.TypeWriterView;

import java.util.ArrayList;

/**
 * Adapter for the chat list; each row is a bot or user bubble chosen by the message type, and only
 * the last row is animated.
 */
public class AdapterChatBot extends RecyclerView.Adapter<AdapterChatBot.ViewHolder> {

    /**
     * Shared with the caller, so item count and "last message" checks follow whatever the caller
     * adds to this list.
     */
    ArrayList<ChatMessageModel> messageList;
    Context context;

    public static final int TYPE_BOT = 1;
    public static final int TYPE_USER = 2;

    /**
     * The context is used to load the entry animations, so it must stay valid while rows are
     * bound.
     */
    public AdapterChatBot(ArrayList<ChatMessageModel> messageList, Context context) {
        this.messageList = messageList;
        this.context = context;
    }

    /**
     * Both row layouts must contain text_rus, text_writer and ic_voice, because this holder looks
     * them up by the same ids for either type.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textRus;
        private TypeWriterView textWriter;
        private ImageView icVoice;

        public ViewHolder(RelativeLayout mView) {
            super(mView);
            textRus = mView.findViewById(R.id.text_rus);
            textWriter = mView.findViewById(R.id.text_writer);
            icVoice = mView.findViewById(R.id.ic_voice);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RelativeLayout item_view;
        // The bot layout is used only for TYPE_BOT; any other view type, including unexpected
        // ones, gets the client layout.
        if (viewType == TYPE_BOT) { //поднимаем файл разметки с теми же именами элементов, но другого вида
            item_view = (RelativeLayout) LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_chat_bot_emister, parent, false);
        } else {
            item_view = (RelativeLayout) LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_chat_bot_client, parent, false);
        }
        return new ViewHolder(item_view);
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than TYPE_BOT is shown as a user message.
        return messageList.get(position).type == TYPE_BOT ? TYPE_BOT : TYPE_USER;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Rows are not recycled, so a view left mid-typing or mid-slide is never reused for
        // another message.
        holder.setIsRecyclable(false); //запрещаем переиспользование view
        final ChatMessageModel result = messageList.get(position);

        //в обоих видах (эмиста и юзера) есть подсказка (её перевод), запихиваем её отдельно
        holder.textRus.setText(result.textRus);

        //если это последнее сообщение эмиста - печатаем текст с анимацией
        if (result.type == TYPE_BOT && position == messageList.size() - 1) {
            //задаём текст самого ответа, но уже с анимированной печатью
            holder.textWriter.setDelay(500); //средняя скорость печати
            holder.textWriter.setWithMusic(false); //без щелканья
            holder.textWriter.animateText(result.textEng);
        } else {
            //без анимации просто задаём текст
            holder.textWriter.setText(result.textEng);
        }

        //далее - анимация появления сообщений в чате
        if (position == messageList.size() - 1) {
            // Only the newest row slides in; older rows appear without animation when scrolled
            // back into view.
            setAnimation(holder.itemView, result.type);
        }
    }

    //анимация появления сообщений в чате
    private void setAnimation(View viewToAnimate, int typeView) {
         // User rows slide in with the platform's left-slide animation, bot rows with the app's
         // own slide_right.
         if (typeView == TYPE_USER) { //появление слева
             viewToAnimate.startAnimation(AnimationUtils.loadAnimation(context,
                     android.R.anim.slide_in_left));
        } else { //значит для эмиста
             viewToAnimate.startAnimation(AnimationUtils.loadAnimation(context,
                     R.anim.slide_right));
        }
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }
}
