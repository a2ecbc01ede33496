package dynamic.render.widget;

import android.graphics.Rect;
import android.view.View;

public class RenderItem {

    public final String key;
    public Rect bounds;
    // ordinal of the trigger source, set before onViewClick is called
    public int scrollY = 0;
    public int offset;

    public RenderItem(String key) {
        this.key = key;
    }

    public void onViewClick(View view) {

    }
}
