package com.nornerio.superear.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.nornerio.superear.R;
import com.nornerio.superear.SuperApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;

/** Logging in by password or by SMS code, and the login screens' error paths. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountTestBase {

    @Test
    public void passwordLoginKeepsSession() {
        loggedIn();

        assertTrue(SuperApplication.login);
        assertEquals(MOBILE, SuperApplication.mobile);
        // The token kept in memory must match the one in the userInfo preferences and be
        // non-empty, so the session is also stored.
        assertEquals(SuperApplication.token,
                app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("token", ""));
        assertFalse(SuperApplication.token.isEmpty());
    }

    @Test
    public void codeLoginWithRequestedSmsCode() {
        server.addAccount(MOBILE, PASSWORD);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.mobileButton);
        // Peeked so the same intent can later be passed back to receiveResult once the code screen
        // has finished.
        Intent toCode = shadowOf(login).peekNextStartedActivity();
        CodeActivity code = next(login, CodeActivity.class);

        type(code, R.id.mobile, MOBILE);
        Button request = code.findViewById(R.id.requestButton);
        tap(request);
        // A disabled request button marks the code request as sent, so the server now holds a code
        // for this mobile.
        await(() -> !request.isEnabled());
        type(code, R.id.password, server.lastSmsCode(MOBILE));
        tap(code, R.id.loginButton);
        await(code::isFinishing);

        // 666 is the result the code screen sets on success; handing it back to the login screen
        // makes that screen finish too.
        assertEquals(666, shadowOf(code).getResultCode());
        shadowOf(login).receiveResult(toCode, 666, null);
        assertTrue(login.isFinishing());
        assertTrue(SuperApplication.login);
        assertEquals(MOBILE, SuperApplication.mobile);
    }

    @Test
    public void wrongPasswordAndUnknownAccountAreRefused() {
        server.addAccount(MOBILE, PASSWORD);
        LoginActivity login = submitLogin(MOBILE, "wrong12");
        await(() -> login.getString(R.string.login_password_error).equals(toast()));

        // The same screen is reused with a mobile that was never added to the server.
        type(login, R.id.mobile, "13900139000");
        type(login, R.id.password, PASSWORD);
        tap(login, R.id.loginButton);
        await(() -> login.getString(R.string.login_no_account).equals(toast()));
        assertFalse(login.isFinishing());
        assertFalse(SuperApplication.login);
    }

    @Test
    public void emptyMobileOrCodeIsNotSent() {
        // The empty mobile is refused at once: the toast is checked without waiting.
        LoginActivity login = submitLogin("", PASSWORD);
        assertEquals(login.getString(R.string.mobile_empty_data), toast());

        CodeActivity code = Robolectric.buildActivity(CodeActivity.class).setup().get();
        type(code, R.id.mobile, MOBILE);
        // A mobile with no code is refused the same way, before anything is sent.
        tap(code, R.id.loginButton);
        assertEquals(code.getString(R.string.code_valid), toast());
        assertFalse(login.isFinishing() || code.isFinishing());
        assertFalse(SuperApplication.login);
    }

    @Test
    public void unreachableServerOffersRetry() throws Exception {
        // With the server stopped, the login request fails and the retry dialog appears.
        server.stop();
        LoginActivity login = submitLogin(MOBILE, PASSWORD);
        await(() -> dialogWith(R.id.btn_tryagin) != null);
        assertFalse(SuperApplication.login);

        server = ApiServer.start();
        // The account is added to the new server before the retry resubmits the login.
        server.addAccount(MOBILE, PASSWORD);
        tap(dialogWith(R.id.btn_tryagin).findViewById(R.id.btn_tryagin));
        await(login::isFinishing);
        assertTrue(SuperApplication.login);
    }
}
