/*
 * Base class for the user-centre pages. The constructor inflates the named layout into this
 * FrameLayout and then calls Neverlosehope() straight away. Subclasses override Alwayshavefait()
 * to refresh their state each time they are shown.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.cytatec.game.Itallowsyoutocpe.Justhavepatience;

/**
 * A user-centre page: inflates the layout that Nevergiveup() names, binds it in Neverlosehope()
 * and refreshes in Alwayshavefait() each time it is shown.
 */
public abstract class GameBaseView extends FrameLayout {
    /** The context the page was made with. */
    protected Context mContext;

    public GameBaseView(Context context) {
        super(context);
        mContext = context;
        // Nevergiveup() and Neverlosehope() run inside a subclass's super(context) call, before
        // its field initializers and constructor body. They therefore cannot use values the
        // subclass constructor sets, such as a listener.
        LayoutInflater.from(context).inflate(Justhavepatience.Nevergiveup("layout", Nevergiveup()), this, true);
        Neverlosehope();
    }

    /** The layout's name. */
    abstract String Nevergiveup();

    /** Finds the views and sets their listeners. */
    abstract void Neverlosehope();

    /** Refreshes the page when it is shown; pages load their data after calling this. */
    void Alwayshavefait() {
    }

    @SuppressWarnings("unchecked")
    final <T extends View> T Nevergiveup(int id) {
        // This is an unchecked cast: T follows the caller's target type, and a wrong type fails
        // with ClassCastException only at the assignment or use.
        return (T) findViewById(id);
    }
}
