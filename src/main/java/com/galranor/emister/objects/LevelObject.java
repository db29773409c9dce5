/*
 * Gson model for one level: its number, name, type, Russian and English word lists, hints, and
 * rule text.
 */
package com.galranor.emister.objects;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class LevelObject {

    /**
     * Several field names differ from their json keys: levelHints fills levelWordsHintSplit,
     * levelRule fills levelRuleSplit, and levelRuleAfterSplit fills levelRule.
     */
    @SerializedName("levelHints")
    @Expose
    public String levelWordsHintSplit;

    @SerializedName("levelWordsRus")
    @Expose
    public ArrayList<String> levelWordsRus = new ArrayList<>();

    @SerializedName("levelWordsEng")
    @Expose
    public ArrayList<String> levelWordsEng = new ArrayList<>();

    public HashMap<String, String> levelWordsHint = new HashMap<>();

    @SerializedName("levelRuleAfterSplit")
    @Expose
    public String[] levelRule;

    @SerializedName("levelNumber")
    @Expose
    public int levelNumber;

    @SerializedName("levelName")
    @Expose
    public String levelName;

    @SerializedName("levelType")
    @Expose
    public String levelType;

    @SerializedName("levelRuleTrainString")
    @Expose
    public String levelRuleTrain;

    /**
     * The levelRuleTrain key is kept as an unparsed JsonObject, while levelRuleTrainString arrives
     * as plain text.
     */
    @SerializedName("levelRuleTrain")
    @Expose
    public JsonObject levelRuleTrainJson;

    @SerializedName("levelRule")
    @Expose
    public String levelRuleSplit;
}
