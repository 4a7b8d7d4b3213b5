// Stand-in for rorbin BadgeView: a number badge shown over a target view.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    /** Wraps the target so the badge is drawn over it; the wrapper becomes the badge's parent. */
    Badge bindTarget(View targetView);

    /** 0 hides the badge, a negative number shows a plain dot, numbers above 99 show "99+". */
    Badge setBadgeNumber(int badgeNumber);

    int getBadgeNumber();

    /** Where on the target the badge sits (android.view.Gravity flags, e.g. END | TOP). */
    Badge setBadgeGravity(int gravity);

    /** Draws an outline of the given colour and width (dp when isDpValue, else px) around the badge. */
    Badge stroke(int color, float width, boolean isDpValue);
}
