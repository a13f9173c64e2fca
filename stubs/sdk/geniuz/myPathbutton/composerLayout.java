// Plain stand-in for the geniuz.myPathbutton path-button library, written for this app from its callers; not the vendor's code.
package geniuz.myPathbutton;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/** Fans one ImageView per icon over a half circle above the bottom centre; hides them on collapse. */
public class composerLayout extends RelativeLayout {
    /** Alignment: items on a half circle of the given radius around the bottom centre. */
    public static final int b = 1;

    private final List<ImageView> items = new ArrayList<ImageView>();

    public composerLayout(Context context) {
        super(context);
    }

    public composerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A resource id of 0 keeps its slot on the arc but gets no item. */
    public void a(int[] iconResIds, int align, int radius) {
        for (int i = 0; i < iconResIds.length; i++) {
            if (iconResIds[i] == 0) {
                continue;
            }
            double angle = iconResIds.length > 1 ? Math.PI * i / (iconResIds.length - 1) : Math.PI / 2;
            ImageView item = new ImageView(getContext());
            item.setImageResource(iconResIds[i]);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_BOTTOM);
            params.addRule(CENTER_HORIZONTAL);
            item.setTranslationX((float) (-radius * Math.cos(angle)));
            item.setTranslationY((float) (-radius * Math.sin(angle)));
            addView(item, params);
            items.add(item);
        }
    }

    public void a(View.OnClickListener listener) {
        for (ImageView item : items) {
            item.setOnClickListener(listener);
        }
    }

    /** The listener interface declares no callback, so there is nothing to call. */
    public void a(MenuItemListener listener) {
    }

    public void a() {
        collapse();
    }

    public void collapse() {
        for (ImageView item : items) {
            item.setVisibility(View.GONE);
        }
    }

    public void close() {
        collapse();
    }
}
