/*
 * Gives a text view a background and a text colour that change with state, one colour each for
 * pressed, disabled and the default case, both built from one shared table of state sets.
 */
package cn.net.renrovan.study.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A button whose background and text take one colour each when normal, pressed and disabled.
 */
public class StateButton extends TextView {
    /**
     * Order matters because the first matching set wins: the empty set must stay last as the
     * catch-all, and a pressed view that is also disabled shows the pressed colour.
     */
    private static final int[][] STATES = {{android.R.attr.state_pressed}, {-android.R.attr.state_enabled}, {}};

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStateBackgroundColor(int normal, int pressed, int unable) {
        StateListDrawable background = new StateListDrawable();
        background.addState(STATES[0], new ColorDrawable(pressed));
        background.addState(STATES[1], new ColorDrawable(unable));
        background.addState(STATES[2], new ColorDrawable(normal));
        setBackgroundDrawable(background);
    }

    public void setStateTextColor(int normal, int pressed, int unable) {
        setTextColor(new ColorStateList(STATES, new int[]{pressed, unable, normal}));
    }
}
