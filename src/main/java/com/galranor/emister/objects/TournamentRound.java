/*
 * Holds one tournament round; question, answer and word list start empty, while roundAnswers
 * starts null.
 */
package com.galranor.emister.objects;

import java.util.ArrayList;

public class TournamentRound {
    public int roundId;
    public String roundQuestion = "";
    public String roundAnswer = "";
    public ArrayList<String> roundWords = new ArrayList<>();
    public String[] roundAnswers;
}
