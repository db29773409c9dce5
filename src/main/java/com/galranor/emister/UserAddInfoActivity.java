/*
 * Lets the user pick a display name and an avatar icon, sends both to the server and then moves on
 * to the next screen. onCreate binds the views, prepares the update request with the stored token,
 * scales the layout and fills a horizontal strip with icons two per column. The chosen icon is
 * held in previousUserIcon and marked by scaling it up; icon clicks move that mark and the arrow
 * buttons scroll the strip. The submit handler checks the name, sends the chosen icon's index and,
 * on success, stores the returned user data before opening the promo code screen or the main
 * screen.
 */
package com.galranor.emister;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galranor.emister.objects.AllIcons;
import com.galranor.emister.objects.AuthObject;
import com.galranor.emister.objects.UserMainObject;
import com.galranor.emister.optimization.Optimization;
import com.galranor.emister.retrofit.RetrofitRequestCallback;
import com.galranor.emister.retrofit.requests.PostUpdateUserInfoRequest;
import com.galranor.emister.retrofit.requests.RetrofitMainClass;

import io.paperdb.Paper;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class UserAddInfoActivity extends AppCompatActivity {

    @BindView(R.id.main_frame) FrameLayout mainFrame;
    @BindView(R.id.linear_icons) LinearLayout linearIcons;
    @BindView(R.id.scroll_view) HorizontalScrollView scrollView;
    @BindView(R.id.input_user_name) EditText fieldUserName;

    RetrofitMainClass retrofitMainClass;
    PostUpdateUserInfoRequest postUpdateUserInfoRequest;
    int tenPx = 0;
    String token;
    ImageView previousUserIcon;
    Integer[] allIconScope;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_add_info);
        ButterKnife.bind(this);
        // Stored screen width divided by 108 with integer division: a width of 1080 gives 10, and
        // a missing width gives 0, so the scroll buttons then move nothing.
        tenPx = Paper.book().read("width", 0)/108;

        retrofitMainClass = new RetrofitMainClass(this);
        postUpdateUserInfoRequest = retrofitMainClass.retrofit.create(PostUpdateUserInfoRequest.class);
        token = Paper.book().read("token", "");

        Optimization optimization = new Optimization();
        optimization.optimize(mainFrame);

        // Must be filled before createAllUserIcons, which reads it by index.
        allIconScope = new AllIcons().getIcons();
        createAllUserIcons(optimization);
    }

    public void createAllUserIcons(Optimization optimization) {
        // Steps two entries at a time, putting entries i and i+1 into the top and bottom image of
        // one inflated column; six icons give three columns holding indexes 0-1, 2-3 and 4-5.
        for(int i = 0; i < allIconScope.length; i = i+2) {
            FrameLayout frameLayout = (FrameLayout) View.inflate(this, R.layout.item_image_user_icon, null);
            ImageView icon1 = (ImageView) frameLayout.findViewById(R.id.ic_top);
            ImageView icon2 = (ImageView) frameLayout.findViewById(R.id.ic_bottom);
            icon1.setImageResource(allIconScope[i]);
            // The tag is the icon's index in allIconScope, which updateUserParamsClick later sends
            // as the icon id.
            icon1.setTag(i);
            icon2.setImageResource(allIconScope[i+1]);
            icon2.setTag(i+1);
            optimization.optimize(frameLayout);
            linearIcons.addView(frameLayout);
            // The first icon starts selected, so previousUserIcon is set before any click and a
            // user who never taps an icon submits index 0.
            if (i==0) {previousUserIcon = icon1;
                previousUserIcon.setScaleY((float) 1.3);
                previousUserIcon.setScaleX((float) 1.3);}
        }
    }

    /**
     * Returns the old selection to normal size, enlarges the tapped view to 1.3 and makes it the
     * new selection; the view must be an ImageView for the final cast.
     */
    public void setUserIconClick(View view) {
        previousUserIcon.setScaleY((float) 1.0);
        previousUserIcon.setScaleX((float) 1.0);
        view.setScaleY((float) 1.3);
        view.setScaleX((float) 1.3);
        previousUserIcon = (ImageView) view;
    }

    public void iconScrollLeftClick(View view) {
        // Animates scrollX by 15 times tenPx over 300 ms; with tenPx 10 each press moves the strip
        // 150 px.
        ObjectAnimator.ofInt(scrollView, "scrollX", scrollView.getScrollX() - tenPx * 15).setDuration(300).start();
    }
    public void iconScrollRightClick(View view) {
        ObjectAnimator.ofInt(scrollView, "scrollX", scrollView.getScrollX() + tenPx * 15).setDuration(300).start();
    }



    public void updateUserParamsClick(View view) {
        String userName = fieldUserName.getText().toString();
        // Accepts 5 to 20 characters inclusive; any other length only shows the length message and
        // sends nothing.
        if(userName.length() >= 5 && userName.length() <= 20) {
            // Reads back the index stored as the tag: tag 3 becomes icon id 3.
            int userIconID = Integer.valueOf(previousUserIcon.getTag().toString());
            Call<AuthObject> request = postUpdateUserInfoRequest.updateUserInfo(token, userName, userIconID);
            retrofitMainClass.createRequest(request);

            retrofitMainClass.setOnRequestListener(new RetrofitRequestCallback() {
                @Override
                public void onEventSuccess(Object response) {
                    Response<AuthObject> resp = (Response<AuthObject>) response;
                    // Only status 200 counts as an answer; any other code, like a request failure,
                    // shows the generic error toast.
                    if(resp.code()==200) {
                        UserMainObject mainObject = resp.body().userMainObject;
                        // A 200 reply without user data means the name is already in use, so the
                        // user stays here to try another.
                        if(mainObject == null) {
                            createToast("Это имя уже занято");
                        } else {
                            // Saves the returned user data under "mainInfo" in the "user" book
                            // before leaving, so later screens can read it.
                            Paper.book("user").write("mainInfo", mainObject);

                            // The promo code screen is shown unless the flag was stored as false;
                            // either way this activity finishes, so going back does not return to
                            // it.
                            boolean promoScreen = Paper.book().read("promocodeScreen", true);
                            if (promoScreen) {
                                startActivity(new Intent(UserAddInfoActivity.this, PromoCodeActivity.class));
                                finish();
                            } else {
                                startActivity(new Intent(UserAddInfoActivity.this, MainActivity.class));
                                finish();
                            }
                        }
                    } else {
                        createToast("Произошла ошибка");
                    }
                }

                @Override
                public void onEventFailure(Throwable t) {
                    createToast("Произошла ошибка");
                }
            });
        } else {
            createToast("Имя не может быть короче 5-ти символов и длиннее 20-ти");
        }

    }

    public void createToast(String text){
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context with Calligraphy so its font handling applies to this activity's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
