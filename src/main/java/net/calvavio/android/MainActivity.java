package net.calvavio.android;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.util.PreferencesUtil;
import net.calvavio.android.pro.ui.main.MainFragment;
import net.calvavio.android.pro.ui.main.PrivacyFragment;

/**
 * The app's start: the home screen in R.id.container, with the consent screen over it until its OK
 * has stored the consent. The goban screens read this activity's intent (VIEW, EDIT, SEND).
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState != null) return;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, MainFragment.newInstance()).commit();
        if (!PreferencesUtil.getPreferences(this).contains("PrivacyPolicy")) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, PrivacyFragment.newInstance())
                    .addToBackStack(null).commit();
        }
    }
}
