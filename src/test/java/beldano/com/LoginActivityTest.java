package beldano.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private SharedPreferences login;

    @Before
    public void setUp() throws Exception {
        Portal.start();
        login = RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    private LoginActivity submit(String user, String password) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.email)).setText(user);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void launcherOpensTheLoginForm() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("beldano.com");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.email).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.password).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_login).getVisibility());
    }

    @Test
    public void rightPasswordSavesTheLoginAndOpensHome() throws Exception {
        LoginActivity activity = submit("alice@example.com", "alice123");
        Portal.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("alice@example.com", login.getString("username", null));
        assertFalse("the password is not saved", login.getAll().containsValue("alice123"));
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() throws Exception {
        submit("", "alice123");
        assertEquals("please fill the UserID", ShadowToast.getTextOfLatestToast());
        submit("100001", "");
        assertEquals("please fill the Password", ShadowToast.getTextOfLatestToast());
        submit("100001", "wrong");
        Portal.await(() -> "Invalid user id or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.contains("username"));
    }

    @Test
    public void savedLoginGoesStraightToHome() {
        Portal.login("100001");
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signUpLinkOpensRegistrationWithTheSponsorField() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.findViewById(R.id.sign_up).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", next.getStringExtra("User_name"));
    }
}
