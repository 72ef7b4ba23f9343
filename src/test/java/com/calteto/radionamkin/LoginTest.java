/*
 * Drives the login flow against the backend proxy that AppTest sets up. requestOtp fills
 * LoginActivity's form, waits for the toast that follows the backend's answer, and returns the
 * intent LoginActivity started. smsOtp reads the text message the backend wrote into its data
 * copy, and type enters a code into OTPActivity's four boxes and presses verify. The data copy is
 * shared by every test in the JVM, so each test that asks for an OTP uses its own mobile number
 * and reads only its own message file.
 */
package com.calteto.radionamkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

public class LoginTest extends AppTest {

    /**
     * Each field is set through its TextInputLayout's EditText before the click. A form that fails
     * validation shows its toast during performClick, so callers can assert it straight away.
     */
    private static void fill(LoginActivity login, String name, String mobile, String email) {
        ((TextInputLayout) login.findViewById(R.id.layout_name)).getEditText().setText(name);
        ((TextInputLayout) login.findViewById(R.id.layout_mobile)).getEditText().setText(mobile);
        ((TextInputLayout) login.findViewById(R.id.layout_email)).getEditText().setText(email);
        login.findViewById(R.id.btnLogin).performClick();
    }

    private static Intent requestOtp(String mobile) {
        LoginActivity login = launch(LoginActivity.class);
        fill(login, "Asha", mobile, "asha@example.com");
        // The backend answers off the main thread, so the toast appears only after waitFor has
        // idled the looper for a while; a form rejected before any request still passes this wait,
        // because its own toast counts.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Returns null if the activity started nothing.
        return nextStartedActivity();
    }

    /** The OTP in the last text message the backend sent to the number. */
    private static String smsOtp(String mobile) throws IOException {
        // The message sits in the file sms/<mobile> under the data copy; reading throws
        // IOException if the backend never sent one to that number.
        String sms = new String(Files.readAllBytes(Paths.get(System.getProperty("test.backend.data"), "sms", mobile)));
        // Passing the text as the assertion message shows the actual SMS on failure. The whole
        // text must match, so the OTP is exactly four digits at the end.
        assertTrue(sms, sms.matches("Your OTP is \\d{4}"));
        // For "Your OTP is 4821" this is length 16 minus 4, the substring from index 12, "4821".
        return sms.substring(sms.length() - 4);
    }

    private static EditText[] boxes(OTPActivity otp) {
        return new EditText[]{otp.findViewById(R.id.otp_edit_box1), otp.findViewById(R.id.otp_edit_box2),
                otp.findViewById(R.id.otp_edit_box3), otp.findViewById(R.id.otp_edit_box4)};
    }

    private static void type(OTPActivity otp, String code) {
        EditText[] boxes = boxes(otp);
        for (int i = 0; i < 4; i++) {
            // One digit per box; code must have at least four characters, or substring throws.
            boxes[i].setText(code.substring(i, i + 1));
        }
        otp.findViewById(R.id.verify_otp_btn).performClick();
    }

    @Test
    public void incompleteFormsSendNothing() {
        LoginActivity login = launch(LoginActivity.class);
        // Each fill leaves exactly one field invalid: first an empty name, then a five-digit
        // mobile, then an empty email.
        fill(login, "", "9876543210", "asha@example.com");
        assertEquals("Please enter user name", ShadowToast.getTextOfLatestToast());
        fill(login, "Asha", "98765", "asha@example.com");
        assertEquals("Please enter mobile no", ShadowToast.getTextOfLatestToast());
        fill(login, "Asha", "9876543210", "");
        assertEquals("Please enter email id", ShadowToast.getTextOfLatestToast());
        // Idling a second gives any delayed request or toast time to appear, so the count of three
        // proves that nothing beyond the three validation toasts was shown and no screen was
        // started.
        idle(Duration.ofSeconds(1));
        assertEquals(3, ShadowToast.shownToastCount());
        assertNull(nextStartedActivity());
    }

    @Test
    public void loginAsksTheBackendForAnOtpSentByTextMessageOnly() throws IOException {
        Intent next = requestOtp("9876543210");
        assertEquals("OTP sent to 9876543210", ShadowToast.getTextOfLatestToast());
        assertEquals(OTPActivity.class.getName(), next.getComponent().getClassName());
        // The four extras are joined into one string so a single assertion shows every value on
        // failure; R_id comes from the backend's answer.
        assertEquals("Asha 9876543210 asha@example.com 40", next.getStringExtra("Name") + " " + next.getStringExtra("Mobileno")
                + " " + next.getStringExtra("email") + " " + next.getStringExtra("R_id"));
        // The OTP must not travel in the intent; the following smsOtp call asserts that it arrived
        // by text message instead.
        assertNull(next.getStringExtra("OTP"));
        smsOtp("9876543210");
    }

    @Test
    public void otpBoxesMoveFocusAndTheBackendRefusesAWrongCode() throws IOException {
        Intent next = requestOtp("9876543211");
        OTPActivity otp = launch(OTPActivity.class, next);
        EditText[] boxes = boxes(otp);
        boxes[0].requestFocus();
        boxes[0].setText("1");
        assertTrue(boxes[1].hasFocus());
        boxes[1].setText("2");
        assertTrue(boxes[2].hasFocus());
        // Clearing the second box sends focus back to the first.
        boxes[1].setText("");
        assertTrue(boxes[0].hasFocus());

        // Picks a four-digit code that surely differs from the real one.
        String wrong = smsOtp("9876543211").equals("1111") ? "2222" : "1111";
        type(otp, wrong);
        waitFor(() -> "Please enter valid OTP Code".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the login flag at its default of false.
        assertFalse(app.getSharedPreferences("Prefs", 0).getBoolean("newuserlogin", false));
        assertFalse(otp.isFinishing());
    }

    @Test
    public void theRightOtpLogsInAndPlays() throws IOException {
        Intent next = requestOtp("9876543212");
        OTPActivity otp = launch(OTPActivity.class, next);
        type(otp, smsOtp("9876543212"));
        waitFor(() -> "Success".equals(ShadowToast.getTextOfLatestToast()));
        // The right code sets newuserlogin, starts the stream within 200 ms, opens MainActivity
        // and finishes the OTP screen.
        assertTrue(app.getSharedPreferences("Prefs", 0).getBoolean("newuserlogin", false));
        idle(Duration.ofMillis(200));
        assertTrue(player().isPlaying());
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(otp.isFinishing());
    }
}
