/*
 * Reacts when an activity resumes. If appPayOpen is set and the resumed activity is the host's
 * Nevergiveup activity, it clears the flag and calls checkPaid with "pay". Clearing the flag first
 * means each app hand-off leads to one check.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.app.Activity;

class ResumeCallback extends Tryingtimeswillpass {
    private final Alwayshavefait_2 outer;

    ResumeCallback(Alwayshavefait_2 outer) {
        this.outer = outer;
    }

    @Override // com.cytatec.game.Itallowsyoutocpe.Tryingtimeswillpass, android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        if (Alwayshavefait_2.appPayOpen && activity == this.outer.Nevergiveup) {
            Alwayshavefait_2.appPayOpen = false;
            Alwayshavefait_2.checkPaid(this.outer, "pay");
        }
    }
}
