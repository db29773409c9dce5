/*
 * Supplies rows for a RecyclerView listing top players. Each row shows the player's 1-based place,
 * name, win count, score and an icon. The holder caches the row's child views once, when the row
 * is inflated. Binding then only writes values into them from the player list.
 */
package com.galranor.emister;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galranor.emister.objects.AllIcons;
import com.galranor.emister.objects.TopPlayerObject;
import com.galranor.emister.optimization.Optimization;

import java.util.ArrayList;

public class RVadapter extends RecyclerView.Adapter<RVadapter.PersonViewHolder> {

    public static class PersonViewHolder extends RecyclerView.ViewHolder {
        FrameLayout itemFrame;
        ImageView line, playerIcon;
        TextView playerName, playerPlace, playerWinCount, playerScore;

        /**
         * The casts assume adapter_top_players contains these ids with these view types. A missing
         * id leaves the field null.
         */
        PersonViewHolder(View v) {
            super(v);
            itemFrame = (FrameLayout)v.findViewById(R.id.player_frame);
            line = (ImageView)v.findViewById(R.id.line);
            playerIcon = (ImageView)v.findViewById(R.id.icon_face);
            playerName = (TextView)v.findViewById(R.id.player_name);
            playerPlace = (TextView)v.findViewById(R.id.place_number);
            playerScore = (TextView)v.findViewById(R.id.score);
            playerWinCount = (TextView)v.findViewById(R.id.win_count);
        }
    }
    /**
     * Stored by reference from the constructor, so later changes to this list show up only after
     * the RecyclerView is told to rebind.
     */
    ArrayList<TopPlayerObject> topPlayers;

    Integer[] allIconScope;
    RVadapter(ArrayList<TopPlayerObject> topPlayers){

        this.topPlayers = topPlayers;
        AllIcons allIcons = new AllIcons();
        // Array of drawable resource ids. A player's iconId is used directly as an index into it,
        // so it must lie between 0 and length − 1.
        allIconScope = allIcons.getIcons();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public PersonViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_top_players, viewGroup, false);
        PersonViewHolder pvh = new PersonViewHolder(v);
        // The inflated root is cast to FrameLayout, so the row layout's top-level view must be a
        // FrameLayout.
        new Optimization().optimize((FrameLayout) v);
        return pvh;
    }

    @Override
    public void onBindViewHolder(PersonViewHolder personViewHolder, int i) {
        // Place is derived from the adapter position, so position 0 shows "1". The list must
        // already be ordered by rank.
        personViewHolder.playerPlace.setText(String.valueOf(i+1));
        personViewHolder.playerName.setText(topPlayers.get(i).playerName);
        // setText with an int would be taken as a string resource id, so winCount and
        // playerScore must be text values for this to show the number.
        personViewHolder.playerWinCount.setText(topPlayers.get(i).winCount);
        personViewHolder.playerScore.setText(topPlayers.get(i).playerScore);
        // Example: with iconId 2, the row shows the third drawable from AllIcons.
        personViewHolder.playerIcon.setImageResource(allIconScope[topPlayers.get(i).iconId]);
    }

    @Override
    public int getItemCount() {
        // One row per player in the list. An empty list shows no rows.
        return topPlayers.size();
    }
}
