/*
 * Shows a ranked list of up to ten tournament players fetched over the network. onCreate binds the
 * views, builds the request interface from RetrofitMainClass and sets up the RecyclerView, then
 * calls getTopPlayers once. getTopPlayers checks connectivity, sends the call and registers a
 * callback. When the response is HTTP 200 with a body, the callback turns the first ten
 * TournamentTopObject entries into TopPlayerObject rows in allTopPlayersList, hides the progress
 * bar and only then attaches an adapter over that list. A failed request or a null body ends in a
 * short error toast.
 */
package com.galranor.emister;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galranor.emister.objects.TopPlayerObject;
import com.galranor.emister.objects.TournamentTopObject;
import com.galranor.emister.optimization.Optimization;
import com.galranor.emister.retrofit.RetrofitRequestCallback;
import com.galranor.emister.retrofit.requests.GetTournamentTop;
import com.galranor.emister.retrofit.requests.RetrofitMainClass;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class TournamentTopPlayersActivity extends AppCompatActivity {

    @BindView(R.id.rv)
    RecyclerView recyclerTopList;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.main_frame)
    FrameLayout mainFrame;

    RetrofitMainClass retrofitMainClass;
    GetTournamentTop getTournamentTop;

    /**
     * Only the success callback fills this list, and the adapter is built over it after filling,
     * so all rows appear in one pass.
     */
    ArrayList<TopPlayerObject> allTopPlayersList = new ArrayList<>();


    public static final String topTableName = "top_players";

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its custom fonts to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tournament_top);

        ButterKnife.bind(this);

        retrofitMainClass = new RetrofitMainClass(this);
        getTournamentTop = retrofitMainClass.retrofit.create(GetTournamentTop.class);
        final Optimization optimization = new Optimization();
        optimization.optimize(mainFrame);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerTopList.setLayoutManager(llm);
        // Tells RecyclerView that its own size does not depend on the adapter contents, so it can
        // skip relayout of itself.
        recyclerTopList.setHasFixedSize(true);

        getTopPlayers();
    }

    public void backClick(View view) {
        finish();
    }

    public void getTopPlayers() {
        // Without a connection only a toast is shown and no request is sent.
        if (checkInternet()) {
            Call<List<TournamentTopObject>> call = getTournamentTop.getUserTop();
            retrofitMainClass.createRequest(call);
            retrofitMainClass.setOnRequestListener(new RetrofitRequestCallback() {
                @Override
                public void onEventSuccess(Object o) {
                    // The listener receives an untyped Object, so it is cast back to the response
                    // type of the call created above.
                    Response<List<TournamentTopObject>> response = (Response<List<TournamentTopObject>>) o;

                    if (response.code() == 200) {
                        List<TournamentTopObject> responseList = response.body();

                        if (responseList == null) {
                            createToast("Произошла ошибка");
                        } else {

                            // Only the first 10 players are shown
                            for (int i = 0; i < responseList.size(); i++) {

                                // The loop stops on reaching index 10, so a list of 25 entries
                                // yields places 1 to 10 and a list of 4 yields places 1 to 4.
                                if (i == 10)
                                    break;
                                else {
                                    TopPlayerObject tmpObj = new TopPlayerObject();

                                    tmpObj.playerName = responseList.get(i).userName;
                                    tmpObj.playerScore = responseList.get(i).score;
                                    tmpObj.winCount = String.valueOf(responseList.get(i).winCount);
                                    tmpObj.iconId = responseList.get(i).userIcon;
                                    // Place is the 1-based position in the response, so the order
                                    // the server returns decides the ranking.
                                    tmpObj.place = i + 1;

                                    allTopPlayersList.add(tmpObj);
                                }
                            }

                            progressBar.setVisibility(View.GONE);
                            initializeAdapter();
                        }
                    }
                }

                @Override
                public void onEventFailure(Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    createToast("Произошла ошибка");
                }
            });
        } else
            createToast("Отсутствует интернет соединение");
    }

    public boolean checkInternet() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // True when an active network exists and is connected or still connecting; with no active
        // network the info is null, which gives false.
        return activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
    }

    public void createToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    private void initializeAdapter() {
        RVadapter rVadapter = new RVadapter(allTopPlayersList);
        recyclerTopList.setAdapter(rVadapter);
    }


}
