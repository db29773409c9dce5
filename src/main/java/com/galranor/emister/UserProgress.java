/*
 * Merges the per-world level progress kept on the device with the copy on the server and stores
 * the result in both places. getServerProgress starts the chain: on a 200 reply it keeps the
 * server list and reads local progress for the fourteen world names. concatAllProgress merges the
 * two by world name, keeping the higher value per level. createServerObject turns the list into
 * JSON, and sendConcatProgress posts it and writes the server's reply back to local storage.
 * Within the chain each request step continues only on status 200; failed requests end it
 * silently.
 */
package com.galranor.emister;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galranor.emister.objects.UserProgressObject;
import com.galranor.emister.retrofit.RetrofitRequestCallback;
import com.galranor.emister.retrofit.requests.RetrofitMainClass;
import com.galranor.emister.retrofit.requests.UserProgressRequest;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Response;

public class UserProgress {


    RetrofitMainClass retrofitMainClass;
    UserProgressRequest userProgressRequest;
    String token;
    /**
     * Replaced by the server reply in getServerProgress; the merge reads it, and a null value
     * there means no server data.
     */
    ArrayList<UserProgressObject> serverProgress = new ArrayList<>();
    /**
     * Each name is both the Paper book holding that world's progress and the worldName matched
     * against server entries.
     */
    String[] allWorldsName = new String[] {"world1", "world2", "world3", "world4", "world5", "world6", "world7", "world8", "world9", "world10", "world_food", "world_travel", "world_hotel", "world_shopping"};

    public UserProgress(Context context) {
        retrofitMainClass = new RetrofitMainClass(context);
        userProgressRequest = retrofitMainClass.retrofit.create(UserProgressRequest.class);
        token = Paper.book().read("token");
    }

    public void getServerProgress() {
        Call<List<UserProgressObject>> request = userProgressRequest.getUserProgress(token);
        retrofitMainClass.createRequest(request);
        retrofitMainClass.setOnRequestListener(new RetrofitRequestCallback() {
            @Override
            public void onEventSuccess(Object response) {
                Response<List<UserProgressObject>> resp = (Response<List<UserProgressObject>>) response;
                // Any other status stops here, so nothing is merged or sent.
                if(resp.code()==200) {
                    // A null body leaves serverProgress null, read by the merge as no server data.
                    serverProgress = (ArrayList<UserProgressObject>) resp.body();
                    getLocalUserProgress();
                }
            }


            @Override
            public void onEventFailure(Throwable t) {

            }
        });
    }

    public void getLocalUserProgress() {
        ArrayList<UserProgressObject> userProgress = new ArrayList<>();
        for (int i = 0; i < allWorldsName.length; i++) {
            UserProgressObject progressObject = new UserProgressObject();
            // A world never saved gets a 30-slot array of nulls, which the merge treats as levels
            // with no local value.
            progressObject.allLevels = Paper.book(allWorldsName[i]).read("progress", new Integer[30]);
            progressObject.worldName = allWorldsName[i];
            userProgress.add(progressObject);
        }
        concatAllProgress(userProgress);
    }

    private void concatAllProgress(ArrayList<UserProgressObject> userProgress) {
        ArrayList<UserProgressObject> concatObjects = new ArrayList<>();
        //Merge local and server objects
        if(serverProgress == null) {
            // Without server data the local lists are uploaded as they are.
            createServerObject(userProgress);
        } else {
            for (int localIndex = 0; localIndex < userProgress.size(); localIndex++) {
                UserProgressObject localObj = userProgress.get(localIndex);
                // Only server entries whose worldName matches a local world are used; server
                // worlds not in allWorldsName are left out of the upload.
                for (int serverIndex = 0; serverIndex < serverProgress.size(); serverIndex++) {
                    if (localObj.worldName.equals(serverProgress.get(serverIndex).worldName)) {
                        UserProgressObject serverObject = serverProgress.get(serverIndex);
                        if (serverObject != null) {
                            // A server array longer than the local one lengthens the local one.
                            localObj.allLevels = Arrays.copyOf(localObj.allLevels, Math.max(localObj.allLevels.length, serverObject.allLevels.length));
                            // Per level, a null on the server keeps the local value, a null
                            // locally takes the server value, and otherwise the larger wins; local
                            // [3, null, 1] with server [2, 4, 5, 6] becomes [3, 4, 5, 6].
                            for (int innerIndex = 0; innerIndex < serverObject.allLevels.length; innerIndex++) {
                                if (serverObject.allLevels[innerIndex] != null) {
                                    if (localObj.allLevels[innerIndex] == null) {
                                        localObj.allLevels[innerIndex] = serverObject.allLevels[innerIndex];
                                    } else {
                                        if (serverObject.allLevels[innerIndex] > localObj.allLevels[innerIndex]) {
                                            localObj.allLevels[innerIndex] = serverObject.allLevels[innerIndex];
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Every local world is added, matched or not, so the upload holds all fourteen
                // worlds in allWorldsName order.
                concatObjects.add(localObj);
            }
            createServerObject(concatObjects);
        }

    }


    public void createServerObject(ArrayList<UserProgressObject> objects) {
        Gson gson = new Gson();
        // Serialized with Gson and reparsed as a JSONArray for the request; if parsing throws,
        // array stays null and nothing is sent.
        String json = gson.toJson(objects, new TypeToken<ArrayList<UserProgressObject>>(){}.getType());
        JSONArray array = null;
        try {
            array = new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(array != null) {
            sendConcatProgress(array);
        }
    }

    private void sendConcatProgress(JSONArray concatObject) {
        Call<List<UserProgressObject>> request = userProgressRequest.setUserProgress(token, concatObject);
        retrofitMainClass.createRequest(request);
        retrofitMainClass.setOnRequestListener(new RetrofitRequestCallback() {
            @Override
            public void onEventSuccess(Object response) {
                Response<List<UserProgressObject>> resp = (Response<List<UserProgressObject>>) response;
                if(resp.code()==200) {
                    List<UserProgressObject> objects = resp.body();
                    if(objects!=null) {
                        // The reply replaces local progress: each returned world's levels
                        // overwrite what was read before the merge.
                        saveConcatList(objects);
                    }
                }
            }

            @Override
            public void onEventFailure(Throwable t) {

            }
        });
    }

    private void saveConcatList(List<UserProgressObject> objects) {
        for (int i = 0; i < objects.size(); i++) {
            UserProgressObject object = objects.get(i);
            // Keyed by the worldName the server returned, so a name outside allWorldsName still
            // gets its own book.
            Paper.book(object.worldName).write("progress", object.allLevels);
        }
    }



}
