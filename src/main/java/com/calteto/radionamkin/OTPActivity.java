/*
 * Takes the code typed into four boxes for the user passed from LoginActivity, checks it with the
 * backend and, on success, prepares the player and opens MainActivity. onCreate reads the user
 * details from the intent, links the boxes through GenericTextWatcher so that focus follows
 * typing, and binds the verify button. The button joins the boxes into one code and calls
 * getpostLoginData. The Volley reply then either marks the login in preferences and calls
 * handleSuccessLogin, or shows an error toast. handleSuccessLogin needs playerClient to be
 * connected before it sets the playlist, and connects it first when it is not.
 */
package com.calteto.radionamkin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.calteto.radionamkin.player.PersistentPlayer;

import snow.player.PlayerClient;

    public class OTPActivity extends AppCompatActivity {

    EditText otp_textbox_one,otp_textbox_two;
    EditText otp_textbox_three,otp_textbox_four;
    Button  verify_otp;
    String username, mobileno, emailId, r_id;
    AdRequest adRequest;
    private RequestQueue mRequestQueue;

    SharedPreferences sp;
    /**
     * Obtained from PersistentPlayer in onCreate; handleSuccessLogin uses it to set the playlist
     * before leaving this screen.
     */
    private PlayerClient playerClient;


    /**
     * One instance per box. The view field tells which box fired, and the shared array must hold
     * the boxes in order one to four, because the handler picks neighbours by index.
     */
    public class GenericTextWatcher implements TextWatcher {

        private View view;
        private final EditText[] editText;

        //Constructor
        public GenericTextWatcher(View view,EditText[] edt) {
            this.editText=edt; this.view = view;
        }

        public void afterTextChanged(Editable editable) {
            // Move focus forward when a digit is typed, back when it is deleted
            String text = editable.toString();
            // Example: typing 5 into box two gives length 1 and moves focus to box three; deleting
            // it gives length 0 and moves focus back to box one. Any other length, such as a
            // two-character paste, leaves focus where it is.
            int id = view.getId();
            if(id == R.id.otp_edit_box1){

                if(text.length()==1)
                    editText[1].requestFocus();
            }else if(id == R.id.otp_edit_box2){

                if(text.length()==1)
                    editText[2].requestFocus();

                else if(text.length()==0)
                    editText[0].requestFocus();

            }else if(id == R.id.otp_edit_box3){

                if(text.length()==1)
                    editText[3].requestFocus();
                else if(text.length()==0)
                    editText[1].requestFocus();

            }else if(id == R.id.otp_edit_box4){

                // The last box moves focus only on delete, since no box follows it.
                if(text.length()==0)
                    editText[2].requestFocus();

            }


        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }


        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_otpactivity);
            playerClient = PersistentPlayer.getPlayerClient();
            playerClient.setAutoConnect(true);

             mRequestQueue = Volley.newRequestQueue(getApplicationContext());

             // Private preferences file named Prefs, written when verification succeeds.
             sp = this.getSharedPreferences("Prefs",MODE_PRIVATE);

            Intent intent = getIntent();
            username = intent.getStringExtra("Name");
            mobileno = intent.getStringExtra("Mobileno");
            emailId = intent.getStringExtra("email");
            // Extras set by LoginActivity; any missing key yields null here.
            r_id = intent.getStringExtra("R_id");

            otp_textbox_one = findViewById(R.id.otp_edit_box1);
            otp_textbox_two = findViewById(R.id.otp_edit_box2);
            otp_textbox_three = findViewById(R.id.otp_edit_box3);
            otp_textbox_four = findViewById(R.id.otp_edit_box4);
            verify_otp = findViewById(R.id.verify_otp_btn);

            EditText[] edit = {otp_textbox_one, otp_textbox_two,otp_textbox_three, otp_textbox_four};

            otp_textbox_one.addTextChangedListener(new GenericTextWatcher(otp_textbox_one, edit));
            otp_textbox_two.addTextChangedListener(new GenericTextWatcher(otp_textbox_two, edit));
            otp_textbox_three.addTextChangedListener(new GenericTextWatcher(otp_textbox_three, edit));
            otp_textbox_four.addTextChangedListener(new GenericTextWatcher(otp_textbox_four, edit));

            verify_otp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Joins the boxes in order, so 1, 2, 3 and 4 give 1234; an empty box just
                    // shortens the code, which is sent whatever its length.
                    String otpCode = otp_textbox_one.getText().toString()+otp_textbox_two.getText().toString()
                            +otp_textbox_three.getText().toString()+otp_textbox_four.getText().toString();

                    getpostLoginData(username,mobileno,emailId,r_id,otpCode);
                }

            });

        }

        private void getpostLoginData(final String username1, final String mobileno1, final String emailId1, final String r_id1,final String Otp){
            // The name, mobile number and email are percent-encoded with Uri.encode; R_id and the
            // code are appended as they are.
            String url = "https://backend.example/otp_verify.php?name="+Uri.encode(username1)+"&mobile="+Uri.encode(mobileno1)+
                    "&email="+Uri.encode(emailId1)+"&R_id="+r_id1+"&otp="+Otp;

            StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                        // Any non-error HTTP reply counts as success; the body is not read.
                        sp.edit().putBoolean("newuserlogin",true).apply();

                        Toast.makeText(OTPActivity.this, "Success", Toast.LENGTH_SHORT).show();
                        handleSuccessLogin();

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The backend refuses a wrong code with 401.
                    if(error.networkResponse != null && error.networkResponse.statusCode == 401){
                        Toast.makeText(OTPActivity.this, "Please enter valid OTP Code", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(OTPActivity.this, "Error", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            mRequestQueue.add(request);
        }

        public void handleSuccessLogin(){
            // Two paths. When the client is already connected, the playlist is set and
            // MainActivity opens after a one-second delay. Otherwise the client connects first
            // and, on success, does the same with no delay.
            if(playerClient.isConnected()){
                playerClient.setPlaylist(PersistentPlayer.createPlayList(),true);
                // The total and the interval are both 1000 ms, so the timer serves only as a
                // one-second delay before onFinish.
                new CountDownTimer(1000,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                    @Override
                    public void onFinish() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(getApplicationContext(),MainActivity.class));
                                // finish removes the OTP screen, so going back from MainActivity
                                // does not return here.
                                finish();
                            }
                        });
                    }
                }.start();
            }else {
                playerClient.connect(new PlayerClient.OnConnectCallback() {
                    @Override
                    public void onConnected(boolean success) {
                        if(success){
                            playerClient.setPlaylist(PersistentPlayer.createPlayList(),true);
                            startActivity(new Intent(getApplicationContext(),MainActivity.class));
                            finish();
                        }else {
                            // On a failed connect the user stays on this screen, although the
                            // login flag is already saved in preferences.
                            Toast.makeText(OTPActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            // Stops the queue so that pending requests are not processed after the screen closes.
            mRequestQueue.stop();
        }
    }
