/*
 * Shows a screen where a promo code is typed across sixteen text fields, then checks it with the
 * server. Focus moves between fields automatically. A listener on each field sets currentEdit from
 * the field's tag, typing one character jumps forward, and backspace jumps back, all through
 * positions in allEditCode. On check, the fields are joined in list order and posted with the
 * stored token. A valid reply marks the user premium in Paper storage and opens MainActivity.
 * Skipping also opens MainActivity, after clearing the promocodeScreen flag.
 */
package com.galranor.emister;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galranor.emister.objects.PromoCodeRequestObject;
import com.galranor.emister.objects.UserMainObject;
import com.galranor.emister.optimization.Optimization;
import com.galranor.emister.retrofit.RetrofitRequestCallback;
import com.galranor.emister.retrofit.requests.PostPromoCode;
import com.galranor.emister.retrofit.requests.RetrofitMainClass;

import io.paperdb.Paper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PromoCodeActivity extends AppCompatActivity {

    @BindView(R.id.frame_main)
    FrameLayout mainFrame;

    @BindView(R.id.linear_promo)
    LinearLayout linearPromo;

    @BindView(R.id.linear_fields_promo1)
    LinearLayout linearPromo1;

    @BindView(R.id.linear_fields_promo2)
    LinearLayout linearPromo2;

    @BindView(R.id.linear_fields_promo3)
    LinearLayout linearPromo3;

    @BindView(R.id.linear_fields_promo4)
    LinearLayout linearPromo4;

    @BindView(R.id.edit_code1) EditText editCode1;
    @BindView(R.id.edit_code2) EditText editCode2;
    @BindView(R.id.edit_code3) EditText editCode3;
    @BindView(R.id.edit_code4) EditText editCode4;
    @BindView(R.id.edit_code5) EditText editCode5;
    @BindView(R.id.edit_code6) EditText editCode6;
    @BindView(R.id.edit_code7) EditText editCode7;
    @BindView(R.id.edit_code8) EditText editCode8;
    @BindView(R.id.edit_code9) EditText editCode9;
    @BindView(R.id.edit_code10) EditText editCode10;
    @BindView(R.id.edit_code11) EditText editCode11;
    @BindView(R.id.edit_code12) EditText editCode12;
    @BindView(R.id.edit_code13) EditText editCode13;
    @BindView(R.id.edit_code14) EditText editCode14;
    @BindView(R.id.edit_code15) EditText editCode15;
    @BindView(R.id.edit_code16) EditText editCode16;

    /**
     * Position in allEditCode of the field that last gained focus. It is parsed from that field's
     * tag, so each tag must be an integer equal to the field's list position (0 to 15) for
     * navigation to land on the right field.
     */
    int currentEdit = 0;
    /**
     * Filled in onCreate in field order 1 to 16. This order is both the order the code is joined
     * in and the index space used by currentEdit.
     */
    ArrayList<EditText> allEditCode = new ArrayList<>();

    PostPromoCode postPromoCode;
    RetrofitMainClass retrofitMainClass;
    /**
     * Read from the default Paper book, falling back to an empty string when no token was stored.
     */
    String token;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its fonts to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up every @BindView
        // id in the activity's views.
        setContentView(R.layout.activity_promo_code);
        ButterKnife.bind(this);
        editCode1.requestFocus();

        retrofitMainClass = new RetrofitMainClass(this);
        // Builds an implementation of the PostPromoCode interface from the Retrofit instance that
        // RetrofitMainClass exposes.
        postPromoCode = retrofitMainClass.retrofit.create(PostPromoCode.class);
        token = Paper.book().read("token","");

        new Optimization().optimize(mainFrame);

        // Order here fixes both how the code is concatenated and which field is "next" or
        // "previous" during navigation.
        allEditCode.add(editCode1); allEditCode.add(editCode2);
        allEditCode.add(editCode3); allEditCode.add(editCode4);
        allEditCode.add(editCode5); allEditCode.add(editCode6);
        allEditCode.add(editCode7); allEditCode.add(editCode8);
        allEditCode.add(editCode9); allEditCode.add(editCode10);
        allEditCode.add(editCode11); allEditCode.add(editCode12);
        allEditCode.add(editCode13); allEditCode.add(editCode14);
        allEditCode.add(editCode15); allEditCode.add(editCode16);

        // Must run after the list is filled, since the loop registers listeners only on the fields
        // present in allEditCode.
        createEditTextListener();

    }

    /*----------------Кнопки и посл действия -------------------*/
    public void skipPromocodeClick(View v){
        // Records in the default book that this screen has been dealt with. finish() removes the
        // activity so Back does not return to it.
        Paper.book().write("promocodeScreen", false);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public void checkPromocodeClick(View v){
        // isPromocodeCorrect shows its own toast for an empty field before this one.
        if (isPromocodeCorrect()==null){
            createToast("Промокод введён неверно");
        } else { //Все поля заполнены, проверка на сервере
            // All sixteen fields are non-empty here. The request method joins them again itself,
            // because it does not receive the string built above.
            checkPromocodeRequest();
        }
    }

    //Скомбинировать все поля в промокод и проверить на наличие пустот
    private String isPromocodeCorrect(){
        // Fields are appended in list order. Sixteen fields holding "A", "B", … "P" yield
        // "ABCDEFGHIJKLMNOP".
        String correctCode = "";
        for (int i=0;i<allEditCode.size();i++) {

            // Stops at the first empty field. The caller gets null and the user sees only this one
            // toast from this method. Later fields are not inspected.
            if (!allEditCode.get(i).getText().toString().equals("")) {
                correctCode += allEditCode.get(i).getText().toString();
            } else {
                createToast("Заполните все поля");
                return null;
            }
        }
        return correctCode;
    }

    /*----------------Работа с сервером -------------------*/
    private void checkPromocodeRequest() {
        // Non-null whenever this is reached through checkPromocodeClick, which has just confirmed
        // every field is filled.
        String getPromocode = isPromocodeCorrect();
        Call<PromoCodeRequestObject> call = postPromoCode.checkPromocode(token, getPromocode);

        // The callback receives the raw Retrofit Response as an Object, which onEventSuccess casts
        // back to the PromoCodeRequestObject response type.
        retrofitMainClass.createRequest(call);
        retrofitMainClass.setOnRequestListener(new RetrofitRequestCallback() {
            @Override
            public void onEventSuccess(Object object) {
                Response<PromoCodeRequestObject> serverResponse = (Response<PromoCodeRequestObject>) object;

                // Only status 200 counts as an answer. Any other status, including other 2xx
                // codes, ends in the generic error toast.
                if (serverResponse.code()==200){
                    PromoCodeRequestObject requestResultObject = serverResponse.body();

                    // A 200 reply whose body did not parse into an object lands in the else branch
                    // below.
                    if (requestResultObject!=null) {

                        // On a valid code: premium is set in the "inapp" book, the screen flag is
                        // cleared, and the stored user info is marked isPremium=1. If no user info
                        // was saved, a fresh UserMainObject is updated and written instead. Then
                        // MainActivity opens.
                        if (requestResultObject.isValid) {
                            Paper.book("inapp").write("premium", true);
                            Paper.book().write("promocodeScreen", false);
                            UserMainObject userMainInfo = Paper.book("user").read("mainInfo",new UserMainObject());
                            userMainInfo.isPremium=1;
                            Paper.book("user").write("mainInfo",userMainInfo);
                            startActivity(new Intent(PromoCodeActivity.this, MainActivity.class));
                            finish();
                        }
                        // The server's message is shown for both a valid and an invalid code, so
                        // the server's text is what explains a rejection.
                        createToast(requestResultObject.message);
                    } else {
                        createToast("Произошла ошибка");
                    }
                } else {
                    createToast("Произошла ошибка");
                }
            }

            @Override
            public void onEventFailure(Throwable t) {
                // Called when the request itself fails, for example with no network. It shows the
                // same toast as a bad server reply.
                createToast("Произошла ошибка");
            }
        });
    }

    private void createEditTextListener() {
            // Registers three listeners on each of the sixteen fields. They share the currentEdit
            // field rather than using the loop index, so they rely on the focus listener having
            // run for the field being edited.
            for (int i=0;i<allEditCode.size();i++){

                //Создание ListenerFocusa
                allEditCode.get(i).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus){
                            // A field without a tag, or with a non-numeric one, would fail here
                            // when it gains focus.
                            currentEdit = Integer.valueOf(v.getTag().toString());
                            Log.d("Переход", String.valueOf(currentEdit));

                        }
                    }
                });

                //Создание KeyBoardListener
                allEditCode.get(i).setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Only the key-up of Delete is handled. The key-down event falls through
                        // to return false.
                        if (keyCode == KeyEvent.KEYCODE_DEL &&  event.getAction() == KeyEvent.ACTION_UP) {
                            //this is for backspace
                            if (currentEdit!=0){
                                Log.d("Переход","Удаление");
                                // Moves focus back one field without clearing its text. For
                                // example, Delete in field 5 focuses field 4, and in field 0
                                // nothing moves.
                                allEditCode.get(currentEdit-1).requestFocus();
                            }
                            // Delete key-up is consumed even in the first field, where focus does
                            // not move.
                            return true;
                        }
                        return false;
                    }
                });

                //Создание TextListener
                allEditCode.get(i).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Fires whenever a field's text becomes exactly one character. For
                        // example, typing into empty field 3 focuses field 4. At field 15 focus
                        // stays, which keeps currentEdit + 1 inside the list.
                        if (s.length()==1){
                            Log.d("Переход","Меняем текст");
                            if (currentEdit!=15) {
                                allEditCode.get(currentEdit + 1).requestFocus();
                                }
                            }
                        }

                    @Override
                    public void afterTextChanged(Editable s) {

                            }
                        });
                }
    }

    /**
     * All user feedback on this screen goes through this short toast helper.
     */
    public void createToast(String msg){
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }


}
