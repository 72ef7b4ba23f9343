/*
 * Collects a name, mobile number and email, checks them locally, then asks the backend for an OTP
 * using the mobile number. The click handler checks the fields in order and calls getOTP only when
 * all checks pass. getOTP sends a Volley GET through the queue built in onCreate; on a parsable
 * reply it shows the server message and opens OTPActivity with every detail plus R_id in the
 * intent. The queue lives as long as the activity and is stopped in onDestroy.
 */
package com.calteto.radionamkin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONException;
import org.json.JSONObject;

    public class LoginActivity extends AppCompatActivity {

    TextInputLayout Username, Mobileno, useremail;
    AppCompatButton btnLogin;
    /**
     * Fixed value passed on to OTPActivity as the R_id extra, and from there into the verification
     * request.
     */
    String R_id = "40";

    private RequestQueue mRequestQueue;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // One queue per activity instance, built on the application context; onDestroy stops it.
        mRequestQueue = Volley.newRequestQueue(getApplicationContext());

        Username = findViewById(R.id.layout_name);
        Mobileno = findViewById(R.id.layout_mobile);
        useremail = findViewById(R.id.layout_email);

        btnLogin = findViewById(R.id.btnLogin);

        TextView loginHeader = findViewById(R.id.login_headertitle);
        SpannableString content = new SpannableString(getResources().getString(R.string.app_name));
        // The span covers the whole app name, from 0 to its full length, with no flags.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        loginHeader.setText(content);

        btnLogin.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Checks run top to bottom and stop at the first failure, so each tap shows at
                // most one toast.
                if(Username.getEditText().getText().toString().equals("")){
                    Toast.makeText(LoginActivity.this, "Please enter user name", Toast.LENGTH_SHORT).show();
                }else if(Mobileno.getEditText().getText().toString().equals("")){
                    Toast.makeText(LoginActivity.this, "Please enter mobile no", Toast.LENGTH_SHORT).show();
                }else if(Mobileno.getEditText().getText().toString().length()<10){
                    Toast.makeText(LoginActivity.this, "Please enter mobile no", Toast.LENGTH_SHORT).show();
                }else if(useremail.getEditText().getText().toString().equals("")){
                    Toast.makeText(LoginActivity.this, "Please enter email id", Toast.LENGTH_SHORT).show();
                }else{
                    String username1 = Username.getEditText().getText().toString();
                    String Mobileno1 = Mobileno.getEditText().getText().toString();

                    String email = useremail.getEditText().getText().toString();
                    getOTP(username1,Mobileno1,email,R_id);
                }
            }
        });
    }

        private void getOTP(final String username, final String mobileno, final String emailId, final String r_id){
            // Only the encoded mobile number goes to the backend here; the name, email and R_id
            // reach the next screen through the intent.
            String url = "https://backend.example/add_user.php?mobile="+Uri.encode(mobileno);

            StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // The result is discarded, but getString throws JSONException when the key
                        // is missing, which sends control to the catch block instead of the OTP
                        // screen.
                        jsonObject.getString("ResponseCode");
                        String message = jsonObject.getString("ResponseMessage");

                        Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();

                        // Reached whenever both keys parse, whatever ResponseCode holds; these
                        // extra keys must match the ones OTPActivity reads in onCreate.
                        Intent intent = new Intent(LoginActivity.this,OTPActivity.class);
                        intent.putExtra("Name",username);
                        intent.putExtra("Mobileno",mobileno);
                        intent.putExtra("email",emailId);
                        intent.putExtra("R_id",r_id);
                        startActivity(intent);

                    } catch (JSONException e) {
                        // A body that is not JSON, or lacks either key, ends here and leaves the
                        // user on this screen to try again.
                        e.printStackTrace();
                        Toast.makeText(LoginActivity.this, "Error", Toast.LENGTH_SHORT).show();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(LoginActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }
            });
            // Runs asynchronously; Volley calls both listeners later on the main thread, so the
            // click returns at once.
            mRequestQueue.add(request);

        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            // Stops the queue's dispatchers so that requests still waiting are not processed after
            // this screen is gone.
            mRequestQueue.stop();
        }
    }
