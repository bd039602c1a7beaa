/*
 * Pick fires an ACTION_GET_CONTENT intent limited to image types and waits for its result.
 * onActivityResult forwards the returned content URI as the data of an intent for
 * EditImage_Activity, which opens the stream itself.
 */
package christmas.photo2019frame.Extra;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import christmas.photo2019frame.R;

import unnamed.BaseActivity;

/**
 * Lets the user pick a photo with the system picker and opens the editor with it.
 */
public class HomeActivity extends BaseActivity {

    /**
     * Matched in onActivityResult, so results of any other request are ignored.
     */
    static final int PICK_PHOTO = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.btnPick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_PHOTO);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result without a URI, opens nothing and leaves the user on this
        // screen.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent intent = new Intent(this, EditImage_Activity.class);
            intent.setData(data.getData());
            startActivity(intent);
        }
    }
}
