package com.nornerio.superear.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.nornerio.superear.R;
import com.nornerio.superear.SuperApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Registering and resetting a forgotten password, and the password screen's checks. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AccountTestBase {

    @Test
    public void registerWithResentCodeLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.registerButton);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.mobile, MOBILE);
        Button request = register.findViewById(R.id.requestButton);
        tap(request);
        // A disabled request button marks the first code as sent.
        await(() -> !request.isEnabled());
        // the minute runs out and the user asks again: a new countdown starts
        for (int i = 0; i <= 60; i++) {
            // Each run is one countdown tick; after 61 of them the button must be enabled again.
            register.task.run();
        }
        assertTrue(request.isEnabled());
        tap(request);
        // Text beginning with "5" marks the second countdown as running.
        await(() -> request.getText().toString().startsWith("5"));

        // lastSmsCode gives the newest code, here the one from the resend.
        type(register, R.id.password, server.lastSmsCode(MOBILE));
        tap(register, R.id.checkButton);
        tap(register, R.id.register);
        // Peeked so the intent can later be handed back to receiveResult.
        Intent toPassword = shadowOf(register).peekNextStartedActivity();
        PasswordActivity password = next(register, PasswordActivity.class);
        type(password, R.id.password, "secret12");
        type(password, R.id.repassword, "secret12");
        tap(password, R.id.sureButton);
        // The info dialog appears once registration succeeds; its sure button closes the password
        // screen with result 666.
        await(() -> dialogWith(R.id.infoView) != null);
        tap(dialogWith(R.id.infoView).findViewById(R.id.sureButton));

        assertEquals(666, shadowOf(password).getResultCode());
        // Handing 666 back makes the register screen finish, with the new user logged in.
        shadowOf(register).receiveResult(toPassword, 666, null);
        assertTrue(register.isFinishing());
        assertTrue(SuperApplication.login);
        assertEquals(MOBILE, SuperApplication.mobile);
        assertEquals(SuperApplication.token,
                app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("token", ""));

        // after a restart the new user edits the name on the saved session
        restart();
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        tapRow(me.findViewById(R.id.meListView), 0);
        Dialog input = dialogWith(R.id.inputText);
        ((EditText) input.findViewById(R.id.inputText)).setText("Lin");
        tap(input.findViewById(R.id.sureButton));
        await(() -> "Lin".equals(SuperApplication.userInfo.userName));
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        server.addAccount(MOBILE, PASSWORD);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.forgetButton);
        ForgetActivity forget = next(login, ForgetActivity.class);
        type(forget, R.id.mobile, MOBILE);
        tap(forget, R.id.sureButton);
        // The forget screen moves on only after the server answers, so the test waits for a
        // started intent.
        await(() -> shadowOf(forget).peekNextStartedActivity() != null);
        ValidActivity valid = next(forget, ValidActivity.class);
        Button request = valid.findViewById(R.id.requestButton);
        tap(request);
        await(() -> !request.isEnabled());
        type(valid, R.id.password, server.lastSmsCode(MOBILE));
        tap(valid, R.id.sureButton);
        ChangeActivity change = next(valid, ChangeActivity.class);
        type(change, R.id.password, "newpass1");
        tap(change, R.id.sureButton);
        await(() -> dialogWith(R.id.infoView) != null);
        tap(dialogWith(R.id.infoView).findViewById(R.id.sureButton));
        // ChangeActivity ends with the same success code as the other account screens.
        assertEquals(666, shadowOf(change).getResultCode());

        // The old password is now refused and the new one accepted, so the change reached the
        // server.
        LoginActivity old = submitLogin(MOBILE, PASSWORD);
        await(() -> old.getString(R.string.login_password_error).equals(toast()));
        LoginActivity again = submitLogin(MOBILE, "newpass1");
        await(again::isFinishing);
        assertTrue(SuperApplication.login);
    }

    @Test
    public void passwordScreenRefusesMismatchAndTakenMobile() {
        server.addAccount(MOBILE, PASSWORD);
        // The extras under "bundle" carry the region, mobile and code that the password screen
        // reads when opened directly.
        Bundle bundle = new Bundle();
        bundle.putString("regions", "86");
        bundle.putString("mobile", MOBILE);
        bundle.putString("code", "123456");
        PasswordActivity password = Robolectric.buildActivity(PasswordActivity.class,
                new Intent(app, PasswordActivity.class).putExtra("bundle", bundle)).setup().get();
        type(password, R.id.password, "secret12");
        type(password, R.id.repassword, "secret21");
        tap(password, R.id.sureButton);
        // Mismatched passwords are refused locally: the toast is checked at once, without waiting.
        assertEquals(password.getString(R.string.input_valid_repassword), toast());

        type(password, R.id.repassword, "secret12");
        tap(password, R.id.sureButton);
        // Matching passwords are sent, and the server refuses them because the mobile already has
        // an account.
        await(() -> password.getString(R.string.error_register_replay).equals(toast()));
        assertFalse(password.isFinishing());
        assertFalse(SuperApplication.login);
    }
}
