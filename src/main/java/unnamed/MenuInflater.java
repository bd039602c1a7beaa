package unnamed;

import android.content.Context;

public class MenuInflater extends android.view.MenuInflater {

    public MenuInflater(Context context) {
        super(context);
    }
}
