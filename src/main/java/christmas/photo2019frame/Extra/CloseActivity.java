/*
 * Shows the activity_close layout with two buttons. Yes ends this activity and every activity
 * below it in the same task; no ends only this one, which returns to the screen that opened it.
 */
package christmas.photo2019frame.Extra;

import android.os.Bundle;
import android.view.View;

import christmas.photo2019frame.R;

import unnamed.BaseActivity;

/**
 * Asks whether to leave: yes closes the app, the launcher below included; no returns to it.
 */
public class CloseActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close);
        findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity also finishes the activities beneath this one in the task, so no
                // app screen is left behind.
                finishAffinity();
            }
        });
        findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
