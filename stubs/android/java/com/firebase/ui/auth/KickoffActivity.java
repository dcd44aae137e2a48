/*
 * Stand-in for the FirebaseUI Auth sign-in screen: a plain form (name, e-mail, "Sign in") built
 * in code. Signing in makes a local user through the FirebaseAuth stand-in, its uid derived from
 * the e-mail, and finishes with RESULT_OK and an IdpResponse; back finishes with RESULT_CANCELED.
 * A LINE sign-in that the app has completed (a successful Resource on LiveEventBus
 * "LINE_LOGIN_RESULT_HANDLE_COMPLETE") finishes it the same way; a failed one leaves the form open.
 */
package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.data.model.User;
import com.google.firebase.auth.FirebaseAuth;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

public class KickoffActivity extends Activity {

    private EditText nameField;
    private EditText emailField;
    private final Observer<Object> lineResult = result -> {
        IdpResponse response = ((Resource<IdpResponse>) result).getValue();
        if (response != null) {
            setResult(RESULT_OK, response.toIntent());
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);

        nameField = new EditText(this);
        nameField.setHint("Name");
        nameField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        emailField = new EditText(this);
        emailField.setHint("E-mail");
        emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        Button signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> signIn());

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(nameField);
        layout.addView(emailField);
        layout.addView(signIn);
        setContentView(layout);
        LiveEventBus.get("LINE_LOGIN_RESULT_HANDLE_COMPLETE").observeForever(lineResult);
    }

    @Override
    protected void onDestroy() {
        LiveEventBus.get("LINE_LOGIN_RESULT_HANDLE_COMPLETE").removeObserver(lineResult);
        super.onDestroy();
    }

    private void signIn() {
        String email = emailField.getText().toString().trim();
        if (email.isEmpty()) {
            emailField.setError("Enter an e-mail");
            return;
        }
        String name = nameField.getText().toString().trim();
        String displayName = name.isEmpty() ? null : name;
        // The same e-mail always gives the same uid.
        String uid = UUID.nameUUIDFromBytes(email.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "");
        FirebaseAuth.getInstance().signInLocal(uid, false, email, displayName);

        User user = new User.Builder("password", email).setName(displayName).build();
        setResult(RESULT_OK, new IdpResponse.Builder(user).build().toIntent());
        finish();
    }
}
